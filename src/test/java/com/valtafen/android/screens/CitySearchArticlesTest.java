/*
 * Walks the city search, article list and single-article screens through real navigation, using
 * stored settings, the stub server and helpers from ScreenTestBase. Each test types or taps, waits
 * for a destination, rows or a logged request, then checks what is on screen or in the saved
 * settings. One test stops and restarts the stub to reach the error screen and its retry. The last
 * one drives audio through Robolectric's MediaPlayer shadows while advancing the main looper by
 * hand.
 */
package com.valtafen.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.valtafen.android.BuildConfig;
import com.valtafen.android.R;
import com.valtafen.android.fragments.settings.modelsadaptors.SavedLocation;
import com.valtafen.android.graphics.PlayButtonState;
import com.valtafen.android.graphics.PlayButtonViewResponsive;
import com.valtafen.stubs.WeatherServer;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Issue 9: city search from home and onboarding, the article list and a single article, each from the app's start. */
public class CitySearchArticlesTest extends ScreenTestBase {
  @Test
  public void citySearchFromHomeListsEachKeystrokesPlacesAndLoadsTheTappedOne() throws Exception {
    // Chicago is stored as the home location with Celsius, so result rows show °C temperatures.
    storeSettings("{\"tempType\":\"C\",\"savedLocations\":[" + CHICAGO.replace("}", ",\"isHome\":true}") + "]}");
    home();
    click(R.id.findCityButton);
    waitForDestination(R.id.citySearchFragment);
    // No location grant is made in this test, so the current-location row stays hidden.
    assertEquals("no location permission", View.GONE, view(R.id.goToCurrentLocationLayout).getVisibility());
    EditText search = (EditText) view(R.id.citySearchText);
    // append adds one keystroke at a time, and each keystroke sends its own query.
    search.append("n");
    waitForRows(R.id.cityListRecyclerView, 2);
    // A row reads place, then a signed whole-number temperature in Celsius.
    assertTrue(rows(R.id.cityListRecyclerView).toString(), rows(R.id.cityListRecyclerView).get(0).matches("New York, NY\\|-?\\d+°C"));
    assertTrue(rows(R.id.cityListRecyclerView).get(1).matches("Sydney, Australia\\|-?\\d+°C"));
    search.append("e");
    waitForRows(R.id.cityListRecyclerView, 1);
    assertTrue(requests().containsAll(Arrays.asList("/api/utilities/?query=n", "/api/utilities/?query=ne")));
    clickRow(R.id.cityListRecyclerView, "New York, NY");
    waitForDestination(R.id.homeFragment);
    // Picking a result loads home for that result's coordinates.
    waitForRequest("lat=40.71&lng=-74.01&request=getCurrents");
    runUntil("New York's weather on home", () -> "New York".equals(weatherViewModel().getCity().getValue()));
  }

  @Test
  public void currentLocationRowAndEmptyText() throws Exception {
    storeSettings("{\"useHomeOnLoad\":true,\"savedLocations\":[" + CHICAGO.replace("}", ",\"isHome\":true}") + "]}");
    grantLocation();
    home();
    click(R.id.findCityButton);
    waitForDestination(R.id.citySearchFragment);
    type("chi");
    waitForRows(R.id.cityListRecyclerView, 1);
    // Clearing the text empties the list but still sends a query with nothing after query=.
    type("");
    waitForRows(R.id.cityListRecyclerView, 0);
    assertEquals("/api/utilities/?query=", lastRequest("/api/utilities/?query"));
    assertEquals(View.VISIBLE, view(R.id.goToCurrentLocationLayout).getVisibility());
    click(R.id.goToCurrentLocationLayout);
    waitForDestination(R.id.homeFragment);
    // These coordinates differ from the search result's 40.71 and -74.01, so this load comes from
    // the current-location row, not from a search row.
    waitForRequest("lat=40.7128&lng=-74.006&request=getCurrents");
  }

