package com.valtafen.android.fragments.home

import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import com.valtafen.android.MainActivity
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.network.DailyForecast
import com.valtafen.android.network.HighlightsByLocation
import com.valtafen.android.supportutils.IconSupportUtils

class HomeFragment : Fragment() {

    /**
     * Both lateinit properties must be assigned before showAlerts() runs, or the first access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeBuildBinding
    private lateinit var weatherViewModel: WeatherViewModel

    /**
     * Zero entries shows a notification, exactly one goes to prepareAlert(0), and two or more show
     * a dimmed backdrop with up to five rows in list order. All five rows are hidden first so rows
     * filled by an earlier call do not stay visible when the list shrinks, for example from four
     * entries to two.
     */
    fun showAlerts() {

        // Reset all event layouts
        binding.multiEventLayout1h.visibility = View.GONE
        binding.multiEventLayout2h.visibility = View.GONE
        binding.multiEventLayout3h.visibility = View.GONE
        binding.multiEventLayout4h.visibility = View.GONE
        binding.multiEventLayout5h.visibility = View.GONE

        // If there are alerts
        if(weatherViewModel.alertsAndHighlights.size > 0) {

            // Get forecast and highlight data
            val dailyForecast: DailyForecast? = weatherViewModel.dailyForecast.value
            // Both values are read once, before the loop. If either is null, every entry of that
            // kind is skipped and its row stays hidden.
            val highlights: HighlightsByLocation? = weatherViewModel.highlights.value

            if (weatherViewModel.alertsAndHighlights.size == 1) {

                // Only one alert
                prepareAlert(0)

            }
            // Animate multi-event layout. Load in alerts and highlights
            else {

                // Alpha is zeroed before the view becomes visible, so it does not flash at full
                // opacity for a frame before the animator starts.
                binding.popUpFadeLayout.alpha = 0f
                binding.popUpFadeLayout.visibility = View.VISIBLE

                // Animate in
                val popUpFadeInAnimator = ObjectAnimator.ofFloat(binding.popUpFadeLayout, "alpha", 0f, 0.7f)
                // The backdrop stops at 0.7 alpha, leaving the screen behind it partly visible. It
                // runs 250 ms against 350 ms for the list, so the list finishes fading last.
                popUpFadeInAnimator.duration = 250
                // The header mask below is shown only while an activity is attached. The cast
                // assumes the host is MainActivity and throws ClassCastException for any other
                // host.
                popUpFadeInAnimator.start()

                // Fade in the header mask
                if(activity != null) (activity as MainActivity).showHeaderFadeLayout()

                (0 until weatherViewModel.alertsAndHighlights.size).forEach {

                    // Update accordingly. Anything that is not a highlight is treated as an alert
                    when (weatherViewModel.alertsAndHighlights[it].type) {

                        "highlight" -> {

                            // Update highlight
                            if (highlights != null) {
                                // getValue throws NoSuchElementException for an absent key, so an
                                // entry whose mapSlot is missing from the data is skipped here.
                                if (highlights.data.containsKey(weatherViewModel.alertsAndHighlights[it].mapSlot)) {

                                    // Place by position
                                    when (it) {
                                        // The row is picked by the entry's index in
                                        // alertsAndHighlights, not by how many rows were already
                                        // filled. A skipped entry leaves its row hidden instead of
                                        // letting later entries move up. Entries at index 5 and
                                        // beyond match no branch and are never shown.
                                        0 -> {

                                            // Event layout 1
                                            binding.multiEventIcon1h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).eventType))
                                            binding.multiEventType1h.text = (highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).title)
                                            binding.multiEventLayout1h.visibility = View.VISIBLE
                                        }

                                        1 -> {

                                            // Event layout 2
                                            binding.multiEventIcon2h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).eventType))
                                            binding.multiEventType2h.text = (highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).title)
                                            binding.multiEventLayout2h.visibility = View.VISIBLE
                                        }

                                        2 -> {

                                            // Event layout 3
                                            binding.multiEventIcon3h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).eventType))
                                            binding.multiEventType3h.text = (highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).title)
                                            binding.multiEventLayout3h.visibility = View.VISIBLE
                                        }

                                        3 -> {

                                            // Event layout 4
                                            binding.multiEventIcon4h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).eventType))
                                            binding.multiEventType4h.text = (highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).title)
                                            binding.multiEventLayout4h.visibility = View.VISIBLE
                                        }

                                        4 -> {

                                            // Event layout 5
                                            binding.multiEventIcon5h.setImageResource(IconSupportUtils.getAdvisoryIconResource(highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).eventType))
                                            binding.multiEventType5h.text = (highlights.data.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).title)
                                            binding.multiEventLayout5h.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }

                        else -> {

                            // Update alert
                            if (dailyForecast != null) {
                                // Alerts take their icon and name from the forecast's alerts map,
                                // while highlights use eventType and title. The same containsKey
                                // guard and index-to-row rule apply.
                                if (dailyForecast.data.alerts.containsKey(weatherViewModel.alertsAndHighlights[it].mapSlot)) {

                                    // Place by position
                                    when (it) {
                                        0 -> {

                                            // Event layout 1
                                            binding.multiEventIcon1h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).icon))
                                            binding.multiEventType1h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).name)
                                            binding.multiEventLayout1h.visibility = View.VISIBLE
                                        }

                                        1 -> {

                                            // Event layout 2
                                            binding.multiEventIcon2h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).icon))
                                            binding.multiEventType2h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).name)
                                            binding.multiEventLayout2h.visibility = View.VISIBLE
                                        }

                                        2 -> {

                                            // Event layout 3
                                            binding.multiEventIcon3h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).icon))
                                            binding.multiEventType3h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).name)
                                            binding.multiEventLayout3h.visibility = View.VISIBLE
                                        }

                                        3 -> {

                                            // Event layout 4
                                            binding.multiEventIcon4h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).icon))
                                            binding.multiEventType4h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).name)
                                            binding.multiEventLayout4h.visibility = View.VISIBLE
                                        }

                                        4 -> {

                                            // Event layout 5
                                            binding.multiEventIcon5h.setImageResource(IconSupportUtils.getAdvisoryIconResource(dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).icon))
                                            binding.multiEventType5h.text = (dailyForecast.data.alerts.getValue(weatherViewModel.alertsAndHighlights[it].mapSlot).name)
                                            binding.multiEventLayout5h.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Linear layout and animate in
                binding.multiEventLinearLayoutHome.alpha = 0f
                // The list is revealed only after every row is filled, so rows never appear one at
                // a time. Alpha is set to zero before visibility, in the same order as the
                // backdrop.
                binding.multiEventLinearLayoutHome.visibility = View.VISIBLE

                // Animate in
                val alertLinearFadeInAnimator = ObjectAnimator.ofFloat(binding.multiEventLinearLayoutHome, "alpha", 0f, 1f)
                alertLinearFadeInAnimator.duration = 350
                alertLinearFadeInAnimator.start()
            }

        } else (displayNotification("No current alerts for " + weatherViewModel.city.value + ", " + weatherViewModel.admin.value ))
    }

}
