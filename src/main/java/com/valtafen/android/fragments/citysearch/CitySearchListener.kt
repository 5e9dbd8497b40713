/*
 * Turns a click on a search result into the five-value callback by passing the result's site,
 * region, latitude, longitude and country in that order.
 */
package com.valtafen.android.fragments.citysearch

import com.valtafen.android.network.CitySearchResult

class CitySearchListener(val clickListener: (citySite: String, cityRegion: String, cityLat: Double, cityLng: Double, cityCountry: String) -> Unit){
    /**
     * Argument order must match the lambda's parameters.
     */
    fun onClick(citySearchResult: CitySearchResult) =
            clickListener(citySearchResult.site, citySearchResult.region, citySearchResult.lat, citySearchResult.lng, citySearchResult.country)
}
