/*
 * Tests the car media browser service under Robolectric: connect() saves settings, creates and
 * binds the service, and connects a MediaBrowserCompat and a controller, so it must run before any
 * other helper. Folders are read by subscribing until their children are ready. Commands go
 * straight into the framework session's callback binder, so they arrive as if from the car host.
 * The two shadows hand session metadata to controllers through one static map. Expected titles are
 * rebuilt by fetching again the test server's answers to the service's own requests, so the
 * assertions follow whatever data the server serves.
 */
package com.valtafen.android.auto;

import static android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import androidx.media.MediaBrowserServiceCompat;
import com.valtafen.android.AppTestBase;
import com.valtafen.android.R;
import com.valtafen.stubs.WeatherServer;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Config(shadows = {AutoServiceTest.SessionShadow.class, AutoServiceTest.ControllerShadow.class})
public class AutoServiceTest extends AppTestBase {
  /** Robolectric has no media session service; as that service does, these two carry a session's metadata to its controllers. */
  @Implements(MediaSession.class)
  public static class SessionShadow extends ShadowMediaSession {
    /**
     * Keyed by identity, so a controller finds metadata only when it holds the very token object
     * the session returned; static, so entries from earlier sessions stay in the map.
     */
    static final Map<MediaSession.Token, MediaMetadata> METADATA = new IdentityHashMap<>();
    @RealObject MediaSession session;

    @Implementation protected void setMetadata(MediaMetadata metadata) {
      // Only records the metadata; the shadowed method does nothing else, and controllers read it
      // back through the map.
      METADATA.put(session.getSessionToken(), metadata);
    }
  }

  @Implements(MediaController.class)
  public static class ControllerShadow extends ShadowMediaController {
    @RealObject MediaController controller;

    @Implementation @Override protected MediaMetadata getMetadata() {
      // Null until the session behind this token has set metadata.
      return SessionShadow.METADATA.get(controller.getSessionToken());
    }
  }

  // Miami sets showAndroidAuto to false and is left out of the root, so location ids count only
  // listed places: location-0 is Chicago (its forecast path holds 41.88_-87.63) and location-1 is
  // Denver (its requests carry lat=39.74).
  private static final String LOCATIONS = "\"savedLocations\":["
      + "{\"cityName\":\"Chicago\",\"cityRegion\":\"IL\",\"cityLat\":41.88,\"cityLng\":-87.63},"
      + "{\"cityName\":\"Miami\",\"cityRegion\":\"FL\",\"cityLat\":25.76,\"cityLng\":-80.19,\"showAndroidAuto\":false},"
      + "{\"cityName\":\"Denver\",\"cityRegion\":\"CO\",\"cityLat\":39.74,\"cityLng\":-104.99}]";
  private static final String SETTINGS = "{" + LOCATIONS + "}";
  private AutoService service;
  private MediaBrowserCompat browser;
  private MediaControllerCompat media;

