/*
 * Wraps a callback so a click on a SavedLocation hands its name, region, latitude and longitude
 * over as separate values.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

class SavedLocationListener(val clickListener: (cityName: String, cityRegion: String,
                                                cityLat: Double, cityLng: Double) -> Unit) {
    fun onClick(savedLocation: SavedLocation) = clickListener(savedLocation.cityName,
        savedLocation.cityRegion, savedLocation.cityLat, savedLocation.cityLng)
}
