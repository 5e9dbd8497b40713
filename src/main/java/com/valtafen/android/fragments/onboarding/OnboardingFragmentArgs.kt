/*
 * Holds the single boolean argument of the onboarding screen and converts it to and from a Bundle,
 * so a value passed through toBundle comes back unchanged from fromBundle.
 */
package com.valtafen.android.fragments.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class OnboardingFragmentArgs(
  val fromCitySelect: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("fromCitySelect", this.fromCitySelect)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
      bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
      val __fromCitySelect : Boolean
      // An absent key falls back to false, the same default the constructor uses, so an empty
      // bundle is accepted.
      if (bundle.containsKey("fromCitySelect")) {
        __fromCitySelect = bundle.getBoolean("fromCitySelect")
      } else {
        __fromCitySelect = false
      }
      return OnboardingFragmentArgs(__fromCitySelect)
    }
  }
}
