/*
 * Pairs a status and message with alerts keyed by string, empty by default.
 */
package com.valtafen.android.network

data class ShortDurationAudioAlerts(val status: String, val message: String,
                                    val alerts: Map<String, ShortDurationAudioAlert> = mapOf())
