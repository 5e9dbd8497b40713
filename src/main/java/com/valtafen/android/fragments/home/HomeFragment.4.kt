package com.valtafen.android.fragments.home

import android.animation.Animator
import android.view.View
import androidx.fragment.app.Fragment
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.supportutils.IconSupportUtils

class HomeFragment : Fragment() {
    private var continueFadeLoop: Boolean = false // Continue fading loops for background currents
    private lateinit var binding: FragmentHomeBuildBinding
    private var isForecastOpen = false
    private lateinit var weatherViewModel: WeatherViewModel

    private fun afterLoadNewLocation() {
        binding.menuCenterDegree.visibility = View.VISIBLE // Show the menu degree again

        // Fade in location details
        binding.curWindsText.animate().alpha(1f).setDuration(350)
        binding.curHumidityText.animate().alpha(1f).setDuration(350)
        binding.curDewPointText.animate().alpha(1f).setDuration(350)
        binding.curFeelsLikeText.animate().alpha(1f).setDuration(350)
        binding.curDetailsIcon.animate().alpha(1f).setDuration(350)
        binding.forecastAudioPlayClosed.animate().alpha(1f).setDuration(350)
        binding.curLocationsIcon.animate().alpha(1f).setDuration(350)
        binding.regionText.animate().alpha(1f).setDuration(350)
        binding.cityText.animate().alpha(1f).setDuration(350)
        binding.tempText.animate().alpha(1f).setDuration(350)

        // Tell the activity the location change is finished
        if (activity != null) {
            (activity as MainActivity).finishLocationChange()
        }
    }
    private fun startCrossFadeToNewLocation(currentFade: Int){
        binding.menuCenterDegree.visibility = View.GONE // Blank the temp value of the menu since we're retrieving values

        // Loops through the background condition images until continueFadeLoop is cleared
        var newImageId: Int = R.drawable.condition_loop_1
        // currentFade runs from 1 to 15 and picks one of five images. For example, 7 gives loop 2,
        // while 1, 6, 11 and any other value fall back to loop 1.
        when(currentFade) {
            2, 7, 12 -> { newImageId = R.drawable.condition_loop_2 }
            3, 8, 13 -> { newImageId = R.drawable.condition_loop_3 }
            4, 9, 14 -> { newImageId = R.drawable.condition_loop_4 }
            5, 10, 15 -> { newImageId = R.drawable.condition_loop_5 }
            else -> { }
        }

        // Two background currents views are flipped between, leaving no pause between them for smooth loops

        // Set the new image to whichever view is hidden
        var newConditions1Alpha = 0f
        var newConditions2Alpha = 1f

        // The view with alpha above 0.5 counts as shown. The new image always goes on the hidden
        // view, so each cross-fade starts from a fully loaded image.
        if(binding.imageViewCurrents.alpha > 0.5){
            // Set new gif to imageview2 backup

            binding.imageViewCurrentsFadeHelper.setImageResource(newImageId)
        }else{
            // Set new gif to imageview1

            binding.imageViewCurrents.setImageResource(newImageId)
            newConditions1Alpha = 1f
            newConditions2Alpha = 0f
        }

        // Cross-fade the main background view
        binding.imageViewCurrents.animate().alpha(newConditions1Alpha).setDuration(750)

        // Cross-fade the helper view
        binding.imageViewCurrentsFadeHelper.animate().alpha(newConditions2Alpha).setDuration(750).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) {
            }

            // Only the helper view's animation carries the listener that drives the loop.
            // continueFadeLoop is read when each 750 ms fade ends, so clearing it lets the current
            // fade finish before the final fade starts.
            override fun onAnimationEnd(p0: Animator?) {
                if(continueFadeLoop){ //  Continue loop
                    // After 15 the count wraps back to 1, so the five images repeat in the same
                    // order for as long as the loop runs.
                    if(currentFade == 15){
                        startCrossFadeToNewLocation(1) // Reset to 1
                    }else {
                        startCrossFadeToNewLocation(currentFade + 1) // Loop to next background gif
                    }
                }else {
                    finalizeCrossFadeToNewLocation()
                }
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })

    }

    fun finalizeCrossFadeToNewLocation(){
        // Final cross-fade to the image for the current conditions

        // Figure out which current image is visible, then fade in the other
        var newConditions1Alpha = 0f
        var newConditions2Alpha = 1f

        // The currents data and its iconName must be non-null here, or the !! throws.
        if(binding.imageViewCurrents.alpha > 0.5){
            // Set new gif to imageview2 backup
            binding.imageViewCurrentsFadeHelper.setImageResource(IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value?.data?.currentWeather?.iconName!!))
        }else{
            // Set new gif to imageview1
            binding.imageViewCurrents.setImageResource(IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value?.data?.currentWeather?.iconName!!))
            newConditions1Alpha = 1f
            newConditions2Alpha = 0f
        }


        // Cross-fade the main background view
        binding.imageViewCurrents.animate().alpha(newConditions1Alpha).setDuration(750)

        // Cross-fade the helper view
        binding.imageViewCurrentsFadeHelper.animate().alpha(newConditions2Alpha).setDuration(750).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator?) {
            }

            // A main alpha of 0 means the helper is now shown. The hidden view gets the same
            // image, so both views match before the next cross-fade starts.
            override fun onAnimationEnd(p0: Animator?) {
                // Do the weather details fade back in
                if(newConditions1Alpha == 0f){
                    // Sync the hidden main view with the current image
                    binding.imageViewCurrents.setImageResource(IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value?.data?.currentWeather?.iconName!!))
                }else {
                    // Sync the hidden helper view with the current image
                    binding.imageViewCurrentsFadeHelper.setImageResource(IconSupportUtils.iconNameToJpgImage(weatherViewModel.currents.value?.data?.currentWeather?.iconName!!))
                }


                // Details fade back in only after the background has settled on the current
                // conditions. The activity is checked for null inside because the fragment may be
                // detached when the animation ends.
                afterLoadNewLocation()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })

    }

    // Closes the topmost open panel; returns true when nothing was closed
    fun onBackPressed(): Boolean{
        var backStack = true
        // The forecast is checked first. An open forecast details layout closes before the
        // forecast itself, so each back press closes one level.
        if(isForecastOpen) {
            if(binding.forecastDetailsLayout.visibility == View.VISIBLE) {
                closeForecastDetails()
            }
            else {
                toggleForecast()
            }
            backStack = false
        }
        else if(binding.currentDetailsLayout.visibility == View.VISIBLE) {
            closeCurrentDetails()
            backStack = false
        }
        else if(binding.savedLocationsLayout.visibility == View.VISIBLE) {
            closeSavedLocationSelect()
            backStack = false
        }
        else if(binding.eventDetailLayoutH.visibility == View.VISIBLE) {
            closeEventDetails()
            backStack = false
        }
        else if(binding.multiEventLinearLayoutHome.visibility == View.VISIBLE) {
            closeEventList()
            backStack = false
        }
        return backStack
    }

}
