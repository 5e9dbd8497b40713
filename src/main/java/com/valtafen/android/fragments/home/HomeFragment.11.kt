package com.valtafen.android.fragments.home

import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.graphics.PlayButtonState
import com.valtafen.android.network.TropicalWarning

/**
 * Builds the tropical storm detail panel and fades it in over the current screen. The panel is
 * built once per showAlerts flag.
 */
class HomeFragment : Fragment() {

    private lateinit var binding: FragmentHomeBuildBinding
    private lateinit var weatherViewModel: WeatherViewModel

    /**
     * Resets the audio control and sets both layers to alpha 0 before making them visible, so
     * neither appears fully opaque for a frame before its fade starts.
     */
    fun showAlert() {
        binding.eventAudioPlay.setElapsed(0)
        binding.eventAudioPlay.setDisplayState(PlayButtonState.STOPPED)
        binding.popUpFadeLayout.alpha = 0f
        binding.eventDetailLayoutH.alpha = 0f

        binding.popUpFadeLayout.visibility = View.VISIBLE
        binding.eventDetailLayoutH.visibility = View.VISIBLE

        // The mask stops at 0.7 so the screen behind stays dimly visible. The details fade over
        // 350 ms, longer than the mask's 250 ms.
        val alphaMaskAnimator =
            ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0.0f, 0.7f)
        alphaMaskAnimator.duration = 250
        alphaMaskAnimator.start()

        // The cast assumes the host activity is MainActivity. The null check skips the header fade
        // while the fragment is detached.
        if (activity != null) { (activity as MainActivity).showHeaderFadeLayout() }

