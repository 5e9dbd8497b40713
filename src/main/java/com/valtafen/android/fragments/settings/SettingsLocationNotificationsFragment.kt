/*
 * Shows and edits the notification switches for one saved location, writing each change straight
 * into the activity-scoped SettingsViewModel and saving it at once. onCreateView themes the
 * inflated layout, works out which saved location to edit from the navigation arguments, and wires
 * each switch's checked listener to one flag of that location. It then calls loadToggleSettings,
 * which copies the stored flags back into the switches, hides child rows whose parent flag is off
 * and ends in colorToggleButtons. The scroll view and each switch also feed one shared
 * GestureDetectorCompat, so a left fling on the page acts as the activity's back press. The
 * listeners and loadToggleSettings all read savedLocations at savedLocationIndex, which is set
 * once in onCreateView before the first load.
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
import com.valtafen.android.databinding.FragmentSettingsLocationNotificationsBinding
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.SwipeSupportUtils
import java.util.Locale

/**
 * Keeps no switch values of its own. Each switch is read from, and written to,
 * settingsViewModel.settings.savedLocations at savedLocationIndex. Any other screen that gets
 * SettingsViewModel from the same activity receives the same view model instance.
 */
class SettingsLocationNotificationsFragment : Fragment() {

    /**
     * Parsed from the navigation arguments and used for the heading text and the index lookup.
     * Stays empty when the fragment has no arguments.
     */
    private var city: String = ""
    private var region: String = ""
    /**
     * Parsed from the arguments along with city and region. Stays 0.0 when there are no arguments.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    /**
     * Index into settings.savedLocations that every checked listener, loadToggleSettings and the
     * heading's location refer to. It stays 0 if the fragment has no arguments, so in that case
     * the page edits the first saved location.
     */
    private var savedLocationIndex: Int = 0
    /**
     * Assigned first thing in onCreateView. setTheme, loadToggleSettings and colorToggleButtons
     * all go through it, so none of them may run before inflation.
     */
    private lateinit var binding: FragmentSettingsLocationNotificationsBinding
    /**
     * One detector shared by the scroll view and all thirteen switches. MotionEvent x and y are
     * relative to the view that delivered the event, so the coordinates it compares come from that
     * view's own frame.
     */
    private lateinit var swipeDetector: GestureDetectorCompat

