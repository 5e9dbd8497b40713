/*
 * Drives the app's maps screen end to end under Robolectric. Each test completes onboarding,
 * launches MainActivity, reaches the maps fragment through home's spoke menu or the dropdown menu,
 * then waits for a new MapHost map before acting. Assertions read what the screen drew through
 * MapHost's recorded shapes (tile overlays, markers, polygons, polylines) and what it asked for
 * through the server's request log, cut to this test's share by the `seen` offset. Helpers turn
 * tile URLs into frame timestamps and clock text, pick out bitmap markers, and move the main
 * looper's clock for loops and periodic reloads, while the cluster tests drive their own
 * ClusterManager with the app's renderer.
 */
package com.valtafen.android.maps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.maps.android.clustering.ClusterManager;
import com.valtafen.android.AppTestBase;
import com.valtafen.android.MainActivity;
import com.valtafen.android.R;
import com.valtafen.android.fragments.maps.MapsFragment;
import com.valtafen.android.fragments.maps.clusters.WxClusterItem;
import com.valtafen.android.fragments.maps.clusters.WxClusterRenderer;
import com.valtafen.android.fragments.maps.clusters.WxClusterView;
import com.valtafen.android.graphics.PlayButtonState;
import com.valtafen.android.graphics.PlayButtonViewResponsive;
import com.valtafen.stubs.MapHost;
import com.valtafen.stubs.WeatherServer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The maps screen's jobs, from MainActivity's start, against the stand-in server and map host. */
public class MapsTest extends AppTestBase {
  /**
   * Set by startHome or launch; every view lookup outside the fragment goes through it.
   */
  private MainActivity activity;
  /**
   * The open maps screen's MapHost. awaitMap replaces it, so a reopened screen is told apart from
   * the one before.
   */
  private MapHost map;
  /**
   * Size of the server's request log when this test began; requests() and count() look only past
   * this index.
   */
  private int seen;

  /** Home's spoke menu: open it, tap the radar spoke, wait for the maps screen and its map. */
  private void openFromHome() throws Exception {
    startHome();
    activity.findViewById(R.id.menuToggle).performClick();
    // Gives the spoke menu half a second before its radar spoke is clicked.
    settle(500);
    activity.findViewById(R.id.spokeMenuRadar).performClick();
    waitForDestination(R.id.mapsFragment);
    // Needs `map` to still hold any earlier screen's host, since awaitMap waits for a different
    // one.
    awaitMap();
  }

  /** The menu's Radar row, which goes by way of home. */
  private void openFromMenu() throws Exception {
    startHome();
    activity.findViewById(R.id.dropDownMenuButton).performClick();
    waitForDestination(R.id.menuFragment);
    activity.findViewById(R.id.menuRadarText).performClick();
    waitForDestination(R.id.mapsFragment);
    awaitMap();
  }

  private void startHome() throws Exception {
    // Every media source reports a 2000 ms duration and no preparation delay, so the audio play
    // buttons in later tests can reach PLAYING.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    // Taken before launch so the app's first requests count as this test's.
    seen = server.requests().size();
    completeOnboarding();
    activity = launch();
    waitForDestination(R.id.homeFragment);
    settle(500);
  }

  private void awaitMap() throws Exception {
    MapHost before = map;
    // Waits for a MapHost other than the one held before and with its map set; comparing with
    // `before` keeps a second opening, as in the toggles test, from picking up the destroyed
    // screen's map.
    runUntil("the map", () -> MapHost.lastMap() != before && MapHost.lastMap() != null && MapHost.lastMap().map != null);
    map = MapHost.lastMap();
  }

  private static String timestamp(MapHost.Shape frame) throws Exception {
    // Asks the overlay's tile provider for the URL of tile (0, 0) at zoom 2 and reads the frame
    // time from that URL.
    String url = ((UrlTileProvider) ((TileOverlayOptions) frame.options).getTileProvider()).getTileUrl(0, 0, 2).toString();
    // Keeps only the digits after "timestamp="; a URL without that parameter comes back whole.
    return url.replaceAll(".*timestamp=(\\d+).*", "$1");
  }

