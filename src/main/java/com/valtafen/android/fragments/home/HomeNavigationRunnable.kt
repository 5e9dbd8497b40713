/*
 * Performs one navigation action for the home fragment, chosen by the navigateTo string in its
 * safe args. Screen names map to navigation-graph actions, "AlertsView" and "ForecastGraph" call
 * methods on the fragment itself, and "Facebook" and "Twitter" open an external page, trying the
 * installed app first and the browser second. Any other value, including an empty one, does
 * nothing. Because it calls findNavController and requireContext, it must run while the fragment
 * is attached.
 */
package com.valtafen.android.fragments.home

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtafen.android.MainActivity

class HomeNavigationRunnable(
        private val safeArgs: HomeFragmentArgs,
        private val fragment: HomeFragment
) : Runnable {
    override fun run() {
        // The match is exact and case-sensitive, so "aboutfragment" falls through without
        // navigating.
        when (safeArgs.navigateTo) {
            "AboutFragment" -> {
                // The chevron is set to "left" before going to About, Articles and Settings, but
                // not before Maps, and the host is assumed to be MainActivity.
                if (fragment.activity != null) {
                    fragment.activity.let {  (it as MainActivity).setChevronState("left") }
                }
                fragment.findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToAboutFragment())
            }
            "MapsFragment" -> {
                fragment.findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToMapsFragment())
            }
            "ArticlesFragment" -> {
                if (fragment.activity != null) {
                    fragment.activity.let {  (it as MainActivity).setChevronState("left") }
                }
                fragment.findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToArticlesFragment())
            }
            "SettingsHomeFragment" -> {
                if (fragment.activity != null) {
                    fragment.activity.let {  (it as MainActivity).setChevronState("left") }
                }
                fragment.findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSettingsHomeFragment())
            }
            "AlertsView" -> {
                fragment.showAlerts()
            }
            "Facebook" -> {
                val uri = "fb://page/${"YOUR_FACEBOOK_PAGE_ID"}/"
                // getPackageInfo throws when the Facebook app is not installed, which sends
                // control to the catch block. A failure of startActivity with the app link also
                // ends up there.
                try {
                    //see if fb is installed
                    fragment.requireContext().packageManager.getPackageInfo("com.facebook.katana", 0)
                    //if so, open link in app
                    fragment.startActivity(
                            Intent(Intent.ACTION_VIEW,
                                    Uri.parse(uri)
                            )
                    )
                } catch (e: Exception) {
                    // Each fallback is logged to Crashlytics before the browser URL opens, and an
                    // exception from this second startActivity is not caught here.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    //if not, open link in browser
                    fragment.startActivity(
                            Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.facebook.com/examplebrand/")
                            )
                    )
                }
            }
            "Twitter" -> {
                val uri = "twitter://user?user_id=${"examplebrand"}"
                val url = "https://twitter.com/${"examplebrand"}"
                // This follows the same app-then-browser order as the Facebook branch, checking
                // the Twitter package instead.
                try {
                    //see if twitter is installed
                    fragment.requireContext().packageManager.getPackageInfo("com.twitter.android", 0)
                    //if so, open link in app
                    fragment.startActivity(
                            Intent(Intent.ACTION_VIEW,
                                    Uri.parse(uri)
                            )
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    //if not, open link in browser
                    fragment.startActivity(
                            Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)
                            )
                    )
                }
            }
            "ForecastGraph" -> {
                fragment.toggleForecast()
            }
        }
    }
}
