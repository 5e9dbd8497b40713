/*
 * Runs a media browser service that offers weather audio to a car head unit or any other media
 * browser: a tree of saved locations, each with a forecast and alerts, plus news articles, weather
 * history and weather words. onCreate builds the MediaSessionCompat whose callback receives play
 * requests, then loadSettings reads the stored settings and launches network coroutines that fill
 * the shared audioTree and call notifyChildrenChanged so browsers reload through onLoadChildren. A
 * play request resolves to a URL, setAudioUri stores it, and playUri prepares a MediaPlayer
 * asynchronously. Once the player is prepared, setPlaybackState(STATE_PLAYING, notification) puts
 * the service in the foreground, requests audio focus and starts playback. Pause, stop, focus loss
 * and errors all go back through setPlaybackState, which keeps the session state, the foreground
 * status and isInForeground in step.
 */
package com.valtafen.android.auto

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaDescription
import android.media.MediaPlayer
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.valtafen.android.R
import com.valtafen.android.fragments.settings.modelsadaptors.SavedSettings
import com.valtafen.android.network.AlertsByLocationDetails
import com.valtafen.android.network.WeatherApi
import com.valtafen.android.supportutils.LogSupporter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.random.Random

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Also acts as the audio focus listener, and any focus loss is handled like a stop.
 */
class AutoService : MediaBrowserServiceCompat(), AudioManager.OnAudioFocusChangeListener {

    /**
     * Returned by onGetRoot and matched in onLoadChildren; browsing this id yields the top-level
     * list of locations and folders.
     */
    private val MY_MEDIA_ROOT_ID = "root"
    /**
     * Channel id created by setNotificationChannel and used by both notification builders.
     */
    private val AUDIO_NOTIFICATION_CHANNEL = "Valtafen Audio"
    /**
     * Shared by startForeground, the paused notify call and the cancel in onDestroy, so each
     * posting replaces the same notification instead of stacking a new one.
     */
    private val AUDIO_NOTIFICATION_ID = 5150

    private lateinit var audioSession: MediaSessionCompat
    private lateinit var audioManager: AudioManager
    /**
     * Null when nothing is loaded. playUri creates it and stopAudioPlayer releases and clears it;
     * onPlay uses the null check to choose between resuming and preparing again.
     */
    private var audioPlayer: MediaPlayer? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Last requested source. It is kept after stopAudioPlayer, so onPlay can rebuild a player for
     * the same URI after a stop or a focus loss.
     */
    private var audioUri: Uri? = null

    /**
     * Set to true only after a successful startForeground in the PLAYING branch, and set back to
     * false by the PAUSED, STOPPED and ERROR transitions; onPause does nothing while it is false.
     */
    var isInForeground = false

    /**
     * Holds defaults until loadSettings replaces it with the stored JSON. onLoadChildren reads it
     * for the folder toggles and getForecastAudio for the request options.
     */
    private var settings =  SavedSettings()
    /**
     * Filled by the network coroutines and read by the browse and play callbacks. Media ids carry
     * indices into its lists, and entries are only ever appended, so an index handed to a browser
     * keeps pointing at the same item.
     */
    private val audioTree = AutoRoot()

