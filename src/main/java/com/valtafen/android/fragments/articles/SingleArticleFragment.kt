package com.valtafen.android.fragments.articles

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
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
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentSingleArticleBinding
import com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleViewModel
import com.valtafen.android.graphics.PlayButtonState
import com.valtafen.android.supportutils.SwipeSupportUtils

class SingleArticleFragment : Fragment() {

    // Binding object reference for fragment
    internal lateinit var binding: FragmentSingleArticleBinding
    internal lateinit var singleArticleViewModel: SingleArticleViewModel

    private var swipeDetector: GestureDetectorCompat? = null

    //audio player
    internal var audioPlayer: MediaPlayer? = null
    private var audioPlayerVolume = 1.0f
    /**
     * Milliseconds between progress ticks. The same value is also added to the elapsed time on
     * each tick.
     */
    private var playingAnimationUpdateFrequency = 100

    internal var audioUrl = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Get a reference to the binding object and inflate the fragment views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_article, container, false)

        // This must run after the binding is inflated, since it styles views inside the binding.
        setTheme()
        singleArticleViewModel = ViewModelProvider(this)[SingleArticleViewModel::class.java]

        // Without arguments no article is requested, and the observer never fills the views.
        val args = arguments?.let { SingleArticleFragmentArgs.fromBundle(it) }
        if (args != null) {
            singleArticleViewModel.getArticle(args.articleId)
        }

        singleArticleViewModel.article.observe(viewLifecycleOwner) { article ->

            if(article != null){
                binding.article = article

                if(article.audio != null){
                    // A null audio value and an empty one are handled the same way: audioUrl is
                    // cleared and the play button is hidden.
                    if(article.audio != ""){
                        audioUrl = article.audio
                        binding.singleArticlePlayImage.visibility = View.VISIBLE
                    }else{
                        audioUrl = ""
                        binding.singleArticlePlayImage.visibility = View.GONE
                    }
                }else{
                    audioUrl = ""
                    binding.singleArticlePlayImage.visibility = View.GONE
                }

                // This applies the new article to the views immediately rather than on the next
                // frame.
                binding.executePendingBindings()

                val newBundle = Bundle()
                newBundle.putString("article_title", article.title)

                // The event is logged on every non-null emission, including re-delivery when the
                // view is recreated.
                if(activity != null){
                    (activity as MainActivity).logEvent( "article_read", newBundle)
                }
            }
        }

        singleArticleViewModel.didError.observe(viewLifecycleOwner){ error ->

            if(error){
                // The flag is cleared before navigating, so a re-delivered true does not open the
                // error screen a second time.
                singleArticleViewModel.resetDidError()
                try{
                    findNavController().navigate(SingleArticleFragmentDirections.actionSingleArticleFragmentToErrorFragment())
                }catch(e: Exception){
                    // Navigation failures are recorded rather than thrown, so the error path
                    // cannot crash the fragment.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

        }

        // This makes links inside the article text clickable.
        binding.singleArticleContentText.movementMethod = LinkMovementMethod.getInstance()

        binding.singleArticlePlayImage.setOnClickListener(
            object: View.OnClickListener{

                override fun onClick(v: View?) {
                    when (binding.singleArticlePlayImage.displayState) {

                        PlayButtonState.STOPPED -> {

                            // Releases any earlier player, including one still fading out from
                            // onStop, and resets elapsed to 0 before a new player is created.
                            stopAudio()

                            audioPlayer = MediaPlayer()
                            audioPlayer?.setAudioAttributes(AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build())
                            audioPlayer?.setDataSource(
                                requireContext(), Uri.parse(audioUrl)
                            )
                            // Preparation is asynchronous, so playback starts only in the prepared
                            // listener. Until then the button shows LOADING.
                            audioPlayer?.prepareAsync()

                            //if audioPlayer != null, attach the completion and prepared listeners
                            if (audioPlayer != null) {

                                //set a listener for when the playback of the clip has completed; on completion, set button to stopped state and stop the audio
                                audioPlayer?.setOnCompletionListener {
                                    binding.singleArticlePlayImage.displayState = PlayButtonState.STOPPED
                                    stopAudio()
                                }

                                //set a listener for when the media player has loaded the clip; on completion, set duration on button, set button to playing state, and start the playback of the clip.
                                val newBundle = Bundle()
                                audioPlayer?.setOnPreparedListener { mp ->
                                    binding.singleArticlePlayImage.duration = mp.duration
                                    binding.singleArticlePlayImage.displayState = PlayButtonState.PLAYING
                                    mp.start()

                                    // This relies on an article having been delivered. The
                                    // observer makes the button visible only for an article with a
                                    // non-empty audio URL.
                                    newBundle.putString("article_title", singleArticleViewModel.article.value!!.title)

                                    if(activity != null){
                                        (activity as MainActivity).logEvent( "article_played_via_view", newBundle)
                                    }

                                    //start the timer-driven updates of the play button's elapsed progress
                                    articlePlayingAnimationUpdate()
                                }
                            }

                            //set button to loading state
                            binding.singleArticlePlayImage.displayState = PlayButtonState.LOADING
                        }
                        PlayButtonState.LOADING -> {
                            // A press while loading releases the player before preparation
                            // finishes, so playback is cancelled.
                            stopAudio()
                            binding.singleArticlePlayImage.displayState = PlayButtonState.STOPPED
                        }
                        PlayButtonState.PLAYING -> {
                            stopAudio()
                            binding.singleArticlePlayImage.displayState = PlayButtonState.STOPPED
                        }
                        else -> { }
                    }
                }
            }
        )

        //implement left swipe gesture to navigate back from the article
        swipeDetector = GestureDetectorCompat(binding.singleArticleContentText.context, object: GestureDetector.OnGestureListener{

            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {

                if(e1 != null && e2 != null){
                    if(SwipeSupportUtils.isSwipeLeft(e1.x, e2.x, e1.y, e2.y)){
                        try{
                            if(activity != null) {
                                (activity as MainActivity).onBackPressed()
                            }
                        }catch(e: java.lang.Exception){ }
                    }
                }

                // Every fling is consumed, whether or not it was a left swipe.
                return true
            }

        })

        // Touches are consumed only when the detector handles them. Other touches fall through to
        // the text view, so scrolling and link clicks keep working.
        binding.singleArticleContentText.setOnTouchListener { v, event ->
            return@setOnTouchListener swipeDetector!!.onTouchEvent(event)
        }

        return binding.root
    }

    /**
     * Stop and release the media player from the fragment.
     */
    internal fun stopAudio() {

        binding.singleArticlePlayImage.elapsed = 0
        if (audioPlayer != null) {
            if(audioPlayer?.isPlaying == true){
                audioPlayer?.stop()
            }

            // stop() is called only while playing. reset() and release() always run, and nulling
            // the field lets later checks see that no player exists.
            audioPlayer?.reset()
            audioPlayer?.release()
            audioPlayer = null
        }
        audioPlayerVolume = 1.0f
    }

    private fun fadeAndStopAudio(){

        //if audio player is not null, decrement player volume by .05 (down from 1.0)
        if(audioPlayer != null){

            //if player volume is greater than 0, decrement player volume
            if(audioPlayerVolume > 0){
                //decrement volume
                audioPlayerVolume -= 0.05f
                // The same value is applied to both channels, so the fade keeps the stereo
                // balance.
                audioPlayer?.setVolume(audioPlayerVolume, audioPlayerVolume)

                //after 25 ms, call recursively on the main thread to continue the fade
                // Each tick lowers the volume by 0.05 and reschedules itself 25 ms later, so a
                // fade from 1.0 takes about 20 steps, roughly half a second, before stopAudio
                // runs.
                Handler(Looper.getMainLooper()).postDelayed({ fadeAndStopAudio() }, 25)
            }else{
                //if player volume is 0 or less, stop player and show the button as stopped
                binding.singleArticlePlayImage.displayState = PlayButtonState.STOPPED
                this@SingleArticleFragment.stopAudio()
            }
        }
    }

    /**
     * Update the play button view to reflect current playback duration of the clip.
     */
    internal fun articlePlayingAnimationUpdate(){

        if (audioPlayer != null) {
            if (audioPlayer?.isPlaying == true) {

                //increment elapsed value of button
                binding.singleArticlePlayImage.elapsed += playingAnimationUpdateFrequency

                //animate the elapsed update for some frequency on the main thread, then call recursively
                // Each tick adds 100 to elapsed and reschedules after 100 ms, so elapsed stays in
                // milliseconds like mp.duration. Ten ticks add 1000, about one second. The loop
                // ends once the player is null or no longer playing.
                Handler(Looper.getMainLooper()).postDelayed({
                    this@SingleArticleFragment.articlePlayingAnimationUpdate()
                }, playingAnimationUpdateFrequency.toLong())

            }
        }
    }

    /**
    Set the theme of the fragment.
     */
    fun setTheme(){

        if(activity != null){
            val currentTheme = (activity as MainActivity).currentTheme
            // Themes other than "light" and "dark" leave the layout's own colours. Nothing is
            // changed without an activity.
            when(currentTheme){
                "light" -> {
                    binding.singleArticleHeaderLayout.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.lightArticleHeaderBackground)
                    binding.singleArticleByText.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightArticleHeaderText))
                    binding.singleArticleUpdatedText.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightArticleHeaderText))
                    binding.singleArticleTitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightArticleHeaderText))
                    binding.singleArticleScrollViewLayout.setBackgroundResource(R.color.lightModalBackground)
                }
                "dark" -> {
                    binding.singleArticleHeaderLayout.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.darkArticleHeaderBackground)
                    binding.singleArticleByText.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkArticleHeaderText))
                    binding.singleArticleUpdatedText.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkArticleHeaderText))
                    binding.singleArticleTitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkArticleHeaderText))
                    binding.singleArticleScrollViewLayout.setBackgroundResource(R.color.darkModalBackground)
                }
            }
        }
    }

    /**
     * When the fragment is stopped, ensure the media playback is stopped with an audio fade-out implementation.
     */
    override fun onStop() {
        // Audio is faded out rather than cut off, and the player is released once the volume
        // reaches zero.
        super.onStop()

        //fade out and then stop and release the audio player
        fadeAndStopAudio()
    }
}
