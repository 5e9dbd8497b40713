/*
 * Shows an audio settings screen where the user picks one voice and one sounder, each from its own
 * group of check boxes with a tappable label beside every box. onCreateView inflates the
 * data-bound layout, tints it for the host activity's theme, gets the settings view model kept by
 * the activity, wires the click and touch listeners, and copies the stored choices into the boxes.
 * A click goes through makeVoiceActive or makeSounderActive: the helper clears its group, checks
 * and reveals the chosen box, logs an event through MainActivity and calls saveAudioSettings.
 * saveAudioSettings reads both groups back into the view model's settings and calls saveSettings.
 * One gesture detector, fed by the scroll view and every label, turns a left fling into a back
 * press.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentSettingsAudioBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.SwipeSupportUtils

/**
 * Each use of activity is cast to MainActivity, so this fragment must be hosted by that activity
 * for theming, logging and the swipe-back to work.
 */
class SettingsAudioFragment : Fragment() {
    /**
     * Assigned first in onCreateView; every helper below reads and writes the boxes through it, so
     * none of them may run before inflation.
     */
    private lateinit var binding: FragmentSettingsAudioBinding
    /**
     * Comes from the activity's ViewModelProvider, so fragments of the same activity that ask for
     * this class get the same instance and the same settings object.
     */
    private lateinit var settingsViewModel: SettingsViewModel
    /**
     * Kept only to build the view model; the provider uses a factory only when no
     * SettingsViewModel exists yet for the activity.
     */
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    /**
     * Nullable because it is created late in onCreateView. The touch listeners dereference it with
     * !!, which holds only because it is assigned before any of them is attached.
     */
    private var swipeDetector: GestureDetectorCompat? = null