    /**
     * Parent of every network coroutine, so one cancel in onDestroy cancels every pending request.
     */
    private var networkJob: CompletableJob = Job()
    /**
     * Because of the IO dispatcher, results and the playback calls made from them (setAudioUri,
     * setPlaybackState) run on background threads rather than the main thread.
     */
    private val networkJobCoroutineScope = CoroutineScope(networkJob + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        LogSupporter.wLog("AutoService - onCreate")
        firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.logEvent("carplay_connection_triggered", null)
        // Tapping the session's UI opens the app's launch activity. When the package has no launch
        // intent, activity is null and null is passed to setSessionActivity.
        val activity = packageManager?.getLaunchIntentForPackage(packageName)?.let { intent ->
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        audioSession = MediaSessionCompat(this, "AutoService").apply {
            // Inside apply, the bare sessionToken is the session's token, and it is assigned to
            // the service property so browsers can connect to this session.
            this@AutoService.sessionToken = sessionToken
            setCallback(MediaSessionCallback())
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            // The session starts in STOPPED with the same action set that setPlaybackState
            // advertises, so play-from-search and prepare are available before anything has
            // played.
            setPlaybackState(PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                    .setState(PlaybackStateCompat.STATE_STOPPED, 0L, 1f)
                    .build())
            setActive(true)
            setSessionActivity(activity)
        }
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Loading starts only after the session exists, because the fetch coroutines call
        // notifyChildrenChanged when their results arrive.
        loadSettings()
    }

    /**
     * Pending requests are cancelled, and the player is released and audio focus dropped before
     * the session goes away. The notification is cancelled in case a paused notification was left
     * behind by stopForeground(false).
     */
    override fun onDestroy() {
        networkJob.cancel()
        stopAudioPlayer()
        // The session is deactivated before it is released.
        audioSession.isActive = false
        audioSession.release()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(AUDIO_NOTIFICATION_ID)
    }

    /**
     * Every client gets the same root id and no extras.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, extras: Bundle?): BrowserRoot {
        return BrowserRoot(MY_MEDIA_ROOT_ID, null)
    }

    /**
     * Builds the children of one node from the current audioTree and sends them at once;
     * onPlayFromMediaId parses the ids emitted here. Root gives one browsable item per location
     * (location-i), followed by the News, History and Words folders when enabled in settings. Each
     * folder lists playable items numbered by list index. Any other id with exactly one dash is
     * read as location-<i> and yields a forecast item plus that location's alerts. Items fetched
     * later only show up after a notifyChildrenChanged triggers a reload.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()
        // Icons are android.resource URIs built from the package name and a drawable name, so the
        // browser can load them from the app's resources.
        val wordOfDayIcon = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "ai_word_of_the_day")
        val historyIcon = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "ai_history")
        val newsIcon = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "ai_news")
        val locationIcon = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "ai_location")
        val forecastIcon = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "ai_forecast")
        val alertIcon= Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "ai_alert")
        if(MY_MEDIA_ROOT_ID == parentId){
            // Index i becomes the id suffix, so location-2 refers to audioTree.locations[2]. This
            // holds because locations are only appended, in loadSettings.
            for(i in 0 until audioTree.locations.size){
                val mediaItem = MediaDescription.Builder()
                        .setTitle(audioTree.locations[i].city)
                        .setMediaId("location-$i")
                        .setIconUri(locationIcon)
                        .build()
                mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(mediaItem, MediaBrowser.MediaItem.FLAG_BROWSABLE)))
            }
            // Settings flags decide which folders appear. With all three off, the root lists only
            // the locations, and with no locations as well it is empty.
            if(settings.androidAutoArticles) {
                val mediaItem = MediaDescription.Builder()
                        .setTitle("News")
                        .setIconUri(newsIcon)
                        .setMediaId("articles")
                        .build()
                mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(mediaItem, MediaBrowser.MediaItem.FLAG_BROWSABLE)))
            }
            if(settings.androidAutoTodayInHistory){
                val mediaItem = MediaDescription.Builder()
                        .setTitle("History")
                        .setIconUri(historyIcon)
                        .setMediaId("history")
                        .build()
                mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(mediaItem, MediaBrowser.MediaItem.FLAG_BROWSABLE)))
            }
            if(settings.androidAutoWordOfDay){
                val mediaItem = MediaDescription.Builder()
                        .setTitle("Words")
                        .setIconUri(wordOfDayIcon)
                        .setMediaId("words")
                        .build()
                mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(mediaItem, MediaBrowser.MediaItem.FLAG_BROWSABLE)))
            }
        } else if("articles" == parentId){
            for(i in 0 until audioTree.articles.size){
                val mediaItem = MediaDescription.Builder()
                        .setTitle(audioTree.articles[i].title)
                        .setMediaId("article-$i")
                        .setIconUri(newsIcon)
                        .build()
                mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(mediaItem, MediaBrowser.MediaItem.FLAG_PLAYABLE)))
            }
        } else if("words" == parentId){
            for(i in 0 until audioTree.words.size){
                val mediaItem = MediaDescription.Builder()
                        .setTitle(audioTree.words[i].word)
                        .setMediaId("word-$i")
                        .setIconUri(wordOfDayIcon)
                        .build()
                mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(mediaItem, MediaBrowser.MediaItem.FLAG_PLAYABLE)))
            }
        } else if("history" == parentId) {
            for(i in 0 until audioTree.history.size){
                // Only the year goes into the title. The day and month stored in the entry are not
                // shown.
                val mediaItem = MediaDescription.Builder()
                        .setTitle("Today in: ${audioTree.history[i].year}")
                        .setMediaId("history-$i")
                        .setIconUri(historyIcon)
                        .build()
                mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(mediaItem, MediaBrowser.MediaItem.FLAG_PLAYABLE)))
            }
        } else {
            // Example: "location-1" splits into [location, 1], giving forecast-1 followed by
            // alert-1-0, alert-1-1 and so on, one for each alert collected so far for
            // locations[1].
            val elements = parentId.split("-")
            // An id with any other number of dash-separated parts, such as alert-1-0, gets an
            // empty list.
            if(2 == elements.size){
                // The forecast id carries only the location index. The forecast URL itself is
                // fetched when the item is played.
                val mediaItem = MediaDescription.Builder()
                        .setTitle("Forecast")
                        .setMediaId("forecast-${elements[1]}")
                        .setIconUri(forecastIcon)
                        .build()
                mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(mediaItem, MediaBrowser.MediaItem.FLAG_PLAYABLE)))
                for (i in 0 until audioTree.locations[elements[1].toInt()].alerts.size) {
                    val alertItem = MediaDescription.Builder()
                            .setTitle(audioTree.locations[elements[1].toInt()].alerts[i].type)
                            .setMediaId("alert-${elements[1]}-$i")
                            .setIconUri(alertIcon)
                            .build()
                    mediaItems.add(MediaBrowserCompat.MediaItem.fromMediaItem(MediaBrowser.MediaItem(alertItem, MediaBrowser.MediaItem.FLAG_PLAYABLE)))
                }
            }
        }
        // Ids that match nothing are answered with an empty list.
        result.sendResult(mediaItems)
    }

    /**
     * Media button intents, including the notification's play/pause action, arrive here and are
     * dispatched through the session to MediaSessionCallback.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MediaButtonReceiver.handleIntent(audioSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Receives transport controls from the car or from the notification. Play requests set the
     * metadata and state and then call setAudioUri. Most of the other overrides are empty or defer
     * to the base class.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onCustomAction(action: String?, extras: Bundle?) {

        }


        /**
         * Maps a free-text voice query to one of five categories by substring match, checked in a
         * fixed order: forecast, article, history, word, alert. The first hit wins and no hit
         * yields forecast. Example: "play history alerts" has no forecast or article keyword but
         * contains "history", so history is returned even though "alerts" also matches later.
         */
        private fun getWeatherSearchResult(mediaQuery: String) : String{
            LogSupporter.wLog("media search: $mediaQuery")
            var returnValue = "forecast"
            // Lowercasing in the default locale makes the keyword match case-insensitive.
            val query = mediaQuery.lowercase(Locale.getDefault())
            val forecastArray = arrayListOf("forecast")
            val historyArray = arrayListOf("history")
            // Matching uses contains, so "article" alone already matches "articles", and "word"
            // matches "words".
            val articleArray = arrayListOf("articles", "article")
            val wordArray = arrayListOf("words", "word")
            val alertArray = arrayListOf("warnings", "alerts")
            for(i in forecastArray.indices){
                if(query.contains(forecastArray[i])){
                    LogSupporter.wLog("media search: return forecast")
                    return "forecast"
                }
            }
            for(i in articleArray.indices){
                if(query.contains(articleArray[i])){
                    LogSupporter.wLog("media search: return article")
                    return "article"
                }
            }
            for(i in historyArray.indices){
                if(query.contains(historyArray[i])){
                    LogSupporter.wLog("media search: return history")
                    return "history"
                }
            }
            for(i in wordArray.indices){
                if(query.contains(wordArray[i])){
                    LogSupporter.wLog("media search: return word")
                    return "word"
                }
            }
            for(i in alertArray.indices){
                if(query.contains(alertArray[i])){
                    LogSupporter.wLog("media search: return alert")
                    return "alert"
                }
            }
            // An empty or unmatched query falls back to the first location's forecast.
            return returnValue
        }

        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            super.onCommand(command, extras, cb)
        }

