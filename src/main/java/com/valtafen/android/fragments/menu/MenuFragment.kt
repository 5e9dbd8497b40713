/*
 * Builds the menu screen, where each destination has an image and a text view that both navigate
 * to the home fragment with a location string. After inflation, icons and dividers are tinted
 * according to the theme string held by MainActivity. One gesture detector is fed by the root
 * layout and every text view, and an upward fling calls the activity's onBackPressed to close the
 * menu. The binding must be assigned first, because the theming, the click listeners and the
 * detector's context all read from it.
 */
package com.valtafen.android.fragments.menu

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
import androidx.navigation.fragment.findNavController
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentMenuBinding
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.LogSupporter
import com.valtafen.android.supportutils.SwipeSupportUtils

class MenuFragment : Fragment() {

	/**
	 * Assigned in onCreateView; touching it before then throws, since it is lateinit.
	 */
	private lateinit var binding: FragmentMenuBinding

	/**
	 * A single detector is shared by every touch listener below, so all of them feed the same
	 * gesture state.
	 */
	private lateinit var swipeDetector: GestureDetectorCompat

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToParent is false because the fragment adds the returned root to the container
		// itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false)

		// Must run after the binding is assigned, since it tints views reached through it.
		setTheme()


		// The image and the text of each entry pass the same location string, so either one gives
		// the same navigation.
		binding.menuRadarImage.setOnClickListener {
			navigateTo("MapsFragment")
		}
		binding.menuRadarText.setOnClickListener {
			navigateTo("MapsFragment")
		}


		binding.menuForecastImage.setOnClickListener {
			navigateTo("ForecastGraph")
		}
		binding.menuForecastText.setOnClickListener {
			navigateTo("ForecastGraph")
		}


		binding.menuAlertsImage.setOnClickListener {
			navigateTo("AlertsView")
		}
		binding.menuAlertsText.setOnClickListener {
			navigateTo("AlertsView")
		}


		binding.menuSettingsImage.setOnClickListener {
			navigateTo("SettingsHomeFragment")
		}
		binding.menuSettingsText.setOnClickListener {
			navigateTo("SettingsHomeFragment")
		}


		binding.menuArticlesImage.setOnClickListener {
			navigateTo("ArticlesFragment")
		}
		binding.menuArticlesText.setOnClickListener {
			navigateTo("ArticlesFragment")
		}


		binding.menuTwitterImage.setOnClickListener {
			navigateTo("Twitter")
		}
		binding.menuTwitterText.setOnClickListener {
			navigateTo("Twitter")
		}


		binding.menuFacebookImage.setOnClickListener {
			navigateTo("Facebook")
		}
		binding.menuFacebookText.setOnClickListener {
			navigateTo("Facebook")
		}


		binding.menuAboutUsImage.setOnClickListener {
			navigateTo("AboutFragment")
		}
		binding.menuAboutUsText.setOnClickListener {
			navigateTo("AboutFragment")
		}



		// Every callback except onFling only logs and returns false, so the detector claims the
		// touch only when a fling ends.
		val swipeListener = object: GestureDetector.OnGestureListener {
			// Returning false on down lets the event reach the view's own handling, so the text
			// views can still register their clicks.
			override fun onDown(e: MotionEvent): Boolean {
				LogSupporter.wLog("onDown")
				return false
			}

			override fun onShowPress(e: MotionEvent) {
				LogSupporter.wLog("onShowPress")
			}

			override fun onSingleTapUp(e: MotionEvent): Boolean {
				LogSupporter.wLog("onSingleTapUp")
				return false
			}

			// The start event is nullable here because the detector may not have a down event to
			// pair with this motion.
			override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
				LogSupporter.wLog("onScroll")
				return false
			}

			override fun onLongPress(e: MotionEvent) {
				LogSupporter.wLog("onLongPress")
			}

