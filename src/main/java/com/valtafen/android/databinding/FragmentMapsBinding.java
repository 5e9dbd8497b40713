/*
 * Abstract binding for the fragment_maps layout, exposing its root ConstraintLayout and 58 child
 * views as public final fields. By name prefix, the fields fall into alert, radar, snow and temp
 * tab pairs, storm views, radar tool views, five numbered multi-event rows and event views. All
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.fragment_maps, and both
 * bind overloads end in ViewDataBinding.bind, so the fields are filled only through the protected
 * constructor that FragmentMapsBindingImpl calls. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package com.valtafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;
import com.valtafen.android.graphics.PlayButtonViewResponsive;

public abstract class FragmentMapsBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass takes it from slot 0, the only field not registered by view
   * id.
   */
  @NonNull
  public final ConstraintLayout aboutMainLayout;

  /**
   * alertTabImage and alertTabText hold slots 1 and 2, the first ids registered; the radar, snow
   * and temp pairs follow in slots 3 to 8.
   */
  @NonNull
  public final ImageView alertTabImage;

  @NonNull
  public final TextView alertTabText;

  /**
   * eventAudioPlay and mapLoopButton are the only fields of the app's PlayButtonViewResponsive
   * type; if a layout edit changes either view's class, the subclass's cast fails at construction.
   */
  @NonNull
  public final PlayButtonViewResponsive eventAudioPlay;

  @NonNull
  public final ImageView eventCloseImage;

  @NonNull
  public final ConstraintLayout eventDetailLayout;

  @NonNull
  public final ScrollView eventDetailsScrollView;

  /**
   * eventDetailsScrollView and eventDynamicLayout take the last two slots, 57 and 58, which fixes
   * the subclass's array length at 59.
   */
  @NonNull
  public final LinearLayout eventDynamicLayout;

  @NonNull
  public final ImageView eventIconImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView iceGradient;

  @NonNull
  public final TextView iceText;

  /**
   * Registered under the id map_loop_button rather than a camel-case id like the other fields, so
   * the field name and the layout id do not match.
   */
  @NonNull
  public final PlayButtonViewResponsive mapLoopButton;

  /**
   * The multiEvent fields form five rows, suffixed 1x to 5x; each row takes four consecutive slots
   * in the order layout, icon, type, details, so row 1 uses 32 to 35 and row 5 uses 48 to 51.
   */
  @NonNull
  public final TextView multiEventDetails1x;

  @NonNull
  public final TextView multiEventDetails2x;

  @NonNull
  public final TextView multiEventDetails3x;

  @NonNull
  public final TextView multiEventDetails4x;

  @NonNull
  public final TextView multiEventDetails5x;

  @NonNull
  public final ImageView multiEventIcon1x;

  @NonNull
  public final ImageView multiEventIcon2x;

  @NonNull
  public final ImageView multiEventIcon3x;

  @NonNull
  public final ImageView multiEventIcon4x;

  @NonNull
  public final ImageView multiEventIcon5x;

  @NonNull
  public final ConstraintLayout multiEventLayout1x;

  @NonNull
  public final ConstraintLayout multiEventLayout2x;

  @NonNull
  public final ConstraintLayout multiEventLayout3x;

  @NonNull
  public final ConstraintLayout multiEventLayout4x;

  @NonNull
  public final ConstraintLayout multiEventLayout5x;

  /**
   * Holds slot 31, just before the first row's layout at 32.
   */
  @NonNull
  public final LinearLayout multiEventLinearLayout;

  @NonNull
  public final TextView multiEventType1x;

  @NonNull
  public final TextView multiEventType2x;

  @NonNull
  public final TextView multiEventType3x;

  @NonNull
  public final TextView multiEventType4x;

  @NonNull
  public final TextView multiEventType5x;

  @NonNull
  public final ImageView radarTabImage;

  @NonNull
  public final TextView radarTabText;

  @NonNull
  public final TextView radarTimeText;

  /**
   * radarToolsLayout holds slot 21; rainText, rainGradient, iceText, iceGradient, snowText,
   * snowGradient, map_loop_button, seekBar and radarTimeText follow in slots 22 to 30.
   */
  @NonNull
  public final ConstraintLayout radarToolsLayout;

  @NonNull
  public final ImageView rainGradient;

  @NonNull
  public final TextView rainText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView snowGradient;

  @NonNull
  public final ImageView snowTabImage;

  @NonNull
  public final TextView snowTabText;

  @NonNull
  public final TextView snowText;

  @NonNull
  public final ImageView stormCloseImage;

  /**
   * The storm fields occupy slots 9 to 20, starting with this layout at 9; fields are listed
   * alphabetically, not in slot order, so stormHailChance reads bindings[18] while the next field,
   * stormHailThreatHeader, reads bindings[15].
   */
  @NonNull
  public final ConstraintLayout stormDetailsConstraintLayout;

  @NonNull
  public final ScrollView stormDetailsScrollView;

  @NonNull
  public final TextView stormHailChance;

  @NonNull
  public final TextView stormHailThreatHeader;

  @NonNull
  public final ImageView stormIconImage;

  @NonNull
  public final TextView stormMovementHeader;

  @NonNull
  public final TextView stormSevereHailChance;

  @NonNull
  public final TextView stormTitleHeader;

  @NonNull
  public final TextView stormTornadoChance;

  @NonNull
  public final TextView stormTornadoThreatHeader;

  @NonNull
  public final TextView stormWindThreatHeader;

  @NonNull
  public final ImageView tempTabImage;

  @NonNull
  public final TextView tempTabText;

  /**
   * Parameters follow the alphabetical field order, not the slot order, and the subclass must pass
   * each array entry in exactly this position; many neighbours share a type, such as the five
   * multiEventDetails TextViews, so a swapped argument would still compile and bind the wrong
   * view.
   */
  protected FragmentMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboutMainLayout, ImageView alertTabImage, TextView alertTabText,
      PlayButtonViewResponsive eventAudioPlay, ImageView eventCloseImage,
      ConstraintLayout eventDetailLayout, ScrollView eventDetailsScrollView,
      LinearLayout eventDynamicLayout, ImageView eventIconImage, TextView eventTitle,
      ImageView iceGradient, TextView iceText, PlayButtonViewResponsive mapLoopButton,
      TextView multiEventDetails1x, TextView multiEventDetails2x, TextView multiEventDetails3x,
      TextView multiEventDetails4x, TextView multiEventDetails5x, ImageView multiEventIcon1x,
      ImageView multiEventIcon2x, ImageView multiEventIcon3x, ImageView multiEventIcon4x,
      ImageView multiEventIcon5x, ConstraintLayout multiEventLayout1x,
      ConstraintLayout multiEventLayout2x, ConstraintLayout multiEventLayout3x,
      ConstraintLayout multiEventLayout4x, ConstraintLayout multiEventLayout5x,
      LinearLayout multiEventLinearLayout, TextView multiEventType1x, TextView multiEventType2x,
      TextView multiEventType3x, TextView multiEventType4x, TextView multiEventType5x,
      ImageView radarTabImage, TextView radarTabText, TextView radarTimeText,
      ConstraintLayout radarToolsLayout, ImageView rainGradient, TextView rainText, SeekBar seekBar,
      ImageView snowGradient, ImageView snowTabImage, TextView snowTabText, TextView snowText,
      ImageView stormCloseImage, ConstraintLayout stormDetailsConstraintLayout,
      ScrollView stormDetailsScrollView, TextView stormHailChance, TextView stormHailThreatHeader,
      ImageView stormIconImage, TextView stormMovementHeader, TextView stormSevereHailChance,
      TextView stormTitleHeader, TextView stormTornadoChance, TextView stormTornadoThreatHeader,
      TextView stormWindThreatHeader, ImageView tempTabImage, TextView tempTabText) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMainLayout = aboutMainLayout;
    this.alertTabImage = alertTabImage;
    this.alertTabText = alertTabText;
    this.eventAudioPlay = eventAudioPlay;
    this.eventCloseImage = eventCloseImage;
    this.eventDetailLayout = eventDetailLayout;
    this.eventDetailsScrollView = eventDetailsScrollView;
    this.eventDynamicLayout = eventDynamicLayout;
    this.eventIconImage = eventIconImage;
    this.eventTitle = eventTitle;
    this.iceGradient = iceGradient;
    this.iceText = iceText;
    this.mapLoopButton = mapLoopButton;
    this.multiEventDetails1x = multiEventDetails1x;
    this.multiEventDetails2x = multiEventDetails2x;
    this.multiEventDetails3x = multiEventDetails3x;
    this.multiEventDetails4x = multiEventDetails4x;
    this.multiEventDetails5x = multiEventDetails5x;
    this.multiEventIcon1x = multiEventIcon1x;
    this.multiEventIcon2x = multiEventIcon2x;
    this.multiEventIcon3x = multiEventIcon3x;
    this.multiEventIcon4x = multiEventIcon4x;
    this.multiEventIcon5x = multiEventIcon5x;
    this.multiEventLayout1x = multiEventLayout1x;
    this.multiEventLayout2x = multiEventLayout2x;
    this.multiEventLayout3x = multiEventLayout3x;
    this.multiEventLayout4x = multiEventLayout4x;
    this.multiEventLayout5x = multiEventLayout5x;
    this.multiEventLinearLayout = multiEventLinearLayout;
    this.multiEventType1x = multiEventType1x;
    this.multiEventType2x = multiEventType2x;
    this.multiEventType3x = multiEventType3x;
    this.multiEventType4x = multiEventType4x;
    this.multiEventType5x = multiEventType5x;
    this.radarTabImage = radarTabImage;
    this.radarTabText = radarTabText;
    this.radarTimeText = radarTimeText;
    this.radarToolsLayout = radarToolsLayout;
    this.rainGradient = rainGradient;
    this.rainText = rainText;
    this.seekBar = seekBar;
    this.snowGradient = snowGradient;
    this.snowTabImage = snowTabImage;
    this.snowTabText = snowTabText;
    this.snowText = snowText;
    this.stormCloseImage = stormCloseImage;
    this.stormDetailsConstraintLayout = stormDetailsConstraintLayout;
    this.stormDetailsScrollView = stormDetailsScrollView;
    this.stormHailChance = stormHailChance;
    this.stormHailThreatHeader = stormHailThreatHeader;
    this.stormIconImage = stormIconImage;
    this.stormMovementHeader = stormMovementHeader;
    this.stormSevereHailChance = stormSevereHailChance;
    this.stormTitleHeader = stormTitleHeader;
    this.stormTornadoChance = stormTornadoChance;
    this.stormTornadoThreatHeader = stormTornadoThreatHeader;
    this.stormWindThreatHeader = stormWindThreatHeader;
    this.tempTabImage = tempTabImage;
    this.tempTabText = tempTabText;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not use the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot false leaves the inflated view detached, and root only
    // supplies layout parameters for it.
    return ViewDataBinding.<FragmentMapsBinding>inflateInternal(inflater, R.layout.fragment_maps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with no parent, so layout parameters on the layout's root
    // element have no container to be resolved against until the view is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentMapsBinding>inflateInternal(inflater, R.layout.fragment_maps, null, false, component);
  }

  public static FragmentMapsBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_maps hierarchy, since the layout id passed here selects
    // the binding type that the cast then expects.
    return (FragmentMapsBinding)bind(component, view, R.layout.fragment_maps);
  }
}
