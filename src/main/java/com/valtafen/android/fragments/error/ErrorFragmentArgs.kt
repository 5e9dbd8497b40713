/*
 * Carries the single required "from" string for the error screen and converts it to and from a
 * Bundle under the key "from".
 */
package com.valtafen.android.fragments.error

import android.os.Bundle
import androidx.navigation.NavArgs

data class ErrorFragmentArgs(
        val from: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("from", this.from)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
            bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
            val __from : String
            // Both a missing key and a key holding null throw IllegalArgumentException, so every
            // built instance has a non-null from.
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from") ?:
                        throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            return ErrorFragmentArgs(__from)
        }
    }
}
