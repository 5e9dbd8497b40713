/*
 * Drives MainActivity's home screen through its jobs under Robolectric: each test saves settings,
 * launches the app, waits until the conditions show, then clicks, swipes and presses back. The
 * clock is moved in 25 ms steps with short sleeps so the test weather server can answer on its own
 * threads. Expected text is read back from the activity's WeatherViewModel or from the server, so
 * assertions follow the served data rather than fixed values. Media players are recorded as they
 * are created, and seen marks where in the server's request list sent() starts looking.
 */
package com.valtafen.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.valtafen.android.AppTestBase;
import com.valtafen.android.MainActivity;
import com.valtafen.android.R;
import com.valtafen.android.fragments.WeatherViewModel;
import com.valtafen.android.fragments.home.ForecastGraphView;
import com.valtafen.android.fragments.home.HomeFragment;
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel;
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory;
import com.valtafen.android.graphics.PlayButtonState;
import com.valtafen.android.graphics.PlayButtonViewResponsive;
import com.valtafen.android.network.CurrentsDataList;
import com.valtafen.android.network.DailyForecastPeriodData;
import com.valtafen.android.supportutils.IconSupportUtils;
import com.valtafen.stubs.ShadowFusedLocationProviderClient;
import com.valtafen.stubs.WeatherServer;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.util.DataSource;

/** The home screen's jobs, each run from MainActivity's start against the stand-in weather server. */
public class HomeTest extends AppTestBase {
  /**
   * Chicago is the home place and sits first in the saved list; Miami is second.
   */
  private static final String CHICAGO_HOME_MIAMI = "\"savedLocations\":[{\"cityName\":\"Chicago\",\"cityRegion\":\"IL\","
      + "\"cityLat\":41.88,\"cityLng\":-87.63,\"isHome\":true},{\"cityName\":\"Miami\",\"cityRegion\":\"FL\",\"cityLat\":25.76,\"cityLng\":-80.19}]";
  private MainActivity activity;
  /**
   * seen is an index into the server's request list; alertRow and highlightRow are 1-based row
   * numbers set by openAlertsAtStorm.
   */
  private int seen, alertRow, highlightRow;
  private final List<ShadowMediaPlayer> players = new ArrayList<>();

  @Before
  public void mediaPlayers() {
    // Each source reports 60000 ms, so audio keeps playing through a test until it is stopped.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    // players is in creation order, so get(0) is the first player a test started.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
  }

  // 1
  @Test
  public void currentConditionsShowInTheSettingsUnitsAndTheDetailsPopUpOpensAndCloses() throws Exception {
    startHome("{\"useHomeOnLoad\":true,\"tempType\":\"C\",\"windType\":\"KPH\"}");
    CurrentsDataList now = weather().getCurrents().getValue().getData().getCurrentWeather();
    assertEquals("Minneapolis", text(view(R.id.cityText)));
    assertEquals("MN", text(view(R.id.regionText)));
    assertEquals(celsius(now.getCurrentTemp()), text(view(R.id.tempText)));
    assertEquals("Dew Point: " + celsius(now.getDewPoint()), text(view(R.id.curDewPointText)));
    assertEquals("Humidity: " + now.getRelativeHumidity() + "%", text(view(R.id.curHumidityText)));
    // Wind speed arrives in mph unless it reads Calm; 10 mph shows as round(16.09), which is
    // 16kph.
    assertEquals(now.getWindSpeed().equals("Calm") ? "Wind: Calm" : "Wind: " + now.getWindDirection() + " "
        + Math.round(Integer.parseInt(now.getWindSpeed()) * 1.609) + "kph", text(view(R.id.curWindsText)));
    // Wind chill wins over heat index; with neither, the feels-like line is hidden.
    String feels = now.getWindChill() != null ? now.getWindChill() : now.getHeatIndex();
    if (feels != null) assertEquals("Feels Like: " + celsius(feels), text(view(R.id.curFeelsLikeText)));
    else assertEquals(View.INVISIBLE, view(R.id.curFeelsLikeText).getVisibility());
    Map<String, DailyForecastPeriodData> days = weather().getDailyForecast().getValue().getData().getForecast();
    // The high comes from period_1 when it is a daytime period, otherwise from period_2.
    DailyForecastPeriodData day = days.get(days.get("period_1").isDay().equals("yes") ? "period_1" : "period_2");
    assertEquals("High: " + celsius(day.getMaxMinTemperature()), text(view(R.id.highTempText)));
    assertEquals(days.get("period_1").getLocalSunrise(), text(view(R.id.sunriseText)));
    assertEquals(days.get("period_1").getLocalSunset(), text(view(R.id.sunsetText)));
    assertEquals(IconSupportUtils.INSTANCE.iconNameToJpgImage(now.getIconName()), imageRes(R.id.imageViewCurrents));

    // Closes the pop-up in three ways: its close icon, a tap on the fade layer, and back, marked
    // by 0.
    for (int close : new int[] {R.id.currentDetailsClose, R.id.popUpFadeLayout, 0}) {
      click(R.id.curDetailsIcon);
      assertEquals(View.VISIBLE, view(R.id.currentDetailsLayout).getVisibility());
      assertEquals(View.VISIBLE, view(R.id.popUpFadeLayout).getVisibility());
      assertEquals("Temperature: " + celsius(now.getCurrentTemp()), text(view(R.id.currentDetailsTemperature)));
      assertEquals("Currently at: Minneapolis", text(view(R.id.currentDetailsCity)));
      if (close == 0) activity.onBackPressed();
      else view(close).performClick();
      // Gives the close animation time to end before the views are checked.
      advance(500);
      assertEquals(View.GONE, view(R.id.currentDetailsLayout).getVisibility());
      assertEquals(View.GONE, view(R.id.popUpFadeLayout).getVisibility());
    }
    // Back only closed the pop-up and did not leave home.
    assertEquals(R.id.homeFragment, destination());
  }

