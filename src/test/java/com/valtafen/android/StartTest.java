/*
 * Drives the app from launch through the loading screen and checks where navigation lands and what
 * the home screen shows, with each test starting from the set-up in AppTestBase. Some tests stop
 * the shared server to force a failed load, then start it again on the same port in a finally
 * block so later steps and tests still have one. Gestures go through swipe, which feeds touch
 * events to the activity. launchHome first brings a returning user to a loaded home screen.
 */
package com.valtafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.ViewModelProvider;
import com.valtafen.android.fragments.WeatherViewModel;
import com.valtafen.android.fragments.home.HomeFragment;
import com.valtafen.stubs.ShadowFusedLocationProviderClient;
import com.valtafen.stubs.WeatherServer;
import java.net.URI;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class StartTest extends AppTestBase {
  @Test
  public void firstRunGoesFromLoadingToOnboarding() throws Exception {
    // Without completeOnboarding the flags are absent, so loading leads to onboarding.
    launch();
    waitForDestination(R.id.onboardingFragment);
  }

  @Test
  public void laterRunLoadsHomeLocationWeather() throws Exception {
    completeOnboarding();
    // Taking the log size now lets the check below skip requests made before this launch.
    int seen = server.requests().size();
    MainActivity activity = launch();
    waitForDestination(R.id.homeFragment);
    // The temperature only needs a digit somewhere, so its format can change.
    runUntil("city and temperature on home", () -> text(activity.findViewById(R.id.cityText)).equals("Minneapolis")
        && text(activity.findViewById(R.id.tempText)).matches(".*\\d.*"));
    // Checks only the requests made after launch, from index seen on.
    assertTrue(server.requests().subList(seen, server.requests().size()).stream().anyMatch(r -> r.contains("lat=45.45&lng=-95.55&request=getCurrents")));
  }

  @Test
  public void failedLoadShowsErrorScreenWhoseRetryLoadsAgain() throws Exception {
    completeOnboarding();
    int port = URI.create(BuildConfig.WEATHER_BASE_URL).getPort();
    // With the server down, the first load fails.
    server.stop();
    try {
      launch();
      waitForDestination(R.id.errorFragment);
    } finally {
      // The server restarts even if the wait times out, so the retry below and later tests have
      // one.
      server = WeatherServer.start(port);
    }
    // The retry must load again against the restarted server and reach home.
    controller.get().findViewById(R.id.retryErrorButton).performClick();
    waitForDestination(R.id.homeFragment);
    // The restarted server must have seen a forecast request.
    assertTrue(server.requests().stream().anyMatch(r -> r.contains("request=getForecast")));
  }

  @Test
  public void lightThemeByDefault() throws Exception {
    MainActivity activity = launch();
    assertEquals("light", activity.getCurrentTheme());
    // The chevron's tint serves as the visible sign of the theme.
    assertTint(activity, R.color.lightText);
  }

  /**
   * The night qualifier makes Robolectric report the system night flag.
   */
  @Test
  @Config(qualifiers = "night")
  public void themeFollowsSystemNightFlag() throws Exception {
    MainActivity activity = launch();
    assertEquals("dark", activity.getCurrentTheme());
    assertTint(activity, R.color.darkText);
  }

  private static void assertTint(MainActivity activity, int color) {
    // Compares the colour resource with the default colour of the dropDownMenuButton's tint list.
    assertEquals(ContextCompat.getColor(activity, color),
        ImageViewCompat.getImageTintList((ImageView) activity.findViewById(R.id.dropDownMenuButton)).getDefaultColor());
  }

  @Test
  public void alertChannelIsCreatedOnceAndOldChannelDeleted() throws Exception {
    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    // The old channel exists before launch so that its deletion can be checked.
    manager.createNotificationChannel(new NotificationChannel("Valtafen Channel", "old", NotificationManager.IMPORTANCE_DEFAULT));
    launch();
    NotificationChannel alerts = manager.getNotificationChannel("Valtafen Alerts");
    // The sound URI must end with the siren raw resource id.
    assertTrue(alerts.getSound().toString().endsWith("/" + R.raw.siren));
    assertEquals(NotificationManager.IMPORTANCE_HIGH, alerts.getImportance());
    assertNull(manager.getNotificationChannel("Valtafen Channel"));
    // the channel now stands as an earlier start left it; a later start leaves it alone
    manager.createNotificationChannel(new NotificationChannel("Valtafen Alerts", "Earlier alerts", NotificationManager.IMPORTANCE_HIGH));
    // recreate runs the start-up channel code a second time.
    controller.recreate();
    assertEquals("Earlier alerts", manager.getNotificationChannel("Valtafen Alerts").getName().toString());
  }

  private MainActivity launchHome() throws Exception {
    // Waits for any city text, then settles 500 ms so the home screen's start-up work ends before
    // a test touches it.
    completeOnboarding();
    MainActivity activity = launch();
    waitForDestination(R.id.homeFragment);
    runUntil("city on home", () -> text(activity.findViewById(R.id.cityText)).length() > 0);
    settle(500);
    return activity;
  }

  @Test
  public void chevronOnHomeOpensMenuAndTurnsUpThenGoesBack() throws Exception {
    MainActivity activity = launchHome();
    View chevron = activity.findViewById(R.id.dropDownMenuButton);
    chevron.performClick();
    waitForDestination(R.id.menuFragment);
    settle(500);
    // After the settle, the chevron must have turned to 180 degrees, within 0.1.
    assertEquals(180f, chevron.getRotation(), 0.1f);
    // The find-city button is hidden while the menu shows.
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.findCityButton).getVisibility());
    // A second click on the chevron returns to home.
    chevron.performClick();
    waitForDestination(R.id.homeFragment);
  }

  @Test
  public void findCityOnHomeOpensCitySearch() throws Exception {
    MainActivity activity = launchHome();
    activity.findViewById(R.id.findCityButton).performClick();
    waitForDestination(R.id.citySearchFragment);
  }

  @Test
  public void toolbarDoesNothingOnErrorScreen() throws Exception {
    MainActivity activity = launchHome();
    int port = URI.create(BuildConfig.WEATHER_BASE_URL).getPort();
    server.stop();
    try {
      // Setting a location on the activity-scoped WeatherViewModel starts a new load, which fails
      // against the stopped server.
      new ViewModelProvider(activity).get(WeatherViewModel.class).setLatLng(new Double[] {45.45, -95.55});
      waitForDestination(R.id.errorFragment);
    } finally {
      server = WeatherServer.start(port);
    }
    // Each toolbar control and a rightward swipe are tried in turn, and none may leave the error
    // screen.
    activity.findViewById(R.id.dropDownMenuButton).performClick();
    activity.findViewById(R.id.findCityButton).performClick();
    swipe(activity, 100, 400, 700, 400);
    settle(300);
    assertEquals(R.id.errorFragment, destination());
  }

  @Test
  public void swipeUpOpensAndDownClosesForecastOnHome() throws Exception {
    MainActivity activity = launchHome();
    HomeFragment home = (HomeFragment) primaryFragment();
    // An upward swipe at x 500, from y 1500 to 500.
    swipe(activity, 500, 1500, 500, 500);
    // Checked right after the gesture with no settle, so the open state must change as the touch
    // events arrive.
    assertTrue(home.isForecastOpen());
    // Lets the opening finish before the closing swipe.
    settle(500);
    swipe(activity, 500, 500, 500, 1500);
    assertFalse(home.isForecastOpen());
  }

  @Test
  public void leftSwipeElsewhereGoesBack() throws Exception {
    MainActivity activity = launchHome();
    activity.findViewById(R.id.dropDownMenuButton).performClick();
    waitForDestination(R.id.menuFragment);
    // A rightward swipe from x 100 to 700 must not navigate.
    swipe(activity, 100, 400, 700, 400);
    settle(300);
    assertEquals("a rightward swipe is no left swipe", R.id.menuFragment, destination());
    // The reverse, leftward swipe goes back to home.
    swipe(activity, 700, 400, 100, 400);
    waitForDestination(R.id.homeFragment);
  }

  @Test
  public void laterRunWhereTheDeviceCantReadItsLocationLoadsHome() throws Exception {
    completeOnboarding();
    // With the permission granted and useHomeOnLoad off, the app asks the device for its location
    // at start.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    RuntimeEnvironment.getApplication().getSharedPreferences("com.valtafen.android.prefs", Context.MODE_PRIVATE).edit()
        .putString("settings", "{\"useHomeOnLoad\":false}").commit();
    // The location request then fails, and home must still load with the coordinates below.
    ShadowFusedLocationProviderClient.failure = new IllegalStateException("location is off");
    launch();
    waitForDestination(R.id.homeFragment);
    assertTrue(server.requests().stream().anyMatch(r -> r.contains("lat=45.45&lng=-95.55&request=getCurrents")));
  }

  private Object primaryFragment() {
    // The primary navigation fragment of the nav host's child manager is the screen now shown.
    Object fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
        .getChildFragmentManager().getPrimaryNavigationFragment();
    assertNotNull(fragment);
    return fragment;
  }

  /** A quick finger move from (x1, y1) to (x2, y2), through the activity as the screen delivers it. */
  private static void swipe(MainActivity activity, float x1, float y1, float x2, float y2) {
    long t = SystemClock.uptimeMillis();
    // All events share the down time t, which marks them as one gesture.
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
    for (int i = 1; i <= 4; i++) {
      // Four moves, each a quarter further along and 10 ms apart: from x 100 to 700 they land at
      // 250, 400, 550 and 700.
      activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
    }
    // The up event arrives at t + 50, 10 ms after the last move, at the end point.
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
  }
}
