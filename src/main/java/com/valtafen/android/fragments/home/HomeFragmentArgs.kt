/*
 * Converts the home screen's navigation arguments to and from a Bundle, using the same two keys in
 * both directions, so a Bundle written by toBundle reads back to an equal object. When a key is
 * missing, fromBundle falls back to the constructor defaults.
 */
package com.valtafen.android.fragments.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
  val animateActivityToolbar: Boolean = false,
  val navigateTo: String = "none"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("animateActivityToolbar", this.animateActivityToolbar)
    result.putString("navigateTo", this.navigateTo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
      val _arg_animateActivityToolbar : Boolean
      if (bundle.containsKey("animateActivityToolbar")) {
        _arg_animateActivityToolbar = bundle.getBoolean("animateActivityToolbar")
      } else {
        _arg_animateActivityToolbar = false
      }
      val _arg_navigateTo : String?
      if (bundle.containsKey("navigateTo")) {
        _arg_navigateTo = bundle.getString("navigateTo")
        // A key that is present but holds null is rejected instead of defaulted, because
        // navigateTo is non-null. Only a missing key yields "none".
        if (_arg_navigateTo == null) {
          throw IllegalArgumentException("Argument \"navigateTo\" is marked as non-null but was passed a null value.")
        }
      } else {
        _arg_navigateTo = "none"
      }
      return HomeFragmentArgs(_arg_animateActivityToolbar, _arg_navigateTo)
    }
  }
}
