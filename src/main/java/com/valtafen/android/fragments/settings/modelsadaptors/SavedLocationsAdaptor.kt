package com.valtafen.android.fragments.settings.modelsadaptors

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valtafen.android.R
import com.valtafen.android.databinding.SavedLocationItemBinding
import com.valtafen.android.supportutils.IconSupportUtils

class SavedLocationsAdaptor(val clickListener: SavedLocationListener,
                            context: Context) :
    RecyclerView.Adapter<SavedLocationsAdaptor.ViewHolder>() {

    // Set an empty list for our RecyclerView
    var data = listOf<SavedLocation>()
        set(value) {
            field = value
            // Replacing the list redraws every row, because no diff against the old list is
            // computed.
            notifyDataSetChanged()
        }

    // Assign the currently selected theme
    var theme: String = "light"

    val providedContext: Context = context

    /**
     * Determines the number of items to display in the
     * RecyclerView
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Actually creates the view holder when the RecyclerView needs it
     * Passes in data to the ViewHolder for it to then bind to the
     * layout and return the entire layout as a view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedLocationsAdaptor.ViewHolder {
        // The theme is fixed per holder when it is created, so a later theme change only reaches
        // newly created holders. Recycled holders keep their old colors.
        return ViewHolder.from(parent, theme, providedContext)
    }

    /**
     * Called by RecyclerView and instructs the viewHolder to bind
     * information to each instance of the ViewHolder
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView only asks for positions below the size reported by getItemCount, so this
        // index stays within data.
        val item = data[position]
        holder.bind(item,clickListener)
    }

    // Defines the ViewHolder class using the data binding library to make
    // referencing our ViewGroup item easier
    class ViewHolder private constructor(val binding: SavedLocationItemBinding,
                                         val curTheme: String,
                                         val providedContext: Context) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the saved location and click listener to the item layout
         */
        fun bind(item: SavedLocation,clickListener: SavedLocationListener) {
            // Assign the right colors based on the current theme
            when (curTheme) {
                "dark" -> {
                    // Assign the tint for the selected ImageViews
                    IconSupportUtils.setVectorTint(R.color.darkIconColor, providedContext, binding.isHomeImage)
                    // Only "dark" and "light" set tints. Any other theme value leaves the inflated
                    // layout's own tints in place.
                    binding.saveLocationDivider.backgroundTintList = ContextCompat.getColorStateList(providedContext,
                        R.color.darkListSeperator)
                }
                "light" -> {
                    // Assign the tint for the selected ImageViews
                    IconSupportUtils.setVectorTint(R.color.lightIconColor, providedContext, binding.isHomeImage)
                    binding.saveLocationDivider.backgroundTintList = ContextCompat.getColorStateList(providedContext,
                        R.color.lightListSeperator)
                }
            }

            // Binds the saved location to this object
            binding.city = item

            // Bind the click listener
            binding.clickListener = clickListener

            // Conditionally show the isHome image if this is the home location
           if (item.isHome) {
               binding.isHomeImage.visibility = View.VISIBLE
           } else {
               // Both branches are needed because a recycled holder keeps the previous row's
               // visibility. INVISIBLE keeps the icon's space so rows stay aligned.
               binding.isHomeImage.visibility = View.INVISIBLE
           }

            // Performs the binding and also tells RecyclerView that
            // we have the correct values.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup, theme: String,
                     context: Context): ViewHolder {
                // This gets the layout inflater
                val layoutInflater = LayoutInflater.from(parent.context)

                // Inflates the item layout binding
                val binding = SavedLocationItemBinding.inflate(layoutInflater,
                    parent, false)
                // The binding is inflated with attachToRoot false because RecyclerView adds the
                // item view to the parent itself.
                return ViewHolder(binding, theme, context)
            }
        }

    }

}
