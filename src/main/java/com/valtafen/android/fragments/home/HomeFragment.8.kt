package com.valtafen.android.fragments.home

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.fragment.app.Fragment
import com.valtafen.android.MainActivity
import com.valtafen.android.databinding.FragmentHomeBuildBinding
import com.valtafen.android.fragments.WeatherViewModel
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel
import com.valtafen.android.graphics.PlayButtonState
import java.util.Timer
import java.util.TimerTask

class HomeFragment : Fragment() {

    private var audioPlayer: MediaPlayer? = null
    private var audioPlayerVolume = 1.0f
    /**
     * Milliseconds, used both as the timer delay and as the elapsed increment, so elapsed follows
     * playback time.
     */
    private var playingAnimationUpdateFrequency = 100

    private lateinit var binding: FragmentHomeBuildBinding
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var settingsViewModel: SettingsViewModel

    private fun forecastPlayButtonListener() {
        // The three forecast buttons always change together, so the closed button's state decides
        // for all of them.
        when (binding.forecastAudioPlayClosed.displayState) {
            PlayButtonState.PLAYING -> {
                stopAudio()
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.STOPPED
            }
            PlayButtonState.STOPPED -> {
                // Any current player is released before new forecast audio is requested.
                stopAudio()
                weatherViewModel.getForecastAudio(
                    settingsViewModel.settings.metVoice,
                    settingsViewModel.settings.musicStyle,
                    settingsViewModel.settings.tempType,
                    settingsViewModel.settings.windType,
                )
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.LOADING
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.LOADING
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.LOADING
            }
            PlayButtonState.LOADING -> {
                // A press while loading sets every forecast button back to STOPPED.
                stopAudio()
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.STOPPED
            }
            else -> {}
        }
    }

    private fun eventAudioUriRecieved(audioUri: Uri) {
        audioPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            setDataSource(requireContext(), audioUri)
            prepareAsync()
            // Playback that runs to the end also releases the player and clears elapsed.
            setOnCompletionListener {
                binding.eventAudioPlay.displayState = PlayButtonState.STOPPED
                stopAudio()
            }
            setOnPreparedListener {
                // The duration is set before PLAYING so the button has a total to measure elapsed
                // against.
                binding.eventAudioPlay.duration = it.duration
                binding.eventAudioPlay.displayState = PlayButtonState.PLAYING
                // The animation chain checks isPlaying, so it has to start after start() or it
                // would never run.
                it.start()

                // Callbacks can arrive after the fragment has left its activity.
                if (activity != null) {
                    (activity as MainActivity).logEvent("home_play_alert_audio")
                }

                eventPlayingAnimationUpdate()
            }
        }
    }

    private fun forecastAudioUriReceived(audioUri: Uri) {
        audioPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            setDataSource(requireContext(), audioUri)
            prepareAsync()
            setOnCompletionListener {
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.STOPPED
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.STOPPED
                stopAudio()
            }
            setOnPreparedListener {
                binding.forecastAudioPlayClosed.duration = it.duration
                binding.forecastAudioPlayOpen.duration = it.duration
                binding.forecastAudioPlayDetails.duration = it.duration
                binding.forecastAudioPlayClosed.displayState = PlayButtonState.PLAYING
                binding.forecastAudioPlayOpen.displayState = PlayButtonState.PLAYING
                binding.forecastAudioPlayDetails.displayState = PlayButtonState.PLAYING
                it.start()

                if (activity != null) {
                    (activity as MainActivity).logEvent("home_play_forecast_audio")
                }

                forecastPlayingAnimationUpdate()
            }
        }
    }

    // Runs the next animation step on the UI thread
    private inner class ForecastPlayingAnimationUpdateTask : TimerTask() {
        override fun run() {
            requireActivity().runOnUiThread {
                forecastPlayingAnimationUpdate()
            }
        }
    }

    /**
     * Each tick adds the delay to elapsed and reschedules itself with the same delay, so 10 ticks
     * of 100 ms add 1000 ms. The chain ends once the player is null or no longer playing.
     */
    internal fun forecastPlayingAnimationUpdate() {
        audioPlayer?.let {
            if (it.isPlaying) {
                binding.forecastAudioPlayClosed.elapsed =
                    binding.forecastAudioPlayClosed.elapsed + playingAnimationUpdateFrequency
                binding.forecastAudioPlayOpen.elapsed =
                    binding.forecastAudioPlayOpen.elapsed + playingAnimationUpdateFrequency
                binding.forecastAudioPlayDetails.elapsed =
                    binding.forecastAudioPlayDetails.elapsed + playingAnimationUpdateFrequency

                Timer().schedule(
                    ForecastPlayingAnimationUpdateTask(),
                    playingAnimationUpdateFrequency.toLong()
                )
            }
        }
    }


    // Runs the next animation step on the UI thread
    private inner class EventPlayingAnimationUpdateTask : TimerTask() {
        override fun run() {
            requireActivity().runOnUiThread {
                eventPlayingAnimationUpdate()
            }
        }
    }

    internal fun eventPlayingAnimationUpdate() {
        audioPlayer?.let {
            if (it.isPlaying) {
                binding.eventAudioPlay.elapsed =
                    binding.eventAudioPlay.elapsed + playingAnimationUpdateFrequency
                Timer().schedule(
                    EventPlayingAnimationUpdateTask(),
                    playingAnimationUpdateFrequency.toLong()
                )
            }
        }
    }

    /**
     * Clears elapsed on every button and releases the player; setting it to null also ends any
     * running animation or fade chain.
     */
    private fun stopAudio() {
        binding.eventAudioPlay.elapsed = 0
        binding.forecastAudioPlayClosed.elapsed = 0
        binding.forecastAudioPlayOpen.elapsed = 0
        binding.forecastAudioPlayDetails.elapsed = 0

        audioPlayer?.let {
            // stop() is called only while playing; reset() and release() follow in every case.
            if (it.isPlaying) {
                it.stop()
            }
            it.reset()
            it.release()
        }
        audioPlayer = null
    }

    /**
     * Fires on the Timer thread and hands the next fade step to the UI thread.
     */
    private inner class FadeAndStopAudioTask : TimerTask() {
        override fun run() {
            requireActivity().runOnUiThread {
                fadeAndStopAudio()
            }
        }
    }

    // Lowers the volume step by step and stops playback once it reaches zero
    internal fun fadeAndStopAudio() {
        audioPlayer?.let {
            // Playback stops only after the volume is no longer above zero; a null player ends the
            // chain.
            if (audioPlayerVolume > 0) {
                audioPlayerVolume -= 0.05f
                audioPlayer?.setVolume(audioPlayerVolume, audioPlayerVolume)
                Timer().schedule(FadeAndStopAudioTask(), 25.toLong())
            } else {
                stopAudio()
            }
        }
    }
}
