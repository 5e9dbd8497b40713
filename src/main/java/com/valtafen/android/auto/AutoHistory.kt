/*
 * Holds a date as three separate strings, together with a url.
 */
package com.valtafen.android.auto

data class AutoHistory(val day: String, val month: String, val year: String, val url: String)