    /**
     * Builds and wires the whole screen. The order matters: binding first, then theme, then view
     * model, then listeners and loaded state, then the gesture detector and the touch listeners
     * that use it.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_settings_audio, container, false)
                // Runs straight after inflation because it needs only the binding and the
                // activity, not the view model.
                setTheme()

        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        // Scoping to requireActivity() rather than the fragment lets the chosen settings outlive
        // this fragment while the activity lives.
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(SettingsViewModel::class.java)

        // The box and its label share one handler, so a tap on either selects the option. A
        // CheckBox toggles its own state before the click listener runs. Tapping an already
        // checked box first unchecks it, and makeVoiceActive then clears the group and checks it
        // again, so a group never ends up empty through a tap.
        binding.paulCheckBox.setOnClickListener { makeVoiceActive("paul") }
        binding.paulText.setOnClickListener { makeVoiceActive("paul") }

        binding.derekCheckBox.setOnClickListener { makeVoiceActive("derek") }
        binding.derekText.setOnClickListener { makeVoiceActive("derek") }

        binding.jennyCheckBox.setOnClickListener { makeVoiceActive("jenny") }
        binding.jennyText.setOnClickListener { makeVoiceActive("jenny") }

        binding.meganCheckBox.setOnClickListener { makeVoiceActive("megan") }
        binding.meganText.setOnClickListener { makeVoiceActive("megan") }

        binding.lauraCheckBox.setOnClickListener { makeVoiceActive("laura") }
        binding.lauraText.setOnClickListener { makeVoiceActive("laura") }

        // Same box-plus-label pairing for the six sounder options, routed to makeSounderActive.
        binding.defaultCheckbox.setOnClickListener { makeSounderActive("default") }
        binding.defaultText.setOnClickListener { makeSounderActive("default") }

        binding.urbanCheckbox.setOnClickListener { makeSounderActive("urban") }
        binding.urbanText.setOnClickListener { makeSounderActive("urban") }

        binding.rockCheckbox.setOnClickListener { makeSounderActive("rock") }
        binding.rockText.setOnClickListener { makeSounderActive("rock") }

        binding.countryCheckbox.setOnClickListener { makeSounderActive("country") }
        binding.countryText.setOnClickListener { makeSounderActive("country") }

        binding.lightCheckbox.setOnClickListener { makeSounderActive("light") }
        binding.lightText.setOnClickListener { makeSounderActive("light") }

        binding.noneCheckbox.setOnClickListener { makeSounderActive("none") }
        binding.noneText.setOnClickListener { makeSounderActive("none") }

        // Called after the click listeners are set. Setting isChecked from code does not fire an
        // OnClickListener, so loading logs nothing and saves nothing.
        loadToggleSettings()

        // Of the listener's callbacks only onFling acts. The others return false or do nothing, so
        // taps and scrolls keep their normal handling.
        val gestureDetectorListener = object : GestureDetector.OnGestureListener {
            override fun onFling(
                    e1: MotionEvent?, e2: MotionEvent?, velocityX: Float,
                    velocityY: Float
            ): Boolean {
                // Detects a swipe direction using the coordinates of initial touch (e1) and the coordinates
                // of the end touch (e2)
                if (e1 != null && e2 != null) {
                    // SwipeSupportUtils decides from the start and end coordinates whether the
                    // gesture counts as a left swipe. A right, upward or downward fling does
                    // nothing here but still returns true below.
                    if (SwipeSupportUtils.isSwipeLeft(e1.x, e2.x, e1.y, e2.y)) {
                        try {
                            // activity is null once the fragment is detached, and a fling can
                            // still arrive from a view that is being torn down, so the back press
                            // is requested only while attached.
                            if (activity != null) {
                                (activity as MainActivity).onBackPressed()
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                // This is true for every fling, left or not. The value becomes a label's touch
                // listener's return for the final up event. The scroll view's listener returns
                // false instead.
                return true
            }

            // Returning false leaves the down event unconsumed. A label's touch listener then
            // returns false for it, so the label's own touch handling still starts and a later
            // click can fire.
            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            // No visual feedback on a pending press; the layout's own press states are left as
            // they are.
            override fun onShowPress(e: MotionEvent?) {}

            // False here makes the detector return false for a plain tap's up event. The label
            // then handles the up itself and its click listener selects the option.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            // False keeps scroll distances away from this listener's result, so ScrollView does
            // its own scrolling.
            override fun onScroll(
                    e1: MotionEvent?, e2: MotionEvent?, distanceX: Float,
                    distanceY: Float
            ): Boolean {
                return false
            }

            // Long presses are ignored and trigger no back navigation.
            override fun onLongPress(e: MotionEvent?) {}
        }
        // Create an instance of the GestureDetectorCompat with the swipe listener
        swipeDetector = GestureDetectorCompat(binding.settingsAudioScroll.context, gestureDetectorListener)
        // Ensure that all views listen for touches
        binding.settingsAudioScroll.setOnTouchListener(object : View.OnTouchListener {
            // Fed by the scroll view so that flings over empty areas between the rows are also
            // seen by the detector.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // The detector's result is ignored on purpose.
                swipeDetector!!.onTouchEvent(event)
                // Returning false every time lets ScrollView run its normal onTouchEvent, so
                // scrolling works whatever the detector saw.
                return false
            }
        })
        // Each label returns the detector's result. A plain tap gives false through down and up,
        // so the click listener runs. Any fling gives true on the up, so the label skips the
        // click. Example: a left swipe that starts on a label triggers a back press and leaves the
        // selected voice unchanged.
        binding.paulText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.derekText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.jennyText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.meganText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.lauraText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        // The sounder labels get the same listener, so a swipe starting on any row behaves the
        // same.
        binding.defaultText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.urbanText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.rockText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.countryText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.lightText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })
        binding.noneText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return swipeDetector!!.onTouchEvent(event)
            }
        })

        // The inflated root becomes the fragment's view; the binding stays in the field for the
        // helpers.
        return binding.root
    }

    /**
     * Makes one voice the only checked and visible box in its group, reports it, then saves.
     */
    private fun makeVoiceActive(voice: String) {
        // All five boxes are unchecked and set fully transparent. Only the box picked below
        // becomes visible again, so the group shows a single mark, like a radio group. Transparent
        // boxes still take clicks because alpha does not disable a view.
        binding.derekCheckBox.isChecked = false
        binding.jennyCheckBox.isChecked = false
        binding.meganCheckBox.isChecked = false
        binding.paulCheckBox.isChecked = false
        binding.lauraCheckBox.isChecked = false
        binding.derekCheckBox.alpha = .0F
        binding.jennyCheckBox.alpha = .0F
        binding.meganCheckBox.alpha = .0F
        binding.paulCheckBox.alpha = .0F
        binding.lauraCheckBox.alpha = .0F

        // A key that matches no branch leaves every voice box unchecked. saveAudioSettings then
        // finds no checked voice and leaves metVoice as it was.
        when (voice) {
            "paul" -> {
                binding.paulCheckBox.isChecked = true
                binding.paulCheckBox.alpha = 1F
            }
            "derek" -> {
                binding.derekCheckBox.isChecked = true
                binding.derekCheckBox.alpha = 1F
            }
            "jenny" -> {
                binding.jennyCheckBox.isChecked = true
                binding.jennyCheckBox.alpha = 1F
            }
            "laura" -> {
                binding.lauraCheckBox.isChecked = true
                binding.lauraCheckBox.alpha = 1F
            }
            "megan" -> {
                binding.meganCheckBox.isChecked = true
                binding.meganCheckBox.alpha = 1F
            }
        }

        // The event bundle carries the chosen key under "voice", including keys that matched no
        // branch.
        var bundle = Bundle()
        bundle.putString("voice", voice)

        // Logging is skipped when detached, but saving still happens below, because
        // saveAudioSettings needs only the binding and the view model.
        if (activity != null) {
            (activity as MainActivity).logEvent("set_preferred_voice", bundle)
        }

        // save
        saveAudioSettings()
    }

