package com.valtafen.android.fragments.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import kotlin.math.cos
import kotlin.math.sin

class HomeFragment : Fragment() {
    private lateinit var binding: FragmentHomeBuildBinding
    private var isSpokeMenuOpen: Boolean = false

    private fun toggleSpokeMenu(whichWxologyView: String) {
        var metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val deviceWidth = metrics.widthPixels
        // Assumes the mask is centred, so the left margin is doubled. Layout params without
        // margins count as 0.
        val imageViewMaskWidth = ((binding.imageViewMask.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2
        // Throws if menuToggle's layout params are not ConstraintLayout params. The toggle's width
        // is its percent of the full display width.
        val menuToggleWidth = (deviceWidth * (binding.menuToggle.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth).toInt()
        // Free width left after the mask's two margins and the toggle, halved per side and halved
        // again. With a 1080 px display, a 40 px left margin and a 0.3 toggle percent, this gives
        // (1080 - 80 - 324) / 2 / 2 = 169, and yOffset = 162 + 169 = 331.
        val margin = (deviceWidth - imageViewMaskWidth - menuToggleWidth) / 2 / 2
        val yOffset = menuToggleWidth / 2 + margin
        // The spoke items sit on a circle of radius yOffset, the side ones at 30 degrees
        val xOffsetY = (yOffset * sin(Math.toRadians(30.0))).toInt()
        // With yOffset 331, xOffsetY = 165 (sin 30 = 0.5) and xOffsetX = 286 (cos 30 ≈ 0.866).
        val xOffsetX = (yOffset * cos(Math.toRadians(30.0))).toInt()
        if (isSpokeMenuOpen) {
            val animWxology = ObjectAnimator.ofFloat(
                binding.spokeMenuWxology, "translationY",
                -yOffset.toFloat(), 0f)
            animWxology.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                // Navigation and the forecast toggle wait until the wxology spoke has slid home.
                // Its 325 ms duration outlasts the other 200 ms closing animations, so it ends
                // last.
                override fun onAnimationEnd(animator: Animator) {
                    binding.spokeMenuWxology.visibility = View.GONE
                    // Any value other than "forecast" restores the centre degree in place of the
                    // red X. Only "maps" also navigates.
                    if (whichWxologyView == "forecast") {
                        toggleForecast()
                    } else {
                        binding.menuCenterDegree.visibility = View.VISIBLE
                        binding.menuRedX.visibility = View.GONE
                        if (whichWxologyView == "maps"){
                            val action = HomeFragmentDirections.actionHomeFragmentToMapsFragment()
                            findNavController().navigate(action)
                        }
                    }
                }
            })
            animWxology.duration = 325
            animWxology.start()
            // Each closing start value must mirror the end value of the matching opening animation
            // below, or the spoke snaps before it moves.
            ObjectAnimator.ofFloat(
                binding.spokeMenuForecast, "translationY",
                -xOffsetY.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuForecast, "translationX",
                xOffsetX.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuSettings, "translationY",
                xOffsetY.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuSettings, "translationX",
                xOffsetX.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuAlerts, "translationY",
                yOffset.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuArticles, "translationY",
                xOffsetY.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuArticles, "translationX",
                -xOffsetX.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuRadar, "translationY",
                -xOffsetY.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuRadar, "translationX",
                -xOffsetX.toFloat(), 0f).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.imageViewCurrents, "alpha",
                0.5f, 1f).apply { duration = 200
            }.start()
            // The flag flips as soon as the animations start, not when they end. A call
            // mid-animation jumps to the fixed start values below rather than reversing from the
            // current position.
            isSpokeMenuOpen = false
        }
        else {
            binding.menuCenterDegree.visibility = View.GONE
            binding.menuRedX.visibility = View.VISIBLE
            // The wxology spoke is GONE while closed, so it must be shown before it slides out.
            binding.spokeMenuWxology.visibility = View.VISIBLE
            val animWxology = ObjectAnimator.ofFloat(
                binding.spokeMenuWxology, "translationY",
                0f, -yOffset.toFloat())
            animWxology.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
            })
            animWxology.duration = 250
            animWxology.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuForecast, "translationY",
                0f, -xOffsetY.toFloat() ).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuForecast, "translationX",
                0f, xOffsetX.toFloat()).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuSettings, "translationY",
                0f, xOffsetY.toFloat()).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuSettings, "translationX",
                0f, xOffsetX.toFloat()).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuAlerts, "translationY",
                0f, yOffset.toFloat()).apply { duration = 250
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuArticles, "translationY",
                0f, xOffsetY.toFloat() ).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuArticles, "translationX",
                0f, -xOffsetX.toFloat()).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuRadar, "translationY",
                0f, -xOffsetY.toFloat()).apply { duration = 200
            }.start()
            ObjectAnimator.ofFloat(
                binding.spokeMenuRadar, "translationX",
                0f, -xOffsetX.toFloat()).apply { duration = 200
            }.start()
            // Dims the currents image to half opacity while the menu is open.
            ObjectAnimator.ofFloat(
                binding.imageViewCurrents, "alpha",
                1f, 0.5f).apply { duration = 200
            }.start()
            isSpokeMenuOpen = true
        }
    }
}
