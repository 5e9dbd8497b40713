/*
 * Holds the user's app preferences, saved locations and map toggle state in one mutable data class
 * meant for JSON serialization.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time, so JSON missing a key leaves that property
 * at its default shown here.
 */
@JsonClass(generateAdapter = true)
data class SavedSettings(

    var messagingToken: String = "",
    var platform: String = "android",


    var useHomeOnLoad: Boolean = false,

    var tempType: String = "F",

    var windType: String = "MPH",

    var metVoice: String = "paul",

    var musicStyle: String = "default",

    var appTheme: String = "light",

    var androidAutoWordOfDay : Boolean = true,
    var androidAutoTodayInHistory : Boolean = true,
    var androidAutoArticles : Boolean = true,

    var savedLocations: MutableList<SavedLocation> = mutableListOf(),

    var savedMapToggles : SavedMapToggles = SavedMapToggles()
)
