/*
 * Drives the app from its launch through onboarding, the chevron menu, the about screen and each
 * settings screen, and checks what the views show, what the shared settings model holds and which
 * requests reach the test server. Every test but the first stores settings before launching, so
 * the app starts as a returning user. Each step waits for a navigation destination, a text or a
 * row count before it clicks, because the screens change on the main looper and not at once.
 * requests() counts only traffic since the mark made before each test, so request checks see this
 * test's calls alone.
 */
package com.valtafen.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import com.valtafen.android.MainActivity;
import com.valtafen.android.R;
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocation;
import com.valtafen.android.fragments.settings.modelsadaptors.SavedSettings;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** Issue 8: onboarding, menu, about and the settings screens, each from the app's start. */
public class OnboardingSettingsTest extends ScreenTestBase {
  @Test
  public void onboardingSlideBySlideWithCurrentLocation() throws Exception {
    MainActivity activity = launch();
    waitForDestination(R.id.onboardingFragment);
    assertEquals("1/6", text(R.id.slideCountText));
    assertEquals("Current Location", text(R.id.onboardingButtonOption2));
    click(R.id.onboardingButtonOption2);
    // The shadow only records a permission request and delivers no answer, so the test reads the
    // recorded request here and answers it by hand below.
    PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    // Granting before delivering the result means any later permission check by the app agrees
    // with the granted result passed in the next line.
    grantLocation();
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    waitForText(R.id.slideCountText, "2/6");
    // Waits until the admin value is anything but the empty string, so slide 3 has a place name to
    // show before it is reached.
    runUntil("the place of the device's location", () -> !"".equals(weatherViewModel().getAdmin().getValue()));
    // Slides 2 to 5 are answered by whichever option button holds the choice named in each
    // trailing comment.
    click(R.id.onboardingButtonOption1); // Celsius
    waitForText(R.id.slideCountText, "3/6");
    assertEquals("Your current location is: New York, NY", text(R.id.onboardingText2));
    click(R.id.onboardingButtonOption1); // Use Current Location
    waitForText(R.id.slideCountText, "4/6");
    click(R.id.onboardingButtonOption1); // No alerts
    waitForText(R.id.slideCountText, "5/6");
    click(R.id.onboardingButtonOption2); // I Understand
    waitForText(R.id.slideCountText, "6/6");
    assertEquals("Let's Go!", text(R.id.onboardingButtonOption2));
    click(R.id.onboardingButtonOption2);
    waitForDestination(R.id.homeFragment);
    // The onboarding location is stored as the first saved location and marked as home.
    SavedLocation home = settings().getSavedLocations().get(0);
    assertEquals("New York", home.getCityName());
    assertTrue(home.isHome());
    assertFalse("the alerts choice of slide 4 holds", home.getAllNotifications());
    assertFalse(settings().getUseHomeOnLoad());
    assertEquals("C", settings().getTempType());
    assertTrue(activity.getPreferences(0).getBoolean("onboardingComplete", false));
    // The current-weather request must carry the device location's coordinates, not those of a
    // saved place.
    assertTrue(requests().stream().anyMatch(r -> r.contains("lat=40.7128&lng=-74.006&request=getCurrents")));
  }

  @Test
  public void returningUserSeesOnlyTheReminderSlidesAndKeepsAlertChoices() throws Exception {
    // NEW_YORK has a single closing brace, so the replace appends one field: the stored object
    // ends ,"isHome":true,"allNotifications":false}.
    returningUser(NEW_YORK.replace("}", ",\"allNotifications\":false}"));
    // Activity.getPreferences uses a file named after the activity class, so this is the same file
    // read for onboardingComplete in the first test; with both flags false the onboarding shows
    // only the two reminder slides.
    RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putBoolean("androidAudioReminderShown", false).putBoolean("whatsNew138", false).commit();
    launch();
    waitForDestination(R.id.onboardingFragment);
    assertEquals("1/2", text(R.id.slideCountText));
    // Reminder slides offer a single button, so the first option is hidden.
    assertEquals(View.GONE, view(R.id.onboardingButtonOption1).getVisibility());
    click(R.id.onboardingButtonOption2);
    waitForText(R.id.slideCountText, "2/2");
    click(R.id.onboardingButtonOption2);
    waitForDestination(R.id.homeFragment);
    assertFalse(settings().getSavedLocations().get(0).getAllNotifications());
  }

