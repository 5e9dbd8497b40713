/*
 * Wraps one text entry, held as a value in the TropicalHls summary map.
 */
package com.valtafen.android.network

data class TropicalHlsSummary(val text: String)
