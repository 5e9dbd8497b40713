/*
 * Handles a tap on a tropical advisory by saving its details id, the advisory and its image on the
 * fragment, then asking the view model for a tropical summary.
 */
package com.valtafen.android.fragments.maps

import android.view.View
import com.valtafen.android.network.LatLngPointAdvisory

class TropicalClickListener(private val advisory: LatLngPointAdvisory,
                                     private val imageResource: Int,
                                     private val fragment: MapsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.currentEventId = advisory.detailsId
        fragment.tropicalLatLngAdvisory = advisory
        fragment.tropicalImageResource = imageResource
        // Queries by the fragment's last map click point, not by coordinates from the advisory;
        // this call shows nothing itself.
        fragment.mapsViewModel.getTropicalSummaryByLatLng(fragment.lastMapClickPoint.latitude,
                fragment.lastMapClickPoint.longitude)
    }
}
