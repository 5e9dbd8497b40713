/*
 * Passes a tick posted to the UI thread on to the fragment's forecastPlayingAnimationUpdate.
 */
package com.valtafen.android.fragments.home

class ForecastPlayingAnimationRunnable(private val task: ForecastPlayingAnimationTask) : Runnable {
    override fun run() {
        task.fragment.forecastPlayingAnimationUpdate()
    }
}
