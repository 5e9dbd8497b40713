/*
 * Feeds a RecyclerView with city search results. Assigning `data` replaces the list and redraws
 * it. `onCreateViewHolder` builds each row through `ViewHolder.from`, and `onBindViewHolder`
 * passes the item at that position and the shared click listener to `bind`. The adapter's settings
 * go to every holder, so all rows format temperatures with the same units.
 */
package com.valtafen.android.fragments.citysearch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valtafen.android.databinding.CitySearchItemBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SavedSettings
import com.valtafen.android.network.CitySearchResult
import com.valtafen.android.supportutils.UnitsSupportUtils

class CitySearchAdaptor(val clickListener: CitySearchListener, context: Context, passedSettings: SavedSettings):
    RecyclerView.Adapter<CitySearchAdaptor.ViewHolder>() {

    var data = listOf<CitySearchResult>()
        set(value) {
            field = value
            // Without this call the list keeps showing the old rows; it redraws every row, not
            // only the changed ones.
            notifyDataSetChanged()
        }

    var theme = "light"

    private val providedContext = context

    val settings = passedSettings

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, theme, providedContext, settings)
    }


    /**
     * A holder keeps the theme and settings it was built with, so later changes to the adapter's
     * theme reach only holders created afterwards.
     */
    class ViewHolder private constructor(val binding: CitySearchItemBinding, private val curTheme : String, context: Context, val settings: SavedSettings) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CitySearchResult, clickListener: CitySearchListener) {
            when(curTheme) {
                "light" -> { }
                "dark" -> {  }
            }
            binding.city = item //connect layout variable to item
            // Temperature text is set in code rather than through the layout binding, so the units
            // follow the settings given to the adapter.
            binding.citySearchTemp.text = UnitsSupportUtils.printTemperature(settings, true, true, item.temperature)
            binding.clickListener = clickListener
            binding.executePendingBindings() //forces data binding to execute immediately
        }

        companion object {
            fun from(parent: ViewGroup, theme: String, context: Context, passedSettings: SavedSettings) : ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = CitySearchItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding, theme, context, passedSettings)
            }
        }
    }
}