			// Velocities are only logged; whether the menu closes depends only on the start and
			// end coordinates passed to isSwipeUp.
			override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
				LogSupporter.wLog("onFling")
				LogSupporter.wLog("X vel = " + velocityX.toString())
				LogSupporter.wLog("Y vel = " + velocityY.toString())

				// Without both events there is nothing to measure, and the fling is still reported
				// as handled.
				if(e1 != null && e2 != null) {
					LogSupporter.wLog("Check Fling")
					// A swipe up closes the menu
					if(SwipeSupportUtils.isSwipeUp(e1.x, e2.x, e1.y, e2.y)) {
						LogSupporter.wLog("Yes")
						// If the host is not a MainActivity the cast throws, and the empty catch
						// turns the swipe into a no-op.
						try {
							if(activity != null) {
								(activity as MainActivity).onBackPressed()
							}
						} catch (e: Exception) {}
					} else {
						LogSupporter.wLog("NO")
					}
				}

				// Returns true whatever the direction, so the touch listener reports the ending
				// event as consumed.
				return true
			}

		}

		// The detector uses the root layout's context, which is available as soon as inflation
		// returns.
		swipeDetector = GestureDetectorCompat(binding.aboutMainLayout.context, swipeListener)


		// The listener returns the detector's result, so the view's own touch handling is skipped
		// only when that result is true.
		binding.aboutMainLayout.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}

		// The text views also feed the detector so that swipes starting on a label are seen; a
		// fling on a label returns true on release, so its click does not fire as well.
		binding.menuRadarText.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}
		binding.menuForecastText.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}
		binding.menuAlertsText.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}
		binding.menuSettingsText.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}
		binding.menuArticlesText.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}
		binding.menuTwitterText.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}
		binding.menuFacebookText.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}
		binding.menuAboutUsText.setOnTouchListener { _, event ->
			swipeDetector.onTouchEvent(event)
		}

		// The inflated root, with every listener already attached, is what the fragment displays.
		return binding.root
	}

	/**
	 * All eight destinations use the same action to the home fragment, with true and the location
	 * string as its arguments.
	 */
	private fun navigateTo(location: String) {
		findNavController().navigate(MenuFragmentDirections.actionMenuFragmentToHomeFragment(true, location))
	}

	/**
	 * Does nothing when the fragment has no activity; the theme is compared by exact string, so
	 * any value other than light or dark leaves the layout's default tints unchanged.
	 */
	fun setTheme() {
		if(activity != null) {
			val theme = (activity as MainActivity).currentTheme

			if(theme == "light") {
				// setVectorTint is given the colour resource, the context and the image view for
				// each of the eight icons.
				IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.menuRadarImage)
				IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.menuForecastImage)
				IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.menuAlertsImage)
				IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.menuSettingsImage)
				IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.menuArticlesImage)
				IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.menuTwitterImage)
				IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.menuFacebookImage)
				IconSupportUtils.setVectorTint(R.color.lightIconColor, requireContext(), binding.menuAboutUsImage)


				// There are nine dividers and eight icons, and all nine dividers get the same
				// separator colour as a background tint.
				binding.menuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
				binding.menuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
				binding.menuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
				binding.menuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
				binding.menuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
				binding.menuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
				binding.menuDivider7.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
				binding.menuDivider8.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
				binding.menuDivider9.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
			} else if(theme == "dark") {
				// The dark branch mirrors the light one, using the dark icon colour for the same
				// eight images.
				IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.menuRadarImage)
				IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.menuForecastImage)
				IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.menuAlertsImage)
				IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.menuSettingsImage)
				IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.menuArticlesImage)
				IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.menuTwitterImage)
				IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.menuFacebookImage)
				IconSupportUtils.setVectorTint(R.color.darkIconColor, requireContext(), binding.menuAboutUsImage)

				// The dark separator colour is applied to the same nine dividers.
				binding.menuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
				binding.menuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
				binding.menuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
				binding.menuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
				binding.menuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
				binding.menuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
				binding.menuDivider7.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
				binding.menuDivider8.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
				binding.menuDivider9.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
			}
		}
	}
}
