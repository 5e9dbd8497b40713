package com.valtafen.android.fragments.maps

import android.animation.Animator

/**
 * Every callback is empty, so attaching this listener adds no behavior to the animation it
 * watches.
 */
class MapsFragmentAlertDetailListener : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
