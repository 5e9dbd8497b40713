/*
 * Implements all four Animator listener callbacks with empty bodies, so attaching it to an
 * animator has no effect at any stage of the animation.
 */
package com.valtafen.android.fragments.home

import android.animation.Animator

class SpokeMenuAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
