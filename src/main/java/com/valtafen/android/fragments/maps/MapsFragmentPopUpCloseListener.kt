package com.valtafen.android.fragments.maps

import android.animation.Animator
import android.view.View

/**
 * Attached to a pop-up's fade-out: once it ends the faded view is set GONE, so it stops taking
 * touches.
 */
class MapsFragmentPopUpCloseListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
