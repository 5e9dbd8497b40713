/*
 * Shared steps for the screen tests: stored settings for a returning user, lookups of views, rows
 * and snackbars in the current activity, waits on conditions, and the menu, settings and back
 * paths between screens. Each step acts on controller.get(), the activity that launch() starts, so
 * home() or launch() must come before any view or view-model helper. A mark taken before every
 * test fixes where the server's request list starts for requests(), lastRequest() and
 * waitForRequest(). Row helpers scroll a RecyclerView one position at a time and join each row's
 * visible texts with "|" so that tests can match rows by prefix.
 */
package com.valtafen.android.screens;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.valtafen.android.AppTestBase;
import com.valtafen.android.R;
import com.valtafen.android.fragments.WeatherViewModel;
import com.valtafen.android.fragments.home.HomeFragment;
import com.valtafen.android.fragments.settings.modelsadaptors.SavedSettings;
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModel;
import com.valtafen.android.fragments.settings.modelsadaptors.SettingsViewModelFactory;
import java.util.List;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Helpers for the screen tests: a returning user's settings, views by id and text, menu and settings paths, swipes. */
abstract class ScreenTestBase extends AppTestBase {
  /**
   * New York is stored as home; Chicago has no isHome field.
   */
  static final String NEW_YORK = "{\"cityName\":\"New York\",\"cityRegion\":\"NY\",\"cityLat\":40.71,\"cityLng\":-74.01,\"isHome\":true}";
  static final String CHICAGO = "{\"cityName\":\"Chicago\",\"cityRegion\":\"IL\",\"cityLat\":41.88,\"cityLng\":-87.63}";

  /**
   * The size of the server's request list at the last mark; requests() skips that many entries.
   */
  private int seen;

  @Before
  public void playableAudio() {
    // MediaInfo(2000, 0) gives every audio source a 2000 ms duration and no preparation delay, so
    // forecast audio can be prepared and played.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    mark();
  }

  /** From here on, requests() and lastRequest() see only newer requests. */
  protected void mark() {
    seen = server.requests().size();
  }

  protected List<String> requests() {
    List<String> all = server.requests();
    // If the list is shorter than the mark, Math.min makes the view empty instead of throwing.
    return all.subList(Math.min(seen, all.size()), all.size());
  }

  /** A user past onboarding whose stored settings hold these saved locations (JSON objects). */
  static void returningUser(String... locations) {
    // For example, returningUser(NEW_YORK, CHICAGO) stores {"savedLocations":[NY object,Chicago
    // object]}; no arguments stores an empty array.
    storeSettings("{\"savedLocations\":[" + String.join(",", locations) + "]}");
  }

  static void storeSettings(String json) {
    completeOnboarding();
    // commit() writes at once, so the settings are in place before the activity reads them at
    // launch.
    RuntimeEnvironment.getApplication().getSharedPreferences("com.valtafen.android.prefs", Context.MODE_PRIVATE).edit()
        .putString("settings", json).commit();
  }

  /** Home reached through the loading screen, with its weather loaded. */
  protected void home() throws InterruptedException {
    launch();
    waitForDestination(R.id.homeFragment);
  }

  protected HomeFragment homeFragment() {
    // The nav host's primary navigation fragment is the screen now shown; the cast fails when that
    // screen is not home.
    return (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment)
        .getChildFragmentManager().getPrimaryNavigationFragment();
  }

