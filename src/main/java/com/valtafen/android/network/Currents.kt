/*
 * Currents response whose defaults allow construction with no arguments, including empty data.
 */
package com.valtafen.android.network

data class Currents(
    val status: String = "",
    val message: String = "",

    val data: CurrentsData = CurrentsData()
)
