/*
 * Navigation arguments for the maps screen: the layer to show and a storm to focus on, defaulting
 * to "RADAR" and "none". fromBundle gives the default for a missing key, throws
 * IllegalArgumentException for a key holding null, and toBundle writes both values back.
 */
package com.valtafen.android.fragments.maps

import android.os.Bundle
import androidx.navigation.NavArgs

data class MapsFragmentArgs(
    val layer: String = "RADAR",
    val storm: String = "none"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("layer", this.layer)
        result.putString("storm", this.storm)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapsFragmentArgs {
            // The class loader is set before reading, so the bundle can read values written
            // through this class.
            bundle.classLoader = MapsFragmentArgs::class.java.classLoader
            val layer: String?
            if (bundle.containsKey("layer")) {
                layer = bundle.getString("layer")
                if (layer == null) {
                    throw IllegalArgumentException("Argument \"layer\" is marked as non-null but was passed a null value.")
                }
            } else {
                layer = "RADAR"
            }

            val storm: String?
            if (bundle.containsKey("storm")) {
                storm = bundle.getString("storm")
                if (storm == null) {
                    throw IllegalArgumentException("Argument \"storm\" is marked as non-null but was passed a null value.")
                }
            } else {
                storm = "none"
            }

            return MapsFragmentArgs(layer, storm)
        }
    }
}
