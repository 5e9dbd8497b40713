/*
 * Connects inflated layout views to their binding classes in both directions. getDataBinder turns
 * an R.layout resource id into a private code from 1 to 31 through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root view's tag against the expected "layout/<name>_0" string before building the
 * matching binding. getLayoutId goes the other way, from that tag string back to the resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a BR id into its property name
 * through InnerBrLookup. All three tables are filled once in static initializers and only read
 * afterwards. collectDependencies supplies one further mapper from the androidx base adapters
 * package.
 */
package com.valtafen.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.databinding.ActivityMainBindingImpl;
import com.valtafen.android.databinding.ActivityMainNewBindingImpl;
import com.valtafen.android.databinding.ArticleListItemBindingImpl;
import com.valtafen.android.databinding.CitySearchItemBindingImpl;
import com.valtafen.android.databinding.FragmentAboutBindingImpl;
import com.valtafen.android.databinding.FragmentArticlesBindingImpl;
import com.valtafen.android.databinding.FragmentCitySearchBindingImpl;
import com.valtafen.android.databinding.FragmentErrorBindingImpl;
import com.valtafen.android.databinding.FragmentHomeBindingImpl;
import com.valtafen.android.databinding.FragmentHomeBuildBindingImpl;
import com.valtafen.android.databinding.FragmentHomeOpenBindingImpl;
import com.valtafen.android.databinding.FragmentHomeOpenBuildBindingImpl;
import com.valtafen.android.databinding.FragmentHomeOpenSaveBindingImpl;
import com.valtafen.android.databinding.FragmentHomeSaveBindingImpl;
import com.valtafen.android.databinding.FragmentLoadingBindingImpl;
import com.valtafen.android.databinding.FragmentLoadingTransitionBindingImpl;
import com.valtafen.android.databinding.FragmentLoadingTransitionOnboardingBindingImpl;
import com.valtafen.android.databinding.FragmentMapsBindingImpl;
import com.valtafen.android.databinding.FragmentMapsNewBindingImpl;
import com.valtafen.android.databinding.FragmentMapsWtropBindingImpl;
import com.valtafen.android.databinding.FragmentMenuBindingImpl;
import com.valtafen.android.databinding.FragmentOnboardingBindingImpl;
import com.valtafen.android.databinding.FragmentSettingsAndroidAutoBindingImpl;
import com.valtafen.android.databinding.FragmentSettingsAudioBindingImpl;
import com.valtafen.android.databinding.FragmentSettingsHomeBindingImpl;
import com.valtafen.android.databinding.FragmentSettingsLocationNotificationsBindingImpl;
import com.valtafen.android.databinding.FragmentSettingsSavedLocationDetailsBindingImpl;
import com.valtafen.android.databinding.FragmentSettingsSavedLocationsBindingImpl;
import com.valtafen.android.databinding.FragmentSettingsWeatherUnitsBindingImpl;
import com.valtafen.android.databinding.FragmentSingleArticleBindingImpl;
import com.valtafen.android.databinding.SavedLocationItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, and an InnerLayoutIdLookup
 * entry. Adding or renaming a layout means changing all four together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. The
   * localizedLayoutId > 0 checks treat 0 as "layout not handled here", so no layout may ever be
   * given code 0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMAINNEW = 2;

  private static final int LAYOUT_ARTICLELISTITEM = 3;

  private static final int LAYOUT_CITYSEARCHITEM = 4;

  private static final int LAYOUT_FRAGMENTABOUT = 5;

  private static final int LAYOUT_FRAGMENTARTICLES = 6;

  private static final int LAYOUT_FRAGMENTCITYSEARCH = 7;

  private static final int LAYOUT_FRAGMENTERROR = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTHOMEBUILD = 10;

  private static final int LAYOUT_FRAGMENTHOMEOPEN = 11;

  private static final int LAYOUT_FRAGMENTHOMEOPENBUILD = 12;

  private static final int LAYOUT_FRAGMENTHOMEOPENSAVE = 13;

  private static final int LAYOUT_FRAGMENTHOMESAVE = 14;

  private static final int LAYOUT_FRAGMENTLOADING = 15;

  private static final int LAYOUT_FRAGMENTLOADINGTRANSITION = 16;

  private static final int LAYOUT_FRAGMENTLOADINGTRANSITIONONBOARDING = 17;

  private static final int LAYOUT_FRAGMENTMAPS = 18;

  private static final int LAYOUT_FRAGMENTMAPSNEW = 19;

  private static final int LAYOUT_FRAGMENTMAPSWTROP = 20;

  private static final int LAYOUT_FRAGMENTMENU = 21;

  private static final int LAYOUT_FRAGMENTONBOARDING = 22;

  private static final int LAYOUT_FRAGMENTSETTINGSANDROIDAUTO = 23;

  private static final int LAYOUT_FRAGMENTSETTINGSAUDIO = 24;

  private static final int LAYOUT_FRAGMENTSETTINGSHOME = 25;

  private static final int LAYOUT_FRAGMENTSETTINGSLOCATIONNOTIFICATIONS = 26;

  private static final int LAYOUT_FRAGMENTSETTINGSSAVEDLOCATIONDETAILS = 27;

  private static final int LAYOUT_FRAGMENTSETTINGSSAVEDLOCATIONS = 28;

  private static final int LAYOUT_FRAGMENTSETTINGSWEATHERUNITS = 29;

  private static final int LAYOUT_FRAGMENTSINGLEARTICLE = 30;

  /**
   * The highest code, 31, equals the number of layouts and the initial capacity of both lookup
   * tables. The codes are private to this class and only need to be unique and positive.
   */
  private static final int LAYOUT_SAVEDLOCATIONITEM = 31;

  /**
   * The initial capacity of 31 is one slot per layout. Going past it would only grow the array,
   * not fail.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Keys are R.layout resource ids, which are not consecutive and cannot be switched on
    // directly. Values are the dense codes used by the switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_list_item, LAYOUT_ARTICLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_search_item, LAYOUT_CITYSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_articles, LAYOUT_FRAGMENTARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_search, LAYOUT_FRAGMENTCITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error, LAYOUT_FRAGMENTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_build, LAYOUT_FRAGMENTHOMEBUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_open, LAYOUT_FRAGMENTHOMEOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_open_build, LAYOUT_FRAGMENTHOMEOPENBUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_open_save, LAYOUT_FRAGMENTHOMEOPENSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_save, LAYOUT_FRAGMENTHOMESAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading_transition, LAYOUT_FRAGMENTLOADINGTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading_transition_onboarding, LAYOUT_FRAGMENTLOADINGTRANSITIONONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maps, LAYOUT_FRAGMENTMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maps_new, LAYOUT_FRAGMENTMAPSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maps_wtrop, LAYOUT_FRAGMENTMAPSWTROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_android_auto, LAYOUT_FRAGMENTSETTINGSANDROIDAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_audio, LAYOUT_FRAGMENTSETTINGSAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_home, LAYOUT_FRAGMENTSETTINGSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_location_notifications, LAYOUT_FRAGMENTSETTINGSLOCATIONNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_saved_location_details, LAYOUT_FRAGMENTSETTINGSSAVEDLOCATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_saved_locations, LAYOUT_FRAGMENTSETTINGSSAVEDLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_weather_units, LAYOUT_FRAGMENTSETTINGSWEATHERUNITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_article, LAYOUT_FRAGMENTSINGLEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_location_item, LAYOUT_SAVEDLOCATIONITEM);
  }

  /**
   * Builds the binding for a single inflated root view. For a known layout it either returns a new
   * binding or throws. It returns null only when layoutId is not one of the 31 layouts in the
   * table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0 from SparseIntArray.get, skips the whole block and reaches
    // return null. For example, R.layout.fragment_menu gives 21.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. A view of an unrelated
      // layout is never required to carry a tag.
      final Object tag = view.getTag();
      // A missing tag is reported as a plain RuntimeException, separately from a wrong tag, which
      // throws IllegalArgumentException inside the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers all codes from 1 to 31, so no known layout can fall out of it. Every
      // case either returns or throws.
      switch(localizedLayoutId) {
        // Each case compares the literal with equals, so a tag that is not a String, or a String
        // with another layout's name, fails the check. Its toString() then appears in the
        // exception message.
        case  LAYOUT_ACTIVITYMAIN: {
          // Worked case: layoutId R.layout.activity_main maps to code 1. A root view tagged
          // "layout/activity_main_0" yields a new ActivityMainBindingImpl bound to that view and
          // component.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // This is reached when the layout id is known but the view's tag names something else,
          // for example a view tagged "layout/activity_main_new_0" passed with
          // R.layout.activity_main.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLELISTITEM: {
          if ("layout/article_list_item_0".equals(tag)) {
            return new ArticleListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYSEARCHITEM: {
          if ("layout/city_search_item_0".equals(tag)) {
            return new CitySearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for city_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLES: {
          if ("layout/fragment_articles_0".equals(tag)) {
            return new FragmentArticlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_articles is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYSEARCH: {
          if ("layout/fragment_city_search_0".equals(tag)) {
            return new FragmentCitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTERROR: {
          if ("layout/fragment_error_0".equals(tag)) {
            return new FragmentErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBUILD: {
          if ("layout/fragment_home_build_0".equals(tag)) {
            return new FragmentHomeBuildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_build is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEOPEN: {
          if ("layout/fragment_home_open_0".equals(tag)) {
            return new FragmentHomeOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_open is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEOPENBUILD: {
          if ("layout/fragment_home_open_build_0".equals(tag)) {
            return new FragmentHomeOpenBuildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_open_build is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEOPENSAVE: {
          if ("layout/fragment_home_open_save_0".equals(tag)) {
            return new FragmentHomeOpenSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_open_save is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESAVE: {
          if ("layout/fragment_home_save_0".equals(tag)) {
            return new FragmentHomeSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_save is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADING: {
          if ("layout/fragment_loading_0".equals(tag)) {
            return new FragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADINGTRANSITION: {
          if ("layout/fragment_loading_transition_0".equals(tag)) {
            return new FragmentLoadingTransitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading_transition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADINGTRANSITIONONBOARDING: {
          if ("layout/fragment_loading_transition_onboarding_0".equals(tag)) {
            return new FragmentLoadingTransitionOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading_transition_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPS: {
          if ("layout/fragment_maps_0".equals(tag)) {
            return new FragmentMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPSNEW: {
          if ("layout/fragment_maps_new_0".equals(tag)) {
            return new FragmentMapsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maps_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPSWTROP: {
          if ("layout/fragment_maps_wtrop_0".equals(tag)) {
            return new FragmentMapsWtropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maps_wtrop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSANDROIDAUTO: {
          if ("layout/fragment_settings_android_auto_0".equals(tag)) {
            return new FragmentSettingsAndroidAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_android_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSAUDIO: {
          if ("layout/fragment_settings_audio_0".equals(tag)) {
            return new FragmentSettingsAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSHOME: {
          if ("layout/fragment_settings_home_0".equals(tag)) {
            return new FragmentSettingsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSLOCATIONNOTIFICATIONS: {
          if ("layout/fragment_settings_location_notifications_0".equals(tag)) {
            return new FragmentSettingsLocationNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_location_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSSAVEDLOCATIONDETAILS: {
          if ("layout/fragment_settings_saved_location_details_0".equals(tag)) {
            return new FragmentSettingsSavedLocationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_saved_location_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSSAVEDLOCATIONS: {
          if ("layout/fragment_settings_saved_locations_0".equals(tag)) {
            return new FragmentSettingsSavedLocationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_saved_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSWEATHERUNITS: {
          if ("layout/fragment_settings_weather_units_0".equals(tag)) {
            return new FragmentSettingsWeatherUnitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_weather_units is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEARTICLE: {
          if ("layout/fragment_single_article_0".equals(tag)) {
            return new FragmentSingleArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_article is invalid. Received: " + tag);
        }
        // The last case, code 31. Its tag string must match the key for saved_location_item in
        // InnerLayoutIdLookup.
        case  LAYOUT_SAVEDLOCATIONITEM: {
          if ("layout/saved_location_item_0".equals(tag)) {
            return new SavedLocationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for saved_location_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when INTERNAL_LAYOUT_ID_LOOKUP has no entry for layoutId, since every handled
    // code returns or throws above.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. No switch builds a binding here, so
   * every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload. An unknown layout id gives 0 and goes straight
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. Tags on later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For known layouts this is still null once the tag check passes, because no multi-view
    // binding is built in this class.
    return null;
  }

  /**
   * The inverse of the tag check in getDataBinder: it turns a tag string into its R.layout id. It
   * returns 0 both for a null tag and for a tag with no entry.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept a null key, but returning 0 here keeps the "not found" result the
    // same as for an unknown string.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_home_0" gives R.layout.fragment_home, while
    // "layout/fragment_home_1" or "fragment_home_0" give null, because keys must match exactly,
    // including the "layout/" prefix and "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before auto-unboxing. Returning tmpVal directly when it is null would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR property id back into its name. Ids 0 to 3 give "_all", "article", "city" and
   * "clickListener". Any other id gives null, which is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so convertBrIdToString(4) yields null rather
    // than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list on each call. The list holds a fresh instance of the base
   * adapters mapper, not a shared one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class means the Java runtime initializes sKeys only when it is first accessed.
   * The table therefore costs nothing until convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 matches the four BR constants. Each key here must equal the value of the
     * BR field of the same name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // BR._all is 0, so id 0 maps to "_all". A new BR property needs both a new BR constant and a
      // matching put here.
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "city");
      sKeys.put(3, "clickListener");
    }
  }

  /**
   * Holder for the tag-to-layout map, initialized lazily on the first getLayoutId call. Its keys
   * must be the exact strings the switch in getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial size of 31 matches the number of layouts, so the map holds one key per layout
     * and no key repeats.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each entry pairs the tag "layout/<name>_0" with R.layout.<name>, the same resource id used
      // as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_main_0", com.valtafen.android.R.layout.activity_main);
      sKeys.put("layout/activity_main_new_0", com.valtafen.android.R.layout.activity_main_new);
      sKeys.put("layout/article_list_item_0", com.valtafen.android.R.layout.article_list_item);
      sKeys.put("layout/city_search_item_0", com.valtafen.android.R.layout.city_search_item);
      sKeys.put("layout/fragment_about_0", com.valtafen.android.R.layout.fragment_about);
      sKeys.put("layout/fragment_articles_0", com.valtafen.android.R.layout.fragment_articles);
      sKeys.put("layout/fragment_city_search_0", com.valtafen.android.R.layout.fragment_city_search);
      sKeys.put("layout/fragment_error_0", com.valtafen.android.R.layout.fragment_error);
      sKeys.put("layout/fragment_home_0", com.valtafen.android.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_build_0", com.valtafen.android.R.layout.fragment_home_build);
      sKeys.put("layout/fragment_home_open_0", com.valtafen.android.R.layout.fragment_home_open);
      sKeys.put("layout/fragment_home_open_build_0", com.valtafen.android.R.layout.fragment_home_open_build);
      sKeys.put("layout/fragment_home_open_save_0", com.valtafen.android.R.layout.fragment_home_open_save);
      sKeys.put("layout/fragment_home_save_0", com.valtafen.android.R.layout.fragment_home_save);
      sKeys.put("layout/fragment_loading_0", com.valtafen.android.R.layout.fragment_loading);
      sKeys.put("layout/fragment_loading_transition_0", com.valtafen.android.R.layout.fragment_loading_transition);
      sKeys.put("layout/fragment_loading_transition_onboarding_0", com.valtafen.android.R.layout.fragment_loading_transition_onboarding);
      sKeys.put("layout/fragment_maps_0", com.valtafen.android.R.layout.fragment_maps);
      sKeys.put("layout/fragment_maps_new_0", com.valtafen.android.R.layout.fragment_maps_new);
      sKeys.put("layout/fragment_maps_wtrop_0", com.valtafen.android.R.layout.fragment_maps_wtrop);
      sKeys.put("layout/fragment_menu_0", com.valtafen.android.R.layout.fragment_menu);
      sKeys.put("layout/fragment_onboarding_0", com.valtafen.android.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_settings_android_auto_0", com.valtafen.android.R.layout.fragment_settings_android_auto);
      sKeys.put("layout/fragment_settings_audio_0", com.valtafen.android.R.layout.fragment_settings_audio);
      sKeys.put("layout/fragment_settings_home_0", com.valtafen.android.R.layout.fragment_settings_home);
      sKeys.put("layout/fragment_settings_location_notifications_0", com.valtafen.android.R.layout.fragment_settings_location_notifications);
      sKeys.put("layout/fragment_settings_saved_location_details_0", com.valtafen.android.R.layout.fragment_settings_saved_location_details);
      sKeys.put("layout/fragment_settings_saved_locations_0", com.valtafen.android.R.layout.fragment_settings_saved_locations);
      sKeys.put("layout/fragment_settings_weather_units_0", com.valtafen.android.R.layout.fragment_settings_weather_units);
      sKeys.put("layout/fragment_single_article_0", com.valtafen.android.R.layout.fragment_single_article);
      // The final entry. A layout listed in INTERNAL_LAYOUT_ID_LOOKUP but missing here would still
      // bind through getDataBinder, yet getLayoutId would return 0 for its tag.
      sKeys.put("layout/saved_location_item_0", com.valtafen.android.R.layout.saved_location_item);
    }
  }
}
