/*
 * Turns the inflated maps fragment layout into typed view fields. A static table assigns each view
 * id a slot, and the library's mapBindings walks the view tree into a 124-slot array, with the
 * root in slot 0. The private constructor then casts each slot and hands it to the parent class.
 * The layout declares no variables or observed fields, so binding uses a single dirty bit:
 * construction sets it through invalidateAll, requestRebind schedules executeBindings, and
 * executeBindings only clears it. mDirtyFlags is the only mutable state, and every method that
 * reads or writes it holds the instance lock.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Concrete binding whose behaviour is fixed by the static slot table and the constructor's casts;
 * apart from the dirty flag it holds no state of its own beyond the views given to the parent.
 */
public class FragmentMapsWtropBindingImpl extends FragmentMapsWtropBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static and shared by every instance, filled once when the class loads: it maps a view's
     * resource id to that view's index in the bindings array. Values run from 1 to 123 with no
     * gaps or repeats, and slot 0 stays free for the root, which is why 124 is passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Example: the view with id googleMaps lands in bindings[1], which the constructor casts
        // to FragmentContainerView.
        sViewsWithIds.put(R.id.googleMaps, 1);
        sViewsWithIds.put(R.id.mapsBackImage, 2);
        sViewsWithIds.put(R.id.helpButton, 3);
        sViewsWithIds.put(R.id.refreshButton, 4);
        sViewsWithIds.put(R.id.guideStartToggleLayout, 5);
        sViewsWithIds.put(R.id.mapsToggleLayout, 6);
        sViewsWithIds.put(R.id.radSatFloodToggle, 7);
        sViewsWithIds.put(R.id.radSatWarningToggle, 8);
        sViewsWithIds.put(R.id.radSatTropicalToggle, 9);
        sViewsWithIds.put(R.id.radSatWarningTrackToggle, 10);
        sViewsWithIds.put(R.id.tropicalRadarToggle, 11);
        sViewsWithIds.put(R.id.tropicalSatelliteToggle, 12);
        sViewsWithIds.put(R.id.tropicalAlertsToggle, 13);
        sViewsWithIds.put(R.id.alertsFloodToggle, 14);
        sViewsWithIds.put(R.id.alertsWarningToggle, 15);
        sViewsWithIds.put(R.id.alertsTropicalToggle, 16);
        sViewsWithIds.put(R.id.alertsWarningTrackToggle, 17);
        sViewsWithIds.put(R.id.guideCenterToggleLayout, 18);
        sViewsWithIds.put(R.id.mapsTabLayout, 19);
        sViewsWithIds.put(R.id.guideStartRadar, 20);
        sViewsWithIds.put(R.id.radarImageTab, 21);
        sViewsWithIds.put(R.id.radarTextTab, 22);
        sViewsWithIds.put(R.id.guideEndRadar, 23);
        sViewsWithIds.put(R.id.guideStartSatellite, 24);
        sViewsWithIds.put(R.id.satelliteImageTab, 25);
        sViewsWithIds.put(R.id.satelliteTextTab, 26);
        sViewsWithIds.put(R.id.guideEndSatellite, 27);
        sViewsWithIds.put(R.id.guideStartlayers, 28);
        sViewsWithIds.put(R.id.layersImageTab, 29);
        sViewsWithIds.put(R.id.layersTextTab, 30);
        sViewsWithIds.put(R.id.guideEndLayers, 31);
        sViewsWithIds.put(R.id.guideStartAlerts, 32);
        sViewsWithIds.put(R.id.alertsImageTab, 33);
        sViewsWithIds.put(R.id.alertsTextTab, 34);
        sViewsWithIds.put(R.id.guideEndAlerts, 35);
        sViewsWithIds.put(R.id.guideStartTemps, 36);
        sViewsWithIds.put(R.id.tempsImageTab, 37);
        sViewsWithIds.put(R.id.tempsTextTab, 38);
        sViewsWithIds.put(R.id.guideEndTemps, 39);
        sViewsWithIds.put(R.id.radarToolsLayout, 40);
        sViewsWithIds.put(R.id.map_loop_button, 41);
        sViewsWithIds.put(R.id.seekBar, 42);
        sViewsWithIds.put(R.id.radarTimeText, 43);
        // Slots 62 to 81 form five groups of four, each holding a layout, icon, type and details
        // view. The constructor passes them grouped by kind, so the details slots 65, 69, 73, 77
        // and 81 appear next to each other.
        sViewsWithIds.put(R.id.rainText, 44);
        sViewsWithIds.put(R.id.rainGradient, 45);
        sViewsWithIds.put(R.id.iceText, 46);
        sViewsWithIds.put(R.id.iceGradient, 47);
        sViewsWithIds.put(R.id.snowText, 48);
        sViewsWithIds.put(R.id.snowGradient, 49);
        sViewsWithIds.put(R.id.mapsFadeLayout, 50);
        sViewsWithIds.put(R.id.stormDetailsConstraintLayout, 51);
        sViewsWithIds.put(R.id.stormIconImage, 52);
        sViewsWithIds.put(R.id.stormAudioPlay, 53);
        sViewsWithIds.put(R.id.stormCloseImage, 54);
        sViewsWithIds.put(R.id.stormDetailsScrollView, 55);
        sViewsWithIds.put(R.id.stormTitleHeader, 56);
        sViewsWithIds.put(R.id.stormMovementHeader, 57);
        sViewsWithIds.put(R.id.stormHailThreatHeader, 58);
        sViewsWithIds.put(R.id.stormWindThreatHeader, 59);
        sViewsWithIds.put(R.id.stormTornadoThreatHeader, 60);
        sViewsWithIds.put(R.id.multiEventLinearLayout, 61);
        sViewsWithIds.put(R.id.multiEventLayout1x, 62);
        sViewsWithIds.put(R.id.multiEventIcon1x, 63);
        sViewsWithIds.put(R.id.multiEventType1x, 64);
        sViewsWithIds.put(R.id.multiEventDetails1x, 65);
        sViewsWithIds.put(R.id.multiEventLayout2x, 66);
        sViewsWithIds.put(R.id.multiEventIcon2x, 67);
        sViewsWithIds.put(R.id.multiEventType2x, 68);
        sViewsWithIds.put(R.id.multiEventDetails2x, 69);
        sViewsWithIds.put(R.id.multiEventLayout3x, 70);
        sViewsWithIds.put(R.id.multiEventIcon3x, 71);
        sViewsWithIds.put(R.id.multiEventType3x, 72);
        sViewsWithIds.put(R.id.multiEventDetails3x, 73);
        sViewsWithIds.put(R.id.multiEventLayout4x, 74);
        sViewsWithIds.put(R.id.multiEventIcon4x, 75);
        sViewsWithIds.put(R.id.multiEventType4x, 76);
        sViewsWithIds.put(R.id.multiEventDetails4x, 77);
        sViewsWithIds.put(R.id.multiEventLayout5x, 78);
        sViewsWithIds.put(R.id.multiEventIcon5x, 79);
        sViewsWithIds.put(R.id.multiEventType5x, 80);
        sViewsWithIds.put(R.id.multiEventDetails5x, 81);
        sViewsWithIds.put(R.id.eventDetailLayout, 82);
        sViewsWithIds.put(R.id.eventIconImage, 83);
        sViewsWithIds.put(R.id.eventAudioPlay, 84);
        sViewsWithIds.put(R.id.eventCloseImage, 85);
        sViewsWithIds.put(R.id.eventTitle, 86);
        sViewsWithIds.put(R.id.eventDetailsScrollView, 87);
        sViewsWithIds.put(R.id.eventDynamicLayout, 88);
        sViewsWithIds.put(R.id.helpLayout, 89);
        sViewsWithIds.put(R.id.helpTitle, 90);
        sViewsWithIds.put(R.id.helpCloseImage, 91);
        sViewsWithIds.put(R.id.helpScrollView, 92);
        sViewsWithIds.put(R.id.helpContentLayout, 93);
        sViewsWithIds.put(R.id.helpTxt1, 94);
        sViewsWithIds.put(R.id.helpTxt2, 95);
        sViewsWithIds.put(R.id.helpTxt3, 96);
        sViewsWithIds.put(R.id.helpTxt4, 97);
        sViewsWithIds.put(R.id.helpTxt5, 98);
        sViewsWithIds.put(R.id.helpImg1, 99);
        sViewsWithIds.put(R.id.helpDescTxt1, 100);
        sViewsWithIds.put(R.id.helpImg2, 101);
        sViewsWithIds.put(R.id.helpDescTxt2, 102);
        sViewsWithIds.put(R.id.helpImg3, 103);
        sViewsWithIds.put(R.id.helpDescTxt3, 104);
        sViewsWithIds.put(R.id.helpImg33, 105);
        sViewsWithIds.put(R.id.helpDescTxt33, 106);
        sViewsWithIds.put(R.id.helpTxt6, 107);
        sViewsWithIds.put(R.id.helpTxt7, 108);
        sViewsWithIds.put(R.id.helpImg4, 109);
        sViewsWithIds.put(R.id.helpDescTxt4, 110);
        sViewsWithIds.put(R.id.helpImg5, 111);
        sViewsWithIds.put(R.id.helpDescTxt5, 112);
        sViewsWithIds.put(R.id.helpImg6, 113);
        sViewsWithIds.put(R.id.helpDescTxt6, 114);
        sViewsWithIds.put(R.id.layersChooserLayout, 115);
        sViewsWithIds.put(R.id.layersChooserTitle, 116);
        sViewsWithIds.put(R.id.layersChooserClose, 117);
        sViewsWithIds.put(R.id.layersRainfallImage, 118);
        sViewsWithIds.put(R.id.layersRainfallText, 119);
        sViewsWithIds.put(R.id.layersSnowfallImage, 120);
        sViewsWithIds.put(R.id.layersSnowfallText, 121);
        sViewsWithIds.put(R.id.layersTropicalImage, 122);
        // Slot 123 must stay one below the array size given to mapBindings. Adding a view means
        // adding an entry here, raising that count and adding the matching cast in the
        // constructor.
        sViewsWithIds.put(R.id.layersTropicalText, 123);
    }

    /**
     * mapBindings walks root's view tree and returns an Object array of 124 slots. Slot 0 holds
     * root itself, and every other slot holds the view whose id maps to it in sViewsWithIds. The
     * array is then handed to the private constructor.
     */
    public FragmentMapsWtropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 124, sIncludes, sViewsWithIds));
    }
    /**
     * The parent constructor's parameters are ordered by field name, not by slot, so the first
     * cast is bindings[14] (alertsFloodToggle) and mapsFragmentLayout is bindings[0]. A slot whose
     * view is of another type throws ClassCastException here. The 0 is the count of observed local
     * fields, which matches onFieldChange tracking none.
     */
    private FragmentMapsWtropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[84]
            , (android.widget.ImageView) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (android.widget.ScrollView) bindings[87]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.TextView) bindings[86]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[114]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[101]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[111]
            , (android.widget.ImageView) bindings[113]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[89]
            , (android.widget.ScrollView) bindings[92]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[108]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[117]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[115]
            , (android.widget.TextView) bindings[116]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.TextView) bindings[119]
            , (android.widget.ImageView) bindings[120]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[122]
            , (android.widget.TextView) bindings[123]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[41]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[81]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[80]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.SeekBar) bindings[42]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.ScrollView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[59]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            );
        // Slot 0 is the root. Clearing its tag removes the layout marker that mapBindings read
        // during inflation.
        this.mapsFragmentLayout.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from the
        // view. It must follow the tag clearing above, because it writes the root's tags too.
        setRootTag(root);
        // Invalidate all the flags to make sure they are always refreshed first so that no corner cases are missed.
        invalidateAll();
    }

    /**
     * Sets bit 0, the only flag this layout defines, then asks the library to schedule
     * executeBindings. The lock keeps this write from interleaving with executeBindings clearing
     * the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than an OR is enough because there is only one bit. It
                // also replaces the all-ones value from the field initializer.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so that scheduling the rebind does not hold this object's
        // monitor.
        requestRebind();
    }

    /**
     * After construction, only invalidateAll sets the flag and only executeBindings clears it. So
     * this reports true from construction, or from any invalidateAll, until the next binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variableId and stores nothing, since the layout declares no variables
     * to hold.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change ever
     * marks anything dirty or requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the library's binding pass. With no expressions to evaluate, it only resets the
     * flag, after which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        // An invalidateAll that arrives after this block sets the bit again and schedules another
        // pass, so a request made during a pass is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
