/*
 * Carries the city, region, latitude and longitude that the saved location details screen needs,
 * and turns them into a Bundle and back. fromBundle expects the same keys that toBundle writes.
 * Each of the four is mandatory: a missing key, or a null string, stops parsing with
 * IllegalArgumentException.
 */
package com.valtafen.android.fragments.settings

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SettingsSavedLocationDetailsFragmentArgs(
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
    fun fromBundle(bundle: Bundle): SettingsSavedLocationDetailsFragmentArgs {
      bundle.classLoader = SettingsSavedLocationDetailsFragmentArgs::class.java.classLoader
      val __city : String?
      if (bundle.containsKey("city")) {
        // getString returns null for a key stored with a null value, so the check below is still
        // needed even though the key exists.
        __city = bundle.getString("city")
        if (__city == null) {
          throw IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default applies here; for example, a bundle with only lat and lng fails on city first
        // and never reaches the other checks.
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
        // Only presence is checked, because getFloat cannot return null; any stored float, even an
        // out-of-range latitude, passes.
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
      // All four fields were validated above, so the object is built only from a complete bundle.
      return SettingsSavedLocationDetailsFragmentArgs(__city, __region, __lat, __lng)
    }
  }
}
