/*
 * Binds the views of the fragment_home_save layout to typed, final fields so callers can reach
 * each widget without looking it up by id. The static inflate overloads build the view hierarchy
 * from R.layout.fragment_home_save through ViewDataBinding and return this type. The bind
 * overloads instead wrap a view tree that already exists. The constructor receives every widget
 * reference at once and stores it, so the fields never change after construction and every read
 * reaches the same view object. Overloads without a component argument fetch DataBindingUtil's
 * default component and forward it to the deprecated overloads that take one, so each path ends in
 * a single library call.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.android.R;
import com.valtafen.android.fragments.home.ForecastGraphView;
import com.valtafen.android.graphics.PlayButtonViewResponsive;

/**
 * The class is abstract, so code never calls new on it. Instances come from the static factories
 * at the end of the class, which cast the library's result to this type. Extending ViewDataBinding
 * lets the library return the root view through getRoot and run pending bindings; this class adds
 * only the view fields.
 */
public abstract class FragmentHomeSaveBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityText;

  @NonNull
  public final ImageView curDetailsIcon;

  @NonNull
  public final TextView curDewPointText;

  @NonNull
  public final TextView curFeelsLikeText;

  @NonNull
  public final TextView curHumidityText;

  @NonNull
  public final ImageView curLocationsIcon;

  @NonNull
  public final TextView curWindsText;

  @NonNull
  public final TextView currentDetailsAverageHigh;

  @NonNull
  public final TextView currentDetailsAverageLow;

  @NonNull
  public final TextView currentDetailsCity;

  @NonNull
  public final ImageView currentDetailsClose;

  @NonNull
  public final TextView currentDetailsConditions;

  @NonNull
  public final TextView currentDetailsDewPoint;

  @NonNull
  public final TextView currentDetailsFeelsLike;

  @NonNull
  public final TextView currentDetailsHumidity;

  @NonNull
  public final ImageView currentDetailsImage;

  @NonNull
  public final LinearLayout currentDetailsLayout;

  @NonNull
  public final TextView currentDetailsMoonPhase;

  @NonNull
  public final TextView currentDetailsPressure;

  @NonNull
  public final TextView currentDetailsTemp;

  @NonNull
  public final TextView currentDetailsTemperature;

  @NonNull
  public final TextView currentDetailsVisibility;

  @NonNull
  public final TextView currentDetailsWind;

  /**
   * Field names follow the view ids of the layout and are part of the public surface. Renaming one
   * here means changing the matching constructor parameter, its assignment and every reader
   * together, or compilation fails.
   */
  @NonNull
  public final ConstraintLayout currerntDetailsHeaderLayout;

  /**
   * PlayButtonViewResponsive is a project view type. Four fields use it: this one and the three
   * forecastAudioPlay fields further down.
   */
  @NonNull
  public final PlayButtonViewResponsive eventAudioPlay;

  @NonNull
  public final ImageView eventCloseImageH;

  @NonNull
  public final ConstraintLayout eventDetailLayoutH;

  @NonNull
  public final ScrollView eventDetailsScrollViewH;

  @NonNull
  public final LinearLayout eventDynamicLayoutH;

  @NonNull
  public final ImageView eventIconImageH;

  @NonNull
  public final TextView eventTitleH;

  @NonNull
  public final TextView extendedForecastLabel;

  /**
   * The fcastD fields come in threes: a header TextView, an icon ImageView and a text TextView,
   * fourteen groups in all. They are declared in string order, so D10 through D14 come before D1.
   */
  @NonNull
  public final TextView fcastD10Header;

  @NonNull
  public final ImageView fcastD10Icon;

  @NonNull
  public final TextView fcastD10Text;

  @NonNull
  public final TextView fcastD11Header;

  @NonNull
  public final ImageView fcastD11Icon;

  @NonNull
  public final TextView fcastD11Text;

  @NonNull
  public final TextView fcastD12Header;

  @NonNull
  public final ImageView fcastD12Icon;

  @NonNull
  public final TextView fcastD12Text;

  @NonNull
  public final TextView fcastD13Header;

  @NonNull
  public final ImageView fcastD13Icon;

  @NonNull
  public final TextView fcastD13Text;

  @NonNull
  public final TextView fcastD14Header;

  @NonNull
  public final ImageView fcastD14Icon;

  @NonNull
  public final TextView fcastD14Text;

  /**
   * D1 starts here, after D14, because the order is alphabetical rather than numeric. Code that
   * walks these fields by day number must name each one rather than rely on declaration order.
   */
  @NonNull
  public final TextView fcastD1Header;

  @NonNull
  public final ImageView fcastD1Icon;

  @NonNull
  public final TextView fcastD1Text;

  @NonNull
  public final TextView fcastD2Header;

  @NonNull
  public final ImageView fcastD2Icon;

  @NonNull
  public final TextView fcastD2Text;

  @NonNull
  public final TextView fcastD3Header;

  @NonNull
  public final ImageView fcastD3Icon;

  @NonNull
  public final TextView fcastD3Text;

  @NonNull
  public final TextView fcastD4Header;

  @NonNull
  public final ImageView fcastD4Icon;

  @NonNull
  public final TextView fcastD4Text;

  @NonNull
  public final TextView fcastD5Header;

  @NonNull
  public final ImageView fcastD5Icon;

  @NonNull
  public final TextView fcastD5Text;

  @NonNull
  public final TextView fcastD6Header;

  @NonNull
  public final ImageView fcastD6Icon;

  @NonNull
  public final TextView fcastD6Text;

  @NonNull
  public final TextView fcastD7Header;

  @NonNull
  public final ImageView fcastD7Icon;

  @NonNull
  public final TextView fcastD7Text;

  @NonNull
  public final TextView fcastD8Header;

  @NonNull
  public final ImageView fcastD8Icon;

  @NonNull
  public final TextView fcastD8Text;

  @NonNull
  public final TextView fcastD9Header;

  @NonNull
  public final ImageView fcastD9Icon;

  @NonNull
  public final TextView fcastD9Text;

  /**
   * Three of the four PlayButtonViewResponsive fields sit together here. They are distinct view
   * instances, so a state change on one does nothing to the others unless the caller applies it to
   * each.
   */
  @NonNull
  public final PlayButtonViewResponsive forecastAudioPlayClosed;

  @NonNull
  public final PlayButtonViewResponsive forecastAudioPlayDetails;

  @NonNull
  public final PlayButtonViewResponsive forecastAudioPlayOpen;

  @NonNull
  public final ImageView forecastDetailsCloseIcon;

  @NonNull
  public final ImageView forecastDetailsHeaderIcon;

  @NonNull
  public final ConstraintLayout forecastDetailsHeaderLayout;

  @NonNull
  public final LinearLayout forecastDetailsLayout;

  @NonNull
  public final ScrollView forecastDetailsScrollView;

  @NonNull
  public final TextView forecastDetailsText;

  /**
   * forecastGraph is the only field of the project type ForecastGraphView. It is grouped with
   * graphLayout, the HorizontalScrollView graphScrollView and its inner LinearLayout
   * graphScrollViewLayout.
   */
  @NonNull
  public final ForecastGraphView forecastGraph;

  @NonNull
  public final ConstraintLayout graphLayout;

  @NonNull
  public final HorizontalScrollView graphScrollView;

  @NonNull
  public final LinearLayout graphScrollViewLayout;

  @NonNull
  public final TextView highTempText;

  @NonNull
  public final TextView hourlyForecastLabel;

  @NonNull
  public final ImageView imageViewCurrents;

  @NonNull
  public final ImageView imageViewCurrentsFadeHelper;

  @NonNull
  public final ImageView imageViewMask;

  @NonNull
  public final TextView localForecast;

  @NonNull
  public final ImageView menuToggle;

  /**
   * The multiEvent fields form five numbered slots, 1h to 5h, each with a details TextView, an
   * icon ImageView, a ConstraintLayout and a type TextView. The fields are grouped by kind, not by
   * slot, so slot 3, for example, spans multiEventDetails3h, multiEventIcon3h, multiEventLayout3h
   * and multiEventType3h.
   */
  @NonNull
  public final TextView multiEventDetails1h;

  @NonNull
  public final TextView multiEventDetails2h;

  @NonNull
  public final TextView multiEventDetails3h;

  @NonNull
  public final TextView multiEventDetails4h;

  @NonNull
  public final TextView multiEventDetails5h;

  @NonNull
  public final ImageView multiEventIcon1h;

  @NonNull
  public final ImageView multiEventIcon2h;

  @NonNull
  public final ImageView multiEventIcon3h;

  @NonNull
  public final ImageView multiEventIcon4h;

  @NonNull
  public final ImageView multiEventIcon5h;

  @NonNull
  public final ConstraintLayout multiEventLayout1h;

  @NonNull
  public final ConstraintLayout multiEventLayout2h;

  @NonNull
  public final ConstraintLayout multiEventLayout3h;

  @NonNull
  public final ConstraintLayout multiEventLayout4h;

  @NonNull
  public final ConstraintLayout multiEventLayout5h;

  @NonNull
  public final LinearLayout multiEventLinearLayoutHome;

  @NonNull
  public final TextView multiEventType1h;

  @NonNull
  public final TextView multiEventType2h;

  @NonNull
  public final TextView multiEventType3h;

  @NonNull
  public final TextView multiEventType4h;

  @NonNull
  public final TextView multiEventType5h;

  @NonNull
  public final LinearLayout popUpFadeLayout;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final ImageView savedLocationClose;

  @NonNull
  public final ConstraintLayout savedLocationHeaderLayout;

  @NonNull
  public final ImageView savedLocationIcon;

  @NonNull
  public final TextView savedLocationsHeader;

  /**
   * savedLocationsHomeRecycler is the only RecyclerView here. This binding sets neither an adapter
   * nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView savedLocationsHomeRecycler;

  @NonNull
  public final LinearLayout savedLocationsLayout;

  /**
   * Six spokeMenu ImageViews make up this group. Like the other image fields they are plain
   * references, and this class attaches no listener to them.
   */
  @NonNull
  public final ImageView spokeMenuAlerts;

  @NonNull
  public final ImageView spokeMenuArticles;

  @NonNull
  public final ImageView spokeMenuForecast;

  @NonNull
  public final ImageView spokeMenuRadar;

  @NonNull
  public final ImageView spokeMenuSettings;

  @NonNull
  public final ImageView spokeMenuWxology;

  @NonNull
  public final ImageView sunriseIcon;

  @NonNull
  public final TextView sunriseText;

  @NonNull
  public final ImageView sunsetIcon;

  @NonNull
  public final TextView sunsetText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final ConstraintLayout titleConstraint;

  /**
   * Takes the binding component, the root view and a local field count, then one argument per
   * field in the same alphabetical order as the declarations. The order matters because most
   * parameters share the type TextView or ImageView: a caller that swaps two neighbours of the
   * same type still compiles but wires the wrong widget to a field. For example, fcastD10Text and
   * fcastD11Header are both TextView and sit side by side.
   */
  protected FragmentHomeSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityText, ImageView curDetailsIcon, TextView curDewPointText,
      TextView curFeelsLikeText, TextView curHumidityText, ImageView curLocationsIcon,
      TextView curWindsText, TextView currentDetailsAverageHigh, TextView currentDetailsAverageLow,
      TextView currentDetailsCity, ImageView currentDetailsClose, TextView currentDetailsConditions,
      TextView currentDetailsDewPoint, TextView currentDetailsFeelsLike,
      TextView currentDetailsHumidity, ImageView currentDetailsImage,
      LinearLayout currentDetailsLayout, TextView currentDetailsMoonPhase,
      TextView currentDetailsPressure, TextView currentDetailsTemp,
      TextView currentDetailsTemperature, TextView currentDetailsVisibility,
      TextView currentDetailsWind, ConstraintLayout currerntDetailsHeaderLayout,
      PlayButtonViewResponsive eventAudioPlay, ImageView eventCloseImageH,
      ConstraintLayout eventDetailLayoutH, ScrollView eventDetailsScrollViewH,
      LinearLayout eventDynamicLayoutH, ImageView eventIconImageH, TextView eventTitleH,
      TextView extendedForecastLabel, TextView fcastD10Header, ImageView fcastD10Icon,
      TextView fcastD10Text, TextView fcastD11Header, ImageView fcastD11Icon,
      TextView fcastD11Text, TextView fcastD12Header, ImageView fcastD12Icon,
      TextView fcastD12Text, TextView fcastD13Header, ImageView fcastD13Icon,
      TextView fcastD13Text, TextView fcastD14Header, ImageView fcastD14Icon,
      TextView fcastD14Text, TextView fcastD1Header, ImageView fcastD1Icon, TextView fcastD1Text,
      TextView fcastD2Header, ImageView fcastD2Icon, TextView fcastD2Text, TextView fcastD3Header,
      ImageView fcastD3Icon, TextView fcastD3Text, TextView fcastD4Header, ImageView fcastD4Icon,
      TextView fcastD4Text, TextView fcastD5Header, ImageView fcastD5Icon, TextView fcastD5Text,
      TextView fcastD6Header, ImageView fcastD6Icon, TextView fcastD6Text, TextView fcastD7Header,
      ImageView fcastD7Icon, TextView fcastD7Text, TextView fcastD8Header, ImageView fcastD8Icon,
      TextView fcastD8Text, TextView fcastD9Header, ImageView fcastD9Icon, TextView fcastD9Text,
      PlayButtonViewResponsive forecastAudioPlayClosed,
      PlayButtonViewResponsive forecastAudioPlayDetails,
      PlayButtonViewResponsive forecastAudioPlayOpen, ImageView forecastDetailsCloseIcon,
      ImageView forecastDetailsHeaderIcon, ConstraintLayout forecastDetailsHeaderLayout,
      LinearLayout forecastDetailsLayout, ScrollView forecastDetailsScrollView,
      TextView forecastDetailsText, ForecastGraphView forecastGraph,
      ConstraintLayout graphLayout, HorizontalScrollView graphScrollView,
      LinearLayout graphScrollViewLayout, TextView highTempText, TextView hourlyForecastLabel,
      ImageView imageViewCurrents, ImageView imageViewCurrentsFadeHelper, ImageView imageViewMask,
      TextView localForecast, ImageView menuToggle, TextView multiEventDetails1h,
      TextView multiEventDetails2h, TextView multiEventDetails3h, TextView multiEventDetails4h,
      TextView multiEventDetails5h, ImageView multiEventIcon1h, ImageView multiEventIcon2h,
      ImageView multiEventIcon3h, ImageView multiEventIcon4h, ImageView multiEventIcon5h,
      ConstraintLayout multiEventLayout1h, ConstraintLayout multiEventLayout2h,
      ConstraintLayout multiEventLayout3h, ConstraintLayout multiEventLayout4h,
      ConstraintLayout multiEventLayout5h, LinearLayout multiEventLinearLayoutHome,
      TextView multiEventType1h, TextView multiEventType2h, TextView multiEventType3h,
      TextView multiEventType4h, TextView multiEventType5h, LinearLayout popUpFadeLayout,
      TextView regionText, ImageView savedLocationClose,
      ConstraintLayout savedLocationHeaderLayout, ImageView savedLocationIcon,
      TextView savedLocationsHeader, RecyclerView savedLocationsHomeRecycler,
      LinearLayout savedLocationsLayout, ImageView spokeMenuAlerts, ImageView spokeMenuArticles,
      ImageView spokeMenuForecast, ImageView spokeMenuRadar, ImageView spokeMenuSettings,
      ImageView spokeMenuWxology, ImageView sunriseIcon, TextView sunriseText,
      ImageView sunsetIcon, TextView sunsetText, TextView tempText,
      ConstraintLayout titleConstraint) {
    // The first three arguments go to ViewDataBinding unchanged, and Java requires this call
    // before any field assignment. The root view passed here is what getRoot later returns.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once from its same-named parameter. No wrapping
    // happens, so a field and the caller's argument are the same object.
    this.cityText = cityText;
    this.curDetailsIcon = curDetailsIcon;
    this.curDewPointText = curDewPointText;
    this.curFeelsLikeText = curFeelsLikeText;
    this.curHumidityText = curHumidityText;
    this.curLocationsIcon = curLocationsIcon;
    this.curWindsText = curWindsText;
    this.currentDetailsAverageHigh = currentDetailsAverageHigh;
    this.currentDetailsAverageLow = currentDetailsAverageLow;
    this.currentDetailsCity = currentDetailsCity;
    this.currentDetailsClose = currentDetailsClose;
    this.currentDetailsConditions = currentDetailsConditions;
    this.currentDetailsDewPoint = currentDetailsDewPoint;
    this.currentDetailsFeelsLike = currentDetailsFeelsLike;
    this.currentDetailsHumidity = currentDetailsHumidity;
    this.currentDetailsImage = currentDetailsImage;
    this.currentDetailsLayout = currentDetailsLayout;
    this.currentDetailsMoonPhase = currentDetailsMoonPhase;
    this.currentDetailsPressure = currentDetailsPressure;
    this.currentDetailsTemp = currentDetailsTemp;
    this.currentDetailsTemperature = currentDetailsTemperature;
    this.currentDetailsVisibility = currentDetailsVisibility;
    this.currentDetailsWind = currentDetailsWind;
    this.currerntDetailsHeaderLayout = currerntDetailsHeaderLayout;
    this.eventAudioPlay = eventAudioPlay;
    this.eventCloseImageH = eventCloseImageH;
    this.eventDetailLayoutH = eventDetailLayoutH;
    this.eventDetailsScrollViewH = eventDetailsScrollViewH;
    this.eventDynamicLayoutH = eventDynamicLayoutH;
    this.eventIconImageH = eventIconImageH;
    this.eventTitleH = eventTitleH;
    this.extendedForecastLabel = extendedForecastLabel;
    // The assignment order mirrors the declarations, with D10 through D14 before D1, so the
    // parameter list, the field list and these lines can be checked against each other line by
    // line.
    this.fcastD10Header = fcastD10Header;
    this.fcastD10Icon = fcastD10Icon;
    this.fcastD10Text = fcastD10Text;
    this.fcastD11Header = fcastD11Header;
    this.fcastD11Icon = fcastD11Icon;
    this.fcastD11Text = fcastD11Text;
    this.fcastD12Header = fcastD12Header;
    this.fcastD12Icon = fcastD12Icon;
    this.fcastD12Text = fcastD12Text;
    this.fcastD13Header = fcastD13Header;
    this.fcastD13Icon = fcastD13Icon;
    this.fcastD13Text = fcastD13Text;
    this.fcastD14Header = fcastD14Header;
    this.fcastD14Icon = fcastD14Icon;
    this.fcastD14Text = fcastD14Text;
    this.fcastD1Header = fcastD1Header;
    this.fcastD1Icon = fcastD1Icon;
    this.fcastD1Text = fcastD1Text;
    this.fcastD2Header = fcastD2Header;
    this.fcastD2Icon = fcastD2Icon;
    this.fcastD2Text = fcastD2Text;
    this.fcastD3Header = fcastD3Header;
    this.fcastD3Icon = fcastD3Icon;
    this.fcastD3Text = fcastD3Text;
    this.fcastD4Header = fcastD4Header;
    this.fcastD4Icon = fcastD4Icon;
    this.fcastD4Text = fcastD4Text;
    this.fcastD5Header = fcastD5Header;
    this.fcastD5Icon = fcastD5Icon;
    this.fcastD5Text = fcastD5Text;
    this.fcastD6Header = fcastD6Header;
    this.fcastD6Icon = fcastD6Icon;
    this.fcastD6Text = fcastD6Text;
    this.fcastD7Header = fcastD7Header;
    this.fcastD7Icon = fcastD7Icon;
    this.fcastD7Text = fcastD7Text;
    this.fcastD8Header = fcastD8Header;
    this.fcastD8Icon = fcastD8Icon;
    this.fcastD8Text = fcastD8Text;
    this.fcastD9Header = fcastD9Header;
    this.fcastD9Icon = fcastD9Icon;
    this.fcastD9Text = fcastD9Text;
    this.forecastAudioPlayClosed = forecastAudioPlayClosed;
    this.forecastAudioPlayDetails = forecastAudioPlayDetails;
    this.forecastAudioPlayOpen = forecastAudioPlayOpen;
    this.forecastDetailsCloseIcon = forecastDetailsCloseIcon;
    this.forecastDetailsHeaderIcon = forecastDetailsHeaderIcon;
    this.forecastDetailsHeaderLayout = forecastDetailsHeaderLayout;
    this.forecastDetailsLayout = forecastDetailsLayout;
    this.forecastDetailsScrollView = forecastDetailsScrollView;
    this.forecastDetailsText = forecastDetailsText;
    this.forecastGraph = forecastGraph;
    this.graphLayout = graphLayout;
    this.graphScrollView = graphScrollView;
    this.graphScrollViewLayout = graphScrollViewLayout;
    this.highTempText = highTempText;
    this.hourlyForecastLabel = hourlyForecastLabel;
    this.imageViewCurrents = imageViewCurrents;
    this.imageViewCurrentsFadeHelper = imageViewCurrentsFadeHelper;
    this.imageViewMask = imageViewMask;
    this.localForecast = localForecast;
    this.menuToggle = menuToggle;
    this.multiEventDetails1h = multiEventDetails1h;
    this.multiEventDetails2h = multiEventDetails2h;
    this.multiEventDetails3h = multiEventDetails3h;
    this.multiEventDetails4h = multiEventDetails4h;
    this.multiEventDetails5h = multiEventDetails5h;
    this.multiEventIcon1h = multiEventIcon1h;
    this.multiEventIcon2h = multiEventIcon2h;
    this.multiEventIcon3h = multiEventIcon3h;
    this.multiEventIcon4h = multiEventIcon4h;
    this.multiEventIcon5h = multiEventIcon5h;
    this.multiEventLayout1h = multiEventLayout1h;
    this.multiEventLayout2h = multiEventLayout2h;
    this.multiEventLayout3h = multiEventLayout3h;
    this.multiEventLayout4h = multiEventLayout4h;
    this.multiEventLayout5h = multiEventLayout5h;
    this.multiEventLinearLayoutHome = multiEventLinearLayoutHome;
    this.multiEventType1h = multiEventType1h;
    this.multiEventType2h = multiEventType2h;
    this.multiEventType3h = multiEventType3h;
    this.multiEventType4h = multiEventType4h;
    this.multiEventType5h = multiEventType5h;
    this.popUpFadeLayout = popUpFadeLayout;
    this.regionText = regionText;
    this.savedLocationClose = savedLocationClose;
    this.savedLocationHeaderLayout = savedLocationHeaderLayout;
    this.savedLocationIcon = savedLocationIcon;
    this.savedLocationsHeader = savedLocationsHeader;
    this.savedLocationsHomeRecycler = savedLocationsHomeRecycler;
    this.savedLocationsLayout = savedLocationsLayout;
    this.spokeMenuAlerts = spokeMenuAlerts;
    this.spokeMenuArticles = spokeMenuArticles;
    this.spokeMenuForecast = spokeMenuForecast;
    this.spokeMenuRadar = spokeMenuRadar;
    this.spokeMenuSettings = spokeMenuSettings;
    this.spokeMenuWxology = spokeMenuWxology;
    this.sunriseIcon = sunriseIcon;
    this.sunriseText = sunriseText;
    this.sunsetIcon = sunsetIcon;
    this.sunsetText = sunsetText;
    this.tempText = tempText;
    // titleConstraint is the last assignment. A field added to the class needs a declaration, a
    // parameter and an assignment here; otherwise the blank final field stays unassigned and
    // compilation fails.
    this.titleConstraint = titleConstraint;
  }

  /**
   * Uses DataBindingUtil's default component and otherwise behaves like the four-argument
   * overload. root supplies layout parameters for the new root view and, when attachToRoot is
   * true, also becomes its parent.
   */
  @NonNull
  public static FragmentHomeSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in here. The caller's root and attachToRoot values pass through
    // untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload in which the caller picks the component. Every inflate path reaches either
   * this method or the two-argument deprecated overload, so R.layout.fragment_home_save is the
   * only layout id any of them inflates.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed through the explicit type
    // argument. The layout id is fixed, so this factory cannot produce a binding for any other
    // layout.
    return ViewDataBinding.<FragmentHomeSaveBinding>inflateInternal(inflater, R.layout.fragment_home_save, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. It passes on only the default component, and the two-argument
   * overload supplies a null root and false for attachToRoot, so the returned root view is
   * detached and the caller must add it to a container.
   */
  @NonNull
  public static FragmentHomeSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent is consulted. Layout parameters declared
    // on the layout's root element are therefore not turned into real LayoutParams until the view
    // is added to a parent.
    return ViewDataBinding.<FragmentHomeSaveBinding>inflateInternal(inflater, R.layout.fragment_home_save, null, false, component);
  }

  public static FragmentHomeSaveBinding bind(@NonNull View view) {
    // Forwards the default component so that both bind overloads end in the same library call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload in which the caller picks the component for binding an existing view.
   */
  @Deprecated
  public static FragmentHomeSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the protected ViewDataBinding.bind helper with the fixed layout id and casts its
    // ViewDataBinding result down to this class. The cast holds as long as the binding the library
    // builds for that layout id is of this type.
    return (FragmentHomeSaveBinding)bind(component, view, R.layout.fragment_home_save);
  }
}
