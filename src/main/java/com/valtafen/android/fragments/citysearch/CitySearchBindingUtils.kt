/*
 * Fills the `cityName` attribute with the site plus the region for United States results,
 * otherwise the site plus the country; a null item leaves the text unchanged.
 */
package com.valtafen.android.fragments.citysearch

import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.valtafen.android.network.CitySearchResult

@BindingAdapter(value = ["cityName"])
fun TextView.setCityName(item: CitySearchResult?) {
    item?.let {
        if (item.country == "United States") text = item.site + ", " + item.region
        else text = item.site + ", " + item.country
    }
}
