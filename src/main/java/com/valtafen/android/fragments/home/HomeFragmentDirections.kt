/*
 * Builds the NavDirections for each navigation action that leaves the home screen. Callers must
 * use the companion factory functions, because the outer constructor and the argument-carrying
 * classes are private. Actions with arguments pack them into a Bundle under fixed keys. Actions
 * without arguments reuse ActionOnlyNavDirections, which carries only an action id.
 */
package com.valtafen.android.fragments.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valtafen.android.R

public class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToCitySearchFragment(
    public val fromFragment: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeFragment_to_citySearchFragment

    /**
     * A new Bundle is built on every call, so a caller that changes the returned Bundle does not
     * change this object.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("fromFragment", this.fromFragment)
        return result
      }
  }

  private data class ActionHomeFragmentToMapsFragment(
    public val layer: String = "RADAR",
    public val storm: String = "none"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeFragment_to_mapsFragment

    /**
     * Both strings are always written, so the destination receives "RADAR" and "none" when the
     * caller passes nothing.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("layer", this.layer)
        result.putString("storm", this.storm)
        return result
      }
  }

  private data class ActionHomeFragmentToErrorFragment(
    public val from: String = "home"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeFragment_to_errorFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }
  }

  companion object {
    public fun actionHomeFragmentToCitySearchFragment(fromFragment: String): NavDirections =
        ActionHomeFragmentToCitySearchFragment(fromFragment)

    /**
     * This action carries no arguments, so its getArguments returns an empty Bundle.
     */
    public fun actionHomeFragmentToSettingsHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsHomeFragment)

    public fun actionHomeFragmentToArticlesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_articlesFragment)

    public fun actionHomeFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_aboutFragment)

    public fun actionHomeFragmentToMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_menuFragment)

    public fun actionHomeFragmentToMapsFragment(layer: String = "RADAR", storm: String = "none"): NavDirections = ActionHomeFragmentToMapsFragment(layer, storm)

    /**
     * When called with no argument, the error destination receives "home" under the "from" key.
     */
    public fun actionHomeFragmentToErrorFragment(from: String = "home"): NavDirections = ActionHomeFragmentToErrorFragment(from)
  }
}
