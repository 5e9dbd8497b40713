package com.valtafen.android.fragments.maps

/**
 * Private, so it is visible only in this file; run does nothing when posted.
 */
private object MapsFragmentDataUpdateCheckRunnable : Runnable {

    override fun run() {
    }
}
