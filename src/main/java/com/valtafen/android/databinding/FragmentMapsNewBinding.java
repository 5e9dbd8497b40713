/*
 * Declares the binding type for the fragment_maps_new layout, with one final, non-null field for
 * each view in that layout that has an id, plus static factories that either inflate the layout or
 * attach to a view that already exists. The constructor stores the views its concrete subclass
 * passes in, and hands the binding component, root view and local field count to ViewDataBinding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout resource.
 * Every bind overload ends in ViewDataBinding.bind. The overloads that take no component argument
 * use DataBindingUtil.getDefaultComponent() instead.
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

/**
 * Abstract, so callers get instances only through inflate or bind. The data-binding library
 * decides which concrete subclass matches the layout, and that subclass is the one that supplies
 * the views.
 */
public abstract class FragmentMapsNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout aboutMainLayout;

  @NonNull
  public final ImageView alertTabImage;

  @NonNull
  public final TextView alertTabText;

  @NonNull
  public final PlayButtonViewResponsive eventAudioPlay;

  @NonNull
  public final ImageView eventCloseImage;

  @NonNull
  public final ConstraintLayout eventDetailLayout;

  @NonNull
  public final ScrollView eventDetailsScrollView;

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
   * Unlike most fields here, its id in the layout is map_loop_button, so searching the layout for
   * the field name will not find it.
   */
  @NonNull
  public final PlayButtonViewResponsive mapLoopButton;

  @NonNull
  public final ImageView mapsBackImage;

  /**
   * The five numbered slots, 1x to 5x, each have a Layout, Icon, Type and Details view with the
   * same suffix. Code that fills a row by number has to use all four fields that carry that row's
   * suffix.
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
   * Container for the five numbered multiEvent rows declared around it.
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

  @NonNull
  public final ConstraintLayout radarToolsLayout;

  @NonNull
  public final ImageView rainDropTabImage;

  @NonNull
  public final TextView rainDropTabText;

  @NonNull
  public final ImageView rainGradient;

  @NonNull
  public final TextView rainText;

  /**
   * The only SeekBar in the binding.
   */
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
  public final PlayButtonViewResponsive stormAudioPlay;

  @NonNull
  public final ImageView stormCloseImage;

  @NonNull
  public final ConstraintLayout stormDetailsConstraintLayout;

  @NonNull
  public final ScrollView stormDetailsScrollView;

  @NonNull
  public final TextView stormHailThreatHeader;

  @NonNull
  public final ImageView stormIconImage;

  @NonNull
  public final TextView stormMovementHeader;

  @NonNull
  public final TextView stormTitleHeader;

  @NonNull
  public final TextView stormTornadoThreatHeader;

  @NonNull
  public final TextView stormWindThreatHeader;

  @NonNull
  public final ImageView tempTabImage;

  @NonNull
  public final TextView tempTabText;

  /**
   * Arguments arrive in the same alphabetical order as the fields. Many neighbouring parameters
   * share a type, such as runs of TextView and ImageView, so passing two of them in swapped order
   * still compiles and silently wires the wrong view to a field. Any added view needs a field, a
   * parameter in the matching position and an assignment here.
   */
  protected FragmentMapsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboutMainLayout, ImageView alertTabImage, TextView alertTabText,
      PlayButtonViewResponsive eventAudioPlay, ImageView eventCloseImage,
      ConstraintLayout eventDetailLayout, ScrollView eventDetailsScrollView,
      LinearLayout eventDynamicLayout, ImageView eventIconImage, TextView eventTitle,
      ImageView iceGradient, TextView iceText, PlayButtonViewResponsive mapLoopButton,
      ImageView mapsBackImage, TextView multiEventDetails1x, TextView multiEventDetails2x,
      TextView multiEventDetails3x, TextView multiEventDetails4x, TextView multiEventDetails5x,
      ImageView multiEventIcon1x, ImageView multiEventIcon2x, ImageView multiEventIcon3x,
      ImageView multiEventIcon4x, ImageView multiEventIcon5x, ConstraintLayout multiEventLayout1x,
      ConstraintLayout multiEventLayout2x, ConstraintLayout multiEventLayout3x,
      ConstraintLayout multiEventLayout4x, ConstraintLayout multiEventLayout5x,
      LinearLayout multiEventLinearLayout, TextView multiEventType1x, TextView multiEventType2x,
      TextView multiEventType3x, TextView multiEventType4x, TextView multiEventType5x,
      ImageView radarTabImage, TextView radarTabText, TextView radarTimeText,
      ConstraintLayout radarToolsLayout, ImageView rainDropTabImage, TextView rainDropTabText,
      ImageView rainGradient, TextView rainText, SeekBar seekBar, ImageView snowGradient,
      ImageView snowTabImage, TextView snowTabText, TextView snowText,
      PlayButtonViewResponsive stormAudioPlay, ImageView stormCloseImage,
      ConstraintLayout stormDetailsConstraintLayout, ScrollView stormDetailsScrollView,
      TextView stormHailThreatHeader, ImageView stormIconImage, TextView stormMovementHeader,
      TextView stormTitleHeader, TextView stormTornadoThreatHeader,
      TextView stormWindThreatHeader, ImageView tempTabImage, TextView tempTabText) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // notifications. The concrete subclass passes 0.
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
    this.mapsBackImage = mapsBackImage;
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
    this.rainDropTabImage = rainDropTabImage;
    this.rainDropTabText = rainDropTabText;
    this.rainGradient = rainGradient;
    this.rainText = rainText;
    this.seekBar = seekBar;
    this.snowGradient = snowGradient;
    this.snowTabImage = snowTabImage;
    this.snowTabText = snowTabText;
    this.snowText = snowText;
    this.stormAudioPlay = stormAudioPlay;
    this.stormCloseImage = stormCloseImage;
    this.stormDetailsConstraintLayout = stormDetailsConstraintLayout;
    this.stormDetailsScrollView = stormDetailsScrollView;
    this.stormHailThreatHeader = stormHailThreatHeader;
    this.stormIconImage = stormIconImage;
    this.stormMovementHeader = stormMovementHeader;
    this.stormTitleHeader = stormTitleHeader;
    this.stormTornadoThreatHeader = stormTornadoThreatHeader;
    this.stormWindThreatHeader = stormWindThreatHeader;
    this.tempTabImage = tempTabImage;
    this.tempTabText = tempTabText;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated tree is added to
   * root. With false, root only supplies layout parameters, and the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static FragmentMapsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMapsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_maps_new and returns the binding created for it. The explicit
    // type argument lets the result be returned as FragmentMapsNewBinding without a cast.
    return ViewDataBinding.<FragmentMapsNewBinding>inflateInternal(inflater, R.layout.fragment_maps_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element cannot be resolved
   * against a container. Use the overload that takes root when those parameters matter.
   */
  @NonNull
  public static FragmentMapsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMapsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the new tree is left detached, and the caller attaches
    // getRoot() wherever it is needed.
    return ViewDataBinding.<FragmentMapsNewBinding>inflateInternal(inflater, R.layout.fragment_maps_new, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_maps_new, for example by a fragment. The
   * binding is created against that existing hierarchy, and nothing is inflated again.
   */
  public static FragmentMapsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMapsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding. The layout id
    // passed here has to match the layout the view was inflated from.
    return (FragmentMapsNewBinding)bind(component, view, R.layout.fragment_maps_new);
  }
}
