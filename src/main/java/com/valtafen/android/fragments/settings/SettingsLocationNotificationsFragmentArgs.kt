/*
 * Carries the four required arguments of the location notifications screen, a city, a region and a
 * latitude/longitude pair, and converts them to and from a Bundle. toBundle writes each value
 * under its property name, and fromBundle reads the same keys back. None of the four has a
 * default, so fromBundle throws IllegalArgumentException unless the bundle is complete.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SettingsLocationNotificationsFragmentArgs(
  val city: String,
  val region: String,
  val lat: Float,
  val lng: Float
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("city", this.city)
    result.putString("region", this.region)
    result.putFloat("lat", this.lat)
    result.putFloat("lng", this.lng)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingsLocationNotificationsFragmentArgs {
      bundle.classLoader = SettingsLocationNotificationsFragmentArgs::class.java.classLoader
      val __city : String?
      if (bundle.containsKey("city")) {
        __city = bundle.getString("city")
        // A key that is present but holds null is rejected too, because city is a non-null String.
        if (__city == null) {
          throw IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key throws instead of taking a default, so a bundle holding only region, lat
        // and lng fails here before region is read.
        throw IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue")
      }
      val __region : String?
      if (bundle.containsKey("region")) {
        __region = bundle.getString("region")
        if (__region == null) {
          throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
      }
      val __lat : Float
      if (bundle.containsKey("lat")) {
        // A float cannot be null, so only the key's presence is checked; the stored value is taken
        // as it is, with no range check on the latitude.
        __lat = bundle.getFloat("lat")
      } else {
        throw IllegalArgumentException("Required argument \"lat\" is missing and does not have an android:defaultValue")
      }
      val __lng : Float
      if (bundle.containsKey("lng")) {
        __lng = bundle.getFloat("lng")
      } else {
        throw IllegalArgumentException("Required argument \"lng\" is missing and does not have an android:defaultValue")
      }
      // Execution reaches this point only when all four keys were found, so the constructor always
      // gets non-null strings and both floats.
      return SettingsLocationNotificationsFragmentArgs(__city, __region, __lat, __lng)
    }
  }
}
