/*
 * Response for a single highlight, where data stays null when the JSON carries none.
 */
package com.valtafen.android.network

data class HighlightById(
    val status: String,
    val message: String,
    val data: HighlightByIdData?
)
