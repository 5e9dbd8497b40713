/*
 * Hosts the app's navigation graph under a shared toolbar with a drop-down chevron button and a
 * find-city button, and routes clicks, back presses and fling gestures by the nav controller's
 * current destination id. Before super.onCreate it chooses a light or dark theme: on Android Q and
 * above from the system night mode, and otherwise from the stored setting. It then tints the
 * toolbar icons to match that theme. The chevron's state lives in oldChevronState and is animated
 * by rotation: down is 0°, left is 90° and up is 180°. The activity also registers the alert
 * notification channel, stores the messaging token through SettingsViewModel, and recreates itself
 * on each configuration change it receives.
 */
package com.valtafen.android

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.valtafen.android.databinding.ActivityMainNewBinding
import com.valtafen.android.fragments.citysearch.CitySearchFragmentDirections
import com.valtafen.android.fragments.home.HomeFragment
import com.valtafen.android.fragments.home.HomeFragmentDirections
import com.valtafen.android.fragments.maps.MapsFragment
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory
import com.valtafen.android.supportutils.IconSupportUtils
import com.valtafen.android.supportutils.LogSupporter
import com.valtafen.android.supportutils.SwipeSupportUtils

/**
 * Acts as its own GestureDetector listener, so flings passed in through onTouchEvent come back to
 * onFling here.
 */
class MainActivity : AppCompatActivity(), GestureDetector.OnGestureListener {

    //Firebase Analytics
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var binding: ActivityMainNewBinding
    private lateinit var settingsViewModel: SettingsViewModel
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory

    // Gesture swipe detection object
    private var swipeDetector: GestureDetectorCompat? = null

    /**
     * Is readable from outside but set only inside this class, to "light" or "dark", while
     * onCreate runs; setActivityTheme picks the icon tints from it.
     */
    var currentTheme: String = "light"
        private set

    //Chevron State
    private var oldChevronState = "down"

    /**
     * Serves both as the channel id and as its user-visible grouping key;
     * setupAlertNotificationChannel looks up and creates the channel under this id.
     */
    private val ALERT_NOTIFICATION_CHANNEL: String = "Valtafen Alerts"





