/*
 * Shared set-up for Robolectric tests that start MainActivity. Before each test, the local
 * WeatherServer is started on the port of BuildConfig.WEATHER_BASE_URL if it is not yet running,
 * its request log is cleared and the device location is set. Tests then call launch, which keeps
 * the ActivityController that destination and waitForDestination read. They use runUntil or settle
 * to let the app and the server's answers progress.
 */
package com.valtafen.android;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.Navigation;
import com.valtafen.stubs.AndroidHost;
import com.valtafen.stubs.ShadowFusedLocationProviderClient;
import com.valtafen.stubs.WeatherServer;
import java.net.URI;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in server once, and the app as Android would, for the tests that run it from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  /**
   * Static so that one server outlives each test instance; tests that stop it must put a started
   * server back here.
   */
  protected static WeatherServer server;
  protected ActivityController<MainActivity> controller;

  @Before
  public void startHost() throws Exception {
    // Started only on the first test of the run, and later tests reuse it.
    if (server == null) server = WeatherServer.start(URI.create(BuildConfig.WEATHER_BASE_URL).getPort());
    server.clearRequests();
    ShadowFusedLocationProviderClient.setLocation(40.7128, -74.006);
    AndroidHost.startProcess();
  }

  /** The flags a returning user has, so that the loading screen goes on to home. */
  protected static void completeOnboarding() {
    // commit writes synchronously, so the flags are in place before launch reads them.
    RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
        .putBoolean("onboardingComplete", true).putBoolean("androidAudioReminderShown", true)
        .putBoolean("whatsNew138", true).commit();
  }

  protected MainActivity launch() {
    return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
  }

  protected MainActivity launch(Intent intent) {
    // setup drives the activity through create, start and resume before returning.
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    return controller.get();
  }

  protected static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
    // Fails the test after 10000 ms, naming what was awaited.
    if (!AndroidHost.runUntil(condition, 10000)) throw new AssertionError("timed out waiting for " + what);
  }

  /** Lets queued work and the stand-in's answers run for a while. */
  protected static void settle(long millis) throws InterruptedException {
    // The condition is never true, so this always runs for the full millis.
    AndroidHost.runUntil(() -> false, millis);
  }

  protected int destination() {
    return Navigation.findNavController(controller.get(), R.id.myNavHostFragment).getCurrentDestination().getId();
  }

  protected void waitForDestination(int id) throws InterruptedException {
    runUntil("destination " + controller.get().getResources().getResourceEntryName(id), () -> destination() == id);
  }

  protected static String text(View view) {
    return ((TextView) view).getText().toString();
  }
}
