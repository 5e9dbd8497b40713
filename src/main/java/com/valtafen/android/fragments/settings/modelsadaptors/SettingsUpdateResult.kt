/*
 * Pairs a result string with a message string, both required in JSON.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsUpdateResult(val result: String,
val message: String)
