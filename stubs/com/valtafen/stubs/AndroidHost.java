// Stand-in for the part of Android that starts the app's process: as a device does before the first activity,
// it creates every content provider that the manifest declares (Robolectric creates them only on first use),
// and it runs the main looper while the app works.
package com.valtafen.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

public final class AndroidHost {
  private AndroidHost() {}

  public static void startProcess() {
    Context context = RuntimeEnvironment.getApplication();
    ProviderInfo[] providers = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).providers;
    for (ProviderInfo provider : providers) context.getContentResolver().acquireContentProviderClient(provider.authority).close();
  }

  /** Runs the main looper until the condition holds or the time is up; says whether it held. */
  public static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return true;
      Thread.sleep(20);
    }
    return false;
  }
}
