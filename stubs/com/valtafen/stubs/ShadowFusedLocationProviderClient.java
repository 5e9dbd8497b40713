// Stand-in for Google Play services' fused location provider, a host program these machines lack.
// Under Robolectric it answers getLastLocation() with the location that the start command or a test sets,
// or fails it as a device does when its location can't be read.
package com.valtafen.stubs;

import android.location.Location;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {
  /** The device's last known location; null when the device knows none. */
  public static Location location;
  /** Set while the device can't read its location; getLastLocation() then fails with it. */
  public static Exception failure;

  public static void setLocation(double lat, double lng) {
    location = new Location("fused");
    location.setLatitude(lat);
    location.setLongitude(lng);
    failure = null;
  }

  @Implementation
  protected Task<Location> getLastLocation() {
    return failure != null ? Tasks.forException(failure) : Tasks.forResult(location);
  }
}