  @Test
  public void citySearchFromOnboardingSetsTheHomeAndComesBack() throws Exception {
    launch();
    waitForDestination(R.id.onboardingFragment);
    click(R.id.onboardingButtonOption1); // Home Location
    waitForText(R.id.slideCountText, "2/6");
    click(R.id.onboardingButtonOption2); // Fahrenheit
    waitForText(R.id.slideCountText, "3/6");
    // On the third slide the first option is hidden, leaving the second option as the search.
    assertEquals(View.GONE, view(R.id.onboardingButtonOption1).getVisibility());
    click(R.id.onboardingButtonOption2); // Search
    waitForDestination(R.id.citySearchFragment);
    assertEquals(View.GONE, view(R.id.goToCurrentLocationLayout).getVisibility());
    type("london");
    waitForRows(R.id.cityListRecyclerView, 1);
    clickRow(R.id.cityListRecyclerView, "London, United Kingdom");
    // A pick made during onboarding returns to onboarding instead of going home.
    waitForDestination(R.id.onboardingFragment);
    // Half a second of main-looper time passes before the slide is expected to move on to 4/6.
    pass(500);
    waitForText(R.id.slideCountText, "4/6");
    SavedLocation home = settings().getSavedLocations().get(0);
    // The picked city is saved first in the list and marked as home.
    assertEquals(Arrays.asList("London", "United Kingdom", true), Arrays.asList(home.getCityName(), home.getCityRegion(), home.isHome()));
    assertTrue(settings().getUseHomeOnLoad());
  }

  @Test
  public void failedRequestsGoToTheErrorScreenAndRetry() throws Exception {
    returningUser(NEW_YORK);
    home();
    click(R.id.findCityButton);
    waitForDestination(R.id.citySearchFragment);
    // Stopping the stub makes the next search request fail.
    serviceDown();
    type("n");
    waitForDestination(R.id.errorFragment);
    serviceUp();
    // Retry, once the stub is back, returns to the screen whose request failed: first the search,
    // later the articles.
    click(R.id.retryErrorButton);
    waitForDestination(R.id.citySearchFragment);
    back(R.id.homeFragment);
    serviceDown();
    menu(R.id.menuArticlesText);
    waitForDestination(R.id.errorFragment);
    serviceUp();
    click(R.id.retryErrorButton);
    waitForDestination(R.id.articlesFragment);
    runUntil("the articles", () -> articles().getAdapter().getItemCount() == 5);
  }

  /**
   * Stops the shared stub, so every request fails until serviceUp runs.
   */
  private static void serviceDown() {
    server.stop();
  }

  private void serviceUp() {
    // The port comes from the base URL the app is built with, so the app's requests reach the new
    // stub. The new stub replaces the shared field, so later helpers use it.
    server = WeatherServer.start(URI.create(BuildConfig.WEATHER_BASE_URL).getPort());
    mark();
  }

  private RecyclerView articles() {
    return (RecyclerView) view(R.id.articlesRecyclerView);
  }

  @Test
  public void articleListPagesOpensAndSwipesBack() throws Exception {
    returningUser(NEW_YORK);
    home();
    menu(R.id.menuArticlesText);
    waitForDestination(R.id.articlesFragment);
    runUntil("five articles", () -> articles().getAdapter().getItemCount() == 5 && articles().getChildCount() > 0);
    // The first page asks for exactly five articles; the trailing & stops a longer value such as
    // 5,5 from matching.
    assertTrue(waitForRequest("request=getArticles").contains("limit=5&"));
    ViewGroup first = (ViewGroup) articles().getChildAt(0);
    assertEquals(Arrays.asList("How lake-effect snow forms", "Cold air over warm water builds narrow, intense snow bands."), texts(first));
    // Either the loaded header image or its placeholder satisfies this check.
    assertNotNull("header image or its placeholder", ((ImageView) first.getChildAt(0)).getDrawable());
    // Scrolling to the last row loads the next page, which asks for the encoded 5,5.
    articles().scrollBy(0, 1000); // a finger's scroll to the last row
    runUntil("the next page", () -> articles().getAdapter().getItemCount() == 10);
    assertTrue(requests().stream().anyMatch(r -> r.contains("limit=5%2C5&")));
    articles().scrollToPosition(0);
    // The test waits for position 2 to have a bound view holder after scrolling back, then taps it
    // to open the third article.
    runUntil("the first row", () -> articles().findViewHolderForAdapterPosition(2) != null);
    articles().findViewHolderForAdapterPosition(2).itemView.performClick();
    waitForDestination(R.id.singleArticleFragment);
    runUntil("the article", () -> "What the dew point tells you".equals(text(R.id.singleArticleTitleText)));
    assertEquals("no audio, no play button", View.GONE, view(R.id.singleArticlePlayImage).getVisibility());
    back(R.id.articlesFragment);
    runUntil("the list", () -> articles().getChildCount() > 0);
    swipe(articles());
    waitForDestination(R.id.homeFragment);
  }

