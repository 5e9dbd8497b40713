/*
 * Drives each screen's view model directly against the stub weather server held in `server`, with
 * no fragment involved. Each test starts a fetch, waits on the view model's LiveData with
 * runUntil, then checks both the published values and the exact request strings the server logged.
 * Tests that count requests slice the log from a size taken before acting. Two tests stop the
 * stub, and each must put a WeatherServer back on the same port so later tests still find it.
 */
package com.valtafen.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.ViewModelProvider;

import com.sun.net.httpserver.HttpServer;
import com.valtafen.android.AppTestBase;
import com.valtafen.android.MainActivity;
import com.valtafen.android.fragments.WeatherViewModel;
import com.valtafen.android.fragments.articles.modelsadaptors.ArticlesViewModel;
import com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleViewModel;
import com.valtafen.android.fragments.citysearch.CitySearchViewModel;
import com.valtafen.android.fragments.maps.modelsadaptors.MapsViewModel;
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel;
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory;
import com.valtafen.stubs.WeatherServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class ViewModelNetworkTest extends AppTestBase {
  @Test
  public void articlesViewModelPagesThroughTheArticles() throws Exception {
    ArticlesViewModel articles = new ArticlesViewModel();
    // Requests logged before this point are left out, so only the page loads below are counted.
    int seen = server.requests().size();
    // Each getArticles call loads one more page, and the expected totals are 5, then 10, then 12.
    // The last page is short because the stub holds twelve distinct articles, as the id check
    // below asserts.
    for (int size : new int[] {5, 10, 12}) {
      articles.getArticles();
      runUntil(size + " articles", () -> articles.getArticleResults().getValue() != null && articles.getArticleResults().getValue().size() == size);
    }
    // distinct catches pages that repeat rows: any overlap would leave fewer than 12 ids even when
    // the list size is right.
    List<String> ids = articles.getArticleResults().getValue().stream().map(Article::getArticle_id).distinct().collect(Collectors.toList());
    assertEquals(12, ids.size());
    // The regex keeps only the raw value of the limit parameter, still percent-encoded.
    List<String> limits = server.requests().subList(seen, server.requests().size()).stream().filter(r -> r.contains("getArticles"))
        .map(r -> r.replaceAll(".*limit=([^&]*).*", "$1")).collect(Collectors.toList());
    // "%2C" is an encoded comma, so the pages ask for 5, then 5,5, then 10,5. The first number
    // follows how many articles are already loaded, and the second stays at the page size.
    assertEquals(List.of("5", "5%2C5", "10%2C5"), limits);
  }

  @Test
  public void unknownArticleReachesTheErrorState() throws Exception {
    SingleArticleViewModel article = new SingleArticleViewModel();
    article.getArticle("no-such-article");
    // Boolean.TRUE.equals tolerates the flag still being null before the reply arrives.
    runUntil("the error state", () -> Boolean.TRUE.equals(article.getDidError().getValue()));
    // A failed lookup must leave the article LiveData empty, not holding a partial value.
    assertNull(article.getArticle().getValue());
    assertTrue(server.requests().stream().anyMatch(r -> r.contains("article_id=no-such-article")));
  }

  @Test
  public void weatherViewModelLoadsThePlaceItIsGiven() throws Exception {
    WeatherViewModel weather = new WeatherViewModel();
    // The array holds latitude first, then longitude, in the same order as lat and lng in the
    // logged requests.
    weather.setLatLng(new Double[] {41.88, -87.63});
    weather.fetchHourlyForecast();
    // All four LiveData are waited on because each comes from its own request, checked one by one
    // below.
    runUntil("Chicago loaded", () -> weather.getCurrents().getValue() != null && weather.getDailyForecast().getValue() != null
        && weather.getHighlights().getValue() != null && weather.getHourlyForecast().getValue() != null);
    // For a US place the admin slot holds the state code.
    assertEquals("Chicago", weather.getCity().getValue());
    assertEquals("IL", weather.getAdmin().getValue());
    assertTrue(weather.isUsa());
    // The single temperature LiveData must equal the value inside the currents reply, so it is
    // read from that reply.
    assertEquals(weather.getCurrents().getValue().getData().getCurrentWeather().getCurrentTemp(), weather.getCurrentTemperature().getValue());
    assertEquals("Chicago", weather.getHourlyForecast().getValue().getData().getLocation().getCity());
    assertTrue(weather.getHighlights().getValue().getData().values().stream().anyMatch(h -> h.getTitle().endsWith("Chicago")));
    // Each request string is matched whole, so parameter order, the json result format and the
    // token parameter all have to stay as written.
    for (String request : new String[] {"getCurrents", "getForecast", "getHighlights", "getHourlyForecast"}) {
      assertTrue(request, server.requests().contains("/api/post/?lat=41.88&lng=-87.63&request=" + request + "&resultformat=json&token=YOUR_API_TOKEN"));
    }
    // outside the US the country takes the admin slot
    weather.setLatLng(new Double[] {51.51, -0.13});
    // Only setLatLng is called here, so changing the place alone starts a fresh load. The wait
    // watches the daily forecast switch to the new city.
    runUntil("London loaded", () -> "London".equals(weather.getDailyForecast().getValue().getData().getLocation().getCity()));
    assertEquals("GB", weather.getAdmin().getValue());
    assertFalse(weather.isUsa());
  }

  @Test
  public void unreadableWeatherRepliesEndTheLoadWithAnError() throws Exception {
    // The port is read before stopping, so both the replacement server and the restored stub bind
    // the port the app calls.
    int port = server.port();
    server.stop();
    HttpServer garbled = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    garbled.createContext("/", exchange -> {
      // The reply claims OK, but its data field is a bare string where the other tests' replies
      // carry structured data. Any error must therefore come from reading the body, not from the
      // HTTP status.
      byte[] body = "{\"status\":\"OK\",\"data\":\"?\"}".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    garbled.start();
    try {
      WeatherViewModel weather = new WeatherViewModel();
      weather.setLatLng(new Double[] {41.88, -87.63});
      // The test waits for loading to turn false, not for the error flag. This shows the load
      // ends, rather than staying in progress, when the reply cannot be read.
      runUntil("the load ended", () -> Boolean.FALSE.equals(weather.isLoading().getValue()));
      assertTrue(weather.getDidError().getValue());
      assertTrue(weather.getWasLastError());
    } finally {
      garbled.stop(0);
      // Restarting in finally keeps a WeatherServer on the port even when an assertion above
      // fails.
      server = WeatherServer.start(port);
    }
  }

  @Test
  public void mapsViewModelLoadsTimeStampsOldestFirstAndLayersForTheBox() throws Exception {
    MapsViewModel maps = new MapsViewModel();
    maps.fetchRadarTimeStamps();
    // The arguments are max latitude, min latitude, max longitude, min longitude, then zoom, as
    // the logged bbox parameters below show.
    maps.getMapTemperatures(46.0, 44.0, -92.0, -94.0, 6);
    maps.fetchTropicalStorms();
    runUntil("map layers", () -> maps.getRadarTimeStamps().getValue() != null && maps.getMapTemperatures().getValue() != null
        && maps.getTropicalStorms().getValue() != null);
    List<String> stamps = maps.getRadarTimeStamps().getValue().stream().map(RadarTimeStamp::getTimestamp).collect(Collectors.toList());
    assertEquals(12, stamps.size());
    // Comparing with a sorted copy asserts the list already arrives in ascending string order.
    assertEquals(stamps.stream().sorted().collect(Collectors.toList()), stamps);
    assertEquals(49, maps.getMapTemperatures().getValue().size());
    // The bounds are strict, so a point lying exactly on the box edge would fail.
    assertTrue(maps.getMapTemperatures().getValue().stream().allMatch(t -> Double.parseDouble(t.getLat()) > 44 && Double.parseDouble(t.getLat()) < 46
        && Double.parseDouble(t.getLng()) > -94 && Double.parseDouble(t.getLng()) < -92));
    assertTrue(server.requests().stream().anyMatch(r -> r.contains("bbox-max-lat=46.0&bbox-min-lat=44.0&bbox-max-lng=-92.0&bbox-min-lng=-94.0&z=6&prod=plot-temps")));
    assertEquals(List.of("Alberto", "Kiko"), maps.getTropicalStorms().getValue().stream().map(TropicalStorm::getName).collect(Collectors.toList()));
    // Null rather than false means none of the three loads ever set the error flag.
    assertNull(maps.getDidError().getValue());
  }

  @Test
  public void citySearchViewModelFindsTypedCitiesAndNoneForEmptyText() throws Exception {
    CitySearchViewModel search = new CitySearchViewModel();
    search.getSearchCities("san");
    runUntil("results", () -> search.getCityResults().getValue() != null);
    assertEquals(List.of("San Francisco"), search.getCityResults().getValue().stream().map(CitySearchResult::getSite).collect(Collectors.toList()));
    // Empty text still sends a request, with nothing after query=, and the results become an empty
    // list rather than null.
    search.getSearchCities("");
    runUntil("no results", () -> search.getCityResults().getValue().isEmpty());
    // The whole log is compared, so the two searches must be the only requests the server saw.
    assertEquals(List.of("/api/utilities/?query=san", "/api/utilities/?query="), server.requests());
  }

  @Test
  public void settingsViewModelUploadsOnceAfterChangesStop() throws Exception {
    completeOnboarding();
    MainActivity activity = launch();
    settle(500);
    // Asking a ViewModelProvider keyed to the activity returns the instance scoped to that
    // activity, so these changes are the ones the running app holds.
    SettingsViewModel settings = new ViewModelProvider(activity, new SettingsViewModelFactory(activity)).get(SettingsViewModel.class);
    int seen = server.requests().size();
    settings.addSavedLocation("Chicago", "IL", 41.88, -87.63, false);
    // Main-looper time is advanced by hand, so delays pass without real waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    settings.setMetric();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    settle(300);
    // More than four seconds have passed since the first change and still no upload has happened.
    // Two seconds after each change is too short, so the delay counts from the latest change.
    assertTrue(server.requests().subList(seen, server.requests().size()).stream().noneMatch(r -> r.contains("mobileSettings")));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    // Half a second more of looper time lets the upload go out.
    runUntil("the upload", () -> server.settings().values().stream().anyMatch(s -> s.contains("\"cityName\":\"Chicago\"")));
    settle(300);
    // Exactly one upload means both changes travelled together.
    assertEquals(1, server.requests().subList(seen, server.requests().size()).stream().filter(r -> r.contains("mobileSettings")).count());
    // The stub stores uploads keyed by the settings' messaging token. Metric units show up as C
    // for temperature and KPH for wind.
    String uploaded = server.settings().get(settings.getSettings().getMessagingToken());
    assertTrue(uploaded, uploaded.contains("\"platform\":\"android\"") && uploaded.contains("\"tempType\":\"C\"") && uploaded.contains("\"windType\":\"KPH\"")
        && uploaded.contains("\"cityLat\":41.88"));
  }
}
