package com.valtafen.android.fragments.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import com.valtafen.android.MainActivity
import com.valtafen.android.databinding.FragmentHomeBuildBinding

/**
 * Each close method fades a pop-up panel to alpha 0 and then sets it to GONE. When no other pop-up
 * is still shown, it also fades the shared dim layer and the activity's header fade.
 */
class HomeFragment : Fragment() {
    /**
     * Every close method reads this, so none may run before it is assigned.
     */
    private lateinit var binding: FragmentHomeBuildBinding

    private fun closeForecastDetails() {
        // Animate Dim Layout
        val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // A cancel() also calls onAnimationEnd after onAnimationCancel, so this cleanup runs
            // whether or not the fade finishes.
            override fun onAnimationEnd(animator: Animator) {
                // The dim fade (250 ms) ends before the panel fade (350 ms), so this scroll reset
                // happens while the panel is still partly visible.
                binding.forecastDetailsScrollView.smoothScrollTo(0, 0)
                binding.popUpFadeLayout.alpha = 0f
                // A view at alpha 0 still takes touches. GONE stops the dim layer from blocking
                // taps after it has faded.
                binding.popUpFadeLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        fadeAnimator.duration = 250
        fadeAnimator.start()
        // The activity is null while the fragment is detached. The cast throws unless the host is
        // MainActivity.
        if (activity != null) {
            (activity as MainActivity).hideHeaderFadeLayout()
        }

        // This runs at the same time as the dim fade, not after it. Both animators start together
        // and finish 100 ms apart.
        val animator = ObjectAnimator.ofFloat(binding.forecastDetailsLayout, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.forecastDetailsLayout.alpha = 0f
                binding.forecastDetailsLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        animator.duration = 350
        animator.start()
    }

    private fun closeCurrentDetails() {
        // Animate Dim Layout
        val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.popUpFadeLayout.alpha = 0f
                binding.popUpFadeLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        fadeAnimator.duration = 250
        fadeAnimator.start()
        if (activity != null) {
            (activity as MainActivity).hideHeaderFadeLayout()
        }

        val animator = ObjectAnimator.ofFloat(binding.currentDetailsLayout, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.currentDetailsLayout.alpha = 0f
                binding.currentDetailsLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        animator.duration = 350
        animator.start()
    }

    private fun closeSavedLocationSelect() {
        // Animate Dim Layout
        val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.popUpFadeLayout.alpha = 0f
                binding.popUpFadeLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        fadeAnimator.duration = 250
        fadeAnimator.start()
        if (activity != null) {
            (activity as MainActivity).hideHeaderFadeLayout()
        }

        val animator2 = ObjectAnimator.ofFloat(binding.savedLocationsLayout, "alpha", 1f, 0f)
        animator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.savedLocationsLayout.alpha = 0f
                binding.savedLocationsLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        animator2.duration = 350
        animator2.start()
    }

    private fun closeEventDetails() {
        // Stop audio before closing
        fadeAndStopAudio()

        // Check whether all of the multi event layouts are gone
        val allMultiEventsGone = binding.multiEventLayout1h.visibility == View.GONE &&
                                 binding.multiEventLayout2h.visibility == View.GONE &&
                                 binding.multiEventLayout3h.visibility == View.GONE &&
                                 binding.multiEventLayout4h.visibility == View.GONE &&
                                 binding.multiEventLayout5h.visibility == View.GONE

        // The dim layer is shared with the multi-event layouts, so it fades only when none of them
        // is still showing. Otherwise the panel underneath stays dimmed.
        if (allMultiEventsGone) {
            //Animate Dim Layout
            val fadeAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
            fadeAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    binding.popUpFadeLayout.alpha = 0f
                    binding.popUpFadeLayout.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })

            fadeAnimator.duration = 250
            fadeAnimator.start()
            if (activity != null) {
                (activity as MainActivity).hideHeaderFadeLayout()
            }
        }

        // The event panel closes even when the dim layer is kept for an open multi-event layout.
        val animator3h = ObjectAnimator.ofFloat(binding.eventDetailLayoutH, "alpha", 1f, 0f)
        animator3h.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.eventDetailLayoutH.alpha = 0f
                binding.eventDetailLayoutH.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        animator3h.duration = 350
        animator3h.start()
    }

}
