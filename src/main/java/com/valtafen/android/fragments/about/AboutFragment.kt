/*
 * Builds the about screen: it inflates the data-bound layout, tints the logo to match the
 * activity's theme, fills in the version and build labels, and wires the link and share taps. The
 * build label appends a shortened messaging token, read from the settings view model that the
 * activity owns. So the factory and provider must run before that text is set. setTheme reads the
 * binding, so it can only run after inflation.
 */
package com.valtafen.android.fragments.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentAboutBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.IconSupportUtils

class AboutFragment : Fragment() {

    private lateinit var binding: FragmentAboutBinding
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    private lateinit var settingsViewModel: SettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_about, container, false
        )
        // setTheme touches binding, so it must follow the inflate call; calling it earlier would
        // throw on the uninitialized lateinit.
        setTheme()

        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        // The activity is the owner, so this fragment gets the same SettingsViewModel instance as
        // any other fragment that also uses the activity as owner.
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(
            SettingsViewModel::class.java)

        var truncatedToken = ""
        // Only tokens longer than ten characters are shortened, and substring(0, 9) keeps nine of
        // them: a 12-character token shows its first 9. An empty token, or one of ten or fewer
        // characters, leaves truncatedToken empty, so the build label ends right after the dash.
        if ( settingsViewModel.settings.messagingToken != "" && settingsViewModel.settings.messagingToken.length > 10) {
            truncatedToken = settingsViewModel.settings.messagingToken.substring(0, 9)
        }
        binding.aboutUsVersionText.text = "skyview v3.24"
        binding.aboutUsBuildText.text = "build: 138-" + truncatedToken

        binding.aboutUsLearnMoreText.setOnClickListener {
            openLink("https://skyview.example/about-us/")
        }
        binding.aboutUsPrivacyLinkText.setOnClickListener {
            openLink("https://skyview.example/legal/privacy-policy.html")
        }
        binding.aboutUsTermsLinkText.setOnClickListener {
            openLink("https://skyview.example/legal/provider-terms.html")
        }
        // Opens the system share chooser with a store listing link built from this app's own
        // package name.
        binding.aboutUsShareText.setOnClickListener {
            ShareCompat.IntentBuilder(requireContext())
                .setType("text/plain")
                .setChooserTitle("Chooser title")
                .setText("http://play.google.com/store/apps/details?id=" + requireActivity().packageName)
                .startChooser()
        }

        return binding.root
    }

    private fun openLink(url: String) {
        // Parses the string into a Uri and lets the system pick an app that handles ACTION_VIEW
        // for it.
        val uri = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Casts the host to MainActivity; only "light" and "dark" change the logo tint, and any other
     * value leaves the tint the layout gave it.
     */
    fun setTheme() {
        if (activity != null) {
            when ((activity as MainActivity).currentTheme) {
                "light" -> {
                    IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.aboutUsLogoImage)
                }
                "dark" -> {
                    IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.aboutUsLogoImage)
                }
            }
        }
    }
}