  private String shownFrame() throws Exception {
    // The first overlay whose recorded "visible" property is TRUE; null when none is, including
    // when the property was never set.
    for (MapHost.Shape frame : map.tileOverlays()) if (Boolean.TRUE.equals(frame.get("visible"))) return timestamp(frame);
    return null;
  }

  private static String clock(String timestamp) throws Exception {
    // Frame times are yyyyMMddHHmm digits read as UTC.
    SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
    in.setTimeZone(TimeZone.getTimeZone("UTC"));
    // Formats in the JVM's default zone, so a time ending in 1305 shows as "1:05PM" when that zone
    // is UTC.
    return new SimpleDateFormat("h:mma", Locale.US).format(in.parse(timestamp));
  }

  /** Lets the main looper's clock run on by this much, running what falls due. */
  private static void later(long millis) {
    // idleFor moves the paused looper's clock forward and runs the posted tasks that fall due on
    // the way.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private List<MapHost.Shape> bubbles() {
    List<MapHost.Shape> out = new ArrayList<>();
    // Only markers whose icon is a Bitmap count as bubbles; markers with any other icon are left
    // out.
    for (MapHost.Shape m : map.markers()) if (m.get("icon") instanceof Bitmap) out.add(m);
    return out;
  }

  private MapsFragment maps() {
    // The maps fragment is the nav host's primary navigation fragment; the cast fails if another
    // destination is showing.
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment);
    return (MapsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private View view(int id) {
    // requireView throws once the fragment's view is gone, so calls after leaving the screen fail
    // here.
    return maps().requireView().findViewById(id);
  }

  /** The requests since this test started the app (the stand-in keeps those of earlier tests). */
  private List<String> requests() {
    List<String> all = server.requests();
    // A view over the server's list from index `seen` on, built afresh on each call so it takes in
    // new requests.
    return all.subList(seen, all.size());
  }

  private boolean activeTab(int id) {
    // A tab counts as active when its text color equals the active tab color resource.
    return ((TextView) view(id)).getCurrentTextColor() == ContextCompat.getColor(activity, R.color.lightMapsTabForColorActive);
  }

  private boolean requested(String what) {
    // A substring match against each request line since this test started.
    return requests().stream().anyMatch(r -> r.contains(what));
  }

  /** A highlight near a storm: home's alert list, its "Tracking ..." row, then "View Storm Track & Details". */
  @Test
  public void stormLinkOpensTropicalFocusedOnTheStorm() throws Exception {
    seen = server.requests().size();
    completeOnboarding();
    // The launch intent carries an alert position as string extras.
    activity = launch(new Intent(Intent.ACTION_MAIN).putExtra("alert_lat", "18.0").putExtra("alert_lng", "-105.0"));
    waitForDestination(R.id.homeFragment);
    // The highlights request must have gone out before the alert list is opened.
    runUntil("highlights", () -> requested("getHighlights"));
    settle(1000);
    activity.findViewById(R.id.menuToggle).performClick();
    settle(500);
    activity.findViewById(R.id.spokeMenuAlerts).performClick();
    settle(800);
    int[] rows = {R.id.multiEventType1h, R.id.multiEventType2h, R.id.multiEventType3h, R.id.multiEventType4h, R.id.multiEventType5h};
    int[] details = {R.id.multiEventDetails1h, R.id.multiEventDetails2h, R.id.multiEventDetails3h, R.id.multiEventDetails4h, R.id.multiEventDetails5h};
    int row = 0;
    while (!text(activity.findViewById(rows[row])).startsWith("Tracking ")) row++;
    // The storm's name is the row's last word: "Tracking Hurricane Abc" gives "Abc".
    String type = text(activity.findViewById(rows[row])), storm = type.substring(type.lastIndexOf(' ') + 1);
    activity.findViewById(details[row]).performClick();
    settle(500);
    ViewGroup dynamic = activity.findViewById(R.id.eventDynamicLayout_h);
    View link = null;
    // Keeps the last child whose text matches.
    for (int i = 0; i < dynamic.getChildCount(); i++) if (text(dynamic.getChildAt(i)).equals("View Storm Track & Details")) link = dynamic.getChildAt(i);
    link.performClick();
    waitForDestination(R.id.mapsFragment);
    awaitMap();
    // Two polylines drawn is taken as the storm's tracks being in.
    runUntil("storm cones and tracks", () -> map.polylines().size() == 2);
    assertTrue(activeTab(R.id.layersTextTab));
    // Two polygons stroked white must be on the map.
    assertEquals(2, map.polygons().stream().filter(p -> Integer.valueOf(Color.WHITE).equals(p.get("strokeColor"))).count());
    // The first marker whose title starts with the storm's name and a space; the camera must be
    // centered on its position.
    MapHost.Shape first = map.markers().stream().filter(m -> ((String) m.get("title")).startsWith(storm + " ")).findFirst().get();
    assertEquals(first.get("position"), map.camera.target);
  }

  @Test
  public void opensOnRadarHidesToolbarAndBackClosesPopUpFirst() throws Exception {
    openFromHome();
    runUntil("radar frames", () -> !map.tileOverlays().isEmpty());
    // Radar frame times were requested and the radar tab is the active one.
    assertTrue(requested("prod=radar-timestamps") && activeTab(R.id.radarTextTab));
    settle(600);
    assertEquals(View.GONE, activity.findViewById(R.id.activityToolbar).getVisibility());
    view(R.id.helpButton).performClick();
    assertEquals(View.VISIBLE, view(R.id.helpLayout).getVisibility());
    // The first back press only closes the help layer and leaves the maps screen in place; the
    // second returns home.
    activity.onBackPressed();
    settle(600);
    assertEquals(View.GONE, view(R.id.helpLayout).getVisibility());
    assertEquals(R.id.mapsFragment, destination());
    activity.onBackPressed();
    waitForDestination(R.id.homeFragment);
  }

  @Test
  public void radarAndSatelliteLoopsPlayStopAndSeek() throws Exception {
    openFromHome();
    // Twelve radar frames are expected.
    runUntil("radar frames", () -> map.tileOverlays().size() == 12);
    List<MapHost.Shape> frames = map.tileOverlays();
    // Before playing, the last frame is the one shown.
    assertEquals(timestamp(frames.get(11)), shownFrame());
    // Frame times are fixed-length digit strings, so string order is time order: frame 0 is the
    // oldest.
    assertTrue(timestamp(frames.get(0)).compareTo(timestamp(frames.get(11))) < 0);
    assertEquals(clock(shownFrame()), text(view(R.id.radarTimeText)));
    PlayButtonViewResponsive loop = (PlayButtonViewResponsive) view(R.id.map_loop_button);
    loop.performClick();
    assertEquals(PlayButtonState.PLAYING_NO_PROGRESS, loop.getDisplayState());
    // 1.1 s of looper time is enough for playback to move off the last frame.
    later(1100);
    String playing = shownFrame();
    assertNotEquals(timestamp(frames.get(11)), playing);
    assertEquals(clock(playing), text(view(R.id.radarTimeText)));
    loop.performClick();
    assertEquals(PlayButtonState.STOPPED, loop.getDisplayState());
    String stopped = shownFrame();
    // Once stopped, the same wait must leave the shown frame unchanged.
    later(1100);
    assertEquals(stopped, shownFrame());
    SeekBar seek = (SeekBar) view(R.id.seekBar);
    // Moves toward the inside of the bar: right from 0, otherwise left, so 11 goes to 10.
    int at = seek.getProgress(), key = at > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
    seek.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    assertNotEquals(at, seek.getProgress());
    // The bar's progress is the index of the frame to show.
    assertEquals(timestamp(frames.get(seek.getProgress())), shownFrame());
    view(R.id.satelliteTextTab).performClick();
    // Ten satellite frames replace the radar ones.
    runUntil("satellite frames", () -> map.tileOverlays().size() == 10);
    assertTrue(requested("prod=global-satellite-timestamps"));
    assertEquals(clock(shownFrame()), text(view(R.id.radarTimeText)));
  }

  @Test
  public void plotsShowAsBubblesForTheVisibleArea() throws Exception {
    openFromHome();
    view(R.id.tempsTextTab).performClick();
    // Waits up to 10 s for temperature bubbles.
    assertTrue(MapHost.await(() -> !bubbles().isEmpty(), 10000));
    LatLngBounds shown = map.map.getProjection().getVisibleRegion().latLngBounds;
    // The plot request carries the visible region's north edge as bbox-max-lat and zoom 6.
    assertTrue(requested("prod=plot-temps") && requested("bbox-max-lat=" + shown.northeast.latitude) && requested("z=6"));
    // Each title must be a whole number and a degree sign, such as "-3°" or "72°".
    for (MapHost.Shape bubble : bubbles()) assertTrue(bubble.toString(), ((String) bubble.get("title")).matches("-?\\d+°"));
    map.moveTo(new LatLng(30, -90), 8);
    runUntil("a closer look", () -> requested("z=8"));
    // After moving to 30°N at zoom 8, every marker must be a bubble and lie north of 25°, so older
    // bubbles from the wider view are gone.
    assertTrue(MapHost.await(() -> !bubbles().isEmpty() && bubbles().size() == map.markers().size()
        && bubbles().stream().allMatch(b -> ((LatLng) b.get("position")).latitude > 25), 10000));
    // The layers chooser is opened again before each product is picked.
    view(R.id.layersTextTab).performClick();
    view(R.id.layersRainfallText).performClick();
    runUntil("rainfall", () -> requested("prod=plot-global-rainfall"));
    view(R.id.layersTextTab).performClick();
    view(R.id.layersSnowfallText).performClick();
    runUntil("snowfall", () -> requested("prod=plot-all-snowfall"));
  }

  @Test
  public void alertsDrawPolygonsAndStormsThatOpenTheirDetails() throws Exception {
    openFromHome();
    view(R.id.alertsTextTab).performClick();
    // Clickable polygons are the warnings; the first one found is clicked.
    runUntil("warning polygons", () -> map.polygons().stream().anyMatch(p -> Boolean.TRUE.equals(p.get("clickable"))));
    MapHost.Shape warning = map.polygons().stream().filter(p -> Boolean.TRUE.equals(p.get("clickable"))).findFirst().get();
    map.clickPolygon(warning);
    // Waits for both the details request and the detail layer being shown.
    runUntil("alert details", () -> requested("getAlertDetails") && view(R.id.eventDetailLayout).getVisibility() == View.VISIBLE);
    assertTrue(((ViewGroup) view(R.id.eventDynamicLayout)).getChildCount() > 0);
    activity.onBackPressed();
    settle(600);
    @SuppressWarnings("unchecked")
    LatLng cell = ((List<LatLng>) warning.get("points")).get(0);
    map.moveTo(cell, 7);
    // Waits for bubbles carrying a snippet around that place.
    assertTrue(MapHost.await(() -> bubbles().stream().anyMatch(m -> m.get("snippet") != null), 10000));
    // A yellow-stroked polygon must be drawn there as well.
    assertTrue(map.polygons().stream().anyMatch(p -> Integer.valueOf(Color.YELLOW).equals(p.get("strokeColor"))));
    MapHost.Shape storm = bubbles().get(0);
    // clickMarker reports whether the click was handled.
    assertTrue(map.clickMarker(storm));
    assertEquals(View.VISIBLE, view(R.id.stormDetailsConstraintLayout).getVisibility());
    // The header's text is trimmed before it is compared with the marker's title.
    assertEquals(storm.get("title"), text(view(R.id.stormTitleHeader)).trim());
    PlayButtonViewResponsive audio = (PlayButtonViewResponsive) view(R.id.stormAudioPlay);
    audio.performClick();
    runUntil("storm audio", () -> audio.getDisplayState() == PlayButtonState.PLAYING);
  }

  /** Asks the stand-in what a point's advisories are, to find places for the taps. */
  private List<String> advisoriesAt(double lat, double lng) throws Exception {
    // Queries the server directly over HTTP, outside the app, at the given point.
    URL url = new URL(server.baseUrl() + "wg/api/get/?prod=point-advisories&lat=" + lat + "&lng=" + lng + "&token=x");
    String body = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
    List<String> names = new ArrayList<>();
    // Collects every "alert" string value in the reply, in order.
    Matcher m = Pattern.compile("\"alert\":\"([^\"]+)\"").matcher(body);
    while (m.find()) names.add(m.group(1));
    return names;
  }

  private static boolean tropical(String alert) {
    // Tropical advisories are those starting "Tropical Storm W" or "Hurricane W".
    return alert.startsWith("Tropical Storm W") || alert.startsWith("Hurricane W");
  }

  private void tap(LatLng point) throws Exception {
    map.tap(point);
    // Waits until the app has requested the advisories for this latitude, then lets the result
    // show.
    runUntil("the advisories", () -> requests().stream().anyMatch(r -> r.contains("point-advisories") && r.contains("lat=" + point.latitude)));
    settle(300);
  }

  @Test
  public void mapTapsOpenThePointsAdvisories() throws Exception {
    LatLng one = null, several = null;
    List<String> alerts = null;
    // Scans latitudes 8 to 30 in steps of 2 and longitudes -125 to -40 in steps of 2.5, stopping
    // at the next latitude once both points are found.
    for (double lat = 8; lat <= 30 && (one == null || several == null); lat += 2) {
      for (double lng = -125; lng <= -40; lng += 2.5) {
        List<String> here = advisoriesAt(lat, lng);
        // `one` is the first point with exactly one advisory.
        if (one == null && here.size() == 1) one = new LatLng(lat, lng);
        // `several` needs two to five advisories, since the list has five rows, and a mix of
        // tropical and other kinds so both kinds of detail can be opened.
        if (several == null && here.size() > 1 && here.size() <= 5 && here.stream().anyMatch(MapsTest::tropical)
            && !here.stream().allMatch(MapsTest::tropical)) {
          several = new LatLng(lat, lng);
          alerts = here;
        }
      }
    }
    openFromHome();
    view(R.id.layersTextTab).performClick();
    view(R.id.layersTropicalText).performClick();
    runUntil("tropical storms", () -> !map.polylines().isEmpty());
    tap(one);
    assertEquals(View.VISIBLE, view(R.id.eventDetailLayout).getVisibility());
    // A single advisory opens its details straight away, titled with that advisory.
    assertEquals(advisoriesAt(one.latitude, one.longitude).get(0), text(view(R.id.eventTitle)));
    activity.onBackPressed();
    settle(600);
    tap(several);
    assertEquals(View.VISIBLE, view(R.id.multiEventLinearLayout).getVisibility());
    int[] types = {R.id.multiEventType1x, R.id.multiEventType2x, R.id.multiEventType3x, R.id.multiEventType4x, R.id.multiEventType5x};
    int[] details = {R.id.multiEventDetails1x, R.id.multiEventDetails2x, R.id.multiEventDetails3x, R.id.multiEventDetails4x, R.id.multiEventDetails5x};
    // Rows list the advisories in the server's order.
    for (int i = 0; i < alerts.size(); i++) assertEquals(alerts.get(i), text(view(types[i])));
    // Opens the first tropical advisory's row.
    int storm = alerts.indexOf(alerts.stream().filter(MapsTest::tropical).findFirst().get());
    view(details[storm]).performClick();
    runUntil("the tropical summary", () -> requested("getTropicalSummary") && view(R.id.eventDetailLayout).getVisibility() == View.VISIBLE);
    // The tropical summary is requested for the tapped point itself.
    assertTrue(requested("lat=" + several.latitude + "&lng=" + several.longitude + "&request=getTropicalSummary"));
    assertEquals(alerts.get(storm), text(view(R.id.eventTitle)));
    // Back from a detail returns to the list of several advisories.
    activity.onBackPressed();
    settle(600);
    assertEquals(View.VISIBLE, view(R.id.multiEventLinearLayout).getVisibility());
    // Then opens the first non-tropical advisory and plays its audio.
    int other = alerts.indexOf(alerts.stream().filter(a -> !tropical(a)).findFirst().get());
    view(details[other]).performClick();
    assertEquals(alerts.get(other), text(view(R.id.eventTitle)));
    PlayButtonViewResponsive audio = (PlayButtonViewResponsive) view(R.id.eventAudioPlay);
    audio.performClick();
    runUntil("event audio", () -> audio.getDisplayState() == PlayButtonState.PLAYING);
    assertTrue(requested("getAlertAudioById"));
  }

  private boolean toggleOn(int id) {
    // A toggle counts as on when it is visible and fully opaque.
    return view(id).getVisibility() == View.VISIBLE && view(id).getAlpha() == 1f;
  }

  @Test
  public void tabsChooserHelpAndTogglesThatAreKept() throws Exception {
    openFromHome();
    assertFalse(toggleOn(R.id.radSatFloodToggle));
    // Turns the flood toggle on; green-stroked polygons should then appear.
    view(R.id.radSatFloodToggle).performClick();
    assertTrue(toggleOn(R.id.radSatFloodToggle));
    runUntil("flood polygons", () -> map.polygons().stream().anyMatch(p -> Integer.valueOf(Color.GREEN).equals(p.get("strokeColor"))));
    view(R.id.tempsTextTab).performClick();
    assertTrue(activeTab(R.id.tempsTextTab) && !activeTab(R.id.radarTextTab));
    // The temperatures tab hides the radar toggles and radar tools.
    assertEquals(View.GONE, view(R.id.mapsToggleLayout).getVisibility());
    assertEquals(View.GONE, view(R.id.radarToolsLayout).getVisibility());
    view(R.id.alertsImageTab).performClick();
    // The alerts tab shows its warning toggle and not the flood toggle.
    assertTrue(toggleOn(R.id.alertsWarningToggle) && !toggleOn(R.id.radSatFloodToggle));
    view(R.id.layersImageTab).performClick();
    assertEquals(View.VISIBLE, view(R.id.layersChooserLayout).getVisibility());
    view(R.id.layersChooserClose).performClick();
    view(R.id.helpButton).performClick();
    assertEquals(View.VISIBLE, view(R.id.helpLayout).getVisibility());
    assertFalse(text(view(R.id.helpTxt1)).isEmpty());
    view(R.id.helpCloseImage).performClick();
    settle(600);
    // Closing help leaves neither the chooser nor help shown.
    assertEquals(View.GONE, view(R.id.layersChooserLayout).getVisibility());
    assertEquals(View.GONE, view(R.id.helpLayout).getVisibility());
    // Destroys the activity so the next opening starts fresh.
    controller.pause().stop().destroy();
    openFromMenu();
    // The flood toggle is still on after the restart, and flood polygons are requested again.
    assertTrue(toggleOn(R.id.radSatFloodToggle));
    runUntil("flood polygons again", () -> requested("prod=flood-polygons"));
  }

  @Test
  public void refreshReloadsOnceDueAndErrorsComeBackThroughRetry() throws Exception {
    openFromHome();
    runUntil("radar frames", () -> map.tileOverlays().size() == 12);
    view(R.id.refreshButton).performClick();
    settle(300);
    // A refresh right after loading makes no new radar request.
    assertEquals(1, count("radar-timestamps"));
    // Backdating the last update by 151 s makes the data due, so the next refresh reloads.
    maps().mapsViewModel.setLastDataUpdate(new Date(System.currentTimeMillis() - 151_000));
    view(R.id.refreshButton).performClick();
    runUntil("a reload", () -> count("radar-timestamps") == 2);
    maps().mapsViewModel.setLastDataUpdate(new Date(System.currentTimeMillis() - 151_000));
    // With data due again, 30 s of looper time brings a reload without any click.
    later(30_000);
    runUntil("a periodic reload", () -> count("radar-timestamps") == 3);
    int port = server.port();
    // With the server stopped, the due refresh fails and the app shows its error screen.
    server.stop();
    try {
      maps().mapsViewModel.setLastDataUpdate(new Date(System.currentTimeMillis() - 151_000));
      view(R.id.refreshButton).performClick();
      waitForDestination(R.id.errorFragment);
      settle(1000);
    } finally {
      // Restarts the server on the same port whatever happened, so the retry and later tests can
      // reach it.
      server = WeatherServer.start(port);
    }
    // Shapes recorded so far; only those added after the retry are counted below.
    int drawn = map.shapes.size();
    activity.findViewById(R.id.retryErrorButton).performClick();
    waitForDestination(R.id.mapsFragment);
    runUntil("radar frames again", () -> map.shapes.subList(drawn, map.shapes.size()).stream().filter(f -> f.kind.equals("tileOverlay")).count() == 12);
  }

  private long count(String what) {
    // The number of this test's requests whose text contains the given string.
    return requests().stream().filter(r -> r.contains(what)).count();
  }

  /** A cluster manager of the test's own on the screen's map, drawing with the app's renderer. */
  private ClusterManager<WxClusterItem> clusters() {
    // A manager separate from any the screen keeps, sharing its map.
    ClusterManager<WxClusterItem> manager = new ClusterManager<>(activity, map.map);
    manager.setRenderer(new WxClusterRenderer(activity, map.map, manager));
    return manager;
  }

  private WxClusterItem item(String type, double lat, double lng, String title) {
    // The item's view, title and type come from the arguments; the other strings are empty.
    return new WxClusterItem(new WxClusterView(activity, type, title, ""), new LatLng(lat, lng), "", title, type);
  }

  private List<MapHost.Shape> drawnAt(double lat, double lng) {
    List<MapHost.Shape> out = new ArrayList<>();
    // Markers whose position equals the given point exactly.
    for (MapHost.Shape m : map.markers()) if (new LatLng(lat, lng).equals(m.get("position"))) out.add(m);
    return out;
  }

  @Test
  public void twoTemperaturesDrawnAfterAStormFormOneCluster() throws Exception {
    openFromHome();
    ClusterManager<WxClusterItem> manager = clusters();
    // A lone storm item must be drawn as one marker before the items are swapped.
    manager.addItem(item("warning-storms", -40, 150, "storm"));
    manager.cluster();
    assertTrue(MapHost.await(() -> drawnAt(-40, 150).size() == 1, 10000));
    manager.clearItems();
    manager.addItem(item("temperature", -40, 150, "61°"));
    manager.addItem(item("temperature", -40, 150, "62°"));
    manager.cluster();
    // Two temperatures at one point must end up as one marker whose title ends with a degree sign.
    boolean one = MapHost.await(() -> drawnAt(-40, 150).size() == 1 && ((String) drawnAt(-40, 150).get(0).get("title")).endsWith("°"), 10000);
    // On failure the message lists the markers found there.
    assertTrue(drawnAt(-40, 150).toString(), one);
  }

  @Test
  public void itemStormAndPlotClusterMarkersKeepTheirIcons() throws Exception {
    openFromHome();
    ClusterManager<WxClusterItem> manager = clusters();
    // One temperature at -90°, four storms at 0° and four rainfall items at 90°, so each place
    // gets one marker.
    manager.addItem(item("temperature", -40, -90, "61°"));
    for (int i = 0; i < 4; i++) {
      manager.addItem(item("warning-storms", -40, 0, "storm"));
      manager.addItem(item("rainfall", -40, 90, "1\""));
    }
    manager.cluster();
    double[] places = {-90, 0, 90};
    assertTrue(MapHost.await(() -> Arrays.stream(places).allMatch(lng -> drawnAt(-40, lng).size() == 1), 10000));
    for (double lng : places) {
      MapHost.Shape marker = drawnAt(-40, lng).get(0);
      // Each place's marker icon must still be a bitmap that has not been recycled.
      assertFalse(marker.toString(), ((Bitmap) marker.get("icon")).isRecycled());
    }
  }
}