  // 2
  @Test
  public void dataIsLoadedAgainOnResumeOnceTheRefreshSpanHasPassed() throws Exception {
    // With location allowed and useHomeOnLoad false, the first load uses the device location from
    // the location shadow rather than a saved place.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    startHome("{\"useHomeOnLoad\":false," + CHICAGO_HOME_MIAMI + "}");
    assertTrue(sent("lat=40.7128&lng=-74.006&request=getCurrents"));
    // Moves the mark so only requests after this point are counted.
    seen = server.requests().size();
    controller.pause().stop().start().resume();
    settle(500);
    // A resume within the refresh span sends no new request.
    assertFalse("fresh data is kept", sent("getCurrents"));

    ShadowFusedLocationProviderClient.setLocation(25.76, -80.19);
    // Dates the last update just over ten minutes back, so the next resume treats the data as
    // stale.
    weather().setLastDataUpdate(new Date(System.currentTimeMillis() - 601_000));
    controller.pause().stop().start().resume();
    runUntil("the device's location reloaded", () -> text(view(R.id.cityText)).equals("Miami"));

    settings().getSettings().setUseHomeOnLoad(true);
    weather().setLastDataUpdate(new Date(System.currentTimeMillis() - 601_000));
    controller.pause().stop().start().resume();
    runUntil("the home location reloaded", () -> text(view(R.id.cityText)).equals("Chicago"));

    settings().getSettings().setUseHomeOnLoad(false);
    // With the location read failing, the reload falls back to the home place, Chicago.
    ShadowFusedLocationProviderClient.failure = new IllegalStateException("location is off");
    weather().setLastDataUpdate(new Date(System.currentTimeMillis() - 601_000));
    seen = server.requests().size();
    controller.pause().stop().start().resume();
    runUntil("home reloaded when the device can't read its location", () -> sent("lat=41.88&lng=-87.63&request=getCurrents"));
  }

