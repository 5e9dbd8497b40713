/*
 * Holds the one required string argument for the city search screen and converts it to and from a
 * Bundle under the key "fromFragment". fromBundle rejects a bundle that lacks the key or stores
 * null there, so every instance it builds carries a non-null value.
 */
package com.valtafen.android.fragments.citysearch

import android.os.Bundle

import androidx.navigation.NavArgs

data class CitySearchFragmentArgs(
    val fromFragment: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fromFragment", this.fromFragment)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CitySearchFragmentArgs {
            // Sets the class loader before reading, so the bundle unpacks its contents with this
            // class's loader.
            bundle.classLoader = CitySearchFragmentArgs::class.java.classLoader
            val __fromFragment : String?
            if (bundle.containsKey("fromFragment")) {
                __fromFragment = bundle.getString("fromFragment")
                if (__fromFragment == null) {
                    throw IllegalArgumentException("Argument \"fromFragment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromFragment\" is missing and does not have an android:defaultValue")
            }
            return CitySearchFragmentArgs(__fromFragment)
        }
    }
}
