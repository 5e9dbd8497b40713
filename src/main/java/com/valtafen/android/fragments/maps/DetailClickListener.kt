/*
 * Handles a tap on an advisory by storing its details id on the fragment, then asking the fragment
 * to show the event detail layout for that advisory and image.
 */
package com.valtafen.android.fragments.maps

import android.view.View
import com.valtafen.android.network.LatLngPointAdvisory

class DetailClickListener(private val advisory: LatLngPointAdvisory,
                                   private val imageResource: Int,
                                   private val fragment: MapsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.currentEventId = advisory.detailsId
        fragment.showEventDetailLayoutWithLatLngPointAdvisory(advisory, imageResource)
    }
}
