/*
 * Combines a direction and a speed into one movement value.
 */
package com.valtafen.android.network

data class TropicalMovement(
    val direction: TropicalDirection,
    val speed: TropicalSpeed
)