  @Test
  public void menuEntriesReachTheirTargetsThroughHome() throws Exception {
    returningUser(NEW_YORK);
    home();
    // Each pair is a menu entry and the destination it should open.
    int[][] screens = {{R.id.menuSettingsText, R.id.settingsHomeFragment}, {R.id.menuAboutUsText, R.id.aboutFragment},
        {R.id.menuArticlesText, R.id.articlesFragment}, {R.id.menuRadarImage, R.id.mapsFragment}};
    for (int[] entry : screens) {
      menu(entry[0]);
      waitForDestination(entry[1]);
      // Going back to home after each entry lets the next menu() call find the chevron again.
      back(R.id.homeFragment);
    }
    menu(R.id.menuForecastText);
    // Forecast does not change destination; it opens a panel inside home, so the check asks the
    // fragment itself.
    runUntil("the forecast open", () -> destination() == R.id.homeFragment && homeFragment().isForecastOpen());
    back(R.id.homeFragment);
    menu(R.id.menuAlertsText);
    // Any of three outcomes counts, since the server data may or may not hold alerts;
    // String.valueOf turns a missing snackbar into "null" instead of throwing.
    runUntil("the alerts shown", () -> destination() == R.id.homeFragment && (view(R.id.multiEventLinearLayoutHome).getVisibility() == View.VISIBLE
        || view(R.id.eventDetailLayout_h).getVisibility() == View.VISIBLE || String.valueOf(snackbar()).startsWith("No current alerts")));
    for (String[] social : new String[][] {{"Twitter", "https://twitter.com/examplebrand"}, {"Facebook", "https://www.facebook.com/examplebrand/"}}) {
      menu(social[0].equals("Twitter") ? R.id.menuTwitterText : R.id.menuFacebookText);
      // A one-element array lets the lambda store the intent it found, as a lambda cannot assign a
      // local variable.
      Intent[] started = new Intent[1];
      // nextStarted removes each intent it returns, so the loop waits for the intent started by
      // this entry.
      runUntil("the " + social[0] + " page", () -> (started[0] = nextStarted()) != null);
      assertEquals(Intent.ACTION_VIEW, started[0].getAction());
      assertEquals(social[1], started[0].getDataString());
    }
    // menu() first opens the menu from home, then clicks the same chevron again on the menu
    // screen, which leads back to home.
    menu(R.id.dropDownMenuButton); // the chevron, pointing up on the menu, goes back
    waitForDestination(R.id.homeFragment);
  }

