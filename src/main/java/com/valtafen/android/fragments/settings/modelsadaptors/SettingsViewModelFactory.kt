/*
 * Builds SettingsViewModel for ViewModelProvider, handing it the Activity it needs for shared
 * preferences; a request for any other ViewModel class throws IllegalArgumentException.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingsViewModelFactory(private val activity: Activity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(activity) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
