/*
 * Holds typed references to the views of the fragment_maps_wtrop layout, so callers reach them as
 * fields instead of looking each one up by id. The static inflate overloads build a new view tree
 * from R.layout.fragment_maps_wtrop, and the bind overloads wrap a view tree that already exists.
 * Both paths end in ViewDataBinding, which creates a concrete subclass and passes every view to
 * the protected constructor. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, so there is one real
 * path per operation. Once constructed, the view fields never change because each one is final.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.valtafen.android.R;
import com.valtafen.android.graphics.PlayButtonViewResponsive;

/**
 * Declared abstract, so ViewDataBinding's abstract methods such as executeBindings are left to a
 * subclass. Callers get instances only through the static inflate and bind methods at the end of
 * the class, which return that subclass typed as this class.
 */
public abstract class FragmentMapsWtropBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertsFloodToggle;

  @NonNull
  public final ImageView alertsImageTab;

  @NonNull
  public final TextView alertsTextTab;

  @NonNull
  public final ImageView alertsTropicalToggle;

  @NonNull
  public final ImageView alertsWarningToggle;

  @NonNull
  public final ImageView alertsWarningTrackToggle;

  /**
   * PlayButtonViewResponsive is the app's own view class from the graphics package. Three fields
   * use it: eventAudioPlay, mapLoopButton and stormAudioPlay. A change to that class reaches all
   * three.
   */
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

  /**
   * A FragmentContainerView only hosts a fragment. This field gives the container, not the
   * fragment inside it, which has to be looked up through a FragmentManager by the container's id.
   */
  @NonNull
  public final FragmentContainerView googleMaps;

  /**
   * The twelve Guideline fields are invisible ConstraintLayout helpers that draw nothing. Any view
   * constrained to one moves when its position is changed, so setting a guide percent or offset in
   * code can shift several views at once.
   */
  @NonNull
  public final Guideline guideCenterToggleLayout;

  @NonNull
  public final Guideline guideEndAlerts;

  @NonNull
  public final Guideline guideEndLayers;

  @NonNull
  public final Guideline guideEndRadar;

  @NonNull
  public final Guideline guideEndSatellite;

  @NonNull
  public final Guideline guideEndTemps;

  @NonNull
  public final Guideline guideStartAlerts;

  @NonNull
  public final Guideline guideStartRadar;

  @NonNull
  public final Guideline guideStartSatellite;

  @NonNull
  public final Guideline guideStartTemps;

  @NonNull
  public final Guideline guideStartToggleLayout;

  @NonNull
  public final Guideline guideStartlayers;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView helpCloseImage;

  @NonNull
  public final ConstraintLayout helpContentLayout;

  /**
   * Help description texts are numbered 1 to 6 with an extra 33. The helpImg fields below use the
   * same seven numbers, so each description has an image field with a matching number.
   */
  @NonNull
  public final TextView helpDescTxt1;

  @NonNull
  public final TextView helpDescTxt2;

  @NonNull
  public final TextView helpDescTxt3;

  @NonNull
  public final TextView helpDescTxt33;

  @NonNull
  public final TextView helpDescTxt4;

  @NonNull
  public final TextView helpDescTxt5;

  @NonNull
  public final TextView helpDescTxt6;

  @NonNull
  public final ImageView helpImg1;

  @NonNull
  public final ImageView helpImg2;

  @NonNull
  public final ImageView helpImg3;

  @NonNull
  public final ImageView helpImg33;

  @NonNull
  public final ImageView helpImg4;

  @NonNull
  public final ImageView helpImg5;

  @NonNull
  public final ImageView helpImg6;

  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final ScrollView helpScrollView;

  @NonNull
  public final TextView helpTitle;

  /**
   * helpTxt runs from 1 to 7 and has no 33. It therefore does not line up one to one with the
   * helpDescTxt and helpImg numbering above.
   */
  @NonNull
  public final TextView helpTxt1;

  @NonNull
  public final TextView helpTxt2;

  @NonNull
  public final TextView helpTxt3;

  @NonNull
  public final TextView helpTxt4;

  @NonNull
  public final TextView helpTxt5;

  @NonNull
  public final TextView helpTxt6;

  @NonNull
  public final TextView helpTxt7;

  /**
   * Three ImageView and TextView pairs share the prefixes ice, rain and snow. Only the ice pair is
   * here; rainGradient, rainText, snowGradient and snowText come further down in alphabetical
   * order.
   */
  @NonNull
  public final ImageView iceGradient;

  @NonNull
  public final TextView iceText;

  @NonNull
  public final ImageView layersChooserClose;

  @NonNull
  public final ConstraintLayout layersChooserLayout;

  @NonNull
  public final TextView layersChooserTitle;

  /**
   * The layers fields pair an ImageView with a TextView for each of Rainfall, Snowfall and
   * Tropical. layersChooserLayout, its title and layersChooserClose sit beside them.
   */
  @NonNull
  public final ImageView layersImageTab;

  @NonNull
  public final ImageView layersRainfallImage;

  @NonNull
  public final TextView layersRainfallText;

  @NonNull
  public final ImageView layersSnowfallImage;

  @NonNull
  public final TextView layersSnowfallText;

  @NonNull
  public final TextView layersTextTab;

  @NonNull
  public final ImageView layersTropicalImage;

  @NonNull
  public final TextView layersTropicalText;

  @NonNull
  public final PlayButtonViewResponsive mapLoopButton;

  @NonNull
  public final ImageView mapsBackImage;

  @NonNull
  public final LinearLayout mapsFadeLayout;

  @NonNull
  public final ConstraintLayout mapsFragmentLayout;

  @NonNull
  public final ConstraintLayout mapsTabLayout;

  @NonNull
  public final ConstraintLayout mapsToggleLayout;

  /**
   * The multiEvent views form five fixed slots with suffixes 1x to 5x. Each slot has a
   * ConstraintLayout, an icon ImageView, a type TextView and a details TextView, all held inside
   * multiEventLinearLayout's group of fields. Anything that needs a sixth entry has no field for
   * it here.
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

  /**
   * The radSat toggles mirror the alerts toggles above, with the same four suffixes: Flood,
   * Tropical, Warning and WarningTrack. Code that reads or updates one set has a same-named
   * counterpart in the other.
   */
  @NonNull
  public final ImageView radSatFloodToggle;

  @NonNull
  public final ImageView radSatTropicalToggle;

  @NonNull
  public final ImageView radSatWarningToggle;

  @NonNull
  public final ImageView radSatWarningTrackToggle;

  /**
   * Five tabs each have an ImageTab and a TextTab field pair: radar, satellite, temps, alerts and
   * layers. The tab views for satellite and temps appear further down.
   */
  @NonNull
  public final ImageView radarImageTab;

  @NonNull
  public final TextView radarTextTab;

  @NonNull
  public final TextView radarTimeText;

  @NonNull
  public final ConstraintLayout radarToolsLayout;

  @NonNull
  public final ImageView rainGradient;

  @NonNull
  public final TextView rainText;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView satelliteImageTab;

  @NonNull
  public final TextView satelliteTextTab;

  /**
   * This is the only SeekBar in the binding. This class sets neither its range nor its progress;
   * they come from the layout XML or from whoever holds the binding.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView snowGradient;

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
  public final ImageView tempsImageTab;

  @NonNull
  public final TextView tempsTextTab;

  /**
   * These three toggles end in Alerts, Radar and Satellite. alertsTropicalToggle and
   * radSatTropicalToggle instead put Tropical after their prefix. All five are separate fields,
   * not aliases of one another.
   */
  @NonNull
  public final ImageView tropicalAlertsToggle;

  @NonNull
  public final ImageView tropicalRadarToggle;

  @NonNull
  public final ImageView tropicalSatelliteToggle;

  /**
   * Takes the binding component, the root view and the local field count, then one view per field
   * in the same alphabetical order as the declarations. Many neighbouring parameters share a type,
   * so swapping two of them still compiles but wires the wrong view to a field. Being protected in
   * an abstract class, it is reachable only from subclasses or this package.
   */
  protected FragmentMapsWtropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertsFloodToggle, ImageView alertsImageTab, TextView alertsTextTab,
      ImageView alertsTropicalToggle, ImageView alertsWarningToggle,
      ImageView alertsWarningTrackToggle, PlayButtonViewResponsive eventAudioPlay,
      ImageView eventCloseImage, ConstraintLayout eventDetailLayout, ScrollView eventDetailsScrollView,
      LinearLayout eventDynamicLayout, ImageView eventIconImage, TextView eventTitle,
      FragmentContainerView googleMaps, Guideline guideCenterToggleLayout, Guideline guideEndAlerts,
      Guideline guideEndLayers, Guideline guideEndRadar, Guideline guideEndSatellite,
      Guideline guideEndTemps, Guideline guideStartAlerts, Guideline guideStartRadar,
      Guideline guideStartSatellite, Guideline guideStartTemps, Guideline guideStartToggleLayout,
      Guideline guideStartlayers, ImageView helpButton, ImageView helpCloseImage,
      ConstraintLayout helpContentLayout, TextView helpDescTxt1, TextView helpDescTxt2,
      TextView helpDescTxt3, TextView helpDescTxt33, TextView helpDescTxt4, TextView helpDescTxt5,
      TextView helpDescTxt6, ImageView helpImg1, ImageView helpImg2, ImageView helpImg3,
      ImageView helpImg33, ImageView helpImg4, ImageView helpImg5, ImageView helpImg6,
      ConstraintLayout helpLayout, ScrollView helpScrollView, TextView helpTitle, TextView helpTxt1,
      TextView helpTxt2, TextView helpTxt3, TextView helpTxt4, TextView helpTxt5, TextView helpTxt6,
      TextView helpTxt7, ImageView iceGradient, TextView iceText, ImageView layersChooserClose,
      ConstraintLayout layersChooserLayout, TextView layersChooserTitle, ImageView layersImageTab,
      ImageView layersRainfallImage, TextView layersRainfallText, ImageView layersSnowfallImage,
      TextView layersSnowfallText, TextView layersTextTab, ImageView layersTropicalImage,
      TextView layersTropicalText, PlayButtonViewResponsive mapLoopButton, ImageView mapsBackImage,
      LinearLayout mapsFadeLayout, ConstraintLayout mapsFragmentLayout,
      ConstraintLayout mapsTabLayout, ConstraintLayout mapsToggleLayout,
      TextView multiEventDetails1x, TextView multiEventDetails2x, TextView multiEventDetails3x,
      TextView multiEventDetails4x, TextView multiEventDetails5x, ImageView multiEventIcon1x,
      ImageView multiEventIcon2x, ImageView multiEventIcon3x, ImageView multiEventIcon4x,
      ImageView multiEventIcon5x, ConstraintLayout multiEventLayout1x,
      ConstraintLayout multiEventLayout2x, ConstraintLayout multiEventLayout3x,
      ConstraintLayout multiEventLayout4x, ConstraintLayout multiEventLayout5x,
      LinearLayout multiEventLinearLayout, TextView multiEventType1x, TextView multiEventType2x,
      TextView multiEventType3x, TextView multiEventType4x, TextView multiEventType5x,
      ImageView radSatFloodToggle, ImageView radSatTropicalToggle, ImageView radSatWarningToggle,
      ImageView radSatWarningTrackToggle, ImageView radarImageTab, TextView radarTextTab,
      TextView radarTimeText, ConstraintLayout radarToolsLayout, ImageView rainGradient,
      TextView rainText, ImageView refreshButton, ImageView satelliteImageTab,
      TextView satelliteTextTab, SeekBar seekBar, ImageView snowGradient, TextView snowText,
      PlayButtonViewResponsive stormAudioPlay, ImageView stormCloseImage,
      ConstraintLayout stormDetailsConstraintLayout, ScrollView stormDetailsScrollView,
      TextView stormHailThreatHeader, ImageView stormIconImage, TextView stormMovementHeader,
      TextView stormTitleHeader, TextView stormTornadoThreatHeader, TextView stormWindThreatHeader,
      ImageView tempsImageTab, TextView tempsTextTab, ImageView tropicalAlertsToggle,
      ImageView tropicalRadarToggle, ImageView tropicalSatelliteToggle) {
    // Java requires this call to come first. ViewDataBinding keeps the root and the component, and
    // uses _localFieldCount to size its array of observers for observable fields; a count of zero
    // means no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments with no null checks and no changes to the views. Each field is
    // final, so this constructor is the only place it can be set.
    this.alertsFloodToggle = alertsFloodToggle;
    this.alertsImageTab = alertsImageTab;
    this.alertsTextTab = alertsTextTab;
    this.alertsTropicalToggle = alertsTropicalToggle;
    this.alertsWarningToggle = alertsWarningToggle;
    this.alertsWarningTrackToggle = alertsWarningTrackToggle;
    this.eventAudioPlay = eventAudioPlay;
    this.eventCloseImage = eventCloseImage;
    this.eventDetailLayout = eventDetailLayout;
    this.eventDetailsScrollView = eventDetailsScrollView;
    this.eventDynamicLayout = eventDynamicLayout;
    this.eventIconImage = eventIconImage;
    this.eventTitle = eventTitle;
    this.googleMaps = googleMaps;
    this.guideCenterToggleLayout = guideCenterToggleLayout;
    this.guideEndAlerts = guideEndAlerts;
    this.guideEndLayers = guideEndLayers;
    this.guideEndRadar = guideEndRadar;
    this.guideEndSatellite = guideEndSatellite;
    this.guideEndTemps = guideEndTemps;
    this.guideStartAlerts = guideStartAlerts;
    this.guideStartRadar = guideStartRadar;
    this.guideStartSatellite = guideStartSatellite;
    this.guideStartTemps = guideStartTemps;
    this.guideStartToggleLayout = guideStartToggleLayout;
    this.guideStartlayers = guideStartlayers;
    this.helpButton = helpButton;
    this.helpCloseImage = helpCloseImage;
    this.helpContentLayout = helpContentLayout;
    this.helpDescTxt1 = helpDescTxt1;
    this.helpDescTxt2 = helpDescTxt2;
    this.helpDescTxt3 = helpDescTxt3;
    this.helpDescTxt33 = helpDescTxt33;
    this.helpDescTxt4 = helpDescTxt4;
    this.helpDescTxt5 = helpDescTxt5;
    this.helpDescTxt6 = helpDescTxt6;
    this.helpImg1 = helpImg1;
    this.helpImg2 = helpImg2;
    this.helpImg3 = helpImg3;
    this.helpImg33 = helpImg33;
    this.helpImg4 = helpImg4;
    this.helpImg5 = helpImg5;
    this.helpImg6 = helpImg6;
    this.helpLayout = helpLayout;
    this.helpScrollView = helpScrollView;
    this.helpTitle = helpTitle;
    this.helpTxt1 = helpTxt1;
    this.helpTxt2 = helpTxt2;
    this.helpTxt3 = helpTxt3;
    this.helpTxt4 = helpTxt4;
    this.helpTxt5 = helpTxt5;
    this.helpTxt6 = helpTxt6;
    this.helpTxt7 = helpTxt7;
    this.iceGradient = iceGradient;
    this.iceText = iceText;
    this.layersChooserClose = layersChooserClose;
    this.layersChooserLayout = layersChooserLayout;
    this.layersChooserTitle = layersChooserTitle;
    this.layersImageTab = layersImageTab;
    this.layersRainfallImage = layersRainfallImage;
    this.layersRainfallText = layersRainfallText;
    this.layersSnowfallImage = layersSnowfallImage;
    this.layersSnowfallText = layersSnowfallText;
    this.layersTextTab = layersTextTab;
    this.layersTropicalImage = layersTropicalImage;
    this.layersTropicalText = layersTropicalText;
    this.mapLoopButton = mapLoopButton;
    this.mapsBackImage = mapsBackImage;
    this.mapsFadeLayout = mapsFadeLayout;
    this.mapsFragmentLayout = mapsFragmentLayout;
    this.mapsTabLayout = mapsTabLayout;
    this.mapsToggleLayout = mapsToggleLayout;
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
    this.radSatFloodToggle = radSatFloodToggle;
    this.radSatTropicalToggle = radSatTropicalToggle;
    this.radSatWarningToggle = radSatWarningToggle;
    this.radSatWarningTrackToggle = radSatWarningTrackToggle;
    this.radarImageTab = radarImageTab;
    this.radarTextTab = radarTextTab;
    this.radarTimeText = radarTimeText;
    this.radarToolsLayout = radarToolsLayout;
    this.rainGradient = rainGradient;
    this.rainText = rainText;
    this.refreshButton = refreshButton;
    this.satelliteImageTab = satelliteImageTab;
    this.satelliteTextTab = satelliteTextTab;
    this.seekBar = seekBar;
    this.snowGradient = snowGradient;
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
    this.tempsImageTab = tempsImageTab;
    this.tempsTextTab = tempsTextTab;
    this.tropicalAlertsToggle = tropicalAlertsToggle;
    this.tropicalRadarToggle = tropicalRadarToggle;
    this.tropicalSatelliteToggle = tropicalSatelliteToggle;
  }

  /**
   * Inflates a new view tree using the default component. The root argument supplies layout
   * params, and when attachToRoot is true it also becomes the parent. With a null root,
   * attachToRoot has no effect.
   */
  @NonNull
  public static FragmentMapsWtropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument form, so both share one code path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but the component is passed explicitly. It is typed as
   * Object, so a DataBindingComponent or null can be passed.
   */
  @Deprecated
  @NonNull
  public static FragmentMapsWtropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of the generic inflateInternal. This layout
    // id is what ties the binding to fragment_maps_wtrop, and it must name the same layout that
    // the subclass was built for.
    return ViewDataBinding.<FragmentMapsWtropBinding>inflateInternal(inflater, R.layout.fragment_maps_wtrop, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The root's layout_ attributes are not turned into LayoutParams
   * until the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentMapsWtropBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks up the default component, then goes through the deprecated two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation with a caller-chosen component. As with the other deprecated overloads,
   * the component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentMapsWtropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes this overload parentless. It otherwise matches the
    // four-argument inflate.
    return ViewDataBinding.<FragmentMapsWtropBinding>inflateInternal(inflater, R.layout.fragment_maps_wtrop, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating one. The view passed in is
   * expected to be the root of a fragment_maps_wtrop layout.
   */
  public static FragmentMapsWtropBinding bind(@NonNull View view) {
    // Uses the default component, just as the matching inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form of bind, kept alongside the default one.
   */
  @Deprecated
  public static FragmentMapsWtropBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast here. The cast throws
    // ClassCastException if the binding produced for the view is not this class.
    return (FragmentMapsWtropBinding)bind(component, view, R.layout.fragment_maps_wtrop);
  }
}
