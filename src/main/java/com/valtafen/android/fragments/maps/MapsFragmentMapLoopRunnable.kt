package com.valtafen.android.fragments.maps

/**
 * Private, so it is visible only in this file; run does nothing when posted.
 */
private object MapsFragmentMapLoopRunnable : Runnable {

    override fun run() {
    }
}
