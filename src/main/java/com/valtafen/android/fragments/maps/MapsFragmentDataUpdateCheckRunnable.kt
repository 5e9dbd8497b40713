package com.valtafen.android.fragments.maps

/**
 * Runs the fragment's periodic data refresh check.
 */
class MapsFragmentDataUpdateCheckRunnable(private val fragment: MapsFragment) : Runnable {

    override fun run() {
        fragment.checkDataUpdate()
    }
}
