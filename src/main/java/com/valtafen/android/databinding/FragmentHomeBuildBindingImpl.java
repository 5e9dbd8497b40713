/*
 * Turns an inflated home-screen view tree into a binding object whose fields point at its views. A
 * static table maps each view id to a slot in an array. The public constructor has the
 * data-binding library's mapBindings walk the tree and fill that array, and the private
 * constructor hands each slot, cast to its view type, to the superclass constructor. After
 * construction the binding tags the root, marks itself dirty and requests a rebind. The layout
 * declares no variables or observable fields, so every rebind only clears the dirty flags and
 * changes no view.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

/**
 * Concrete binding for one layout that adds no public API of its own; it only overrides the
 * ViewDataBinding hooks for variables, field changes and rebinding.
 */
public class FragmentHomeBuildBindingImpl extends FragmentHomeBuildBinding  {

    /**
     * Stays null because no included layouts are bound here; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps an R.id value to the index in the bindings array where mapBindings stores that view; it
     * is filled once in the static initializer and only read afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 139 with no gaps or repeats; slot 0 holds the root view, which is
        // why the constructor sizes the array at 140.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs one id with one slot, for example guidelineLeftThird goes to slot 1 and
        // later reaches the superclass as a Guideline cast from bindings[1]. Adding a view means a
        // new id, a new slot, a larger array size and a matching argument in the private
        // constructor.
        sViewsWithIds.put(R.id.guidelineLeftThird, 1);
        sViewsWithIds.put(R.id.guidelineRightThird, 2);
        sViewsWithIds.put(R.id.imageViewCurrentsFadeHelper, 3);
        sViewsWithIds.put(R.id.curWindsText, 4);
        sViewsWithIds.put(R.id.curHumidityText, 5);
        sViewsWithIds.put(R.id.curDewPointText, 6);
        sViewsWithIds.put(R.id.curFeelsLikeText, 7);
        sViewsWithIds.put(R.id.curDetailsIcon, 8);
        sViewsWithIds.put(R.id.forecastAudioPlayClosed, 9);
        sViewsWithIds.put(R.id.curLocationsIcon, 10);
        sViewsWithIds.put(R.id.imageViewCurrents, 11);
        sViewsWithIds.put(R.id.imageViewMask, 12);
        sViewsWithIds.put(R.id.spokeMenuForecast, 13);
        sViewsWithIds.put(R.id.spokeMenuSettings, 14);
        sViewsWithIds.put(R.id.spokeMenuAlerts, 15);
        sViewsWithIds.put(R.id.spokeMenuArticles, 16);
        sViewsWithIds.put(R.id.spokeMenuRadar, 17);
        sViewsWithIds.put(R.id.menuToggle, 18);
        sViewsWithIds.put(R.id.menuRedX, 19);
        sViewsWithIds.put(R.id.menuCenterDegree, 20);
        sViewsWithIds.put(R.id.spokeMenuWxology, 21);
        sViewsWithIds.put(R.id.regionText, 22);
        sViewsWithIds.put(R.id.cityText, 23);
        sViewsWithIds.put(R.id.tempText, 24);
        // graphLayout sits at slot 25 and is read back as a ConstraintLayout from bindings[25];
        // the slot number is the only link between this table and the casts below, so renumbering
        // one side without the other hands the wrong view to a field.
        sViewsWithIds.put(R.id.graphLayout, 25);
        sViewsWithIds.put(R.id.forecastAudioPlayOpen, 26);
        sViewsWithIds.put(R.id.sunriseIcon, 27);
        sViewsWithIds.put(R.id.sunsetIcon, 28);
        sViewsWithIds.put(R.id.sunriseText, 29);
        sViewsWithIds.put(R.id.sunsetText, 30);
        sViewsWithIds.put(R.id.highTempText, 31);
        sViewsWithIds.put(R.id.forecastDetailsText, 32);
        sViewsWithIds.put(R.id.extendedForecastLabel, 33);
        sViewsWithIds.put(R.id.hourlyForecastLabel, 34);
        sViewsWithIds.put(R.id.graphScrollView, 35);
        sViewsWithIds.put(R.id.graphScrollViewLayout, 36);
        sViewsWithIds.put(R.id.forecastGraph, 37);
        sViewsWithIds.put(R.id.popUpFadeLayout, 38);
        sViewsWithIds.put(R.id.forecastDetailsLayout, 39);
        sViewsWithIds.put(R.id.forecastDetailsHeaderLayout, 40);
        sViewsWithIds.put(R.id.forecastDetailsHeaderIcon, 41);
        sViewsWithIds.put(R.id.forecastAudioPlayDetails, 42);
        sViewsWithIds.put(R.id.forecastDetailsCloseIcon, 43);
        sViewsWithIds.put(R.id.localForecast, 44);
        sViewsWithIds.put(R.id.forecastDetailsScrollView, 45);
        // The fourteen forecast days take three slots each, in the order icon, header, text,
        // running from 46 to 87.
        sViewsWithIds.put(R.id.fcastD1Icon, 46);
        sViewsWithIds.put(R.id.fcastD1Header, 47);
        sViewsWithIds.put(R.id.fcastD1Text, 48);
        sViewsWithIds.put(R.id.fcastD2Icon, 49);
        sViewsWithIds.put(R.id.fcastD2Header, 50);
        sViewsWithIds.put(R.id.fcastD2Text, 51);
        sViewsWithIds.put(R.id.fcastD3Icon, 52);
        sViewsWithIds.put(R.id.fcastD3Header, 53);
        sViewsWithIds.put(R.id.fcastD3Text, 54);
        sViewsWithIds.put(R.id.fcastD4Icon, 55);
        sViewsWithIds.put(R.id.fcastD4Header, 56);
        sViewsWithIds.put(R.id.fcastD4Text, 57);
        sViewsWithIds.put(R.id.fcastD5Icon, 58);
        sViewsWithIds.put(R.id.fcastD5Header, 59);
        sViewsWithIds.put(R.id.fcastD5Text, 60);
        sViewsWithIds.put(R.id.fcastD6Icon, 61);
        sViewsWithIds.put(R.id.fcastD6Header, 62);
        sViewsWithIds.put(R.id.fcastD6Text, 63);
        sViewsWithIds.put(R.id.fcastD7Icon, 64);
        sViewsWithIds.put(R.id.fcastD7Header, 65);
        sViewsWithIds.put(R.id.fcastD7Text, 66);
        sViewsWithIds.put(R.id.fcastD8Icon, 67);
        sViewsWithIds.put(R.id.fcastD8Header, 68);
        sViewsWithIds.put(R.id.fcastD8Text, 69);
        sViewsWithIds.put(R.id.fcastD9Icon, 70);
        sViewsWithIds.put(R.id.fcastD9Header, 71);
        sViewsWithIds.put(R.id.fcastD9Text, 72);
        sViewsWithIds.put(R.id.fcastD10Icon, 73);
        sViewsWithIds.put(R.id.fcastD10Header, 74);
        sViewsWithIds.put(R.id.fcastD10Text, 75);
        sViewsWithIds.put(R.id.fcastD11Icon, 76);
        sViewsWithIds.put(R.id.fcastD11Header, 77);
        sViewsWithIds.put(R.id.fcastD11Text, 78);
        sViewsWithIds.put(R.id.fcastD12Icon, 79);
        sViewsWithIds.put(R.id.fcastD12Header, 80);
        sViewsWithIds.put(R.id.fcastD12Text, 81);
        sViewsWithIds.put(R.id.fcastD13Icon, 82);
        sViewsWithIds.put(R.id.fcastD13Header, 83);
        sViewsWithIds.put(R.id.fcastD13Text, 84);
        sViewsWithIds.put(R.id.fcastD14Icon, 85);
        sViewsWithIds.put(R.id.fcastD14Header, 86);
        sViewsWithIds.put(R.id.fcastD14Text, 87);
        sViewsWithIds.put(R.id.savedLocationsLayout, 88);
        sViewsWithIds.put(R.id.savedLocationHeaderLayout, 89);
        sViewsWithIds.put(R.id.savedLocationIcon, 90);
        sViewsWithIds.put(R.id.savedLocationClose, 91);
        sViewsWithIds.put(R.id.savedLocationsHeader, 92);
        sViewsWithIds.put(R.id.savedLocationsHomeRecycler, 93);
        sViewsWithIds.put(R.id.homeSaveLocationDivider, 94);
        sViewsWithIds.put(R.id.currentDetailsLayout, 95);
        sViewsWithIds.put(R.id.currerntDetailsHeaderLayout, 96);
        sViewsWithIds.put(R.id.currentDetailsImage, 97);
        sViewsWithIds.put(R.id.currentDetailsTemp, 98);
        sViewsWithIds.put(R.id.currentDetailsClose, 99);
        sViewsWithIds.put(R.id.currentDetailsCity, 100);
        sViewsWithIds.put(R.id.currentDetailsConditions, 101);
        sViewsWithIds.put(R.id.currentDetailsTemperature, 102);
        sViewsWithIds.put(R.id.currentDetailsDewPoint, 103);
        sViewsWithIds.put(R.id.currentDetailsHumidity, 104);
        sViewsWithIds.put(R.id.currentDetailsWind, 105);
        sViewsWithIds.put(R.id.currentDetailsFeelsLike, 106);
        sViewsWithIds.put(R.id.currentDetailsPressure, 107);
        sViewsWithIds.put(R.id.currentDetailsVisibility, 108);
        sViewsWithIds.put(R.id.currentDetailsAverageHigh, 109);
        sViewsWithIds.put(R.id.currentDetailsAverageLow, 110);
        sViewsWithIds.put(R.id.currentDetailsMoonPhase, 111);
        sViewsWithIds.put(R.id.multiEventLinearLayoutHome, 112);
        // The five event rows repeat as layout, icon, type and details, four slots per row, from
        // 113 to 132.
        sViewsWithIds.put(R.id.multiEventLayout1h, 113);
        sViewsWithIds.put(R.id.multiEventIcon1h, 114);
        sViewsWithIds.put(R.id.multiEventType1h, 115);
        sViewsWithIds.put(R.id.multiEventDetails1h, 116);
        sViewsWithIds.put(R.id.multiEventLayout2h, 117);
        sViewsWithIds.put(R.id.multiEventIcon2h, 118);
        sViewsWithIds.put(R.id.multiEventType2h, 119);
        sViewsWithIds.put(R.id.multiEventDetails2h, 120);
        sViewsWithIds.put(R.id.multiEventLayout3h, 121);
        sViewsWithIds.put(R.id.multiEventIcon3h, 122);
        sViewsWithIds.put(R.id.multiEventType3h, 123);
        sViewsWithIds.put(R.id.multiEventDetails3h, 124);
        sViewsWithIds.put(R.id.multiEventLayout4h, 125);
        sViewsWithIds.put(R.id.multiEventIcon4h, 126);
        sViewsWithIds.put(R.id.multiEventType4h, 127);
        sViewsWithIds.put(R.id.multiEventDetails4h, 128);
        sViewsWithIds.put(R.id.multiEventLayout5h, 129);
        sViewsWithIds.put(R.id.multiEventIcon5h, 130);
        sViewsWithIds.put(R.id.multiEventType5h, 131);
        sViewsWithIds.put(R.id.multiEventDetails5h, 132);
        sViewsWithIds.put(R.id.eventDetailLayout_h, 133);
        sViewsWithIds.put(R.id.eventIconImage_h, 134);
        sViewsWithIds.put(R.id.eventAudioPlay, 135);
        sViewsWithIds.put(R.id.eventCloseImage_h, 136);
        sViewsWithIds.put(R.id.eventTitle_h, 137);
        sViewsWithIds.put(R.id.eventDetailsScrollView_h, 138);
        sViewsWithIds.put(R.id.eventDynamicLayout_h, 139);
    }

    /**
     * Takes the root of an already inflated tree; mapBindings fills a 140-entry array using
     * sIncludes and sViewsWithIds, and the result goes to the private constructor. For example,
     * the view with id cityText lands in bindings[23] because the table maps it to 23.
     */
    public FragmentHomeBuildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 140, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and passes its entries to the superclass, with 0 as the count of
     * observable local fields.
     */
    private FragmentHomeBuildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameter list, not slot order: cityText from slot
        // 23 comes first and the root at bindings[0] comes last, cast to ConstraintLayout. A cast
        // to the wrong type throws ClassCastException when the binding is built. A swap between
        // two slots of the same type compiles and runs but wires a field to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[100]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[104]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[105]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[135]
            , (android.widget.ImageView) bindings[136]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[133]
            , (android.widget.ScrollView) bindings[138]
            , (android.widget.LinearLayout) bindings[139]
            , (android.widget.ImageView) bindings[134]
            , (android.widget.TextView) bindings[137]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[74]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[77]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[80]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[83]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[86]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[65]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[68]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[9]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[42]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[26]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ScrollView) bindings[45]
            , (android.widget.TextView) bindings[32]
            , (com.valtafen.android.fragments.home.ForecastGraphView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.HorizontalScrollView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[94]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[132]
            , (android.widget.ImageView) bindings[114]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.ImageView) bindings[122]
            , (android.widget.ImageView) bindings[126]
            , (android.widget.ImageView) bindings[130]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[113]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[117]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[121]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[125]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[129]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[131]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[89]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.TextView) bindings[92]
            , (androidx.recyclerview.widget.RecyclerView) bindings[93]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Leaves the titleConstraint view with no tag; nothing else in this class reads or writes
        // that tag.
        this.titleConstraint.setTag(null);
        // Stores this binding on the root view as a tag, which is how the library's bind and
        // getBinding calls find an existing binding for that view later.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and narrows it to the
        // single bit 0x1 before asking for the first rebind.
        invalidateAll();
    }

    /**
     * Marks the whole binding as needing a rebind by setting bit 0x1, the only flag this class
     * uses, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        // The lock on this guards every read and write of mDirtyFlags in this class, so a flag set
        // here is not lost to a concurrent clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; the library then schedules the rebind pass that ends in
        // executeBindings.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, which holds from construction or invalidateAll
     * until executeBindings clears the flags; zero means nothing is pending.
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
     * The layout declares no binding variables, so nothing is stored; variableId and variable are
     * ignored and the method returns true for every input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0 no observable is registered, so no change can mark the binding
     * dirty and the answer is false in every case.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No binding expressions exist to evaluate, so a rebind only resets mDirtyFlags to 0 under the
     * lock; view contents are left as the layout or other code set them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
