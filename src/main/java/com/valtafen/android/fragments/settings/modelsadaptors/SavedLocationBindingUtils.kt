/*
 * Data-binding adapters that set a TextView's text from a SavedLocation's city name or region,
 * leaving the text unchanged when the item is null.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("savedCityName")
fun TextView.setSavedCityName(item: SavedLocation?) {
    item?.let {
        text = item.cityName
    }
}

@BindingAdapter("savedRegionName")
fun TextView.setSavedRegionName(item: SavedLocation?) {
    item?.let {
        text = item.cityRegion
    }
}