  /** Creates the service with these saved settings and connects to it as a car's media browser does. */
  private void connect(String settings) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // commit() writes synchronously, so the service reads these settings when it is created on the
    // next lines.
    app.getSharedPreferences("com.valtafen.android.prefs", 0).edit().putString("settings", settings).commit();
    // Every media source reports a 2000 ms duration and no preparation delay, so the service's
    // player can prepare and start.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    service = Robolectric.buildService(AutoService.class).create().get();
    ComponentName name = new ComponentName(app, AutoService.class);
    // Binding by this component name returns the service's browser binder, which is what
    // MediaBrowserCompat.connect() reaches.
    shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback(), null);
    browser.connect();
    runUntil("browser connected", browser::isConnected);
    // The session token is only known once the browser has connected, which is why this comes
    // after the wait above.
    media = new MediaControllerCompat(app, browser.getSessionToken());
  }

  /**
   * Passes a controller's command to the session as Android's media session service does (Robolectric has none):
   * through the callback binder that the framework session registered, naming the car host as the caller.
   */
  private void send(String command, String argument) {
    // Reads the service's private compat session and unwraps the framework MediaSession it holds.
    MediaSession session = (MediaSession) ReflectionHelpers.<MediaSessionCompat>getField(service, "audioSession").getMediaSession();
    // Every callback starts with the caller's package name and two ints; the package is the car
    // host's.
    List<ClassParameter<?>> params = new ArrayList<>(List.of(ClassParameter.from(String.class, "com.google.android.projection.gearhead"),
        ClassParameter.from(int.class, 2000), ClassParameter.from(int.class, 10100)));
    // Commands with an argument, here onPlayFromMediaId and onPlayFromSearch, also take the id or
    // query and an extras bundle; onPlay, onPause and onStop take only the caller parameters.
    if (argument != null) params.addAll(List.of(ClassParameter.from(String.class, argument), ClassParameter.from(Bundle.class, new Bundle())));
    // The method is looked up by name on the session's callback stub, so a wrong command name
    // fails here.
    ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(session, "mCbStub"), command, params.toArray(new ClassParameter<?>[0]));
  }

  /** Subscribes to a folder (again, until its children satisfy ready) and returns their titles. */
  private List<String> titles(String parent, Predicate<List<String>> ready) throws Exception {
    // Each onChildrenLoaded adds a list; only the newest one is tested and returned.
    List<List<String>> got = new ArrayList<>();
    MediaBrowserCompat.SubscriptionCallback callback = new MediaBrowserCompat.SubscriptionCallback() {
      @Override public void onChildrenLoaded(String id, List<MediaItem> items) {
        List<String> t = new ArrayList<>();
        for (MediaItem item : items) t.add(item.getDescription().getTitle().toString());
        got.add(t);
      }
    };
    // A folder whose items depend on network answers may first load short, so each failed poll
    // unsubscribes and subscribes again to get a fresh load; for example, location-1 is ready only
    // at one Forecast row plus one per alert and per audio highlight.
    runUntil("children of " + parent, () -> {
      if (!got.isEmpty() && ready.test(got.get(got.size() - 1))) return true;
      browser.unsubscribe(parent);
      browser.subscribe(parent, callback);
      return false;
    });
    return got.get(got.size() - 1);
  }

  /** Asks the stand-in again what it answered to the service's request containing these parts. */
  private static JSONObject reply(String... parts) throws Exception {
    // reduce keeps the last matching request, and get() throws if there is none, which is why
    // tests wait for the request first; the request starts with a slash, which substring(1) drops
    // before it is joined to the base URL.
    String request = server.requests().stream().filter(r -> List.of(parts).stream().allMatch(r::contains)).reduce((a, b) -> b).get();
    try (InputStream in = new URL(server.baseUrl() + request.substring(1)).openStream()) {
      return new JSONObject(new String(in.readAllBytes(), UTF_8));
    }
  }

  /** The values of one key in each entry of a reply's keyed list. */
  private static List<String> each(JSONObject list, String key) throws Exception {
    List<String> out = new ArrayList<>();
    // Walks the keys in the JSONObject's iteration order and skips entries whose key is null.
    for (Iterator<String> i = list.keys(); i.hasNext(); ) {
      JSONObject entry = list.getJSONObject(i.next());
      if (!entry.isNull(key)) out.add(entry.getString(key));
    }
    return out;
  }

  private static void waitForRequest(String... parts) throws Exception {
    // True once any single request contains every part.
    runUntil(String.join(" ", parts), () -> server.requests().stream().anyMatch(r -> List.of(parts).stream().allMatch(r::contains)));
  }

  private MediaPlayer player() {
    // Null until the service has created its player.
    return ReflectionHelpers.getField(service, "audioPlayer");
  }

  /** Waits until the session plays, through the app's player, audio whose source matches; returns the session title. */
  private String playing(String audio) throws Exception {
    // Playing means the session reports STATE_PLAYING and the service's player is started on a
    // source that the regex finds, so a player still on the previous item does not count.
    runUntil("playing " + audio, () -> media.getPlaybackState().getState() == STATE_PLAYING && player() != null
        && shadowOf(player()).getState() == ShadowMediaPlayer.State.STARTED
        && Pattern.compile(audio).matcher(ReflectionHelpers.<String>getField(shadowOf(player()).getDataSource(), "dataSource")).find());
    String title = media.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    // The foreground notification must use the audio channel and carry the same title as the
    // session.
    Notification shown = shadowOf(service).getLastForegroundNotification();
    assertEquals("Valtafen Audio", shown.getChannelId());
    assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));
    return title;
  }

  @Test
  public void rootListsAutoLocationsAndAllowedFeeds() throws Exception {
    connect("{\"androidAutoWordOfDay\":false," + LOCATIONS + "}");
    // Miami is hidden and androidAutoWordOfDay false drops Words, so the two listed places come
    // first and then the two feeds, in this order.
    assertEquals(List.of("Chicago", "Denver", "News", "History"), titles(browser.getRoot(), t -> true));
  }

  @Test
  public void locationFolderListsForecastAlertsAndHighlightsWithAudio() throws Exception {
    connect(SETTINGS);
    // Waiting here ensures reply() finds these requests.
    waitForRequest("getAlerts", "lat=39.74");
    waitForRequest("getHighlights", "lat=39.74");
    List<String> expected = each(reply("getAlerts", "lat=39.74").getJSONObject("data"), "alert");
    JSONObject highlights = reply("getHighlights", "lat=39.74").getJSONObject("data");
    for (Iterator<String> i = highlights.keys(); i.hasNext(); ) {
      JSONObject h = highlights.getJSONObject(i.next());
      if (!h.isNull("audio")) expected.add(h.getString("title"));
    }
    // Ready at one Forecast row plus every alert and every highlight with audio; the rest is
    // compared as sets because their order is not checked.
    List<String> titles = titles("location-1", t -> t.size() == expected.size() + 1);
    assertEquals("Forecast", titles.remove(0));
    assertEquals(new HashSet<>(expected), new HashSet<>(titles));
  }

  @Test
  public void feedFoldersListArticlesWithAudioHistoryAndWords() throws Exception {
    // With no places and no androidAutoWordOfDay key, the root lists only the feeds, Words
    // included.
    connect("{\"savedLocations\":[]}");
    assertEquals(List.of("News", "History", "Words"), titles(browser.getRoot(), t -> true));
    for (String r : List.of("getArticles", "getHistory", "getWords")) waitForRequest(r);
    JSONObject articles = reply("getArticles").getJSONObject("trending");
    List<String> news = new ArrayList<>();
    for (Iterator<String> i = articles.keys(); i.hasNext(); ) {
      JSONObject a = articles.getJSONObject(i.next());
      if (!a.isNull("audio")) news.add(a.getString("title"));
    }
    assertEquals(news, titles("articles", t -> !t.isEmpty()));
    List<String> history = new ArrayList<>();
    // Each history row is titled "Today in: " followed by the entry's year.
    for (String year : each(reply("getHistory").getJSONObject("history"), "year")) history.add("Today in: " + year);
    assertEquals(history, titles("history", t -> !t.isEmpty()));
    assertEquals(each(reply("getWords").getJSONObject("words"), "word"), titles("words", t -> !t.isEmpty()));
  }

  @Test
  public void playingAnItemFetchesPlaysNotifiesAndObeysTransport() throws Exception {
    connect(SETTINGS);
    // Browsing every folder first means the ids played below name items the service has already
    // listed.
    titles("location-0", t -> t.size() > 1);
    titles("articles", t -> !t.isEmpty());
    titles("history", t -> !t.isEmpty());
    titles("words", t -> !t.isEmpty());
    send("onPlayFromMediaId", "forecast-0");
    assertEquals("Forecast", playing("/audio/forecast-41.88_-87.63-paul-12"));
    MediaPlayer forecast = player();
    send("onPlayFromMediaId", "alert-0-0");
    assertEquals("Alert", playing("/audio/(alert|highlight)-"));
    // Playing the alert stopped and released the forecast's own player, so the service makes a new
    // player per item.
    assertEquals("the item before is stopped and released", ShadowMediaPlayer.State.END, shadowOf(forecast).getState());
    send("onPlayFromMediaId", "article-0");
    assertEquals(titles("articles", t -> true).get(0), playing("/audio/article-"));
    send("onPlayFromMediaId", "history-0");
    assertEquals("Today in weather history", playing("/audio/history-"));
    send("onPlayFromMediaId", "word-0");
    assertEquals(titles("words", t -> true).get(0), playing("/audio/word-"));
    MediaPlayer player = player();
    send("onPause", null);
    // Both the session state and the same player object must reach paused.
    runUntil("paused", () -> media.getPlaybackState().getState() == STATE_PAUSED && shadowOf(player).getState() == ShadowMediaPlayer.State.PAUSED);
    send("onPlay", null);
    playing("/audio/word-");
    send("onStop", null);
    // onStop releases the player, which the shadow reports as END.
    runUntil("stopped", () -> media.getPlaybackState().getState() == STATE_STOPPED && shadowOf(player).getState() == ShadowMediaPlayer.State.END);
  }

  @Test
  public void voiceSearchPlaysTheMatchingItem() throws Exception {
    connect(SETTINGS);
    // Index 1 is the first alert, since index 0 is Forecast.
    String firstAlert = titles("location-0", t -> t.size() > 1).get(1);
    List<String> news = titles("articles", t -> !t.isEmpty());
    titles("history", t -> !t.isEmpty());
    List<String> words = titles("words", t -> !t.isEmpty());
    send("onPlayFromSearch", "forecast");
    assertEquals("Forecast", playing("/audio/forecast-41.88_-87.63"));
    send("onPlayFromSearch", "play an article");
    assertTrue(news.contains(playing("/audio/article-")));
    send("onPlayFromSearch", "weather history");
    assertEquals("Today in weather history", playing("/audio/history-"));
    send("onPlayFromSearch", "word of the day");
    assertTrue(words.contains(playing("/audio/word-")));
    send("onPlayFromSearch", "alerts");
    assertEquals(firstAlert, playing("/audio/(alert|highlight)-"));
  }

  @Test
  public void voiceSearchForAlertsWithoutAlertsPlaysTheBundledClip() throws Exception {
    // The server is stopped so no alerts can load; it restarts on the same port in finally so that
    // later tests reach it.
    int port = server.port();
    server.stop();
    try {
      connect(SETTINGS);
      send("onPlayFromSearch", "alerts");
      // The bundled clip's data source path is a slash and its raw resource id.
      assertEquals("No Alerts", playing("/" + R.raw.no_alerts));
    } finally {
      server = WeatherServer.start(port);
    }
  }
}
