package com.valtafen.android.fragments.home

import java.util.TimerTask

class FadeAndStopAudioTask(val fragment: HomeFragment) : TimerTask() {
    override fun run() {
        // Runs on the Timer thread; the activity is read once, so ticks are dropped while the
        // fragment is detached.
        fragment.activity?.runOnUiThread(
                FadeAndStopAudioRunnable(this))
    }
}
