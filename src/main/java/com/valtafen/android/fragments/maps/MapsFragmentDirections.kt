/*
 * Builds the navigation action from the maps screen to the error screen; its arguments bundle
 * carries "from", which is "maps" unless the caller passes another value, and the action id comes
 * from the generated resources.
 */
package com.valtafen.android.fragments.maps

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valtafen.android.R

class MapsFragmentDirections private constructor() {
    private data class ActionMapsFragmentToErrorFragment(
        val from: String = "maps"
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("from", this.from)
            return result
        }

        override fun getActionId(): Int  = R.id.action_mapsFragment_to_errorFragment
    }

    companion object {
        fun actionMapsFragmentToErrorFragment(from: String = "maps"): NavDirections {
            return ActionMapsFragmentToErrorFragment(from)
        }
    }
}