    /**
     * Created from the factory below in onCreateView. It is only valid after that point, which is
     * why it is set before the argument block and before any listener can fire.
     */
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory : SettingsViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_location_notifications, container,false)

        //set theme
        setTheme()

        // Built only after setTheme has run on the fresh binding. setTheme needs the binding but
        // not the view model, so this order is enough.
        settingsViewModelFactory = SettingsViewModelFactory(requireActivity())
        // The activity is the owner here, so every fragment of this activity gets the same
        // SettingsViewModel. The factory is only used when that instance does not exist yet.
        settingsViewModel = ViewModelProvider(requireActivity(), settingsViewModelFactory).get(SettingsViewModel::class.java)

        // Skipped when there are no arguments, leaving the heading as laid out in XML and
        // savedLocationIndex at 0.
        arguments?.let{
            // Each line reads the bundle again through the generated Safe Args class. fromBundle
            // throws IllegalArgumentException when a required argument has no value.
            city = SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).city
            region = SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).region
            lat = SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).lat.toDouble()
            lng = SettingsSavedLocationDetailsFragmentArgs.fromBundle(it).lng.toDouble()
            // Locale.ROOT keeps the uppercasing independent of the device language. For example,
            // city "Austin" and region "tx" give the heading "NOTIFICATIONS: AUSTIN, TX".
            binding.settingsNotificationsCityText.text = "NOTIFICATIONS: "+city.uppercase(Locale.ROOT)+", "+region.uppercase(Locale.ROOT)
            // Resolved only here. The listeners keep using this index for as long as the view
            // lives, even if the saved list changes meanwhile.
            savedLocationIndex = settingsViewModel.getSavedLocationIndex(city,region)
        }

        // These listeners are registered before the first loadToggleSettings call. So when that
        // call sets a switch whose XML default differs from the stored flag, CompoundButton fires
        // the listener, which writes back the same stored value and saves it. Every listener
        // follows the same three steps: set one flag on the saved location, persist it, then
        // reload the whole page.
        binding.enableAllNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].allNotifications = isChecked
            // Persists on every single toggle, including the echo writes caused by
            // loadToggleSettings.
            settingsViewModel.saveSettings()

            // This re-enters loadToggleSettings from inside a listener. The switch that just
            // changed already matches its stored flag, so setting isChecked on it does not call
            // this listener again. Other switches only fire if their displayed state differs from
            // storage, so the recursion ends.
            loadToggleSettings()
        }

        // Parent of the eight weather switches from extreme cold to sports. Turning it off only
        // hides them in loadToggleSettings; their stored flags stay as they were.
        binding.enableAllValtafenNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].wxologyNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        // Child row that loadToggleSettings shows only while both allNotifications and
        // wxologyNotifications are true. Its flag is stored and reloaded whether the row is shown
        // or not.
        binding.enableWxologyExtremeColdSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].extremeColdNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        binding.enableWxologyExtremeHeatSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].extremeHeatNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        binding.enableWxologyFloodingSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].floodingNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        binding.enableWxologyRainfallSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].rainfallNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        binding.enableWxologySevereSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].severeWxNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        binding.enableWxologySnowfallSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].snowfallNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        binding.enableWxologyTropicalSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].tropicalNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        binding.enableWxologySportsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].sportingNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        // Parent of the advisory and warning switches below. Like the weather group switch, it
        // only decides whether its children are visible.
        binding.enableAllNwsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].nwsNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        // The advisory switch is paired with longNwsAlertNotifications and the warning switch
        // below with shortNwsAlertNotifications. loadToggleSettings reads them back with the same
        // pairing, so both places must change together.
        binding.enableAdvisoryNwsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].longNwsAlertNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        binding.enableWarningNwsSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.settings.savedLocations[savedLocationIndex].shortNwsAlertNotifications = isChecked
            settingsViewModel.saveSettings()

            loadToggleSettings()
        }

        //populate toggle settings
        loadToggleSettings()


        //Create a swipe listener on the list
        swipeDetector = GestureDetectorCompat(
            binding.notificationSettingsScroll.context,
            object : GestureDetector.OnGestureListener {
                // Returning false here makes the detector report the ACTION_DOWN as unhandled. The
                // switch listeners then let the switch receive the down and start its own press or
                // tap handling.
                override fun onDown(e: MotionEvent): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent) {
                    //do nothing
                }

                // A plain tap's ACTION_UP comes back as false, so the switch underneath still gets
                // the up and toggles normally.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return false
                }

                // Drags are not consumed, so the switch and the scroll view keep handling moves
                // themselves.
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {

                    return false
                }

                override fun onLongPress(e: MotionEvent) {
                    //do nothing
                }

                // The velocities are ignored; only the start and end positions decide whether this
                // counts as a left swipe.
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Both events are nullable in this signature. Without both there are no start
                    // and end points to compare, so the fling does nothing apart from the return
                    // value below.
                    if(e1!= null && e2 != null) {
                        // The arguments are passed as start x, end x, start y, end y. That order
                        // has to match what SwipeSupportUtils.isSwipeLeft expects.
                        if (SwipeSupportUtils.isSwipeLeft(e1.x, e2.x, e1.y, e2.y)) {
                            try {
                                // requireActivity throws IllegalStateException once the fragment
                                // is detached, so this check comes first. Any exception from that
                                // call, from the MainActivity cast or from onBackPressed is
                                // swallowed by the catch below.
                                if (activity != null) {
                                    (requireActivity() as MainActivity).onBackPressed()
                                }
                            } catch (ex: Exception) {
                                //Nothing to do
                            }

                        }
                    }
                    // This is returned for every fling, not just a left swipe. On the ACTION_UP
                    // that ends a fling, GestureDetector passes this value back, so a switch's
                    // touch listener consumes that event and the switch's own onTouchEvent does
                    // not see it. The scroll view's listener passes it on.
                    return true
                }
            }
        )

        //Set the scroller
        binding.notificationSettingsScroll.setOnTouchListener(object : View.OnTouchListener {
            // Always returns false, so scrolling, and the fling when a flick ends, are left to
            // the scroll view.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                swipeDetector.onTouchEvent(event)
                // Every event still passes through swipeDetector first. A left fling that starts
                // on empty space between rows can therefore still trigger the back action.
                return false
            }
        })

        //set the listeners
        binding.enableAllNotificationsSwitch.setOnTouchListener(object : View.OnTouchListener {
            // Returns whatever the detector reports. That is false for the down, for moves and for
            // a plain tap's up, so the switch handles them itself. It is true only for the up that
            // ends a fling, so a swipe across a switch does not also count as a tap on it.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        // The same wiring is repeated for each remaining switch. A new switch needs both a checked
        // listener above and one of these touch listeners, or swipes that start on it will not
        // reach swipeDetector through that switch.
        binding.enableAllValtafenNotificationsSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWxologyExtremeColdSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWxologyExtremeHeatSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWxologyFloodingSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWxologyRainfallSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWxologySevereSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWxologySnowfallSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWxologyTropicalSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWxologySportsSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableAllNwsSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableAdvisoryNwsSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        binding.enableWarningNwsSwitch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Delegate the touch event to the swipeDetector
                return swipeDetector.onTouchEvent(event)
            }
        })

        // Returned to the fragment manager with all listeners, theme colors and switch states
        // already applied.
        return binding.root
    }

    /**
     * Rebuilds the page from the stored flags of the current saved location. It sets each switch's
     * checked state, shows or hides rows by the three parent flags (allNotifications,
     * wxologyNotifications and nwsNotifications), and then recolors the thumbs. Because it sets
     * isChecked, it can fire the checked listeners, and those call it again.
     */
    private fun loadToggleSettings(){
        //Populate the toggle settings
        binding.enableAllNotificationsSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].allNotifications
        // The master flag gates everything below it. Only when it is true are the two group
        // parents shown and their own flags consulted for the child rows.
        if(settingsViewModel.settings.savedLocations[savedLocationIndex].allNotifications){
            // Divider1 is never hidden here. It only gets a theme tint in setTheme, so it stays
            // visible even when every other row is gone.
            binding.settingsNotificationsCityMenuDivider2.visibility = View.VISIBLE

            binding.settingsNotificationsValtafenText.visibility = View.VISIBLE
            binding.settingsNotificationsCityMenuDivider3.visibility = View.VISIBLE
            binding.enableAllValtafenNotificationsSwitch.visibility = View.VISIBLE
            // Divider12 is set to VISIBLE here, then overwritten by the weather group branch
            // below. For example, with allNotifications true and wxologyNotifications false it
            // ends up GONE, so it shows only when both flags are true.
            binding.settingsNotificationsCityMenuDivider12.visibility = View.VISIBLE

            binding.settingsNotificationsNwsText.visibility = View.VISIBLE
            binding.enableAllNwsSwitch.visibility = View.VISIBLE

            // Assigning isChecked may fire the group switch's listener, which writes the same
            // value back and reloads the page.
            binding.enableAllValtafenNotificationsSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].wxologyNotifications
            // The eight child switches and their dividers share one condition, so they are always
            // shown or hidden together.
            if(settingsViewModel.settings.savedLocations[savedLocationIndex].wxologyNotifications){
                binding.settingsNotificationsCityMenuDivider4.visibility = View.VISIBLE
                binding.enableWxologyExtremeColdSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider5.visibility = View.VISIBLE
                binding.enableWxologyExtremeHeatSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider6.visibility = View.VISIBLE
                binding.enableWxologyFloodingSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider7.visibility = View.VISIBLE
                binding.enableWxologyRainfallSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider8.visibility = View.VISIBLE
                binding.enableWxologySevereSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider9.visibility = View.VISIBLE
                binding.enableWxologySnowfallSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider10.visibility = View.VISIBLE
                binding.enableWxologyTropicalSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider11.visibility = View.VISIBLE
                binding.enableWxologySportsSwitch.visibility = View.VISIBLE
                // The second write to divider12 in this pass, and the one that decides its final
                // state.
                binding.settingsNotificationsCityMenuDivider12.visibility = View.VISIBLE
            }
            else{
                binding.settingsNotificationsCityMenuDivider4.visibility = View.GONE
                binding.enableWxologyExtremeColdSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider5.visibility = View.GONE
                binding.enableWxologyExtremeHeatSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider6.visibility = View.GONE
                binding.enableWxologyFloodingSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider7.visibility = View.GONE
                binding.enableWxologyRainfallSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider8.visibility = View.GONE
                binding.enableWxologySevereSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider9.visibility = View.GONE
                binding.enableWxologySnowfallSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider10.visibility = View.GONE
                binding.enableWxologyTropicalSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider11.visibility = View.GONE
                binding.enableWxologySportsSwitch.visibility = View.GONE
                // Hides divider12 as well, undoing the VISIBLE set just above the weather group
                // check.
                binding.settingsNotificationsCityMenuDivider12.visibility = View.GONE
            }
            // The NWS group is handled the same way as the weather group. Its two child rows and
            // three dividers follow nwsNotifications.
            binding.enableAllNwsSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].nwsNotifications
            // Divider13 to divider15 belong to the NWS group, so their visibility tracks this flag
            // only.
            if(settingsViewModel.settings.savedLocations[savedLocationIndex].nwsNotifications){
                binding.settingsNotificationsCityMenuDivider13.visibility = View.VISIBLE
                binding.enableAdvisoryNwsSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider14.visibility = View.VISIBLE
                binding.enableWarningNwsSwitch.visibility = View.VISIBLE
                binding.settingsNotificationsCityMenuDivider15.visibility = View.VISIBLE

            }
            else{
                binding.settingsNotificationsCityMenuDivider13.visibility = View.GONE
                binding.enableAdvisoryNwsSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider14.visibility = View.GONE
                binding.enableWarningNwsSwitch.visibility = View.GONE
                binding.settingsNotificationsCityMenuDivider15.visibility = View.GONE
            }
        }
        else{
            // With the master flag off, both group parents, all child rows and dividers 2 to 15
            // are hidden. None of the stored flags are changed, so everything returns as it was
            // when the master is turned back on.
            binding.settingsNotificationsCityMenuDivider2.visibility = View.GONE

            binding.settingsNotificationsValtafenText.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider3.visibility = View.GONE
            binding.enableAllValtafenNotificationsSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider4.visibility = View.GONE
            binding.enableWxologyExtremeColdSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider5.visibility = View.GONE
            binding.enableWxologyExtremeHeatSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider6.visibility = View.GONE
            binding.enableWxologyFloodingSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider7.visibility = View.GONE
            binding.enableWxologyRainfallSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider8.visibility = View.GONE
            binding.enableWxologySevereSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider9.visibility = View.GONE
            binding.enableWxologySnowfallSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider10.visibility = View.GONE
            binding.enableWxologyTropicalSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider11.visibility = View.GONE
            binding.enableWxologySportsSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider12.visibility = View.GONE
            // The NWS heading and its switch are hidden here too. In the true branch they are
            // shown regardless of the NWS flag.
            binding.settingsNotificationsNwsText.visibility = View.GONE
            binding.enableAllNwsSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider13.visibility = View.GONE
            binding.enableAdvisoryNwsSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider14.visibility = View.GONE
            binding.enableWarningNwsSwitch.visibility = View.GONE
            binding.settingsNotificationsCityMenuDivider15.visibility = View.GONE
        }
        // Child values are set whether or not their rows are visible, so a hidden switch already
        // shows the right state when its parent is turned back on. Each assignment that changes a
        // switch can fire that switch's listener, which only writes back the same stored flag.
        binding.enableWxologyExtremeColdSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].extremeColdNotifications
        binding.enableWxologyExtremeHeatSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].extremeHeatNotifications
        binding.enableWxologyFloodingSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].floodingNotifications
        binding.enableWxologyRainfallSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].rainfallNotifications
        binding.enableWxologySevereSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].severeWxNotifications
        binding.enableWxologySnowfallSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].snowfallNotifications
        binding.enableWxologyTropicalSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].tropicalNotifications
        binding.enableWxologySportsSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].sportingNotifications
        binding.enableAdvisoryNwsSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].longNwsAlertNotifications
        binding.enableWarningNwsSwitch.isChecked = settingsViewModel.settings.savedLocations[savedLocationIndex].shortNwsAlertNotifications

        // Must come after all the isChecked assignments above, because the thumb colors are taken
        // from the switches' displayed state, not from storage.
        colorToggleButtons()
    }

    /**
     * Recolors all thirteen switch thumbs from their current isChecked, including hidden ones.
     * setTheme never sets thumb tints, so this is the only place they are colored.
     */
    private fun colorToggleButtons(){
        //switch toggle colors
        if(binding.enableAllNotificationsSwitch.isChecked)
            // requireContext throws if the fragment is detached. This is only reached from
            // onCreateView and from the checked listeners, both of which run while the view
            // exists.
            binding.enableAllNotificationsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableAllNotificationsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableAllValtafenNotificationsSwitch.isChecked)
            binding.enableAllValtafenNotificationsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableAllValtafenNotificationsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWxologyExtremeColdSwitch.isChecked)
            binding.enableWxologyExtremeColdSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWxologyExtremeColdSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWxologyExtremeHeatSwitch.isChecked)
            binding.enableWxologyExtremeHeatSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWxologyExtremeHeatSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWxologyFloodingSwitch.isChecked)
            binding.enableWxologyFloodingSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWxologyFloodingSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWxologyRainfallSwitch.isChecked)
            binding.enableWxologyRainfallSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWxologyRainfallSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWxologySevereSwitch.isChecked)
            binding.enableWxologySevereSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWxologySevereSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWxologySnowfallSwitch.isChecked)
            binding.enableWxologySnowfallSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWxologySnowfallSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWxologyTropicalSwitch.isChecked)
            binding.enableWxologyTropicalSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWxologyTropicalSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWxologySportsSwitch.isChecked)
            binding.enableWxologySportsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWxologySportsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        //NWS
        if(binding.enableAllNwsSwitch.isChecked)
            // The three NWS switches use the same active and inactive pair as the weather group.
            binding.enableAllNwsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableAllNwsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableAdvisoryNwsSwitch.isChecked)
            binding.enableAdvisoryNwsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableAdvisoryNwsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)

        if(binding.enableWarningNwsSwitch.isChecked)
            binding.enableWarningNwsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsActive)
        else
            binding.enableWarningNwsSwitch.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.settingsInactive)
    }

    /**
     * Applies text, track and divider colors for the activity's current theme. It needs the
     * binding to exist, and onCreateView calls it right after inflation. Thumb colors are left to
     * colorToggleButtons, so the two methods together give a fully themed switch.
     */
    fun setTheme(){
        // Without an activity the method does nothing and the XML colors remain.
        if(activity!=null){
            // Casts to MainActivity, which throws ClassCastException when hosted elsewhere. Theme
            // values other than "light" and "dark" match no branch, so the layout keeps its XML
            // colors.
            when((activity as MainActivity).currentTheme){
                "light"->{
                    // Each switch gets the same color for its label text and its track.
                    binding.enableAllNotificationsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableAllNotificationsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableAllValtafenNotificationsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableAllValtafenNotificationsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWxologyExtremeColdSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWxologyExtremeColdSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWxologyExtremeHeatSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWxologyExtremeHeatSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWxologyFloodingSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWxologyFloodingSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWxologyRainfallSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWxologyRainfallSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWxologySevereSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWxologySevereSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWxologySnowfallSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWxologySnowfallSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWxologyTropicalSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWxologyTropicalSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWxologySportsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWxologySportsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)

                    binding.enableAllNwsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableAllNwsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableAdvisoryNwsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableAdvisoryNwsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)
                    binding.enableWarningNwsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightText))
                    binding.enableWarningNwsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightText)

                    // All fifteen dividers are tinted, including divider1, which
                    // loadToggleSettings never hides.
                    binding.settingsNotificationsCityMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider7.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider8.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider9.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider10.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider11.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider12.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider13.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider14.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)
                    binding.settingsNotificationsCityMenuDivider15.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightListSeperator)

                    // Both the scroll view and its inner layout get the background color, so areas
                    // not covered by the layout match the rest.
                    binding.notificationSettingsScroll.setBackgroundResource(R.color.lightBackground)
                    binding.notificationSettingsLayout.setBackgroundResource(R.color.lightBackground)
                }

                "dark"->{
                    // Mirrors the light branch one for one, using the dark color resources. Any
                    // view added to one branch needs the matching line in the other.
                    binding.enableAllNotificationsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableAllNotificationsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableAllValtafenNotificationsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableAllValtafenNotificationsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWxologyExtremeColdSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWxologyExtremeColdSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWxologyExtremeHeatSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWxologyExtremeHeatSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWxologyFloodingSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWxologyFloodingSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWxologyRainfallSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWxologyRainfallSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWxologySevereSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWxologySevereSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWxologySnowfallSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWxologySnowfallSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWxologyTropicalSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWxologyTropicalSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWxologySportsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWxologySportsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)

                    binding.enableAllNwsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableAllNwsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableAdvisoryNwsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableAdvisoryNwsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)
                    binding.enableWarningNwsSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkText))
                    binding.enableWarningNwsSwitch.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkText)

                    binding.settingsNotificationsCityMenuDivider1.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider2.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider3.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider4.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider5.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider6.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider7.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider8.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider9.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider10.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider11.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider12.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider13.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider14.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)
                    binding.settingsNotificationsCityMenuDivider15.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkListSeperator)

                    // Same pair of background calls as in the light branch, here with the dark
                    // background.
                    binding.notificationSettingsScroll.setBackgroundResource(R.color.darkBackground)
                    binding.notificationSettingsLayout.setBackgroundResource(R.color.darkBackground)
                }
            }
        }
    }
}