  @Test
  public void singleArticleShowsItsPartsPlaysAndFadesOutOnLeaving() throws Exception {
    returningUser(NEW_YORK);
    home();
    menu(R.id.menuArticlesText);
    waitForDestination(R.id.articlesFragment);
    runUntil("the list", () -> articles().getChildCount() > 0);
    articles().getChildAt(0).performClick();
    waitForDestination(R.id.singleArticleFragment);
    runUntil("the article", () -> "How lake-effect snow forms".equals(text(R.id.singleArticleTitleText)));
    assertEquals("By: Meteorologist Dana Reyes", text(R.id.singleArticleByText));
    // The month is three letters, the day carries an ordinal suffix and the year has four digits.
    assertTrue(text(R.id.singleArticleUpdatedText), text(R.id.singleArticleUpdatedText).matches("Updated: [A-Z][a-z]{2} \\d{1,2}(st|nd|rd|th) \\d{4}"));
    assertNotNull(((ImageView) view(R.id.singleArticleHeaderImage)).getDrawable());
    assertNotNull(((ImageView) view(R.id.singleArticleMetImage)).getDrawable());
    TextView body = (TextView) view(R.id.singleArticleContentText);
    assertTrue(body.getText().toString().startsWith("Cold air over warm water builds narrow, intense snow bands."));
    URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
    assertEquals(BuildConfig.WEATHER_BASE_URL + "articles/101", links[0].getURL());
    // The links only respond to taps when a movement method is set.
    assertNotNull(body.getMovementMethod());

    List<ShadowMediaPlayer> players = new ArrayList<>();
    // Every MediaPlayer the app creates is recorded, so the second playback below can be told
    // apart from the first.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    PlayButtonViewResponsive play = (PlayButtonViewResponsive) view(R.id.singleArticlePlayImage);
    assertEquals(View.VISIBLE, play.getVisibility());
    play.performClick();
    runUntil("playing", () -> play.getDisplayState() == PlayButtonState.PLAYING);
    assertEquals(2000, play.getDuration());
    int started = play.getElapsed();
    // Real time passes but the main looper does not.
    Thread.sleep(300);
    assertEquals("the ring moves on the main thread only", started, play.getElapsed());
    // Each pass advances 100 ms of looper time, until at least 300 ms have elapsed.
    runUntil("the progress ring moving", () -> { pass(100); return play.getElapsed() >= 300; });
    // Tapping while playing stops playback and resets the ring.
    play.performClick();
    assertEquals(PlayButtonState.STOPPED, play.getDisplayState());
    assertEquals(0, play.getElapsed());

    play.performClick();
    runUntil("the progress ring moving again", () -> { pass(100); return play.getElapsed() >= 200; });
    // Playing again created a second player, index 1, and that is the one left fading when the
    // screen is left.
    ShadowMediaPlayer leaving = players.get(1);
    back(R.id.articlesFragment);
    float fading = leaving.getLeftVolume();
    Thread.sleep(300);
    assertEquals("the fade steps on the main thread only", fading, leaving.getLeftVolume(), 0.001f);
    // The player keeps playing while it fades.
    assertEquals(ShadowMediaPlayer.State.STARTED, leaving.getState());
    // 600 ms of looper time is enough for the fade to finish and the player to be released.
    pass(600);
    assertEquals("the audio faded out and released", 0, play.getElapsed());
    assertEquals(ShadowMediaPlayer.State.END, leaving.getState());
  }
}
