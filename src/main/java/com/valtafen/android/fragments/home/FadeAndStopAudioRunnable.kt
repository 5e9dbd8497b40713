/*
 * Passes a tick posted to the UI thread on to the fragment's fadeAndStopAudio.
 */
package com.valtafen.android.fragments.home

class FadeAndStopAudioRunnable(private val task: FadeAndStopAudioTask) : Runnable {
    override fun run() {
        task.fragment.fadeAndStopAudio()
    }
}
