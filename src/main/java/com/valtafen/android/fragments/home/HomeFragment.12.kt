package com.valtafen.android.fragments.home

import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.LogSupporter

class HomeFragment : Fragment() {
    /**
     * Assigned outside this listing. setTheme reads it, so calling setTheme before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeBuildBinding

    /**
     * True only until the first onResume of this instance. A view recreated on the same instance
     * does not reset it, but a new instance starts with it true again.
     */
    private var creating = true

    /**
     * Reapplies every theme-dependent image, tint, text color and background on the home layout.
     * Both branches must touch the same set of views. A view styled in one branch but not the
     * other keeps the previous theme's look after a switch.
     */
    fun setTheme() {

        // Without an attached activity there is no MainActivity to read the theme from, and
        // requireContext below would throw, so the whole method does nothing.
        if (activity != null) {

            // The cast throws ClassCastException if this fragment is hosted by any other activity.
            // binding must already be assigned, or the lateinit access below throws.
            val theme = (activity as MainActivity).getCurrentTheme()


            // The graph receives the raw theme string before the match. A value other than "light"
            // or "dark" still reaches the graph, while every other view keeps its current look.
            binding.forecastGraph.setThemeMode(theme)

            // Only these two exact lowercase strings are handled. Any other value falls through
            // with no change.
            when (theme) {
                "light" -> {

                    // Set light theme backgrounds
                    binding.imageViewMask.setImageResource(R.drawable.ic_circle_mask_light_theme)
                    // The circle and spoke images are swapped for separate per-theme drawables
                    // rather than tinted, so each new spoke needs both a light and a dark
                    // drawable.
                    binding.menuToggle.setImageResource(R.drawable.ic_circle_light_theme)
                    binding.spokeMenuWxology.setImageResource(R.drawable.spoke_about_light_theme)
                    binding.spokeMenuRadar.setImageResource(R.drawable.spoke_maps_light_theme)
                    binding.spokeMenuArticles.setImageResource(R.drawable.spoke_articles_light_theme)
                    binding.spokeMenuAlerts.setImageResource(R.drawable.spoke_no_alerts_light_theme)
                    binding.spokeMenuSettings.setImageResource(R.drawable.spoke_settings_light_theme)
                    binding.spokeMenuForecast.setImageResource(R.drawable.spoke_forecast_light_theme)

                    // Vector icons share one drawable for both themes and are recolored here.
                    // Adding an icon to the layout means adding a matching call in both branches.
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.menuCenterDegree
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.curDetailsIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.curLocationsIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.forecastDetailsHeaderIcon
                    )
                    // The fourteen day icons are listed one by one. A layout with more or fewer
                    // days must change both branches to match.
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD1Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD2Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD3Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD4Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD5Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD6Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD7Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD8Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD9Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD10Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD11Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD12Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD13Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.fcastD14Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.savedLocationIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.currentDetailsImage
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon1h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon2h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon3h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon4h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.multiEventIcon5h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.eventIconImageH
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.sunriseIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.lightIconColor,
                        this.requireContext(),
                        binding.sunsetIcon
                    )



                    // graph toggle labels
                    binding.extendedForecastLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.lightForecastGraphToggleActive
                        )
                    )
                    // The extended label always gets the active color and the hourly label the
                    // inactive one. Applying a theme therefore shows the extended graph as
                    // selected, whichever graph is on screen.
                    binding.hourlyForecastLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.lightForecastGraphToggleInActive
                        )
                    )



                    // Flat color resources are used for full-area layers, and the shape drawables
                    // below for the card-style blocks.
                    binding.graphLayout.setBackgroundResource(R.color.lightBackground)
                    binding.eventDetailLayoutH.setBackgroundResource(R.color.lightBackground)
                    binding.popUpFadeLayout.setBackgroundResource(R.color.lightModalFadeLayer)
                    binding.multiEventLayout1h.setBackgroundResource(R.drawable.shape_light)
                    binding.multiEventLayout2h.setBackgroundResource(R.drawable.shape_light)
                    binding.multiEventLayout3h.setBackgroundResource(R.drawable.shape_light)
                    binding.multiEventLayout4h.setBackgroundResource(R.drawable.shape_light)
                    binding.multiEventLayout5h.setBackgroundResource(R.drawable.shape_light)
                    binding.forecastDetailsLayout.setBackgroundResource(R.drawable.shape_light)
                    binding.savedLocationsLayout.setBackgroundResource(R.drawable.shape_light)
                    binding.currentDetailsLayout.setBackgroundResource(R.drawable.shape_light)
                    binding.eventDetailLayoutH.setBackgroundResource(R.drawable.shape_light)
                    // The divider is recolored through its background tint, not a new background,
                    // so its drawable stays the same in both themes.
                    binding.homeSaveLocationDivider.setBackgroundTintList(ContextCompat.getColorStateList(
                        requireContext(), R.color.lightListSeperator))

                }
                "dark" -> {


                    // Set dark theme backgrounds
                    binding.imageViewMask.setImageResource(R.drawable.ic_circle_mask_dark_theme)
                    // Keep each image in step with the light branch; only the theme suffix of the
                    // drawable differs.
                    binding.menuToggle.setImageResource(R.drawable.ic_circle_dark_theme)
                    binding.spokeMenuWxology.setImageResource(R.drawable.spoke_about_dark_theme)
                    binding.spokeMenuRadar.setImageResource(R.drawable.spoke_maps_dark_theme)
                    binding.spokeMenuArticles.setImageResource(R.drawable.spoke_articles_dark_theme)
                    binding.spokeMenuAlerts.setImageResource(R.drawable.spoke_no_alerts_dark_theme)
                    binding.spokeMenuSettings.setImageResource(R.drawable.spoke_settings_dark_theme)
                    binding.spokeMenuForecast.setImageResource(R.drawable.spoke_forecast_dark_theme)


                    // Same view list and order as the light branch, with darkIconColor.
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.menuCenterDegree
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.curDetailsIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.curLocationsIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.forecastDetailsHeaderIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD1Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD2Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD3Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD4Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD5Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD6Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD7Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD8Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD9Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD10Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD11Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD12Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD13Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.fcastD14Icon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.savedLocationIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.currentDetailsImage
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon1h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon2h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon3h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon4h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.multiEventIcon5h
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.eventIconImageH
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.sunriseIcon
                    )
                    IconSupportUtils.setVectorTint(
                        R.color.darkIconColor,
                        this.requireContext(),
                        binding.sunsetIcon
                    )

                    // graph toggle labels
                    binding.extendedForecastLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.darkForecastGraphToggleActive
                        )
                    )
                    // As in the light branch, the extended label is marked active and the hourly
                    // label inactive.
                    binding.hourlyForecastLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.darkForecastGraphToggleInActive
                        )
                    )


                    // Full-area layers get flat colors; the card blocks below get shape_dark.
                    binding.graphLayout.setBackgroundResource(R.color.darkBackground)
                    binding.eventDetailLayoutH.setBackgroundResource(R.color.darkBackground)
                    binding.popUpFadeLayout.setBackgroundResource(R.color.darkModalFadeLayer)
                    binding.multiEventLayout1h.setBackgroundResource(R.drawable.shape_dark)
                    binding.multiEventLayout2h.setBackgroundResource(R.drawable.shape_dark)
                    binding.multiEventLayout3h.setBackgroundResource(R.drawable.shape_dark)
                    binding.multiEventLayout4h.setBackgroundResource(R.drawable.shape_dark)
                    binding.multiEventLayout5h.setBackgroundResource(R.drawable.shape_dark)
                    binding.forecastDetailsLayout.setBackgroundResource(R.drawable.shape_dark)
                    binding.savedLocationsLayout.setBackgroundResource(R.drawable.shape_dark)
                    binding.currentDetailsLayout.setBackgroundResource(R.drawable.shape_dark)
                    binding.eventDetailLayoutH.setBackgroundResource(R.drawable.shape_dark)
                    // Divider color comes from a color state list applied as a background tint.
                    binding.homeSaveLocationDivider.setBackgroundTintList(ContextCompat.getColorStateList(
                        requireContext(), R.color.darkListSeperator))

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation skips the refresh. Every later resume, such as returning
        // from another screen or from the background, calls refreshDataIfNeeded, so that call must
        // cope with being made repeatedly.
        if (!creating) {
            LogSupporter.wLog("REFRESH FROM onResume")
            refreshDataIfNeeded()
        } else {
            // Cleared here and nowhere else in this class, so the skip happens exactly once per
            // instance.
            this.creating = false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, including when the app goes to the background or another
        // activity covers this one, not only when the fragment is removed.
        fadeAndStopAudio()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    // to convert px to dp
    fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

    // to convert dp to px
    fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Returns the number unchanged; no density is applied. Use toPx or toDp for an actual
     * conversion.
     */
    val Int.dp: Int
        get() = this

    /**
     * Returns the number unchanged; no density is applied.
     */
    val Int.px: Int
        get() = this


}
