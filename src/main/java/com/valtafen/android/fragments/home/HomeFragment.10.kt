package com.valtafen.android.fragments.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.LogSupporter

class HomeFragment : Fragment() {

    private lateinit var binding: FragmentHomeBuildBinding
    private lateinit var weatherViewModel: WeatherViewModel


    //Data holding variables
    private var activeEventSlot: Int? = null

    /**
     * Fills the shared event panel for one entry of alertsAndHighlights. A highlight is drawn and
     * shown at once, while an alert only starts a request for its details.
     */
    private fun prepareAlert(slot: Int) {
        // This is recorded before the range check, so an out-of-range slot is still remembered
        // even though nothing is drawn.
        activeEventSlot = slot

        // A slot at or past the end of the list does nothing at all.
        if(slot < weatherViewModel.alertsAndHighlights.size) {
            //First determine if this is a highlight or alert
            if (weatherViewModel!!.alertsAndHighlights[slot].type == "highlight") {
                //It's only a highlight so we do things a bit differently

                //Ensure the live data is valid and present
                val checkHighlights = weatherViewModel.highlights.value
                // If highlights have not loaded, or the entry's mapSlot is missing from them, the
                // panel is left unchanged and never shown.
                if (checkHighlights != null) {

                    //Verify that the mapSlot included in the highlight list is also included within the highlightByLocation data
                    if (checkHighlights!!.data.containsKey(weatherViewModel!!.alertsAndHighlights[slot].mapSlot)) {

                        // The play button appears only when audio is both non-null and non-empty.
                        if (checkHighlights!!.data[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.audio != null) {
                            if (checkHighlights!!.data[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.audio != "") {
                                binding.eventAudioPlay.visibility = View.VISIBLE
                            } else {
                                binding.eventAudioPlay.visibility = View.GONE
                            }
                        } else {
                            binding.eventAudioPlay.visibility = View.GONE
                        }
                        /*******************************************************************************************************************/
                        /***** End of Audio Segment
                         *******************************************************************************************************************/
                        binding.eventIconImageH.setImageResource(IconSupportUtils.getAdvisoryIconResource(checkHighlights!!.data[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.eventType))
                        binding.eventTitleH.text =
                            checkHighlights!!.data[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.title

                        // The dynamic layout is reused between events, so views from the
                        // previously shown event are removed first.
                        binding!!.eventDynamicLayoutH.removeAllViews()
                        // The body text is 20sp. The optional storm link added below is 16sp.
                        var textView = TextView(context)
                        textView.setTextSize(20F)
                        textView.setText( checkHighlights!!.data[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.text)
                        //Add the textView to the event layout
                        binding!!.eventDynamicLayoutH.addView(textView)

                        // The storm link is added only when tropicalStormName is non-null and
                        // non-empty, so the later !! on it cannot fail.
                        if (checkHighlights!!.data[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.tropicalStormName != null) {
                            if (checkHighlights!!.data[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.tropicalStormName != "") {
                                //Create a clickable text view leading to the storm details
                                textView = TextView(context)
                                textView.setTextSize(16F)
                                textView.setText("View Storm Track & Details")
                                textView.setTextColor(resources.getColor(R.color.lightMapsTabForColorActive))
                                // The entry is looked up again from alertsAndHighlights when the
                                // link is clicked, not when it is built. The panel is closed
                                // before navigating to the tropical map for this storm.
                                textView.setOnClickListener {
                                    LogSupporter.wLog("GO TO STORM DETAILS...")
                                    closeEventDetails()
                                    findNavController().navigate(
                                        HomeFragmentDirections.actionHomeFragmentToMapsFragment(
                                            "TROPICAL",
                                            checkHighlights!!.data[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.tropicalStormName!!
                                        )
                                    )
                                }

                                //Add the textView to the event layout
                                binding!!.eventDynamicLayoutH.addView(textView)
                            }
                        }
                        // Only the highlight branch calls showAlert here.
                        showAlert()
                    }
                }
            } else {

                //Ensure the live data is valid and present
                val checkDailyForecast = weatherViewModel!!.dailyForecast.value
                if (checkDailyForecast != null) {

                    //Verify that the mapSlot included in the alert list is also included within the daily forecast alerts
                    if (checkDailyForecast!!.data.alerts.containsKey(weatherViewModel!!.alertsAndHighlights[slot].mapSlot)) {

                        // detailsId is read up front because it is used for the non-tropical
                        // request.
                        val detailsId = checkDailyForecast!!.data.alerts[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.detailsId

                        /*******************************************************************************************************************/
                        /************* Audio Section
                         *******************************************************************************************************************/
                        if (checkDailyForecast!!.data.alerts[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.hasAudio == "yes") {
                            binding.eventAudioPlay.visibility = View.VISIBLE
                        } else {
                            binding.eventAudioPlay.visibility = View.GONE
                        }
                        /*******************************************************************************************************************/
                        /***** End of Audio Segment
                         *******************************************************************************************************************/
                        binding.eventIconImageH.setImageResource(IconSupportUtils.getAdvisoryIconResource(checkDailyForecast!!.data.alerts[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.icon))
                        binding.eventTitleH.text =
                            checkDailyForecast!!.data.alerts[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.name

                        LogSupporter.wLog("Show alert: " + checkDailyForecast!!.data.alerts[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.name)

                        // The tropical or standard path is chosen from the alert's name alone.
                        if(isTropicalAlert(checkDailyForecast!!.data.alerts[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.name)) {
                            //Tropical daily forecast handling
                            LogSupporter.wLog("Show Tropical alert: " + checkDailyForecast!!.data.alerts[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.name)


                            // Tropical alerts fetch the tropical summary and do not use detailsId.
                            weatherViewModel!!.getTropicalSummary()
                        } else {
                            //Non-tropical daily forecast handling
                            LogSupporter.wLog("Show standard alert: " + checkDailyForecast!!.data.alerts[weatherViewModel!!.alertsAndHighlights[slot].mapSlot]!!.name)

                            weatherViewModel!!.getAlertDataById(detailsId)
                        }
                    }

                }
            }
        }
    }


}