    /**
     * Same flow as makeVoiceActive for the six sounder boxes: clear all, check and reveal one,
     * log, save.
     */
    private fun makeSounderActive(sounder: String) {
        binding.defaultCheckbox.isChecked = false
        binding.urbanCheckbox.isChecked = false
        binding.rockCheckbox.isChecked = false
        binding.countryCheckbox.isChecked = false
        binding.lightCheckbox.isChecked = false
        binding.noneCheckbox.isChecked = false
        binding.defaultCheckbox.alpha = .0F
        binding.urbanCheckbox.alpha = .0F
        binding.rockCheckbox.alpha = .0F
        binding.countryCheckbox.alpha = .0F
        binding.lightCheckbox.alpha = .0F
        binding.noneCheckbox.alpha = .0F

        // A sounder key outside these six leaves the whole group unchecked, so musicStyle keeps
        // its previous value when saved.
        when (sounder) {
            "none" -> {
                binding.noneCheckbox.isChecked = true
                binding.noneCheckbox.alpha = 1F
            }
            "rock" -> {
                binding.rockCheckbox.isChecked = true
                binding.rockCheckbox.alpha = 1F
            }
            "light" -> {
                binding.lightCheckbox.isChecked = true
                binding.lightCheckbox.alpha = 1F
            }
            "urban" -> {
                binding.urbanCheckbox.isChecked = true
                binding.urbanCheckbox.alpha = 1F
            }
            "country" -> {
                binding.countryCheckbox.isChecked = true
                binding.countryCheckbox.alpha = 1F
            }
            "default" -> {
                binding.defaultCheckbox.isChecked = true
                binding.defaultCheckbox.alpha = 1F
            }
        }

        // The event bundle carries the key under "sounder".
        var bundle = Bundle()
        bundle.putString("sounder", sounder)

        // Skipped when detached, as in makeVoiceActive; the save below still runs.
        if (activity != null) {
            (activity as MainActivity).logEvent("set_preferred_sounder", bundle)
        }

        // Saves both groups, not just sounders, since saveAudioSettings reads every box.
        saveAudioSettings()
    }

    /**
     * Copies the stored voice and music style into the boxes. Every box is reset first, so each
     * group shows at most one visible checked box.
     */
    private fun loadToggleSettings() {
        binding.paulCheckBox.isChecked = false
        binding.derekCheckBox.isChecked = false
        binding.jennyCheckBox.isChecked = false
        binding.meganCheckBox.isChecked = false
        binding.lauraCheckBox.isChecked = false
        binding.defaultCheckbox.isChecked = false
        binding.urbanCheckbox.isChecked = false
        binding.rockCheckbox.isChecked = false
        binding.countryCheckbox.isChecked = false
        binding.lightCheckbox.isChecked = false
        binding.noneCheckbox.isChecked = false
        binding.paulCheckBox.alpha = .0F
        binding.derekCheckBox.alpha = .0F
        binding.jennyCheckBox.alpha = .0F
        binding.meganCheckBox.alpha = .0F
        binding.lauraCheckBox.alpha = .0F
        binding.defaultCheckbox.alpha = .0F
        binding.urbanCheckbox.alpha = .0F
        binding.rockCheckbox.alpha = .0F
        binding.countryCheckbox.alpha = .0F
        binding.lightCheckbox.alpha = .0F
        binding.noneCheckbox.alpha = .0F

        // Matched against the same keys makeVoiceActive uses. A null or unknown stored value
        // matches nothing, so every voice box stays hidden and unchecked.
        when (settingsViewModel.settings.metVoice) {
            "paul" -> {
                binding.paulCheckBox.isChecked = true
                binding.paulCheckBox.alpha = 1F
            }
            "derek" -> {
                binding.derekCheckBox.isChecked = true
                binding.derekCheckBox.alpha = 1F
            }
            "jenny" -> {
                binding.jennyCheckBox.isChecked = true
                binding.jennyCheckBox.alpha = 1F
            }
            "laura" -> {
                binding.lauraCheckBox.isChecked = true
                binding.lauraCheckBox.alpha = 1F
            }
            "megan" -> {
                binding.meganCheckBox.isChecked = true
                binding.meganCheckBox.alpha = 1F
            }
        }

        // Same for musicStyle. For example, a stored "rock" reveals only rockCheckbox and leaves
        // the other five transparent.
        when (settingsViewModel.settings.musicStyle) {
            "none" -> {
                binding.noneCheckbox.isChecked = true
                binding.noneCheckbox.alpha = 1F
            }
            "rock" -> {
                binding.rockCheckbox.isChecked = true
                binding.rockCheckbox.alpha = 1F
            }
            "light" -> {
                binding.lightCheckbox.isChecked = true
                binding.lightCheckbox.alpha = 1F
            }
            "urban" -> {
                binding.urbanCheckbox.isChecked = true
                binding.urbanCheckbox.alpha = 1F
            }
            "country" -> {
                binding.countryCheckbox.isChecked = true
                binding.countryCheckbox.alpha = 1F
            }
            "default" -> {
                binding.defaultCheckbox.isChecked = true
                binding.defaultCheckbox.alpha = 1F
            }
        }
    }