  // 3
  @Test
  public void pickingASavedLocationStopsAudioAndCrossFadesToIt() throws Exception {
    startHome("{\"useHomeOnLoad\":true," + CHICAGO_HOME_MIAMI + "}");
    assertEquals("Chicago", text(view(R.id.cityText)));
    click(R.id.forecastAudioPlayClosed);
    // Starts audio first so the test can see the place change stop it.
    runUntil("audio playing", () -> state(R.id.forecastAudioPlayClosed) == PlayButtonState.PLAYING);

    click(R.id.curLocationsIcon);
    assertEquals(View.VISIBLE, view(R.id.savedLocationsLayout).getVisibility());
    RecyclerView list = (RecyclerView) view(R.id.savedLocationsHomeRecycler);
    assertEquals(2, list.getChildCount());
    assertEquals("Chicago", text(list.getChildAt(0).findViewById(R.id.savedCityLocation)));
    assertEquals("Miami", text(list.getChildAt(1).findViewById(R.id.savedCityLocation)));
    list.getChildAt(1).performClick();
    List<Integer> loop = List.of(R.drawable.condition_loop_1, R.drawable.condition_loop_2);
    // While loading, the loop frames show on one of the two stacked images.
    assertTrue("cross-fade loop", loop.contains(imageRes(R.id.imageViewCurrents)) || loop.contains(imageRes(R.id.imageViewCurrentsFadeHelper)));
    assertEquals(PlayButtonState.STOPPED, state(R.id.forecastAudioPlayClosed));
    // Right after the tap the first player has begun fading, its volume at 0.95, and is not yet
    // released.
    assertEquals(0.95f, players.get(0).getLeftVolume(), 0.001f);
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.findCityButton).getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.dropDownMenuButton).getVisibility());
    assertEquals(0f, view(R.id.cityText).getAlpha(), 0f);

    runUntil("Miami loaded", () -> text(view(R.id.cityText)).equals("Miami")
        && activity.findViewById(R.id.findCityButton).getVisibility() == View.VISIBLE);
    runUntil("details faded in", () -> view(R.id.cityText).getAlpha() == 1f);
    assertTrue(sent("lat=25.76&lng=-80.19&request=getCurrents"));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.dropDownMenuButton).getVisibility());
    // The two images cross-fade, so the one more than half opaque is the one on show.
    int shown = view(R.id.imageViewCurrents).getAlpha() > 0.5f ? R.id.imageViewCurrents : R.id.imageViewCurrentsFadeHelper;
    assertEquals(IconSupportUtils.INSTANCE.iconNameToJpgImage(
        weather().getCurrents().getValue().getData().getCurrentWeather().getIconName()), imageRes(shown));
    // The fade ends by releasing the player.
    runUntil("audio stopped", () -> players.get(0).getState() == ShadowMediaPlayer.State.END);
    assertEquals(View.GONE, view(R.id.savedLocationsLayout).getVisibility());
  }

  // 4
  @Test
  public void forecastPanelOpensAndClosesBySpokeMenuToggleSwipeAndBack() throws Exception {
    startHome(null);
    click(R.id.menuToggle);
    click(R.id.spokeMenuForecast);
    // 800 ms covers the panel's opening animation.
    advance(800);
    assertTrue(home().isForecastOpen());
    assertEquals(View.VISIBLE, view(R.id.menuRedX).getVisibility());
    runUntil("hourly forecast", () -> sent("getHourlyForecast"));

    click(R.id.menuToggle);
    advance(500);
    assertFalse(home().isForecastOpen());
    assertEquals(View.VISIBLE, view(R.id.menuCenterDegree).getVisibility());

    // An upward fling opens the panel and a downward one closes it.
    swipe(400, 100);
    assertTrue(home().isForecastOpen());
    swipe(100, 400);
    assertFalse(home().isForecastOpen());
    swipe(400, 100);
    activity.onBackPressed();
    advance(500);
    assertFalse(home().isForecastOpen());
    assertEquals(R.id.homeFragment, destination());
  }

  // 4
  @Test
  public void forecastGraphsDrawAndSwitchAndTheTextForecastShowsFourteenPeriodsInTheUsersUnits() throws Exception {
    startHome("{\"useHomeOnLoad\":true,\"tempType\":\"C\",\"windType\":\"KPH\"}");
    swipe(400, 100);
    runUntil("hourly forecast", () -> weather().getHourlyForecast().getValue() != null);
    settle(200);
    Map<String, DailyForecastPeriodData> days = weather().getDailyForecast().getValue().getData().getForecast();
    // One graph box per night period, minus one if the forecast starts at night; 14 periods
    // starting by day give 7 boxes, starting by night 7 − 1 = 6.
    long boxes = days.values().stream().filter(d -> d.isDay().equals("no")).count() - (days.get("period_1").isDay().equals("no") ? 1 : 0);
    ShadowCanvas daily = drawGraph();
    assertEquals(boxes, daily.getRectPaintHistoryCount());
    DailyForecastPeriodData firstDay = days.get(days.get("period_1").isDay().equals("yes") ? "period_1" : "period_2");
    assertTrue(drawnTexts(daily).contains(celsius(firstDay.getMaxMinTemperature())));

    click(R.id.hourlyForecastLabel);
    assertEquals(color(R.color.lightForecastGraphToggleActive), ((TextView) view(R.id.hourlyForecastLabel)).getCurrentTextColor());
    assertEquals(color(R.color.lightForecastGraphToggleInActive), ((TextView) view(R.id.extendedForecastLabel)).getCurrentTextColor());
    ShadowCanvas hourly = drawGraph();
    // The hourly graph draws 36 boxes.
    assertEquals(36, hourly.getRectPaintHistoryCount());
    assertTrue(drawnTexts(hourly).contains(celsius(weather().getHourlyForecast().getValue().getData().getForecast().get("0").getTemperature())));

    click(R.id.extendedForecastLabel);
    assertEquals(color(R.color.lightForecastGraphToggleActive), ((TextView) view(R.id.extendedForecastLabel)).getCurrentTextColor());
    assertEquals(boxes, drawGraph().getRectPaintHistoryCount());

    click(R.id.forecastDetailsText);
    assertEquals(View.VISIBLE, view(R.id.forecastDetailsLayout).getVisibility());
    // The text forecast lists periods 1 to 14, and every period's text must be in kph.
    for (int i = 1; i <= 14; i++) {
      DailyForecastPeriodData period = days.get("period_" + i);
      assertEquals(period.getDateDesc() + ": " + celsius(period.getMaxMinTemperature()), text(row("fcastD" + i + "Header")));
      String words = text(row("fcastD" + i + "Text"));
      assertTrue(words, words.contains(" kph") && !words.contains("mph"));
    }
    click(R.id.forecastDetailsCloseIcon);
    assertEquals(View.GONE, view(R.id.forecastDetailsLayout).getVisibility());

    // a parent shorter than the screen is wide gets a graph of its own height
    ForecastGraphView graph = new ForecastGraphView(activity, Robolectric.buildAttributeSet().build());
    graph.setDailyForecast(days);
    // Width is unspecified and height at most 100, so the graph takes the parent's 100 px height
    // and its first box ends at 100.
    graph.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
    Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    graph.draw(canvas);
    assertEquals(100f, shadowOf(canvas).getDrawnRect(0).bottom, 0.01f);
    // a forecast of daytime periods only has no low line, and still draws
    Map<String, DailyForecastPeriodData> daytime = new LinkedHashMap<>();
    // Keeps only daytime periods, in the original order.
    days.forEach((key, period) -> { if (period.isDay().equals("yes")) daytime.put(key, period); });
    graph.setDailyForecast(daytime);
    graph.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
  }

  // 5
  @Test
  public void audioForecastPlaysInTheSettingsVoiceAndFadesOutOnEveryStop() throws Exception {
    startHome("{\"useHomeOnLoad\":true,\"metVoice\":\"jenny\",\"musicStyle\":\"rock\",\"tempType\":\"C\",\"windType\":\"KPH\"}");
    // One tap puts all three play buttons into LOADING.
    assertTrue(view(R.id.forecastAudioPlayClosed).performClick());
    for (int id : new int[] {R.id.forecastAudioPlayClosed, R.id.forecastAudioPlayOpen, R.id.forecastAudioPlayDetails})
      assertEquals(PlayButtonState.LOADING, state(id));
    runUntil("audio playing", () -> state(R.id.forecastAudioPlayOpen) == PlayButtonState.PLAYING);
    // The audio request carries the place and the saved voice and units.
    assertTrue(sent("/acs/api/post/?lat=45.45&lng=-95.55&voice=jenny&sounder=14&c_or_f=C&mph_or_kph=KPH"));
    assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    assertPlays(players.get(0), weather().getForecastAudioUri().getValue(), "/audio/forecast-");
    // The details button's progress must have moved at least 300 ms.
    runUntil("progress animates", () -> ((PlayButtonViewResponsive) view(R.id.forecastAudioPlayDetails)).getElapsed() >= 300);

    click(R.id.menuToggle);
    click(R.id.spokeMenuSettings);
    waitForDestination(R.id.settingsHomeFragment);
    // Leaving home fades the audio out and releases the player.
    runUntil("faded and stopped on leaving", () -> players.get(0).getState() == ShadowMediaPlayer.State.END);
    activity.onBackPressed();
    waitForDestination(R.id.homeFragment);
    settle(300);

    click(R.id.forecastAudioPlayClosed);
    runUntil("audio playing again", () -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);
    // Stopping the activity starts the same fade: just after it the volume is 0.95 and the player
    // still runs, and the next wait sees it released.
    controller.pause().stop();
    assertEquals("a later stop fades too", 0.95f, players.get(1).getLeftVolume(), 0.001f);
    assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    runUntil("faded and stopped in the background", () -> players.get(1).getState() == ShadowMediaPlayer.State.END);
  }

  @Test
  public void playButtonsDrawCentredInATallViewAndStopSpinningOffScreen() throws Exception {
    startHome(null);
    PlayButtonViewResponsive tall = new PlayButtonViewResponsive(activity, Robolectric.buildAttributeSet().build());
    // A 200 by 300 view, taller than wide, so the circle sits at its centre, 100 by 150.
    tall.layout(0, 0, 200, 300);
    Canvas canvas = new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
    tall.draw(canvas);
    assertEquals(100f, shadowOf(canvas).getDrawnCircle(0).centerX, 0.01f);
    assertEquals(150f, shadowOf(canvas).getDrawnCircle(0).centerY, 0.01f);
    List<ShadowPath.Point> triangle = shadowOf(shadowOf(canvas).getDrawnPath(0)).getPoints();
    // The triangle's corners, checked in the order they were added to the path.
    float[][] corners = {{68, 110}, {68, 190}, {148, 150}};
    for (int i = 0; i < 3; i++) {
      assertEquals(corners[i][0], triangle.get(i).getX(), 0.01f);
      assertEquals(corners[i][1], triangle.get(i).getY(), 0.01f);
    }
    tall.setDisplayState(PlayButtonState.PLAYING);
    canvas = new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
    tall.draw(canvas);
    ShadowCanvas.RectPaintHistoryEvent square = shadowOf(canvas).getDrawnRect(0);
    // The stop square is 80 px wide and centred on the same point.
    assertEquals(List.of(60f, 110f, 140f, 190f), List.of(square.left, square.top, square.right, square.bottom));

    PlayButtonViewResponsive closed = (PlayButtonViewResponsive) view(R.id.forecastAudioPlayClosed);
    closed.setDisplayState(PlayButtonState.LOADING);
    // LOADING starts the spinner; leaving the screen must stop it.
    assertTrue(closed.getProgressAnimator().isStarted());
    click(R.id.menuToggle);
    click(R.id.spokeMenuSettings);
    waitForDestination(R.id.settingsHomeFragment);
    assertFalse("the spinner stops with the screen", closed.getProgressAnimator().isStarted());
  }

  // 6
  @Test
  public void alertsListRowsOpenTheirDetailPlayTheirAudioAndLinkToTheStormTrack() throws Exception {
    // Sets home at the storm and opens the alerts list.
    String name = openAlertsAtStorm();
    assertEquals(R.drawable.spoke_alerts_light_theme, imageRes(R.id.spokeMenuAlerts));
    row("multiEventDetails" + highlightRow + "h").performClick();
    advance(400);
    assertTrue(text(view(R.id.eventTitle_h)).startsWith("Tracking "));
    ViewGroup detail = (ViewGroup) view(R.id.eventDynamicLayout_h);
    assertTrue(text(detail.getChildAt(0)).startsWith(name + " is about "));
    assertEquals("View Storm Track & Details", text(detail.getChildAt(1)));
    click(R.id.eventAudioPlay);
    runUntil("highlight audio playing", () -> state(R.id.eventAudioPlay) == PlayButtonState.PLAYING);
    // The highlight audio is the first player.
    assertPlays(players.get(0), weather().getEventAudioUrl().getValue(), "/audio/highlight-tropical_");
    click(R.id.eventCloseImage_h);
    assertEquals(View.GONE, view(R.id.eventDetailLayout_h).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.multiEventLinearLayoutHome).getVisibility());
    // Closing the detail stops that audio.
    runUntil("highlight audio stopped", () -> players.get(0).getState() == ShadowMediaPlayer.State.END);

    row("multiEventDetails" + alertRow + "h").performClick();
    // The alert's detail opens only after the tropical summary has loaded.
    runUntil("tropical summary", () -> view(R.id.eventDetailLayout_h).getVisibility() == View.VISIBLE);
    advance(400);
    assertTrue(text(detail.getChildAt(0)).endsWith(" " + name));
    assertEquals("View Storm Track & Details", text(detail.getChildAt(1)));
    assertTrue(sent("request=getTropicalSummary"));
    click(R.id.eventAudioPlay);
    runUntil("alert audio playing", () -> state(R.id.eventAudioPlay) == PlayButtonState.PLAYING);
    // The alert audio is a second player, created after the first was released.
    assertPlays(players.get(1), weather().getEventAudioUrl().getValue(), "/audio/alert-");

    // The storm link opens the map on the tropical layer for this storm.
    detail.getChildAt(1).performClick();
    waitForDestination(R.id.mapsFragment);
    Map<String, String> args = Map.of("layer", "TROPICAL", "storm", name);
    android.os.Bundle bundle = nav().getCurrentBackStackEntry().getArguments();
    args.forEach((k, v) -> assertEquals(k, v, bundle.getString(k)));
  }

  // 6
  @Test
  public void aFailedTropicalSummaryLeavesHomeStanding() throws Exception {
    openAlertsAtStorm();
    withServerDown(() -> {
      row("multiEventDetails" + alertRow + "h").performClick();
      // 1500 ms lets the failed request end while the server is down.
      settle(1500);
    });
    assertEquals(R.id.homeFragment, destination());
    assertEquals(View.GONE, view(R.id.eventDetailLayout_h).getVisibility());
  }

  // 6
  @Test
  public void anAlertNotificationOpensTheListOnceTheLoadEnds() throws Exception {
    completeOnboarding();
    // An alert_id extra makes the app open the alerts list once the load has finished.
    activity = launch(new Intent(Intent.ACTION_MAIN).putExtra("alert_id", "wind_45.40_-95.60"));
    waitForDestination(R.id.homeFragment);
    runUntil("alerts list", () -> view(R.id.multiEventLinearLayoutHome).getVisibility() == View.VISIBLE);
  }

  // 7
  @Test
  public void spokeMenuAndMenuLinksReachTheirScreens() throws Exception {
    startHome(null);
    click(R.id.menuToggle);
    assertEquals(View.VISIBLE, view(R.id.spokeMenuWxology).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.menuRedX).getVisibility());
    click(R.id.menuToggle);
    assertEquals(View.GONE, view(R.id.spokeMenuWxology).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.menuCenterDegree).getVisibility());

    // Each pair is a spoke and the screen it opens; back must return home each time.
    int[][] spokes = {{R.id.spokeMenuArticles, R.id.articlesFragment}, {R.id.spokeMenuSettings, R.id.settingsHomeFragment},
        {R.id.spokeMenuWxology, R.id.aboutFragment}, {R.id.spokeMenuRadar, R.id.mapsFragment}};
    for (int[] spoke : spokes) {
      click(R.id.menuToggle);
      click(spoke[0]);
      waitForDestination(spoke[1]);
      activity.onBackPressed();
      waitForDestination(R.id.homeFragment);
      settle(300);
    }
    click(R.id.menuToggle);
    click(R.id.spokeMenuAlerts);
    assertEquals(View.VISIBLE, view(R.id.multiEventLinearLayoutHome).getVisibility());
    activity.onBackPressed();
    advance(500);

    // Integer targets are screens; "alerts" and "forecast" open on home; other strings are web
    // links started as ACTION_VIEW.
    Object[][] links = {{R.id.menuAboutUsText, R.id.aboutFragment}, {R.id.menuRadarText, R.id.mapsFragment},
        {R.id.menuArticlesText, R.id.articlesFragment}, {R.id.menuSettingsText, R.id.settingsHomeFragment},
        {R.id.menuAlertsText, "alerts"}, {R.id.menuForecastText, "forecast"},
        {R.id.menuFacebookText, "https://www.facebook.com/examplebrand/"}, {R.id.menuTwitterText, "https://twitter.com/examplebrand"}};
    for (Object[] link : links) {
      activity.findViewById(R.id.dropDownMenuButton).performClick();
      waitForDestination(R.id.menuFragment);
      settle(200);
      activity.findViewById((int) link[0]).performClick();
      if (link[1] instanceof Integer) {
        waitForDestination((int) link[1]);
        activity.onBackPressed();
        waitForDestination(R.id.homeFragment);
        settle(300);
        continue;
      }
      // Alert, forecast and web links return to home instead of opening a new screen.
      waitForDestination(R.id.homeFragment);
      advance(600);
      if (link[1].equals("alerts")) assertEquals(View.VISIBLE, view(R.id.multiEventLinearLayoutHome).getVisibility());
      else if (link[1].equals("forecast")) assertTrue(home().isForecastOpen());
      else {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link[1], started.getDataString());
      }
      activity.onBackPressed();
      advance(500);
    }
    // Opens the menu screen while the spoke menu is out, then comes back to a rebuilt home.
    click(R.id.menuToggle);
    activity.findViewById(R.id.dropDownMenuButton).performClick();
    waitForDestination(R.id.menuFragment);
    activity.onBackPressed();
    waitForDestination(R.id.homeFragment);
    settle(300);
    click(R.id.menuToggle);
    assertEquals("a rebuilt home opens its spoke menu at the first tap", View.VISIBLE, view(R.id.spokeMenuWxology).getVisibility());
  }

  // 8
  @Test
  public void backClosesTheTopLayerFirstAndAFailedLoadGoesToTheErrorScreen() throws Exception {
    startHome("{\"useHomeOnLoad\":true," + CHICAGO_HOME_MIAMI + "}");
    swipe(400, 100);
    click(R.id.forecastDetailsText);
    // Back first closes the text forecast, then the forecast panel, and only then could leave the
    // app.
    activity.onBackPressed();
    advance(500);
    assertEquals(View.GONE, view(R.id.forecastDetailsLayout).getVisibility());
    assertTrue(home().isForecastOpen());
    activity.onBackPressed();
    advance(500);
    assertFalse(home().isForecastOpen());
    assertFalse(activity.isFinishing());

    click(R.id.curLocationsIcon);
    // The place change fails with the server down, which leads to the error screen.
    withServerDown(() -> {
      ((RecyclerView) view(R.id.savedLocationsHomeRecycler)).getChildAt(1).performClick();
      waitForDestination(R.id.errorFragment);
    });
    activity.findViewById(R.id.retryErrorButton).performClick();
    waitForDestination(R.id.homeFragment);
    // Retry reloads home with the home place, Chicago.
    runUntil("home reloaded after the error", () -> sent("lat=41.88&lng=-87.63&request=getCurrents"));
    runUntil("buttons back", () -> activity.findViewById(R.id.findCityButton).getVisibility() == View.VISIBLE);

    swipe(400, 100);
    activity.findViewById(R.id.dropDownMenuButton).performClick();
    waitForDestination(R.id.menuFragment);
    activity.onBackPressed();
    waitForDestination(R.id.homeFragment);
    settle(300);
    activity.onBackPressed();
    // After returning from the menu with the forecast panel still open, the rebuilt home has it
    // closed, so one back finishes the activity.
    assertTrue("home rebuilt with the forecast closed leaves on back", activity.isFinishing());
  }

  // 9
  @Test
  public void lightThemeArt() throws Exception {
    startHome(null);
    assertTheme("light", R.drawable.spoke_forecast_light_theme, R.color.lightIconColor, R.color.lightHighLinePlotColor,
        R.color.lightModalFadeLayer);
  }

  // 9
  @Test
  @Config(qualifiers = "night")
  public void darkThemeArt() throws Exception {
    startHome(null);
    assertTheme("dark", R.drawable.spoke_forecast_dark_theme, R.color.darkIconColor, R.color.darkHighLinePlotColor,
        R.color.darkModalFadeLayer);
  }

  private void assertTheme(String theme, int spoke, int icon, int highLine, int fade) throws InterruptedException {
    assertEquals(theme, activity.getCurrentTheme());
    assertEquals(spoke, imageRes(R.id.spokeMenuForecast));
    // The details icon's tint must match the theme's icon colour.
    assertEquals(color(icon), ((ImageView) view(R.id.curDetailsIcon)).getImageTintList().getDefaultColor());
    assertEquals(color(fade), ((android.graphics.drawable.ColorDrawable) view(R.id.popUpFadeLayout).getBackground()).getColor());
    swipe(400, 100);
    settle(200);
    ShadowCanvas graph = drawGraph();
    assertTrue(graph.getPathPaintHistoryCount() > 0);
    // The graph's first path is drawn in the theme's high-line colour.
    assertEquals(color(highLine), graph.getDrawnPathPaint(0).getColor());
  }

  private void startHome(String settings) throws Exception {
    // With null settings whatever settings are already saved stay as they are.
    if (settings != null)
      RuntimeEnvironment.getApplication().getSharedPreferences("com.valtafen.android.prefs", Context.MODE_PRIVATE).edit()
          .putString("settings", settings).commit();
    completeOnboarding();
    // Marks the request count before launch, so sent() sees the launch's own requests.
    seen = server.requests().size();
    activity = launch();
    waitForDestination(R.id.homeFragment);
    // Home counts as shown once the city and high are filled in and the find button is back.
    runUntil("conditions shown", () -> !text(view(R.id.cityText)).isEmpty() && !text(view(R.id.highTempText)).isEmpty()
        && activity.findViewById(R.id.findCityButton).getVisibility() == View.VISIBLE);
    advance(600);
  }

  /** Whether this test has sent a request containing the text since the last mark. */
  private boolean sent(String part) {
    List<String> all = server.requests();
    // Checks only requests made after the mark.
    return all.subList(seen, all.size()).stream().anyMatch(r -> r.contains(part));
  }

  private interface Step { void run() throws Exception; }

  /** Runs the step while the stand-in is unreachable, then serves again on the same port. */
  private void withServerDown(Step step) throws Exception {
    // Keeps the port so the restarted server answers at the same base URL the app uses.
    int port = URI.create(server.baseUrl()).getPort();
    server.stop();
    try {
      step.run();
    } finally {
      server = WeatherServer.start(port);
      // Resets the mark to the start of the restarted server's request list.
      seen = 0;
    }
  }

  /** Starts at the centre of the stand-in's first storm and opens the alerts list; returns the storm's name. */
  private String openAlertsAtStorm() throws Exception {
    JSONObject storm = tropicalStorms().getJSONObject("AL01");
    // The first point of storm AL01 gives the coordinates used as the home place.
    JSONObject at = storm.getJSONObject("points").getJSONObject("0").getJSONObject("coordinates");
    startHome("{\"useHomeOnLoad\":true,\"savedLocations\":[{\"cityName\":\"At sea\",\"cityLat\":" + at.getDouble("lat")
        + ",\"cityLng\":" + at.getDouble("lng") + ",\"isHome\":true}]}");
    click(R.id.menuToggle);
    click(R.id.spokeMenuAlerts);
    assertEquals(View.VISIBLE, view(R.id.multiEventLinearLayoutHome).getVisibility());
    List<String> expected = new ArrayList<>();
    weather().getDailyForecast().getValue().getData().getAlerts().values().forEach(a -> expected.add(a.getName()));
    weather().getHighlights().getValue().getData().values().forEach(h -> expected.add(h.getTitle()));
    // At most five rows are shown, alerts first and then highlights, in the view model's order.
    for (int i = 1; i <= Math.min(5, expected.size()); i++) {
      assertEquals(View.VISIBLE, row("multiEventLayout" + i + "h").getVisibility());
      assertEquals(expected.get(i - 1), text(row("multiEventType" + i + "h")));
      // Records which row holds the storm warning and which holds its tracking highlight; both
      // must be found.
      if (expected.get(i - 1).matches("(Hurricane|Tropical Storm) Warning")) alertRow = i;
      if (expected.get(i - 1).startsWith("Tracking ")) highlightRow = i;
    }
    assertTrue(expected.toString(), alertRow > 0 && highlightRow > 0);
    return storm.getString("name");
  }

  private View view(int id) {
    return home().requireView().findViewById(id);
  }

  private View row(String name) {
    // Row views have ids built from a name and number, found by name at run time.
    return view(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
  }

  private void click(int id) throws InterruptedException {
    assertTrue(view(id).performClick());
    // Every click is followed by 400 ms of clock time for its animation.
    advance(400);
  }

  /** Moves the main looper's clock on, letting the stand-in's answers arrive meanwhile. */
  private static void advance(long millis) throws InterruptedException {
    // Moves the clock 25 ms at a time and sleeps 3 ms after each step, so advance(500) runs 20
    // steps and gives server threads about 60 ms of real time.
    for (long t = 0; t < millis; t += 25) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      Thread.sleep(3);
    }
  }

  /** A fling through the activity's own gesture detector. */
  private void swipe(float fromY, float toY) throws InterruptedException {
    long t = SystemClock.uptimeMillis();
    // Down, move and up at x 150 over 40 ms make a fling along y.
    activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, fromY, 0));
    activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, (fromY + toY) / 2, 0));
    activity.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150, toY, 0));
    advance(600);
  }

  private HomeFragment home() {
    // Home is the nav host's primary fragment, so this is null when another screen is on top.
    return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
        .getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private NavController nav() {
    return Navigation.findNavController(activity, R.id.myNavHostFragment);
  }

  private WeatherViewModel weather() {
    // Scoped to the activity, so this is the same view model the home screen uses.
    return new ViewModelProvider(activity).get(WeatherViewModel.class);
  }

  private SettingsViewModel settings() {
    return new ViewModelProvider(activity, new SettingsViewModelFactory(activity)).get(SettingsViewModel.class);
  }

  private PlayButtonState state(int id) {
    return ((PlayButtonViewResponsive) view(id)).getDisplayState();
  }

  private int imageRes(int id) {
    // The resource id the shown drawable was made from.
    return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
  }

  private int color(int res) {
    return ContextCompat.getColor(activity, res);
  }

  private ShadowCanvas drawGraph() {
    // The shadow canvas records draw calls, so a 10 by 10 bitmap is enough.
    Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    ((ForecastGraphView) view(R.id.forecastGraph)).draw(canvas);
    return shadowOf(canvas);
  }

  private void assertPlays(ShadowMediaPlayer player, String url, String path) {
    assertTrue(url, url.contains(path));
    // The player must have been given exactly this URL as its data source.
    assertEquals(DataSource.toDataSource(activity, Uri.parse(url)), player.getDataSource());
  }

  private static List<String> drawnTexts(ShadowCanvas canvas) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < canvas.getTextHistoryCount(); i++) texts.add(canvas.getDrawnTextEvent(i).text);
    return texts;
  }

  private static String celsius(String fahrenheit) {
    // Integer Fahrenheit to rounded Celsius: "33" gives (1 * 5) / 9.0 = 0.56, rounded to 1, so
    // "1°C".
    return Math.round((Integer.parseInt(fahrenheit) - 32) * 5 / 9.0) + "°C";
  }

  private static JSONObject tropicalStorms() throws Exception {
    // Fetches the server's tropical storm list directly, in the same way the app requests it.
    try (InputStream in = new URL(server.baseUrl() + "wg/api/get/?prod=tropical-storms").openStream()) {
      return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }
}
