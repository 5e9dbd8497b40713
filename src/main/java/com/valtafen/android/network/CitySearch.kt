/*
 * Wraps city search results; an absent list becomes an empty array.
 */
package com.valtafen.android.network

data class CitySearch(
    val results: Array<CitySearchResult> = emptyArray()
)