    override fun onCreate(savedInstanceState: Bundle?) {


        // Must exist before any touch arrives; onTouchEvent tolerates null but would then detect
        // no swipes.
        swipeDetector = GestureDetectorCompat(this, this) // register for gesture detection


        // The view model is built before the theme branch because the stored appTheme setting is
        // read from it.
        settingsViewModelFactory = SettingsViewModelFactory(this)
        settingsViewModel = ViewModelProvider(this, settingsViewModelFactory).get(SettingsViewModel::class.java)

        // Set theme before app creation.
        val modeFlag = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // if Android Q and above follow the system night mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // An UNDEFINED night mode falls back to the stored setting; any appTheme value other
            // than "light" yields dark, e.g. "system" gives dark.
            when (modeFlag){
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    if (settingsViewModel.settings.appTheme == "light"){
                        currentTheme = "light"
                        setTheme(R.style.wxologyLight)
                    } else {
                        currentTheme = "dark"
                        setTheme(R.style.wxologyDark)
                    }
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    currentTheme = "light"
                    setTheme(R.style.wxologyLight)
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    currentTheme = "dark"
                    setTheme(R.style.wxologyDark)
                }
            }
        } else { //look at app settings for theme
            if (settingsViewModel.settings.appTheme == "light"){
                currentTheme = "light"
                setTheme(R.style.wxologyLight)
            } else {
                currentTheme = "dark"
                setTheme(R.style.wxologyDark)
            }
        }

        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout is styled with it.
        super.onCreate(savedInstanceState)

        //Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)


        // setActivityTheme needs binding, so it has to follow setContentView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_new)
        setActivityTheme()

        // A non-null bundle means the activity was rebuilt, for example by restartSmooth, and the
        // new instance's oldChevronState starts again at "down". This block brings the chevron and
        // toolbar back in line with the restored destination.
        if (savedInstanceState != null) {
            LogSupporter.wLog("hmmm, coming from a mode change?")
            // Forcing VISIBLE makes showActivityToolBar a no-op on home, because it animates only
            // from GONE, while hideActivityToolBar on maps can still slide the toolbar away.
            binding.activityToolbar.visibility = View.VISIBLE
            // From the fresh "down" state, "up" and "left" both animate, and "down" on home leaves
            // the state as it is.
            when (findNavController(R.id.myNavHostFragment).currentDestination?.id) {
                R.id.homeFragment -> {
                    showActivityToolBar()
                    setChevronState("down")
                }
                R.id.menuFragment -> {
                    setChevronState("up")
                }
                R.id.mapsFragment -> {
                    hideActivityToolBar()
                    setChevronState("left")
                }
                else -> {
                    setChevronState("left")
                }
            }
            LogSupporter.wLog("hmmm, mode change complete?")

        }

        // setup a notification channel for push notifications
        setupAlertNotificationChannel()

        //Setting Findcity
        binding.findCityButton.setOnClickListener{

            // On home this opens city search and passes "HomeFragment" as its argument; on the
            // error screen a tap does nothing; from any other destination it takes the
            // city-search-to-home action with false.
            when (findNavController(R.id.myNavHostFragment).currentDestination?.id) {
                R.id.homeFragment -> {
                    findNavController(R.id.myNavHostFragment).navigate(HomeFragmentDirections.actionHomeFragmentToCitySearchFragment("HomeFragment"))
                }
                R.id.errorFragment -> {
                    // do nothing
                }
                else -> { // From any other fragment
                    findNavController(R.id.myNavHostFragment).navigate(CitySearchFragmentDirections.actionCitySearchFragmentToHomeFragment(false))
                }
            }
        }


        // sets up the drop down menu to flip state and navigate
        binding.dropDownMenuButton.setOnClickListener {
            // On home the chevron turns up before navigating to the menu; elsewhere, except on the
            // error screen, the button behaves like the back key.
            when (findNavController(R.id.myNavHostFragment).currentDestination?.id) {
                R.id.homeFragment -> {
                    setChevronState("up")
                    findNavController(R.id.myNavHostFragment).navigate(HomeFragmentDirections.actionHomeFragmentToMenuFragment())
                } R.id.errorFragment -> {
                    // do nothing
                } else -> {
                    onBackPressed()
                }
            }
        }

        // update firebase messaging token
        updateFirebaseMessagingId()

    }


    //override font scale for device, app not affected by global device font scale
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Copies the incoming configuration with fontScale forced to 1.0, so text sizes ignore the
        // device's font-size setting.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Home and maps fragments are asked first, and the default back behaviour runs only when their
     * onBackPressed returns true. The !! and the casts assume the primary navigation fragment is
     * of that type while on those destinations.
     */
    public override fun onBackPressed() {
        when (findNavController(R.id.myNavHostFragment).currentDestination?.id) {
            R.id.homeFragment -> {
                if ((supportFragmentManager.findFragmentById(R.id.myNavHostFragment)!!.childFragmentManager.primaryNavigationFragment as HomeFragment).onBackPressed()) {
                super.onBackPressed()
            } }
            R.id.mapsFragment -> {
                if ((supportFragmentManager.findFragmentById(R.id.myNavHostFragment)!!.childFragmentManager.primaryNavigationFragment as MapsFragment).onBackPressed()) {
                    super.onBackPressed()
                }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }


    // sets chevron state
    fun setChevronState(newChevronState: String){

        // Handles five transitions: down→left (0→90°), down→up (0→180°), left→down (90→0°),
        // up→left (180→90°) and up→down (180→0°). Any other pair, such as left→up or a repeated
        // state, changes neither the view nor oldChevronState.
        when (oldChevronState) {
            "down" -> {
                when (newChevronState) {
                    "left" -> {
                        val downToLeft = ObjectAnimator.ofFloat(binding.dropDownMenuButton, "rotation", 0f, 90f)
                        downToLeft.duration = 250
                        downToLeft.start()

                        // Leaving "down" hides find-city at once, with no fade.
                        binding.findCityButton.visibility = View.INVISIBLE

                        oldChevronState = "left"
                    }
                    "up" -> {
                        val animator = ObjectAnimator.ofFloat(binding.dropDownMenuButton, "rotation", 0f, 180f)
                        animator.duration = 250
                        animator.start()

                        binding.findCityButton.visibility = View.INVISIBLE

                        oldChevronState = "up"
                    }
                    else -> {}
                }
            } "left" -> {
                // Only a return to "down" is handled from "left"; it rotates back and fades
                // find-city in from alpha 0.
                if (newChevronState == "down") {

                    val animator = ObjectAnimator.ofFloat(binding.dropDownMenuButton, "rotation", 90f, 0f)
                    animator.duration = 250
                    animator.start()

                    val findCityAnimator = ObjectAnimator.ofFloat(binding.findCityButton, "alpha", 0f, 1.0f)
                    findCityAnimator.duration = 250
                    findCityAnimator.start()
                    // Visibility is set right after the fade starts, so the button shows with its
                    // alpha still rising from 0.
                    binding.findCityButton.visibility = View.VISIBLE

                    oldChevronState = "down"
                }
            } "up" -> {
                when (newChevronState) {
                    "left" -> {
                        val upToLeft = ObjectAnimator.ofFloat(binding.dropDownMenuButton, "rotation", 180f, 90f)
                        upToLeft.duration = 250
                        upToLeft.start()

                        val leftFindCityAnimator = ObjectAnimator.ofFloat(binding.findCityButton, "alpha", 1.0f, 0f)
                        leftFindCityAnimator.duration = 250
                        leftFindCityAnimator.start()
                        // The alpha fade runs, but INVISIBLE takes effect at once, so the fade
                        // itself is not seen.
                        binding.findCityButton.visibility = View.INVISIBLE

                        oldChevronState = "left"
                    }
                    "down" -> {
                        val animator = ObjectAnimator.ofFloat(binding.dropDownMenuButton, "rotation", 180f, 0f)
                        animator.duration = 250
                        animator.start()

                        binding.findCityButton.visibility = View.VISIBLE

                        oldChevronState = "down"
                    }
                    else -> {

                    }
                }
            } else -> {

        }
        }

    }


    // manages chevron visibility while switching locations
    fun startLocationChange() {
        // Hides both toolbar buttons while the shown location is being swapped;
        // finishLocationChange reverses it.
        binding.dropDownMenuButton.visibility = View.INVISIBLE
        binding.findCityButton.visibility = View.INVISIBLE
    }
    fun finishLocationChange() {
        // Shows both buttons without consulting oldChevronState.
        binding.dropDownMenuButton.visibility = View.VISIBLE
        binding.findCityButton.visibility = View.VISIBLE
    }


    /**
     * Show toolbar layout (if hidden)
     */
    fun showActivityToolBar() {
        // Acts only when the toolbar is GONE, sliding it in from 200 px above over 500 ms; any
        // exception is swallowed, leaving the toolbar as it was.
        try {
            if (binding.activityToolbar.visibility == View.GONE) {
                binding.activityToolbar.visibility = View.VISIBLE
                ObjectAnimator.ofFloat(binding.activityToolbar, "translationY", -200f, 0f)
                    .apply {
                        duration = 500
                        start()
                    }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Hide toolbar layout (if shown)
     */
    fun hideActivityToolBar() {
        try {
            // Acts only when VISIBLE. GONE is set in onAnimationEnd, so the toolbar keeps its
            // space until the 350 ms slide-up ends. An INVISIBLE toolbar is left alone by both
            // methods.
            if (binding.activityToolbar.visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(binding.activityToolbar, "translationY", 0f, -200f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {}

                            override fun onAnimationEnd(animator: Animator) {
                                binding.activityToolbar.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animator: Animator) {}

                            override fun onAnimationRepeat(animator: Animator) {}
                        })
                        duration = 350
                        start()
                    }
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Fetches the messaging token asynchronously; a failed task or a null result leaves the stored
     * token unchanged.
     */
    private fun updateFirebaseMessagingId() {
        // Get the messaging token and update the settings
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                task.result?.let { result ->
                    settingsViewModel.setMessagingToken(result)
                }

            }
        )

    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; for any other result it shows the library's
     * resolution dialog when one is available, with request code 0, and returns false.
     */
    private fun checkGooglePlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            googleAPI.getErrorDialog(this, result, 0)?.show()
            return false
        }
        return true
    }





    /**
     * Runs on every create and does nothing below API 26, where notification channels do not
     * exist.
     */
    private fun setupAlertNotificationChannel(){
        //Create Notification Channels
        // Only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Describes the alert sound as notification usage, which the channel passes to the
            // audio system.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            val sound: Uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + R.raw.siren)

            // A channel's sound and importance cannot be changed by the app once it exists, so it
            // is created only when absent and the user's later changes are kept.
            val alertChannel = notificationManager.getNotificationChannel(ALERT_NOTIFICATION_CHANNEL)
            // if it doesn't exist create it, if it does do nothing and the settings will be respected
            if (alertChannel == null) {
                val channel = NotificationChannel(
                    ALERT_NOTIFICATION_CHANNEL, "Push Notification Alerts", NotificationManager.IMPORTANCE_HIGH
                )
                // Configure the notification channel.
                    channel.description = "Allows push notification weather alerts delivered by Valtafen."
                channel.setSound(sound, audioAttributes)
                channel.setShowBadge(false)
                // Fully opaque blue; the light colour applies only on devices with a notification
                // LED.
                channel.lightColor = Color.argb(255, 0, 0, 230)
                notificationManager.createNotificationChannel(channel)
            }

                // Delete old channel
            val oldChannel = notificationManager.getNotificationChannel("Valtafen Channel")
            if (oldChannel != null){
                notificationManager.deleteNotificationChannel("Valtafen Channel")
            }
        }

    }

    /**
     * Writes the title and the bundle's string form to the log, which is "null" when no bundle is
     * given.
     */
    fun logEvent(title: String, bundle: Bundle? = null){
        LogSupporter.wLog("$title $bundle")
    }



    /**
     * When a configuration change occurs, recreate activity
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Each configuration change delivered here, such as a night-mode switch, rebuilds the
        // activity, so onCreate re-runs the theme selection.
        super.onConfigurationChanged(newConfig)
        restartSmooth()
    }


    /**
     * Calling overridePendingTransition(0, 0) both before and after recreate suppresses the exit
     * and enter animations, so the rebuild happens without a visible transition.
     */
    fun restartSmooth(){
        // disable transition animations while recreating the activity
        overridePendingTransition(0, 0)
        this.recreate()

        overridePendingTransition(0, 0);


    }


    /**
     * Resets alpha to 0 before showing, so the overlay always fades from clear to 0.7 over 250 ms,
     * even if it was left partly faded.
     */
    fun showHeaderFadeLayout(){
        binding.activityPopUpFadeLayout.alpha = 0f
        binding.activityPopUpFadeLayout.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(binding.activityPopUpFadeLayout, "alpha", 0f, 0.7f).apply{
            duration = 250
            start()
        }
    }

    fun hideHeaderFadeLayout(){
        // Always starts from 0.7, whatever the current alpha is. In onAnimationEnd the overlay is
        // set back to alpha 0 and GONE so it stops covering and catching touches.
        ObjectAnimator.ofFloat(binding.activityPopUpFadeLayout, "alpha", 0.7f, 0f).apply {
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    binding.activityPopUpFadeLayout.alpha = 0f
                    binding.activityPopUpFadeLayout.visibility = View.GONE
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            duration = 250
            start()
        }
    }


    /**
     * Matches the overlay colour and icon tints to currentTheme; any value other than "light" or
     * "dark" leaves the layout's defaults in place.
     */
    private fun setActivityTheme(){
        when (currentTheme) {
            "light" -> {
                binding.activityPopUpFadeLayout.setBackgroundResource(R.color.lightModalFadeLayer)
                IconSupportUtils.setVectorTint(R.color.lightText, this, binding.dropDownMenuButton)
                IconSupportUtils.setVectorTint(R.color.lightText, this, binding.toolbarLogo)
                IconSupportUtils.setVectorTint(R.color.lightText, this, binding.findCityButton)
            }
            "dark" -> {
                binding.activityPopUpFadeLayout.setBackgroundResource(R.color.darkModalFadeLayer)
                IconSupportUtils.setVectorTint(R.color.darkText, this, binding.dropDownMenuButton)
                IconSupportUtils.setVectorTint(R.color.darkText, this, binding.toolbarLogo)
                IconSupportUtils.setVectorTint(R.color.darkText, this, binding.findCityButton)
            }
        }
    }


    /////////////////////////////////////////////////////////
    // register swipes
    /**
     * Detects swipes on home screen
     * - swipes close and open forecast layout
     * - swipes navigate to previous screen on hosted fragments
     */

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // let gestures be passed to hosted view from here then pass to gestureDetector
        swipeDetector?.onTouchEvent(event)
        // Only touches that no child view consumed reach this method; the detector sees each one
        // first, and its own result is ignored in favour of the default handling.
        return super.onTouchEvent(event)
    }


    /**
     * Both events must be non-null to act. On home, a downward swipe closes an open forecast and
     * an upward swipe opens a closed one, each through toggleForecast. On the error screen nothing
     * happens. On any other destination a left swipe acts like the back key.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null && e2 != null) {
            // Determine swipes on HomeFragment
            when (findNavController(R.id.myNavHostFragment).currentDestination?.id) {
                R.id.homeFragment -> {
                    // Assumes the primary navigation fragment is a HomeFragment whenever the
                    // destination is homeFragment; the !! and the cast throw otherwise.
                    val homeFragment = supportFragmentManager.findFragmentById(R.id.myNavHostFragment)!!.childFragmentManager
                        .primaryNavigationFragment as HomeFragment
                    // triggered when home is open
                    if (homeFragment.isForecastOpen()) {
                        if (SwipeSupportUtils.isSwipeDown(e1.x, e2.x, e1.y, e2.y)) {
                            homeFragment.toggleForecast()
                        }
                    } else { // swipe or other interaction triggered when on home
                        if (SwipeSupportUtils.isSwipeUp(e1.x, e2.x, e1.y, e2.y)) {
                            homeFragment.toggleForecast()
                        }
                    }
                }
                R.id.errorFragment -> {
                    // do nothing
                }
                else -> { // Catch all for other hosted Fragments such as Maps
                    if (SwipeSupportUtils.isSwipeLeft(e1.x, e2.x, e1.y, e2.y)) {
                        onBackPressed()
                    }
                }
            }

        }
        // Reports the fling as handled even when no swipe matched.
        return true

    }


    // Override for the onDown
    override fun onDown(e: MotionEvent?): Boolean {
        // The detector folds this true into the value its onTouchEvent returns, and onTouchEvent
        // here ignores that value.
        return true
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    /**
     * Scrolls are claimed but trigger nothing; only flings lead to navigation.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    /**
     * Single taps are likewise claimed with no action taken.
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return true
    }

}
