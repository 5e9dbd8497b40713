/*
 * Passes a tick posted to the UI thread on to the fragment's eventPlayingAnimationUpdate.
 */
package com.valtafen.android.fragments.home

class EventPlayingAnimationRunnable(private val task: EventPlayingAnimationTask) : Runnable {
    override fun run() {
        task.fragment.eventPlayingAnimationUpdate()
    }
}