        override fun onSeekTo(pos: Long) {

        }

        override fun onSetCaptioningEnabled(enabled: Boolean) {
            super.onSetCaptioningEnabled(enabled)
        }

        override fun onSetRating(rating: RatingCompat?) {
            super.onSetRating(rating)
        }
        override fun onSetRating(rating: RatingCompat?, extras: Bundle?) {
            super.onSetRating(rating, extras)
        }
        override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
            super.onPrepareFromUri(uri, extras)
        }

        /**
         * A prepare request is answered by starting playback at once.
         */
        override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
            LogSupporter.wLog("onPrepareFromSearch")
            onPlayFromSearch(query, extras)
        }

        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            super.onPlayFromUri(uri, extras)
        }

        /**
         * Plays the item named by an id from onLoadChildren, but only when the index is in range
         * and the item has a non-empty URL. Otherwise nothing happens and the state is left
         * unchanged. Two-part ids pick forecast, article, word or history by prefix, and
         * three-part ids pick an alert by location and alert index.
         */
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            if(mediaId != null) {
                // ids are "<type>-<index>", alerts are "alert-<location>-<index>"
                val list = mediaId.split("-")
                // Example: "word-3" gives list [word, 3] and parsedInt 3. "alert-1-0" gives
                // parsedInt 1, which is the location index, and the alert index comes from
                // list[2].
                val parsedInt = list[1].toInt()
                if (list.size == 2) {
                    when (list[0]) {
                        "forecast" -> {
                            // Only the bounds are checked here. getForecastAudio sets its own
                            // metadata and state and fetches the URL.
                            if ("forecast" == list[0] && parsedInt < audioTree.locations.size) {
                                val bundle = Bundle()
                                bundle.putString(
                                        "title",
                                        "${audioTree.locations[parsedInt].city}/${audioTree.locations[parsedInt].region}"
                                )
                                firebaseAnalytics.logEvent("forecast_played_via_carplay", bundle)
                                getForecastAudio(audioTree.locations[parsedInt])
                            }
                        }
                        "article" -> {
                            if ("article" == list[0] && parsedInt < audioTree.articles.size && audioTree.articles[parsedInt].url != "") {
                                // Every item played here uses the same bundled artwork; only the
                                // author and title fields differ between content types.
                                val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                                val mMetadata = MediaMetadataCompat.Builder()
                                        .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "")
                                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioTree.articles[parsedInt].title)
                                        .build()
                                // Metadata is set before playback starts because
                                // buildPlayingNotification reads the controller's metadata when
                                // the prepared listener fires.
                                audioSession.setMetadata(mMetadata)
                                // BUFFERING tells the car that loading has begun. PLAYING follows
                                // from the prepared listener in playUri.
                                setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                                val bundle = Bundle()
                                bundle.putString(
                                        "title",
                                        audioTree.articles[parsedInt].title
                                )
                                firebaseAnalytics.logEvent("article_played_via_carplay", bundle)
                                // setAudioUri releases any current player before preparing this
                                // source.
                                setAudioUri(Uri.parse(audioTree.articles[parsedInt].url))
                            }
                        }
                        "word" -> {
                            if ("word" == list[0] && parsedInt < audioTree.words.size && audioTree.words[parsedInt].url != "") {
                                val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                                val mMetadata = MediaMetadataCompat.Builder()
                                        .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "Weather Terminology")
                                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioTree.words[parsedInt].word)
                                        .build()
                                audioSession.setMetadata(mMetadata)
                                setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                                val bundle = Bundle()
                                bundle.putString(
                                        "title",
                                        "Weather Terminology"
                                )
                                firebaseAnalytics.logEvent("word_played_via_carplay", bundle)
                                setAudioUri(Uri.parse(audioTree.words[parsedInt].url))
                            }
                        }
                        "history" -> {
                            if ("history" == list[0] && parsedInt < audioTree.history.size && audioTree.history[parsedInt].url != "") {
                                val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                                val mMetadata = MediaMetadataCompat.Builder()
                                        .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "In ${audioTree.history[parsedInt].year}...")
                                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Today in weather history")
                                        .build()
                                audioSession.setMetadata(mMetadata)
                                setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                                val bundle = Bundle()
                                bundle.putString(
                                        "title",
                                        "Today in weather history"
                                )
                                firebaseAnalytics.logEvent("history_played_via_carplay", bundle)
                                setAudioUri(Uri.parse(audioTree.history[parsedInt].url))
                            }
                        }
                    }
                } else if (list.size == 3) {
                    val alertIndex = list[2].toInt()
                    // The location index, the alert index and a non-empty URL are all required;
                    // otherwise the request is dropped without a state change.
                    if (parsedInt < audioTree.locations.size && alertIndex < audioTree.locations[parsedInt].alerts.size && audioTree.locations[parsedInt].alerts[alertIndex].url != "") {
                        val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                        val mMetadata = MediaMetadataCompat.Builder()
                                .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, audioTree.locations[parsedInt].alerts[alertIndex].type)
                                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Alert")
                                .build()
                        audioSession.setMetadata(mMetadata)
                        setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                        val bundle = Bundle()
                        bundle.putString(
                                "title",
                                audioTree.locations[parsedInt].alerts[alertIndex].type
                        )
                        firebaseAnalytics.logEvent("alert_played_via_carplay", bundle)
                        setAudioUri(Uri.parse(audioTree.locations[parsedInt].alerts[alertIndex].url))
                    }
                }
            }
        }
        override fun onAddQueueItem(description: MediaDescriptionCompat?) {
            super.onAddQueueItem(description)
        }
        override fun onAddQueueItem(description: MediaDescriptionCompat?, index: Int) {
            super.onAddQueueItem(description, index)
        }
        override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
            super.onRemoveQueueItem(description)
        }
        /**
         * Acts only while in the foreground, so a pause during buffering or while already paused
         * is ignored. When metadata is present, the paused state also posts a paused notification
         * so playback can be resumed from outside the car.
         */
        override fun onPause() {
            if(isInForeground) {
                val controller: MediaControllerCompat = audioSession.controller
                // buildPausedNotification reads the metadata's description, so it is built only
                // when metadata exists.
                if (controller.metadata != null) {
                    val pausedNotification =  buildPausedNotification()
                    setPlaybackState(PlaybackStateCompat.STATE_PAUSED, pausedNotification)
                } else {
                    setPlaybackState(PlaybackStateCompat.STATE_PAUSED)
                }
            }
        }
        /**
         * STOPPED is published first, which ends the started state through stopSelf. The player is
         * then released and audio focus abandoned.
         */
        override fun onStop() {
            setPlaybackState(PlaybackStateCompat.STATE_STOPPED)
            stopAudioPlayer()
        }
        override fun onSkipToNext() {

        }
        override fun onSkipToPrevious() {

        }
        override fun onFastForward() {
            super.onFastForward()
        }
        override fun onSetRepeatMode(repeatMode: Int) {
            super.onSetRepeatMode(repeatMode)
        }
        override fun onSkipToQueueItem(id: Long) {

        }
        override fun onSetShuffleMode(shuffleMode: Int) {
            super.onSetShuffleMode(shuffleMode)
        }
        override fun onRewind() {
            super.onRewind()
        }
        /**
         * Only logs; preparation actually happens when an item is chosen for playback.
         */
        override fun onPrepare() {
            LogSupporter.wLog("onPrepare")
        }

        /**
         * Plays one item picked by the query's category: the first location's forecast, a random
         * article, word or history entry, or the first location's first alert. If the list is
         * empty, or the picked entry has no URL, nothing plays, and no other index is tried.
         */
        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            // A null query becomes empty, and getWeatherSearchResult maps that to forecast.
            val searchQuery = query ?: ""
            when (getWeatherSearchResult(searchQuery)) {
                "forecast" -> {
                    if(audioTree.locations.size > 0){
                        val bundle = Bundle()
                        bundle.putString(
                                "title",
                                "${audioTree.locations[0].city}/${audioTree.locations[0].region}"
                        )
                        firebaseAnalytics.logEvent("forecast_played_via_carplay", bundle)
                        getForecastAudio(audioTree.locations[0])
                    }
                }
                "article" -> {
                    if(audioTree.articles.size > 0) {
                        // The upper bound of nextInt is exclusive, so with 10 articles rand falls
                        // in 0 to 9.
                        val rand = Random.nextInt(0, audioTree.articles.size)
                        if (audioTree.articles[rand].url != "") {
                            val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                            val mMetadata = MediaMetadataCompat.Builder()
                                    .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "")
                                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioTree.articles[rand].title)
                                    .build()
                            audioSession.setMetadata(mMetadata)
                            setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                            val bundle = Bundle()
                            bundle.putString(
                                    "title",
                                    audioTree.articles[rand].title
                            )
                            firebaseAnalytics.logEvent("article_played_via_carplay", bundle)
                            setAudioUri(Uri.parse(audioTree.articles[rand].url))
                        }
                    }
                }
                "word" -> {
                    if(audioTree.words.size > 0) {
                        val rand = Random.nextInt(0, audioTree.words.size)
                        if (audioTree.words[rand].url != "") {
                            LogSupporter.wLog("GOT WORD")
                            val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                            val mMetadata = MediaMetadataCompat.Builder()
                                    .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "Weather Terminology")
                                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioTree.words[rand].word)
                                    .build()
                            audioSession.setMetadata(mMetadata)
                            setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                            val bundle = Bundle()
                            bundle.putString(
                                    "title",
                                    "Weather Terminology"
                            )
                            firebaseAnalytics.logEvent("word_played_via_carplay", bundle)
                            setAudioUri(Uri.parse(audioTree.words[rand].url))
                        } else {
                            LogSupporter.wLog("WORD HAS NO URL")
                        }
                    } else {
                        LogSupporter.wLog("NO WORDS")
                    }
                }
                "history" -> {
                    if(audioTree.history.size > 0) {
                        val rand = Random.nextInt(0, audioTree.history.size)
                        if (audioTree.history[rand].url != "") {
                            val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                            val mMetadata = MediaMetadataCompat.Builder()
                                    .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "In ${audioTree.history[rand].year}...")
                                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Today in weather history")
                                    .build()
                            audioSession.setMetadata(mMetadata)
                            setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                            val bundle = Bundle()
                            bundle.putString(
                                    "title",
                                    "Today in weather history"
                            )
                            firebaseAnalytics.logEvent("history_played_via_carplay", bundle)
                            setAudioUri(Uri.parse(audioTree.history[rand].url))
                        }
                    }
                }
                "alert" -> {
                    // Only the first location's alerts are consulted. With no locations, an alert
                    // query plays nothing.
                    if(audioTree.locations.size > 0) {
                        if(audioTree.locations[0].alerts.size > 0) {
                            if (audioTree.locations[0].alerts[0].url != "") {
                                val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                                val mMetadata = MediaMetadataCompat.Builder()
                                        .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "")
                                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioTree.locations[0].alerts[0].type)
                                        .build()
                                audioSession.setMetadata(mMetadata)
                                setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                                val bundle = Bundle()
                                bundle.putString(
                                        "title",
                                        audioTree.locations[0].alerts[0].type
                                )
                                firebaseAnalytics.logEvent("alert_played_via_carplay", bundle)
                                setAudioUri(Uri.parse(audioTree.locations[0].alerts[0].url))
                            }
                        } else {
                            // When the first location has no alerts, a bundled no_alerts audio
                            // resource is played under the title "No Alerts", so the query still
                            // gets a spoken answer.
                            val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
                            val mMetadata = MediaMetadataCompat.Builder()
                                    .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "")
                                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "No Alerts")
                                    .build()
                            audioSession.setMetadata(mMetadata)
                            setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                            val bundle = Bundle()
                            bundle.putString(
                                    "title",
                                    "No Alerts"
                            )
                            firebaseAnalytics.logEvent("no_alert_played_via_carplay", bundle)
                            // The raw resource is addressed by its numeric id in an
                            // android.resource URI, which setDataSource opens through the
                            // application context in playUri.
                            setAudioUri(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + R.raw.no_alerts))
                        }
                    }
                }
            }
        }
        /**
         * If a player object exists, play resumes it by moving to PLAYING, which starts it once
         * focus is granted. If the player was released by a stop or a focus loss, the last URI is
         * prepared again. With no URI ever set, play does nothing.
         */
        override fun onPlay() {
            if(audioPlayer != null){
                if(audioUri != null){
                    val playingNotification =  buildPlayingNotification()
                    setPlaybackState(PlaybackStateCompat.STATE_PLAYING, playingNotification)
                }
            } else if(audioUri != null){
                playUri()
            }
        }
    }

    /**
     * The URI is stored before the teardown, and the old player and its focus are released before
     * playUri creates the new one.
     */
    private fun setAudioUri(newUri: Uri){
        audioUri = newUri
        stopAudioPlayer()
        playUri()
    }

    /**
     * The state is CONNECTING while the forecast url is fetched and BUFFERING once it arrives. If
     * the request fails, the exception is recorded and the state becomes ERROR.
     */
    fun getForecastAudio(location: AutoLocation) {
        val thumbnail = Uri.parse((ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName) + "/drawable/" + "square_100_day_1")
        val mMetadata = MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_AUTHOR, "${location.city}, ${location.region}")
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, thumbnail.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Forecast")
                .build()
        audioSession.setMetadata(mMetadata)
        setPlaybackState(PlaybackStateCompat.STATE_CONNECTING)
        // The saved music style name becomes the code string sent with the forecast request. For
        // example, "rock" sends "14", and a style not listed keeps "0", the same as "none".
        var soundstyle = "0"
        when(settings.musicStyle){
            "urban" -> {soundstyle = "15"}
            "rock"-> {soundstyle = "14"}
            "default"-> {soundstyle = "12"}
            "country" -> {soundstyle = "10"}
            "advisory_light" -> {soundstyle = "9"}
            "light" -> {soundstyle = "11"}
            "advisory" -> {soundstyle = "8"}
            "minimal" -> {soundstyle = "13"}
            "none" -> {soundstyle = "0"}
        }
        networkJobCoroutineScope.launch {
            // The request carries the location's coordinates together with the saved voice,
            // temperature and wind settings.
            val getAudioForecastDeferred = WeatherApi.retrofitService.getForecastAudio(location.lat, location.lng, settings.metVoice, soundstyle, settings.tempType, settings.windType)
            try {
                val listResult = getAudioForecastDeferred.await()
                setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                // The returned URL goes through setAudioUri on an IO thread, so the player is
                // created and prepared from that thread.
                setAudioUri(Uri.parse(listResult.url))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                setPlaybackState(PlaybackStateCompat.STATE_ERROR)
            }
        }
    }

    /**
     * Creates a player for audioUri and prepares it asynchronously; with a null URI it does
     * nothing. Playback does not start here. The prepared listener moves the state to PLAYING, and
     * setPlaybackState then starts the player once audio focus is granted.
     */
    fun playUri(){
        audioUri?.let { uri ->
            audioPlayer = MediaPlayer().apply {
                setAudioAttributes(
                        AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build()
                )
                // Using the application context lets the data source be an android.resource URI as
                // well as a network URL.
                setDataSource(applicationContext, uri)
                prepareAsync()
            }
            // At the end of a clip the session goes to STOPPED and leaves the foreground, but the
            // player is not released. A later onPlay therefore takes the resume path.
            audioPlayer?.setOnCompletionListener {
                setPlaybackState(PlaybackStateCompat.STATE_STOPPED)
            }
            audioPlayer?.setOnPreparedListener {
                val playingNotification = buildPlayingNotification()
                setPlaybackState(PlaybackStateCompat.STATE_PLAYING, playingNotification)
            }
        }
    }

    /**
     * Builds the media notification from the session's current metadata. Its single action sends a
     * play/pause media button intent, which reaches onStartCommand. Callers set the metadata
     * first, because its description is read directly.
     */
    fun buildPlayingNotification(): Notification {
        val builder: NotificationCompat.Builder
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // On API 26 and later, the channel has to exist before a notification posted to it can
            // be shown.
            setNotificationChannel()
        }
        val controller = audioSession.controller
        val mediaMetadata = controller.metadata
        val description = mediaMetadata.description
        builder = NotificationCompat.Builder(this, AUDIO_NOTIFICATION_CHANNEL).apply {
            setContentTitle(description.title)
            setContentText(description.subtitle)
            setSubText(description.description)
            // The large icon is decoded from resources and scaled to 46 by 46 pixels on every
            // build.
            setLargeIcon(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.square_120_day_1), 46,
                46 , false))
            setContentIntent(controller.sessionActivity)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(R.mipmap.notification_logo)
            color = ContextCompat.getColor(this@AutoService, R.color.valtafenBlue)
            // This pause button is action 0, and setShowActionsInCompactView(0) keeps it in the
            // collapsed view.
            addAction(NotificationCompat.Action(
                R.drawable.ic_pause_auto,
                "PAUSE ACTION",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this@AutoService,
                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
            ))
            setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(audioSession.sessionToken)
                    .setShowActionsInCompactView(0)
                    .setShowCancelButton(true))
        }
        return builder.build()
    }
    /**
     * Same content as the playing notification, except that the single action shows the play icon.
     * The intent is still play/pause, which the session turns into onPlay while it is paused.
     */
    fun buildPausedNotification(): Notification {
        val builder: NotificationCompat.Builder
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            setNotificationChannel()
        }
        val controller = audioSession.controller
        val mediaMetadata = controller.metadata
        val description = mediaMetadata.description
        builder = NotificationCompat.Builder(this, AUDIO_NOTIFICATION_CHANNEL).apply {
            setContentTitle(description.title)
            setContentText(description.subtitle)
            setSubText(description.description)
            setLargeIcon(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.square_120_day_1), 46,
                    46 , false))
            setContentIntent(controller.sessionActivity)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(R.mipmap.notification_logo)
            color = ContextCompat.getColor(this@AutoService, R.color.valtafenBlue)
            addAction(NotificationCompat.Action(
                    R.drawable.ic_play_auto,
                    "PAUSE ACTION",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                            this@AutoService,
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                    )
            ))
            setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(audioSession.sessionToken)
                    .setShowActionsInCompactView(0)
                    .setShowCancelButton(true))
        }
        return builder.build()
    }

    /**
     * Central state switch. Each branch publishes the new state with the same action set and then
     * adjusts the player and the foreground status. PLAYING needs a notification to enter the
     * foreground and start the player; without one, only the session state changes. PAUSED posts
     * its notification as an ordinary notification instead.
     */
    fun setPlaybackState(newState: Int, notification: Notification? = null){
        when(newState){
            PlaybackStateCompat.STATE_PLAYING -> {
                audioSession.setPlaybackState(PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1f)
                        .build())
                // The service starts itself so that it keeps running after browser clients unbind.
                // On API 26 and later, startForegroundService is paired with the startForeground
                // call below.
                val serviceIntent = Intent(this, AutoService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent)
                    LogSupporter.wLog("startForegroundService")
                } else {
                    startService(serviceIntent)
                }

                if(notification != null) {
                    startForeground(AUDIO_NOTIFICATION_ID, notification)
                    LogSupporter.wLog("startForeground")
                    // The player starts only after the service is in the foreground, and only if
                    // startAudioPlayer gets audio focus.
                    startAudioPlayer()
                    isInForeground = true
                } else {
                    LogSupporter.wLog("startForeground ERROR!")
                }
            }
            PlaybackStateCompat.STATE_STOPPED -> {
                audioSession.setPlaybackState(PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                        .setState(PlaybackStateCompat.STATE_STOPPED, 0L, 1f)
                        .build())
                // stopSelf only ends the started state, and the service stays alive while browser
                // clients remain bound.
                if(isInForeground){
                    stopSelf()
                    isInForeground = false
                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                // The player is paused before the state is published, and pauseAudioPlayer also
                // gives up audio focus.
                pauseAudioPlayer()
                audioSession.setPlaybackState(PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                        .setState(PlaybackStateCompat.STATE_PAUSED, 0L, 1f)
                        .build())
                if(isInForeground){
                    // stopForeground(false) leaves the notification in place, and the notify call
                    // below replaces it with the paused version under the same id.
                    stopForeground(false)
                    isInForeground = false
                }
                if (notification != null) {
                    val notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    notificationManager.notify(AUDIO_NOTIFICATION_ID, notification)
                }
            }
            PlaybackStateCompat.STATE_BUFFERING -> {
                audioSession.setPlaybackState(PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                        .setState(PlaybackStateCompat.STATE_BUFFERING, 0L, 1f)
                        .build())
            }
            PlaybackStateCompat.STATE_ERROR -> {
                audioSession.setPlaybackState(PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                        .setState(PlaybackStateCompat.STATE_ERROR, 0L, 1f)
                        .build())
                // An error during foreground playback leaves the foreground and ends the started
                // state. The player itself is not released in this branch.
                if(isInForeground){
                    stopForeground(false)
                    stopSelf()
                    isInForeground = false
                }
            }
            PlaybackStateCompat.STATE_CONNECTING -> {
                audioSession.setPlaybackState(PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                        .setState(PlaybackStateCompat.STATE_CONNECTING, 0L, 1f)
                        .build())
            }
        }
    }
    /**
     * Creates the channel once with low importance; later calls find it already there and do
     * nothing.
     */
    fun setNotificationChannel(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var mChannel = mNotificationManager.getNotificationChannel(AUDIO_NOTIFICATION_CHANNEL)
            if (mChannel == null) {
                val importance = NotificationManager.IMPORTANCE_LOW
                mChannel = NotificationChannel(AUDIO_NOTIFICATION_CHANNEL, "Media Playback Controls", importance).apply {
                    description = "When using Valtafen for audio playback this notification channel allows control of the audio service outside of Android Auto."
                }
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }
    }
    /**
     * Starts only when a player exists and focus is granted. If focus is denied, the player is
     * left unstarted.
     */
    fun startAudioPlayer(){
        if(audioPlayer != null && getAudioFocus()){
            audioPlayer?.start()
        }
    }
    /**
     * Full teardown: stop if playing, then reset, release, clear the field and abandon focus. With
     * no player it does nothing, and focus is left as it is.
     */
    fun stopAudioPlayer(){
        audioPlayer?.let { player ->
            if(player.isPlaying){
                player.stop()
            }
            player.reset()
            player.release()
            audioPlayer = null
            releaseAudioFocus()
        }
    }

    /**
     * Pauses only a player that is playing, and releases focus only in that case.
     */
    fun pauseAudioPlayer(){
        audioPlayer?.let { player ->
            if(player.isPlaying){
                player.pause()
                releaseAudioFocus()
            }
        }
    }

    /**
     * Requests permanent media focus with this service as the listener and returns whether it was
     * granted. On API 26 and later a new AudioFocusRequest is built on each call; older versions
     * use the stream-based request.
     */
    fun getAudioFocus(): Boolean{
        var audioFocusRequest: AudioFocusRequest? = null
        val lock = Any()
        val result : Int
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                setAudioAttributes(AudioAttributes.Builder().run {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    build()
                })
                setOnAudioFocusChangeListener(this@AutoService)
                build()
            }
            result = audioManager.requestAudioFocus(audioFocusRequest)
            synchronized(lock) {
                return if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    true
                } else {
                    false
                }
            }
        } else {
            result = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN)
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    /**
     * On API 26 and later, builds a request with the same settings as getAudioFocus and abandons
     * it; older versions abandon focus by listener.
     */
    fun releaseAudioFocus(){
        var audioFocusRequest: AudioFocusRequest? = null
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                setAudioAttributes(AudioAttributes.Builder().run {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    build()
                })
                setOnAudioFocusChangeListener(this@AutoService)
                build()
            }
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * Every kind of loss, including transient and can-duck, stops and releases the player instead
     * of pausing or lowering the volume. A later gain does nothing, so resuming takes a new play
     * request, which rebuilds the player from audioUri.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when(focusChange){
            AudioManager.AUDIOFOCUS_GAIN -> {

            }
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_NONE -> {
                // STOPPED is published first so the foreground state ends, then the player is
                // released.
                setPlaybackState(PlaybackStateCompat.STATE_STOPPED)
                stopAudioPlayer()
            }
        }
    }

    /**
     * Reads the settings JSON from the app's private preferences. With nothing stored, the
     * defaults stay and no content is fetched. Otherwise, each saved location flagged for the car
     * is added to audioTree.locations in saved order. Then alert and highlight fetches start for
     * every location, plus one fetch each for articles, history and words, all running at the same
     * time.
     */
    fun loadSettings() {
        val settingsJson = applicationContext.getSharedPreferences("com.valtafen.android.prefs", MODE_PRIVATE).getString("settings", "")
        if (settingsJson != null && settingsJson != "") {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(SavedSettings::class.java)
            val savedSettings = jsonAdapter.fromJson(settingsJson)!!
            // The parsed settings replace the defaults before any location or request option is
            // read from them.
            settings = savedSettings
            if(settings.savedLocations.size > 0) {
                for (i in 0 until settings.savedLocations.size) {
                    if (settings.savedLocations[i].showAndroidAuto) {
                        val location = AutoLocation(
                                settings.savedLocations[i].cityName,
                                settings.savedLocations[i].cityRegion,
                                settings.savedLocations[i].cityLat,
                                settings.savedLocations[i].cityLng)
                        audioTree.locations.add(location)
                    }
                }
            }
            // Each fetch receives the location's index as its slot, which the coroutines use to
            // append alerts to the right location.
            for (i in 0 until audioTree.locations.size){
                locationAlerts(audioTree.locations[i], i)
            }
            for (i in 0 until audioTree.locations.size){
                locationHighlights(audioTree.locations[i], i)
            }
            getArticles()
            getTodayInWxHistory()
            getWords()
        }
    }

    /**
     * Appends each highlight that has an audio URL to the alerts of the location at slot. Failures
     * are recorded to Crashlytics. This method sends no browse refresh itself, so its entries
     * appear the next time the location's children are loaded.
     */
    fun locationHighlights(location: AutoLocation, slot: Int) {
        networkJobCoroutineScope.launch {
            val getHighlightsDeferred = WeatherApi.retrofitService.getHighlightsByLocation(location.lat, location.lng)
            try {
                val highlightsResult = getHighlightsDeferred.await()
                for((_, detail) in highlightsResult.data){
                    if(detail.audio != null){
                        val alert = AutoLocationAlert(
                                detail.title,
                                detail.audio,
                                detail.eventType)
                        // Alerts for one location come from both this fetch and locationAlertUrl,
                        // in whatever order the responses finish, so alert indices within a
                        // location depend on response timing.
                        audioTree.locations[slot].alerts.add(alert)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Fetches the alert summaries for a location and, for each one whose hasAudio is "yes",
     * launches locationAlertUrl to fetch its audio. A null data map skips all of this, including
     * the refresh.
     */
    fun locationAlerts(location: AutoLocation, slot: Int) {
        networkJobCoroutineScope.launch {
            val getAlertsDeferred = WeatherApi.retrofitService.getAlertsByLocation(location.lat, location.lng)
            try {
                val alertsByLocationResult = getAlertsDeferred.await()

                if(alertsByLocationResult.data != null){
                    for((_, value) in alertsByLocationResult.data){
                        if(value.hasAudio == "yes"){
                            locationAlertUrl(value, slot)
                        }
                    }
                    // This refresh runs before the launched URL fetches finish, which is why
                    // locationAlertUrl sends its own refresh after adding entries.
                    notifyChildrenChanged(MY_MEDIA_ROOT_ID)
                }
            } catch (e: JsonDataException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Resolves an alert id to its audio entries and appends one alert per entry, each carrying the
     * alert's name and id. It then refreshes the root and the location's folder so browsers reload
     * with the new items.
     */
    fun locationAlertUrl(alert: AlertsByLocationDetails, slot: Int) {
        networkJobCoroutineScope.launch {
            val getAlertAudioDeferred = WeatherApi.retrofitService.getAlertAudioById(alert.detailsId)
            try {
                val alertAudioResult = getAlertAudioDeferred.await()
                for((_, alertUrl) in alertAudioResult.alerts){
                    val locationAlert = AutoLocationAlert(
                            alert.alertName,
                            alertUrl.url,
                            alert.detailsId)
                    audioTree.locations[slot].alerts.add(locationAlert)
                }
                notifyChildrenChanged(MY_MEDIA_ROOT_ID)
                notifyChildrenChanged("location-$slot")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Formats today's month and day with the US locale so the digits are ASCII; for example, the
     * 4th of July gives "0704".
     */
    fun getTodayInWxHistory() {
        val formatter = SimpleDateFormat("MMdd", Locale.US)
        val date: Date = Date()
        val monthDay = formatter.format(date)
        networkJobCoroutineScope.launch {
            val getHistoryDeferred = WeatherApi.retrofitService.getTodayInHistoryAudio(monthDay, 1)
            try {
                val listResult = getHistoryDeferred.await()
                // Every history entry is added, including ones without a URL; playback skips
                // those.
                for((_, detail) in listResult.history){
                    val audioHistory = AutoHistory(
                            detail.day,
                            detail.month,
                            detail.year,
                            detail.url
                    )
                    audioTree.history.add(audioHistory)
                }
                notifyChildrenChanged("history")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Passes the ordering and count arguments as strings and keeps only entries that have audio.
     */
    fun getArticles() {
        networkJobCoroutineScope.launch {
            val getArticlesDeferred = WeatherApi.retrofitService.getArticles("latestThenRandom", "10")
            try {
                val listResult = getArticlesDeferred.await()
                // Articles without audio are skipped, so article indices count only entries with
                // audio.
                for((_, detail) in listResult.trending){
                    if(detail.audio != null){
                        val audioArticle = AutoArticle(
                                detail.title,
                                detail.audio
                        )
                        audioTree.articles.add(audioArticle)
                    }
                }
                notifyChildrenChanged("articles")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Requests ten random words and appends every entry. An entry with an empty URL still appears
     * in the list but is skipped on playback.
     */
    fun getWords() {
        LogSupporter.wLog("Getting WORDS")
        networkJobCoroutineScope.launch {
            val getWordDeferred = WeatherApi.retrofitService.getWordOfTheDayAudio(10, "random")
            try {
                val listResult = getWordDeferred.await()
                for((_, detail) in listResult.words){
                    LogSupporter.wLog("Adding Word ${detail.word}")
                    val audioWord = AutoWordOfTheDay(
                        detail.word,
                        detail.url
                    )
                    audioTree.words.add(audioWord)
                }
                // Refreshes only the Words folder, because whether that folder appears at the root
                // depends only on settings.
                notifyChildrenChanged("words")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