    /**
     * Derives both stored values from the boxes rather than from the helper's argument. Each chain
     * takes the first checked box in its fixed order. After makeVoiceActive or makeSounderActive
     * at most one box per group is checked, so the order decides nothing in practice.
     */
    private fun saveAudioSettings() {
        // If no voice box is checked, no branch runs and metVoice keeps its earlier value.
        if (binding.paulCheckBox.isChecked) {
            settingsViewModel.settings.metVoice = "paul"
        } else if (binding.derekCheckBox.isChecked) {
            settingsViewModel.settings.metVoice = "derek"
        } else if (binding.jennyCheckBox.isChecked) {
            settingsViewModel.settings.metVoice = "jenny"
        } else if (binding.meganCheckBox.isChecked) {
            settingsViewModel.settings.metVoice = "megan"
        } else if (binding.lauraCheckBox.isChecked) {
            settingsViewModel.settings.metVoice = "laura"
        }

        // The style chain works the same way. With noneCheckbox the only one checked, musicStyle
        // becomes "none".
        if (binding.defaultCheckbox.isChecked) {
            settingsViewModel.settings.musicStyle = "default"
        } else if (binding.urbanCheckbox.isChecked) {
            settingsViewModel.settings.musicStyle = "urban"
        } else if (binding.rockCheckbox.isChecked) {
            settingsViewModel.settings.musicStyle = "rock"
        } else if (binding.countryCheckbox.isChecked) {
            settingsViewModel.settings.musicStyle = "country"
        } else if (binding.lightCheckbox.isChecked) {
            settingsViewModel.settings.musicStyle = "light"
        } else if (binding.noneCheckbox.isChecked) {
            settingsViewModel.settings.musicStyle = "none"
        }

        // Called only after both fields are updated, so one save covers both choices.
        settingsViewModel.saveSettings()
    }

    /**
     * Public but called only from onCreateView here. It reads currentTheme once, so a theme change
     * afterwards does not recolor this view until the fragment's view is created again.
     */
    fun setTheme() {
        if (activity != null) {
            // Only "dark" and "light" are handled. Any other value leaves the colors from the
            // layout resource.
            when ((activity as MainActivity).currentTheme) {
                "dark" -> {
                    // Thirteen dividers, numbered 0 to 12, get the dark theme's separator tint;
                    // each is set one by one.
                    binding.settingsAudioMenuDivider0.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider7.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider8.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider9.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider10.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider11.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAudioMenuDivider12.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    // The scroll view and the layout inside it both get the background, so no
                    // other color shows through where the inner layout ends.
                    binding.settingsAudioScroll.setBackgroundResource(R.color.darkBackground)
                    binding.settingsAudioLayout.setBackgroundResource(R.color.darkBackground)
                    // In the dark theme the check boxes are tinted with the light theme's
                    // separator color, the opposite of the dividers. Button and background tints
                    // are both set so the mark and its backing match.
                    binding.paulCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.paulCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.derekCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.derekCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.jennyCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.jennyCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.meganCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.meganCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.lauraCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.lauraCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.defaultCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.defaultCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.urbanCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.urbanCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.rockCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.rockCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.countryCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.countryCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.lightCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.lightCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.noneCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.noneCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                }
                "light" -> {
                    // The light branch mirrors the dark one with the two separator colors swapped.
                    binding.settingsAudioMenuDivider0.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider7.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider8.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider9.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider10.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider11.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAudioMenuDivider12.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    // Both containers get the light background, matching the dark branch.
                    binding.settingsAudioScroll.setBackgroundResource(R.color.lightBackground)
                    binding.settingsAudioLayout.setBackgroundResource(R.color.lightBackground)
                    // In the light theme the check boxes take the dark separator color, again the
                    // opposite of the dividers.
                    binding.paulCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.paulCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.derekCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.derekCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.jennyCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.jennyCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.meganCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.meganCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.lauraCheckBox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.lauraCheckBox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.defaultCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.defaultCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.urbanCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.urbanCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.rockCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.rockCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.countryCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.countryCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.lightCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.lightCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.noneCheckbox.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.noneCheckbox.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                }
            }
        }
    }
}