        val currentDetailsAnimator =
            ObjectAnimator.ofFloat(binding.eventDetailLayoutH, "alpha",0.0f, 1.0f)
        currentDetailsAnimator.duration = 350
        currentDetailsAnimator.start()
        // Reopening the panel always starts at the top, not at the last scroll position.
        binding.eventDetailsScrollViewH.scrollTo(0,0)
    }

    fun buildAndDisplayTropicalSummary(tropicalSummaryByLatLng: TropicalWarning) {
        // A null showAlerts counts as false. The flag is cleared only after showAlert runs, so a
        // later call does nothing until the flag is set again.
        if (weatherViewModel.showAlerts == true) {
            // Clears the rows from any earlier build so a second storm does not stack under the
            // first.
            binding.eventDynamicLayoutH.removeAllViews()
            val dynamicTextViewTitle = TextView(context)
            with(dynamicTextViewTitle)
            {
                textSize = 20F
                text =
                    tropicalSummaryByLatLng.data?.stormType + " " + tropicalSummaryByLatLng.data?.stormName
            }
            binding.eventDynamicLayoutH.addView(dynamicTextViewTitle)
            val dynamicTextViewMapLinkText = TextView(context)
            dynamicTextViewMapLinkText.textSize = 20F
            dynamicTextViewMapLinkText.text = "View Storm Track & Details"
            dynamicTextViewMapLinkText.setTextColor(
                resources.getColor(R.color.lightMapsTabForColorActive)
            )
            // data is read when the link is tapped, not when the row is built. The header fade is
            // hidden before leaving because showAlert showed it.
            dynamicTextViewMapLinkText.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (activity != null) { (activity as MainActivity).hideHeaderFadeLayout() }
                    findNavController().navigate(HomeFragmentDirections
                        .actionHomeFragmentToMapsFragment(
                            "TROPICAL", tropicalSummaryByLatLng.data!!.stormName))
                }
            })
            binding.eventDynamicLayoutH.addView(dynamicTextViewMapLinkText)
            // From here on, data is required to be non-null; hls and tcu are each optional and add
            // their own rows.
            if (tropicalSummaryByLatLng.data!!.hls != null) {
                val dynamicTextViewHeadline = TextView(context)
                val dynamicHeadlineLayoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                // setMargins takes pixels, not dp, so these gaps scale differently from the sp
                // text sizes.
                dynamicHeadlineLayoutParam.setMargins(0,4,0,8)
                with(dynamicTextViewHeadline)
                {
                    this.layoutParams = dynamicHeadlineLayoutParam
                    textSize = 14f
                    text =
                        "Updated: " + tropicalSummaryByLatLng.data!!.hls!!.timestamp
                    requestLayout()
                }
                binding.eventDynamicLayoutH.addView(dynamicTextViewHeadline)
                val dynamicTextViewLocationText = TextView(context)
                val dynamicLocationTextViewLayoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                // The location row gets a larger top gap (16 px against 4) to set it apart from
                // the headline.
                dynamicLocationTextViewLayoutParam.setMargins(0,16,0,8)
                with(dynamicTextViewLocationText) {
                    this.layoutParams = dynamicLocationTextViewLayoutParam
                    textSize = 14f
                    val builderLoc = SpannableStringBuilder()
                    val boldSpanLoc = StyleSpan(android.graphics.Typeface.BOLD)
                    // The builder is empty here, so both spans start at 0 and end after the label.
                    // "Location: " is 10 characters, so the spans cover 0 to 10.
                    val styleStartLoc = builderLoc.length
                    val underlineSpanLoc = UnderlineSpan()
                    val underlineStartLoc = builderLoc.length
                    builderLoc.append("Location: ")
                    // SPAN_INCLUSIVE_EXCLUSIVE does not extend a span over text appended at its
                    // end, so the value added afterward stays plain.
                    builderLoc.setSpan(
                        underlineSpanLoc,
                        underlineStartLoc,
                        builderLoc.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderLoc.setSpan(
                        boldSpanLoc,
                        styleStartLoc,
                        builderLoc.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderLoc.append(tropicalSummaryByLatLng.data!!.hls!!.location)
                    // SpannedString keeps the text and spans as they are when the view is given
                    // the text.
                    text = SpannedString(builderLoc)
                    requestLayout()
                }
                binding.eventDynamicLayoutH.addView(dynamicTextViewLocationText)
                val dynamicTextViewIntensityText = TextView(context)
                val dynamicTextViewIntensityTextLayoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                dynamicTextViewIntensityTextLayoutParam.setMargins(0,4,0,8)
                with(dynamicTextViewIntensityText) {
                    this.layoutParams = dynamicTextViewIntensityTextLayoutParam
                    textSize = 14f
                    val builderIntensity = SpannableStringBuilder()
                    val boldSpanIntensity = StyleSpan(android.graphics.Typeface.BOLD)
                    val styleStartIntensity = builderIntensity.length
                    val underlineSpanIntensity = UnderlineSpan()
                    val underlineStartIntensity = builderIntensity.length
                    // Same label styling as Location: bold and underlined "Intensity: ", with the
                    // value appended in plain text.
                    builderIntensity.append("Intensity: ")
                    builderIntensity.setSpan(
                        underlineSpanIntensity,
                        underlineStartIntensity,
                        builderIntensity.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderIntensity.setSpan(
                        boldSpanIntensity,
                        styleStartIntensity,
                        builderIntensity.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderIntensity.append(tropicalSummaryByLatLng.data!!.hls!!.intensity)
                    text = SpannedString(builderIntensity)
                    requestLayout()
                }
                binding.eventDynamicLayoutH.addView(dynamicTextViewIntensityText)
                val dynamictextViewMovementText = TextView(context)
                val dynamictextViewMovementTextLayoutParam =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                dynamictextViewMovementTextLayoutParam.setMargins(0,4,0,8)
                with(dynamictextViewMovementText) {
                    this.layoutParams = dynamictextViewMovementTextLayoutParam
                    textSize = 14f
                    val builderMovement = SpannableStringBuilder()
                    val boldSpanMovement = StyleSpan(android.graphics.Typeface.BOLD)
                    val styleStartMovement = builderMovement.length
                    val underlineSpanMovement = UnderlineSpan()
                    val underlineStartMovement = builderMovement.length
                    // Same label styling, with the movement text appended in plain text after the
                    // label.
                    builderMovement.append("Movement: ")
                    builderMovement.setSpan(
                        underlineSpanMovement,
                        underlineStartMovement,
                        builderMovement.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderMovement.setSpan(
                        boldSpanMovement,
                        styleStartMovement,
                        builderMovement.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builderMovement.append(tropicalSummaryByLatLng.data!!.hls!!.movement)
                    text = SpannedString(builderMovement)
                    requestLayout()
                }
                binding.eventDynamicLayoutH.addView(dynamictextViewMovementText)
                // Only the first summary entry gets the "Summary: " label
                var firstSummaryFound = true
                // Rows follow the map's iteration order. An empty map adds no summary rows, so no
                // "Summary: " label appears.
                for (summary in tropicalSummaryByLatLng.data!!.hls!!.summary.entries) {
                    if (firstSummaryFound) {
                        val dynamictextViewSummaryText = TextView(context)
                        val dynamictextViewSummaryTextLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        dynamictextViewSummaryTextLayoutParams.setMargins(0,4,0,8)
                        with(dynamictextViewSummaryText) {
                            this.layoutParams = dynamictextViewSummaryTextLayoutParams
                            textSize = 14f
                            val builderSummary = SpannableStringBuilder()
                            val boldSpanSummary = StyleSpan(android.graphics.Typeface.BOLD)
                            val styleStartSummary = builderSummary.length
                            val underlineSpanSummary = UnderlineSpan()
                            val underlineStartSummary = builderSummary.length
                            builderSummary.append("Summary: ")
                            builderSummary.setSpan(
                                underlineSpanSummary,
                                underlineStartSummary,
                                builderSummary.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            builderSummary.setSpan(
                                boldSpanSummary,
                                styleStartSummary,
                                builderSummary.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            builderSummary.append(summary.value.text)
                            text = SpannedString(builderSummary)
                            requestLayout()
                        }
                        binding.eventDynamicLayoutH.addView(dynamictextViewSummaryText)
                        firstSummaryFound = false
                    } else {
                        val dynamicAdditionalSummary = TextView(context)
                        val layoutParamsAddSummary = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParamsAddSummary.setMargins(0,4,0,8)
                        with(dynamicAdditionalSummary) {
                            this.layoutParams = layoutParamsAddSummary
                            textSize = 14f
                            text = summary.value.text
                            requestLayout()
                        }
                        binding.eventDynamicLayoutH.addView(dynamicAdditionalSummary)
                    }
                }
            }
            if (tropicalSummaryByLatLng.data!!.tcu != null) {
                // Each headline is bold and underlined in full, since the span starts at 0 and
                // ends after the whole value.
                for (headline in tropicalSummaryByLatLng.data!!.tcu!!.headlines.entries)
                {
                    val dynamicTextViewHeadline = TextView(context)
                    val dynamicTextViewHeadlineLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    dynamicTextViewHeadlineLayoutParams.setMargins(0,16,0,8)
                    dynamicTextViewHeadline.layoutParams = dynamicTextViewHeadlineLayoutParams
                    val builder = SpannableStringBuilder()
                    val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)
                    val styleStart = builder.length
                    val underlineSpan = UnderlineSpan()
                    val underlineStart = builder.length
                    builder.append(headline.value)
                    builder.setSpan(underlineSpan, underlineStart, builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.setSpan(boldSpan, styleStart, builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    val summaryWithSubject = SpannedString(builder)
                    dynamicTextViewHeadline.textSize = 16f
                    dynamicTextViewHeadline.text = summaryWithSubject
                    dynamicTextViewHeadline.requestLayout()
                    binding.eventDynamicLayoutH.addView(dynamicTextViewHeadline)
                }
                // A header is shown only when it differs from the previous bullet's header
                var lastBulletHeader = ""
                // Consecutive bullets with the same header share one header row. A header that
                // comes back after a different one is shown again; for headers A, A, B, A the rows
                // are A, B, A.
                for (bullet in tropicalSummaryByLatLng.data!!.tcu!!.bullets.entries)
                {
                    if (bullet.value.header != lastBulletHeader) {
                        val dynamicTextViewBulletHeader = TextView(context)
                        val dynamicTextViewBulletHeaderLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        dynamicTextViewBulletHeaderLayoutParams.setMargins(0,8,0,8)
                        dynamicTextViewBulletHeader.layoutParams =
                            dynamicTextViewBulletHeaderLayoutParams
                        val builderHeader = SpannableStringBuilder()
                        val boldSpanHeader = StyleSpan(android.graphics.Typeface.BOLD)
                        val styleStartHeader = builderHeader.length
                        val underlineSpanHeader = UnderlineSpan()
                        val underlineStartHeader = builderHeader.length
                        builderHeader.append(bullet.value.header)
                        builderHeader.setSpan(underlineSpanHeader, underlineStartHeader, builderHeader.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        builderHeader.setSpan(boldSpanHeader, styleStartHeader, builderHeader.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        val headerText = SpannedString(builderHeader)
                        dynamicTextViewBulletHeader.textSize = 20f
                        dynamicTextViewBulletHeader.text = headerText
                        dynamicTextViewBulletHeader.requestLayout()
                        binding.eventDynamicLayoutH.addView(dynamicTextViewBulletHeader)
                    }
                    // Updated on every bullet, not only when a header is drawn, so the comparison
                    // is always with the bullet just before.
                    lastBulletHeader = bullet.value.header
                    val dynamicTextViewBulletSummary = TextView(context)
                    val dynamicTextViewBulletSummaryLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    dynamicTextViewBulletSummaryLayoutParams.setMargins(0,8,0,8)
                    dynamicTextViewBulletSummary.layoutParams = dynamicTextViewBulletSummaryLayoutParams
                    val builderBullet = SpannableStringBuilder()
                    val boldSpanBullet = StyleSpan(android.graphics.Typeface.BOLD)
                    val styleStartBullet = builderBullet.length
                    // Only the bullet name is bold. ": " and the summary are appended after the
                    // span ends, so "X" gives "X: summary" with just X in bold.
                    builderBullet.append(bullet.value.bullet)
                    builderBullet.setSpan(boldSpanBullet, styleStartBullet, builderBullet.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builderBullet.append(": " + bullet.value.summary)
                    val bulletText = SpannedString(builderBullet)
                    dynamicTextViewBulletSummary.textSize = 14f
                    dynamicTextViewBulletSummary.text = bulletText
                    dynamicTextViewBulletSummary.requestLayout()
                    binding.eventDynamicLayoutH.addView(dynamicTextViewBulletSummary)
                    // Each bullet adds two rows, the labelled summary and then its full text.
                    val dynamicTextViewTCUSummary = TextView(context)
                    val dynamicTextViewTCUSummaryLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    dynamicTextViewTCUSummaryLayoutParams.setMargins(0,8,0,8)
                    dynamicTextViewTCUSummary.layoutParams = dynamicTextViewTCUSummaryLayoutParams
                    dynamicTextViewTCUSummary.textSize = 14f
                    dynamicTextViewTCUSummary.text = bullet.value.text
                    dynamicTextViewTCUSummary.requestLayout()
                    binding.eventDynamicLayoutH.addView(dynamicTextViewTCUSummary)
                }
            }
            // Rows are all added before the fade starts, so the panel never fades in half-built.
            showAlert()
            weatherViewModel.showAlerts = false
        }
    }

    /**
     * Exact, case-sensitive match against six alert names; any other spelling or casing returns
     * false.
     */
    private fun isTropicalAlert(alertName: String): Boolean {
        return alertName == "Tropical Storm Warning" ||
                alertName == "Tropical Storm Watch" ||
                alertName == "Hurricane Warning" ||
                alertName == "Hurricane Watch" ||
                alertName == "Storm Surge Watch" ||
                alertName == "Storm Surge Warning"
    }

    /**
     * Shows a short snackbar anchored to titleConstraint. requireContext throws if the fragment is
     * not attached.
     */
    private fun displayNotification(text: String) {
        val snackbar = Snackbar.make(
            binding.titleConstraint, text, Snackbar.LENGTH_SHORT
        )
        snackbar.view.backgroundTintList =
            ContextCompat.getColorStateList(
                requireContext(), R.color.darkDeleteButtonBackground)
        // snackbar_text is the Material library's id for the message view; restyling it changes
        // the text colour but not the background set above.
        val textView = snackbar.view
            .findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(), R.color.darkText))
        snackbar.show()
    }
}
