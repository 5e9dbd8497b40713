package com.valtafen.android.fragments.maps

/**
 * Steps the radar or satellite loop one frame on the fragment.
 */
class MapsFragmentMapLoopRunnable(private val fragment: MapsFragment) : Runnable {

    override fun run() {
        fragment.mapLoopStep()
    }
}
