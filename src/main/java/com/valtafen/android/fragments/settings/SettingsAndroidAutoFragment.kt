/*
 * Shows three switches that turn Android Auto content on or off: word of the day, today in
 * history, and news articles. Each switch writes its flag into the settings of a SettingsViewModel
 * shared at activity scope, and saves after every change. The thumb is tinted active or inactive
 * to match the switch state, while the track, text and dividers follow the host activity's current
 * theme. In onCreateView the binding must exist before the theme is applied and the view model
 * must exist before listeners are attached; the stored values are loaded last.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentSettingsAndroidAutoBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory

class SettingsAndroidAutoFragment : Fragment() {
    /**
     * These three fields are assigned only in onCreateView, so reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private  lateinit var binding: FragmentSettingsAndroidAutoBinding
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var  settingsViewModelFactory: SettingsViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_android_auto, container, false)
        // This runs right after inflation because setTheme reads only the binding and the host
        // activity, not the view model.
        setTheme()
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        // The provider is scoped to the activity, so every fragment of the same activity gets the
        // same SettingsViewModel; the factory is used only when no instance exists yet.
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(
            SettingsViewModel::class.java)

        // Each toggle sets the matching flag, recolours the thumb for the new state and saves at
        // once, so no change waits for the fragment to close.
        binding.wordOfTheDaySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            settingsViewModel.settings.androidAutoWordOfDay = isChecked
            if (isChecked) {
                binding.wordOfTheDaySwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)

            } else {
                binding.wordOfTheDaySwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

            }
            settingsViewModel.saveSettings()
        }

        binding.todayInHistorySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            settingsViewModel.settings.androidAutoTodayInHistory = isChecked
            if (isChecked) {
                binding.todayInHistorySwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)

            } else {
                binding.todayInHistorySwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

            }
            settingsViewModel.saveSettings()
        }

        binding.newsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            settingsViewModel.settings.androidAutoArticles = isChecked
            if (isChecked) {
                binding.newsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)

            } else {
                binding.newsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

            }
            settingsViewModel.saveSettings()
        }


        // This is called after the listeners are attached. Assigning isChecked fires a listener
        // only when the stored value differs from the switch's current state, and that listener
        // writes back the same value and saves once more.
        loadToggleSettings()
        return binding.root
    }

    /**
     * Copies the three stored flags into the switches and tints each thumb from the resulting
     * state. The tint is set here as well because a switch whose state does not change fires no
     * listener. For example, a stored false on a switch that is already unchecked would otherwise
     * keep its default thumb colour.
     */
    private fun loadToggleSettings() {
        binding.wordOfTheDaySwitch.isChecked = settingsViewModel.settings.androidAutoWordOfDay
        if (binding.wordOfTheDaySwitch.isChecked) {
            binding.wordOfTheDaySwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        }
        else {
            binding.wordOfTheDaySwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
        }

        binding.todayInHistorySwitch.isChecked = settingsViewModel.settings.androidAutoTodayInHistory
        if (binding.todayInHistorySwitch.isChecked) {
            binding.todayInHistorySwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        }
        else {
            binding.todayInHistorySwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
        }

        binding.newsSwitch.isChecked = settingsViewModel.settings.androidAutoArticles
        if (binding.newsSwitch.isChecked) {
            binding.newsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        }
        else {
            binding.newsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
        }
    }



    /**
     * Reads currentTheme from the host, which must be a MainActivity for the cast to succeed. Only
     * "dark" and "light" are matched, so any other value leaves the layout's default colours. The
     * activity?.let guard skips all of this when the fragment is not attached.
     */
    fun setTheme() {
        activity?.let {
            val currentTheme = (requireActivity() as MainActivity).currentTheme
            when (currentTheme) {
                "dark" -> {
                    // In the dark theme, the tracks, switch labels and dividers all take dark
                    // colours, while thumb colours stay with the checked state.
                    binding.wordOfTheDaySwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.todayInHistorySwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.newsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)


                    binding.wordOfTheDaySwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.todayInHistorySwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.newsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))

                    // All four dividers are tinted, including one more than there are switches.
                    binding.settingsAutoMenuDivider0.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAutoMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAutoMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsAutoMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)

                }
                "light" -> {
                    // The light branch mirrors the dark one exactly, swapping only the colour
                    // resources.
                    binding.wordOfTheDaySwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.todayInHistorySwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.newsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)

                    binding.wordOfTheDaySwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.todayInHistorySwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.newsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))

                    binding.settingsAutoMenuDivider0.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAutoMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAutoMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsAutoMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)

                }
            }
        }

    }

}
