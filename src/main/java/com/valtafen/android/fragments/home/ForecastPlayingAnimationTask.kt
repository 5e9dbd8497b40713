package com.valtafen.android.fragments.home

import java.util.TimerTask

class ForecastPlayingAnimationTask(val fragment: HomeFragment) : TimerTask() {
    override fun run() {
        // Runs on the Timer thread; ticks are dropped while the fragment is detached.
        if (fragment.activity != null) {
            fragment.requireActivity().runOnUiThread(
                    ForecastPlayingAnimationRunnable(this))
        }
    }
}
