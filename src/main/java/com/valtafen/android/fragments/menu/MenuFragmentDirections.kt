/*
 * Builds the navigation request from the menu screen to the home screen. It carries a
 * toolbar-animation flag and a target string, which default to false and "none".
 */
package com.valtafen.android.fragments.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valtafen.android.R

class MenuFragmentDirections private constructor() {
  private data class ActionMenuFragmentToHomeFragment(
    val animateActivityToolbar: Boolean = false,
    val navigateTo: String = "none"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_menuFragment_to_homeFragment

    /**
     * Puts both values under their property names, so a call with no arguments yields a bundle
     * holding false and "none".
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("animateActivityToolbar", this.animateActivityToolbar)
      result.putString("navigateTo", this.navigateTo)
      return result
    }
  }

  companion object {
    fun actionMenuFragmentToHomeFragment(animateActivityToolbar: Boolean = false,
        navigateTo: String = "none"): NavDirections =
        ActionMenuFragmentToHomeFragment(animateActivityToolbar, navigateTo)
  }
}