  static void grantLocation() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
  }

  /** Lets this much time pass on the app's clock, as when a user waits. */
  protected static void pass(long millis) {
    // idleFor moves the main looper's clock forward and runs every task that falls due on the way.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
  }

  protected View view(int id) {
    // Returns null when the id is not in the current layout, so click(id) on an absent view throws
    // NullPointerException.
    return controller.get().findViewById(id);
  }

  protected String text(int id) {
    return text(view(id));
  }

  protected void click(int id) {
    view(id).performClick();
  }

  protected void type(String s) {
    ((EditText) view(R.id.citySearchText)).setText(s);
  }

  protected void waitForText(int id, String expected) throws InterruptedException {
    // Checks for the view first, because it may not exist until the next screen is shown.
    runUntil("text " + expected, () -> view(id) != null && expected.equals(text(id)));
  }

  protected WeatherViewModel weatherViewModel() {
    // Returns the instance kept in the activity's ViewModelStore, so the test reads the same model
    // that activity-scoped screens use.
    return new ViewModelProvider(controller.get()).get(WeatherViewModel.class);
  }

  protected SettingsViewModel settingsViewModel() {
    // The factory is used only when no instance is stored yet; after that the stored model is
    // returned.
    return new ViewModelProvider(controller.get(), new SettingsViewModelFactory(controller.get())).get(SettingsViewModel.class);
  }

  protected SavedSettings settings() {
    return settingsViewModel().getSettings();
  }

  /** From home, through the chevron's menu, to one of its entries. */
  protected void menu(int entry) throws InterruptedException {
    // Requires a screen showing the chevron, such as home.
    click(R.id.dropDownMenuButton);
    waitForDestination(R.id.menuFragment);
    click(entry);
  }

  protected void openSettings() throws InterruptedException {
    menu(R.id.menuSettingsText);
    waitForDestination(R.id.settingsHomeFragment);
  }

  protected void back(int to) throws InterruptedException {
    controller.get().onBackPressed();
    waitForDestination(to);
  }

  protected Intent nextStarted() {
    // Each call removes the intent it returns, so repeated calls walk through started activities
    // in order and give null when none remain.
    return shadowOf(controller.get()).getNextStartedActivity();
  }

  protected static List<String> texts(View root) {
    List<String> out = new java.util.ArrayList<>();
    // Only a view's own visibility is checked; every child of a group is visited whatever the
    // group's visibility.
    if (root instanceof TextView && root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
    if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
    return out;
  }

  /** The texts of each row of the list, scrolled into view one by one, joined by "|". */
  protected List<String> rows(int recyclerId) {
    RecyclerView list = (RecyclerView) view(recyclerId);
    List<String> out = new java.util.ArrayList<>();
    // Each row becomes one string, such as "New York|NY".
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) out.add(String.join("|", texts(row(list, i))));
    // Scrolls back to the first row so later lookups start from the top.
    if (!out.isEmpty()) row(list, 0);
    return out;
  }

  private static View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    try {
      // Waits up to two seconds for the row to be bound after scrolling.
      com.valtafen.stubs.AndroidHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    // A row that never binds yields an empty View, whose text list is empty, instead of null.
    return holder == null ? new View(list.getContext()) : holder.itemView;
  }

  protected void waitForRows(int recyclerId, int count) throws InterruptedException {
    // Succeeds only on an exact count within ten seconds; the error message lists the rows seen
    // last.
    if (!com.valtafen.stubs.AndroidHost.runUntil(() -> rows(recyclerId).size() == count, 10000)) throw new AssertionError(count + " rows, not " + rows(recyclerId));
  }

  protected void clickRow(int recyclerId, String startingWith) {
    List<String> rows = rows(recyclerId);
    for (int i = 0; i < rows.size(); i++) {
      // The first row whose joined text starts with the prefix wins, so "Chicago" matches
      // "Chicago|IL".
      if (rows.get(i).startsWith(startingWith)) {
        row((RecyclerView) view(recyclerId), i).performClick();
        return;
      }
    }
    throw new AssertionError("no row " + startingWith + " in " + rows);
  }

  protected String snackbar() {
    TextView t = controller.get().getWindow().getDecorView().findViewById(R.id.snackbar_text);
    // Null when no snackbar is showing.
    return t == null ? null : t.getText().toString();
  }

  protected String lastRequest(String containing) {
    // reduce keeps the last match, so the newest matching request is returned.
    return requests().stream().filter(r -> r.contains(containing)).reduce((a, b) -> b).orElse(null);
  }

  protected String waitForRequest(String containing) throws InterruptedException {
    runUntil("a request with " + containing, () -> lastRequest(containing) != null);
    return lastRequest(containing);
  }

  /** A quick finger move toward smaller x over the view: a left swipe. */
  protected static void swipe(View target) {
    long t = SystemClock.uptimeMillis();
    float y = target.getHeight() / 2f;
    // x goes 300, 150, 10 over 20 ms at half the view's height, a fast leftward move.
    MotionEvent[] events = {MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0),
        MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, y, 0), MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y, 0)};
    for (MotionEvent e : events) target.dispatchTouchEvent(e);
  }
}