  @Test
  public void aboutShowsVersionTokenLinksAndShare() throws Exception {
    storeSettings("{\"messagingToken\":\"fcmTokenAbcdef123456\",\"savedLocations\":[" + NEW_YORK + "]}");
    home();
    menu(R.id.menuAboutUsText);
    waitForDestination(R.id.aboutFragment);
    assertEquals("skyview v3.24", text(R.id.aboutUsVersionText));
    // The expected build line keeps only the first nine characters of the stored token.
    assertEquals("build: 138-fcmTokenA", text(R.id.aboutUsBuildText));
    int[] links = {R.id.aboutUsLearnMoreText, R.id.aboutUsPrivacyLinkText, R.id.aboutUsTermsLinkText};
    String[] urls = {"https://skyview.example/about-us/", "https://skyview.example/legal/privacy-policy.html",
        "https://skyview.example/legal/provider-terms.html"};
    for (int i = 0; i < links.length; i++) {
      // Each link starts its view intent at once, so nextStarted is read right after the click
      // without waiting.
      click(links[i]);
      Intent link = nextStarted();
      assertEquals(Intent.ACTION_VIEW, link.getAction());
      assertEquals(urls[i], link.getDataString());
    }
    click(R.id.aboutUsShareText);
    Intent chooser = nextStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // A chooser carries the share intent it wraps in EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("text/plain", share.getType());
    assertEquals("http://play.google.com/store/apps/details?id=com.valtafen.android", share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void settingsHomeRowsSwitchesAndSwipeBack() throws Exception {
    returningUser(NEW_YORK);
    grantLocation();
    home();
    openSettings();
    assertEquals("Android 10 and later follow the system's dark mode", View.GONE, view(R.id.darkModeSwitch).getVisibility());
    CompoundButton homeDefault = (CompoundButton) view(R.id.homeDefaultSwitch);
    assertEquals(View.VISIBLE, homeDefault.getVisibility());
    assertFalse(homeDefault.isChecked());
    // The switch updates the settings model during the click, so the next line needs no wait.
    homeDefault.performClick();
    assertTrue(settings().getUseHomeOnLoad());
    // The units row is opened here by its chevron and in the next test by its text; both lead to
    // the same destination.
    int[][] rows = {{R.id.savedLocationsText, R.id.settingsSavedLocationsFragment}, {R.id.weatherUnitsChevron, R.id.settingsWeatherUnitsFragment},
        {R.id.audioText, R.id.settingsAudioFragment}, {R.id.androidAutoText, R.id.settingsAndroidAutoFragment}};
    for (int[] row : rows) {
      click(row[0]);
      waitForDestination(row[1]);
      back(R.id.settingsHomeFragment);
    }
    // A left swipe over any settings row returns from settings to home.
    swipe(view(R.id.audioText));
    waitForDestination(R.id.homeFragment);
  }

  @Test
  public void weatherUnitsShowOnHomeReachTheServerAndTheForecastAudio() throws Exception {
    returningUser(NEW_YORK);
    home();
    openSettings();
    click(R.id.weatherUnitsText);
    waitForDestination(R.id.settingsWeatherUnitsFragment);
    // Celsius is picked by clicking its label, kph by its checkbox; both change the settings model
    // during the click.
    click(R.id.celsiusText);
    click(R.id.kphCheckbox);
    assertEquals("C", settings().getTempType());
    assertEquals("KPH", settings().getWindType());
    // Two backs are needed: units to settings home, then settings home to home.
    back(R.id.settingsHomeFragment);
    back(R.id.homeFragment);
    // Home redraws its temperature after the return, so the unit suffix is awaited rather than
    // read once.
    runUntil("°C on home", () -> text(R.id.currentDetailsTemperature).endsWith("°C"));
    String wind = text(R.id.currentDetailsWind);
    // Calm wind has no unit, so either text is accepted.
    assertTrue(wind, wind.equals("Wind: Calm") || wind.endsWith("kph"));
    click(R.id.forecastAudioPlayClosed);
    // waitForRequest returns the latest matching request, the one made by this play click.
    String audio = waitForRequest("c_or_f=");
    assertTrue(audio, audio.contains("c_or_f=C&mph_or_kph=KPH"));
    // runUntil only runs tasks already due and does not move the looper clock, so 2500 ms of app
    // time are passed first to let later-scheduled work, such as the settings upload, run.
    pass(2500);
    runUntil("the settings upload", () -> server.settings().values().stream().anyMatch(s -> s.contains("\"tempType\":\"C\",\"windType\":\"KPH\"")));
  }

  @Test
  public void audioVoiceAndMusicGoWithTheNextForecastAudioRequest() throws Exception {
    returningUser(NEW_YORK);
    home();
    openSettings();
    click(R.id.audioText);
    waitForDestination(R.id.settingsAudioFragment);
    click(R.id.jennyText);
    click(R.id.rockCheckbox);
    // Clicking the voice label checks its box and leaves the other voice's box unchecked.
    assertTrue(((CompoundButton) view(R.id.jennyCheckBox)).isChecked());
    assertFalse(((CompoundButton) view(R.id.paulCheckBox)).isChecked());
    back(R.id.settingsHomeFragment);
    back(R.id.homeFragment);
    click(R.id.forecastAudioPlayClosed);
    String audio = waitForRequest("voice=");
    // The asserted request carries both the chosen voice and the music value that follows the rock
    // choice.
    assertTrue(audio, audio.contains("voice=jenny&sounder=14"));
  }

  @Test
  public void savedLocationsAddUpToFiveSetHomeAutoAndDelete() throws Exception {
    // Four stored locations leave room for exactly one more before the limit of five.
    returningUser(NEW_YORK, CHICAGO, place("Miami", "FL", 25.76, -80.19), place("Denver", "CO", 39.74, -104.99));
    home();
    openSettings();
    click(R.id.savedLocationsText);
    waitForDestination(R.id.settingsSavedLocationsFragment);
    waitForRows(R.id.savedLocationsRecyclerView, 4);
    assertEquals(View.VISIBLE, view(R.id.addNewSavedLocationButton).getVisibility());
    click(R.id.addNewSavedLocationButton);
    waitForDestination(R.id.citySearchFragment);
    // Results come back asynchronously, so the list is awaited until it holds exactly one row.
    type("toronto");
    waitForRows(R.id.cityListRecyclerView, 1);
    // Row texts are joined by "|" and matched by prefix, so this label matches the search row that
    // starts with it.
    clickRow(R.id.cityListRecyclerView, "Toronto, Canada");
    waitForDestination(R.id.settingsSavedLocationsFragment);
    waitForRows(R.id.savedLocationsRecyclerView, 5);
    // Each row string is city and region joined by "|", in stored order with the new place last.
    assertEquals(Arrays.asList("New York|NY", "Chicago|IL", "Miami|FL", "Denver|CO", "Toronto|Canada"), rows(R.id.savedLocationsRecyclerView));
    assertEquals(View.VISIBLE, view(R.id.savedLoctionsLimitText).getVisibility());
    // At five locations the add button becomes INVISIBLE, not GONE, and the limit text shows
    // instead.
    assertEquals(View.INVISIBLE, view(R.id.addNewSavedLocationButton).getVisibility());

    clickRow(R.id.savedLocationsRecyclerView, "Chicago");
    waitForDestination(R.id.settingsSavedLocationDetailsFragment);
    assertEquals("SETTINGS: CHICAGO, IL", text(R.id.settingsDetailCityText));
    // One click turns Android Auto display off for Chicago, which shows it started on.
    click(R.id.displayInAaLocationSwitch);
    // Making Chicago home moves it to the first place and clears the home mark on New York, now
    // second.
    click(R.id.setAsHomeLocationSwitch);
    List<SavedLocation> saved = settings().getSavedLocations();
    assertEquals("Chicago", saved.get(0).getCityName());
    assertTrue(saved.get(0).isHome());
    assertFalse(saved.get(0).getShowAndroidAuto());
    assertFalse(saved.get(1).isHome());
    click(R.id.deleteSavedLocationButton);
    // Chicago is now home, so deleting it is refused with a snackbar and the details screen stays.
    runUntil("the home can't be deleted", () -> "You cannot delete your home location...".equals(snackbar()));
    back(R.id.settingsSavedLocationsFragment);
    // New York is no longer home, so its deletion goes through and returns to the list.
    clickRow(R.id.savedLocationsRecyclerView, "New York");
    waitForDestination(R.id.settingsSavedLocationDetailsFragment);
    click(R.id.deleteSavedLocationButton);
    waitForDestination(R.id.settingsSavedLocationsFragment);
    waitForRows(R.id.savedLocationsRecyclerView, 4);
    // Chicago stays first after the deletion.
    assertEquals("Chicago|IL", rows(R.id.savedLocationsRecyclerView).get(0));
    assertEquals(View.VISIBLE, view(R.id.addNewSavedLocationButton).getVisibility());
  }

  /**
   * Builds a saved-location object with no isHome field; for example place("Miami", "FL", 25.76,
   * -80.19) gives {"cityName":"Miami","cityRegion":"FL","cityLat":25.76,"cityLng":-80.19}.
   */
  static String place(String city, String region, double lat, double lng) {
    return String.format(java.util.Locale.US, "{\"cityName\":\"%s\",\"cityRegion\":\"%s\",\"cityLat\":%s,\"cityLng\":%s}", city, region, lat, lng);
  }

  @Test
  public void locationNotificationSwitchesAreSavedForThatLocation() throws Exception {
    returningUser(NEW_YORK, CHICAGO);
    home();
    openSettings();
    click(R.id.savedLocationsText);
    waitForDestination(R.id.settingsSavedLocationsFragment);
    waitForRows(R.id.savedLocationsRecyclerView, 2);
    clickRow(R.id.savedLocationsRecyclerView, "Chicago");
    waitForDestination(R.id.settingsSavedLocationDetailsFragment);
    click(R.id.configureNotificationsText);
    waitForDestination(R.id.settingsLocationNotificationsFragment);
    assertEquals("NOTIFICATIONS: CHICAGO, IL", text(R.id.settingsNotificationsCityText));
    // Thirteen switches, clicked in this order with the three all switches last; the flag array
    // below lists their getters in the same order.
    int[] switches = {R.id.enableWxologyExtremeColdSwitch, R.id.enableWxologyExtremeHeatSwitch, R.id.enableWxologyFloodingSwitch,
        R.id.enableWxologyRainfallSwitch, R.id.enableWxologySevereSwitch, R.id.enableWxologySnowfallSwitch, R.id.enableWxologyTropicalSwitch,
        R.id.enableWxologySportsSwitch, R.id.enableAdvisoryNwsSwitch, R.id.enableWarningNwsSwitch, R.id.enableAllValtafenNotificationsSwitch,
        R.id.enableAllNwsSwitch, R.id.enableAllNotificationsSwitch};
    for (int id : switches) {
      assertEquals(View.VISIBLE, view(id).getVisibility());
      click(id);
    }
    // Index 1 is Chicago because stored order is kept and New York stays home.
    SavedLocation chicago = settings().getSavedLocations().get(1);
    boolean[] flags = {chicago.getExtremeColdNotifications(), chicago.getExtremeHeatNotifications(), chicago.getFloodingNotifications(),
        chicago.getRainfallNotifications(), chicago.getSevereWxNotifications(), chicago.getSnowfallNotifications(), chicago.getTropicalNotifications(),
        chicago.getSportingNotifications(), chicago.getLongNwsAlertNotifications(), chicago.getShortNwsAlertNotifications(),
        chicago.getWxologyNotifications(), chicago.getNwsNotifications(), chicago.getAllNotifications()};
    // A new boolean[13] is all false, so every flag must end false after its single click.
    assertTrue(Arrays.toString(flags), Arrays.equals(new boolean[13], flags));
    // New York keeps its flag, so the clicks changed only the location whose details were open.
    assertTrue(settings().getSavedLocations().get(0).getAllNotifications());
  }

  /** Settings, saved locations, then this location's details. */
  private void locationDetails(String city, int rows) throws Exception {
    home();
    openSettings();
    click(R.id.savedLocationsText);
    waitForDestination(R.id.settingsSavedLocationsFragment);
    // The row count must match the stored locations, or the wait fails with the rows it did see.
    waitForRows(R.id.savedLocationsRecyclerView, rows);
    clickRow(R.id.savedLocationsRecyclerView, city);
    waitForDestination(R.id.settingsSavedLocationDetailsFragment);
  }

  @Test
  public void homeSwitchTurnedOnThenOffLeavesTheLocationNotHome() throws Exception {
    returningUser(NEW_YORK, CHICAGO);
    locationDetails("Chicago", 2);
    click(R.id.setAsHomeLocationSwitch);
    click(R.id.setAsHomeLocationSwitch);
    // After two clicks, no Chicago entry may still be marked home, at whatever index it now sits.
    assertFalse(settings().getSavedLocations().stream().anyMatch(l -> l.getCityName().equals("Chicago") && l.isHome()));
  }

  @Test
  public void notificationListGoesOnScrollingAfterAFlick() throws Exception {
    returningUser(NEW_YORK);
    locationDetails("New York", 1);
    click(R.id.configureNotificationsText);
    waitForDestination(R.id.settingsLocationNotificationsFragment);
    ScrollView list = (ScrollView) view(R.id.notificationSettingsScroll);
    long t = SystemClock.uptimeMillis();
    // The finger starts at 80% of the list's height so the upward moves stay inside it.
    float y = list.getHeight() * 0.8f;
    for (int i = 0; i <= 4; i++) {
      // Five events: i = 0 is DOWN, 1 to 3 are MOVE, 4 is UP.
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      // Each event comes 10 ms after the last and 30 px higher: 120 px in 40 ms, about 3000 px/s,
      // fast enough to count as a fling.
      list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 5, y - 30 * i, 0));
    }
    // scrollY at the moment the finger lifts; a fling must keep moving past it.
    int lifted = list.getScrollY();
    pass(300);
    // After 300 ms of looper time, computeScroll applies the scroller's new position to the view.
    list.computeScroll();
    assertTrue(lifted + " then " + list.getScrollY(), list.getScrollY() > lifted);
  }

  @Test
  public void androidAutoFeedSwitchesAreSaved() throws Exception {
    returningUser(NEW_YORK);
    home();
    openSettings();
    click(R.id.androidAutoText);
    waitForDestination(R.id.settingsAndroidAutoFragment);
    // One click turns each of these two feeds off.
    click(R.id.wordOfTheDaySwitch);
    click(R.id.newsSwitch);
    SavedSettings auto = settings();
    assertFalse(auto.getAndroidAutoWordOfDay());
    // Today in history was not clicked, so it keeps its stored value of true.
    assertTrue(auto.getAndroidAutoTodayInHistory());
    // The news switch sets the articles flag, as this check shows.
    assertFalse(auto.getAndroidAutoArticles());
  }
}
