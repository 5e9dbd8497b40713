package com.valtafen.android.fragments.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentHomeBuildBinding

/**
 * Home screen fragment whose title area switches between a closed and an open forecast layout.
 */
class HomeFragment() : Fragment() {

    private lateinit var binding: FragmentHomeBuildBinding
    private var isUsa = true
    private var isForecastOpen = false
    /**
     * Fades out the pop-up backdrop and the event list, and hides the activity's header fade.
     */
    private fun closeEventList() {

        val alphaANim = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.7f, 0f)
        alphaANim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.popUpFadeLayout.alpha = 0f
                // GONE rather than only alpha 0, so the faded views no longer take up layout
                // space.
                binding.popUpFadeLayout.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        alphaANim.duration = 250
        alphaANim.start()

        // Skipped while detached; the cast assumes the host activity is MainActivity.
        if(activity != null) {
            val activity = activity as MainActivity
            activity.hideHeaderFadeLayout()
        }

        val alphaANim2 = ObjectAnimator.ofFloat(binding.multiEventLinearLayoutHome, "alpha", 1f, 0f)
        alphaANim2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.multiEventLinearLayoutHome.alpha = 0f
                binding.multiEventLinearLayoutHome.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        alphaANim2.duration = 350
        alphaANim2.start()
    }

    /**
     * Each call reverses the current state, so two calls in a row return to where it started.
     */
    fun toggleForecast() {
        if (isForecastOpen) {
            binding.menuRedX.visibility = View.INVISIBLE

            if (isUsa) {
                binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                binding.forecastAudioPlayDetails.visibility = View.VISIBLE
            } else {
                binding.forecastAudioPlayClosed.visibility = View.INVISIBLE
                binding.forecastAudioPlayOpen.visibility = View.INVISIBLE
                binding.forecastAudioPlayDetails.visibility = View.INVISIBLE
            }

            val transition = AutoTransition()
            transition.duration = 200
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    binding.menuCenterDegree.visibility = View.VISIBLE

                    if (isUsa) {
                        binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                        binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                        binding.forecastAudioPlayDetails.visibility = View.VISIBLE
                    } else {
                        binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                        binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                        binding.forecastAudioPlayDetails.visibility = View.VISIBLE
                    }
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            val constraintSet = ConstraintSet()
            constraintSet.clone(context, R.layout.fragment_home_build)
            // Must run before applyTo so the transition records the current positions and animates
            // to the new constraints.
            TransitionManager.beginDelayedTransition(binding.titleConstraint as ViewGroup, transition)
            constraintSet.applyTo(binding.titleConstraint)
            // The flag flips as soon as the transition starts, so a call made mid-animation
            // toggles back right away.
            isForecastOpen = false

        } else {

            if (isUsa) {
                binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                binding.forecastAudioPlayDetails.visibility = View.VISIBLE
            } else {
                binding.forecastAudioPlayClosed.visibility = View.VISIBLE
                binding.forecastAudioPlayOpen.visibility = View.VISIBLE
                binding.forecastAudioPlayDetails.visibility = View.VISIBLE
            }

            val transition = AutoTransition()
            transition.duration = 200
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                // Runs once the 200 ms open transition has finished, after the graph has reached
                // its open size.
                override fun onTransitionEnd(transition: Transition) {
                    binding.menuCenterDegree.visibility = View.INVISIBLE
                    binding.menuRedX.visibility = View.VISIBLE

                    weatherViewModel.getHourlyForecast_2()

                    // Forces the graph to redraw at its new bounds.
                    binding.forecastGraph.invalidate()
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
            val constraintSet = ConstraintSet()
            // Constraints are copied from the open layout resource; clone needs a non-null
            // context, so the fragment must be attached.
            constraintSet.clone(context, R.layout.fragment_home_open_build)
            TransitionManager.beginDelayedTransition(binding.titleConstraint as ViewGroup, transition)
            constraintSet.applyTo(binding.titleConstraint)
            isForecastOpen = true
        }
    }

}
