/*
 * Holds the display strings and the icon resource id for one day of a graph.
 */
package com.valtafen.android.fragments.home

data class DailyGraphInfo(
        var day : String,
        var iconResourceId : Int,
        var precipChance : String,
        var high : String,
        var low : String
)
