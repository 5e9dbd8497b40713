/*
 * Captures the views of the home-save layout into typed fields once, at construction, and
 * afterwards only tracks whether a rebind is pending. A static table gives each identified view a
 * slot number. mapBindings walks the root's view tree into an array of that size, and the private
 * constructor casts each slot to the widget type its parent constructor expects. No variables or
 * observed fields are held, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear a single dirty bit under the object's own lock.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class FragmentHomeSaveBindingImpl extends FragmentHomeSaveBinding {

    /**
     * Null means there are no included sub-layouts to bind, so mapBindings gets no include table
     * to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps an R.id value to its slot in the bindings array. Slots run from 1 to 134, and slot 0 is
     * kept for the root view. A view whose id is missing from this table is not captured into any
     * slot. Each slot must be unique, or two ids would overwrite one array entry. Each slot must
     * also stay below the 135 passed to mapBindings, or the index would fall outside the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once, when the class is first initialised and before any instance exists.
        // SparseIntArray keeps its keys sorted, so looking up a view id is a binary search rather
        // than a scan.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewCurrentsFadeHelper, 1);
        sViewsWithIds.put(R.id.curWindsText, 2);
        sViewsWithIds.put(R.id.curHumidityText, 3);
        sViewsWithIds.put(R.id.curDewPointText, 4);
        sViewsWithIds.put(R.id.curFeelsLikeText, 5);
        sViewsWithIds.put(R.id.curDetailsIcon, 6);
        sViewsWithIds.put(R.id.forecastAudioPlayClosed, 7);
        sViewsWithIds.put(R.id.curLocationsIcon, 8);
        sViewsWithIds.put(R.id.imageViewCurrents, 9);
        sViewsWithIds.put(R.id.imageViewMask, 10);
        sViewsWithIds.put(R.id.spokeMenuForecast, 11);
        sViewsWithIds.put(R.id.spokeMenuSettings, 12);
        sViewsWithIds.put(R.id.spokeMenuAlerts, 13);
        sViewsWithIds.put(R.id.spokeMenuArticles, 14);
        sViewsWithIds.put(R.id.spokeMenuRadar, 15);
        sViewsWithIds.put(R.id.menuToggle, 16);
        sViewsWithIds.put(R.id.spokeMenuWxology, 17);
        sViewsWithIds.put(R.id.regionText, 18);
        sViewsWithIds.put(R.id.cityText, 19);
        sViewsWithIds.put(R.id.tempText, 20);
        sViewsWithIds.put(R.id.graphLayout, 21);
        sViewsWithIds.put(R.id.forecastAudioPlayOpen, 22);
        sViewsWithIds.put(R.id.sunriseIcon, 23);
        sViewsWithIds.put(R.id.sunsetIcon, 24);
        sViewsWithIds.put(R.id.sunriseText, 25);
        sViewsWithIds.put(R.id.sunsetText, 26);
        sViewsWithIds.put(R.id.highTempText, 27);
        sViewsWithIds.put(R.id.forecastDetailsText, 28);
        sViewsWithIds.put(R.id.extendedForecastLabel, 29);
        sViewsWithIds.put(R.id.hourlyForecastLabel, 30);
        sViewsWithIds.put(R.id.graphScrollView, 31);
        sViewsWithIds.put(R.id.graphScrollViewLayout, 32);
        sViewsWithIds.put(R.id.forecastGraph, 33);
        sViewsWithIds.put(R.id.popUpFadeLayout, 34);
        sViewsWithIds.put(R.id.forecastDetailsLayout, 35);
        sViewsWithIds.put(R.id.forecastDetailsHeaderLayout, 36);
        sViewsWithIds.put(R.id.forecastDetailsHeaderIcon, 37);
        sViewsWithIds.put(R.id.forecastAudioPlayDetails, 38);
        sViewsWithIds.put(R.id.forecastDetailsCloseIcon, 39);
        sViewsWithIds.put(R.id.localForecast, 40);
        sViewsWithIds.put(R.id.forecastDetailsScrollView, 41);
        // Each of the fourteen day entries takes three consecutive slots in icon, header, text
        // order, from 42 (day 1 icon) to 83 (day 14 text). The constructor passes each triple to
        // its parent as header, icon, text. It also passes days 10 to 14 ahead of days 1 to 9, so
        // arguments can't be matched to slots by position.
        sViewsWithIds.put(R.id.fcastD1Icon, 42);
        sViewsWithIds.put(R.id.fcastD1Header, 43);
        sViewsWithIds.put(R.id.fcastD1Text, 44);
        sViewsWithIds.put(R.id.fcastD2Icon, 45);
        sViewsWithIds.put(R.id.fcastD2Header, 46);
        sViewsWithIds.put(R.id.fcastD2Text, 47);
        sViewsWithIds.put(R.id.fcastD3Icon, 48);
        sViewsWithIds.put(R.id.fcastD3Header, 49);
        sViewsWithIds.put(R.id.fcastD3Text, 50);
        sViewsWithIds.put(R.id.fcastD4Icon, 51);
        sViewsWithIds.put(R.id.fcastD4Header, 52);
        sViewsWithIds.put(R.id.fcastD4Text, 53);
        sViewsWithIds.put(R.id.fcastD5Icon, 54);
        sViewsWithIds.put(R.id.fcastD5Header, 55);
        sViewsWithIds.put(R.id.fcastD5Text, 56);
        sViewsWithIds.put(R.id.fcastD6Icon, 57);
        sViewsWithIds.put(R.id.fcastD6Header, 58);
        sViewsWithIds.put(R.id.fcastD6Text, 59);
        sViewsWithIds.put(R.id.fcastD7Icon, 60);
        sViewsWithIds.put(R.id.fcastD7Header, 61);
        sViewsWithIds.put(R.id.fcastD7Text, 62);
        sViewsWithIds.put(R.id.fcastD8Icon, 63);
        sViewsWithIds.put(R.id.fcastD8Header, 64);
        sViewsWithIds.put(R.id.fcastD8Text, 65);
        sViewsWithIds.put(R.id.fcastD9Icon, 66);
        sViewsWithIds.put(R.id.fcastD9Header, 67);
        sViewsWithIds.put(R.id.fcastD9Text, 68);
        sViewsWithIds.put(R.id.fcastD10Icon, 69);
        sViewsWithIds.put(R.id.fcastD10Header, 70);
        sViewsWithIds.put(R.id.fcastD10Text, 71);
        sViewsWithIds.put(R.id.fcastD11Icon, 72);
        sViewsWithIds.put(R.id.fcastD11Header, 73);
        sViewsWithIds.put(R.id.fcastD11Text, 74);
        sViewsWithIds.put(R.id.fcastD12Icon, 75);
        sViewsWithIds.put(R.id.fcastD12Header, 76);
        sViewsWithIds.put(R.id.fcastD12Text, 77);
        sViewsWithIds.put(R.id.fcastD13Icon, 78);
        sViewsWithIds.put(R.id.fcastD13Header, 79);
        sViewsWithIds.put(R.id.fcastD13Text, 80);
        sViewsWithIds.put(R.id.fcastD14Icon, 81);
        sViewsWithIds.put(R.id.fcastD14Header, 82);
        sViewsWithIds.put(R.id.fcastD14Text, 83);
        sViewsWithIds.put(R.id.savedLocationsLayout, 84);
        sViewsWithIds.put(R.id.savedLocationHeaderLayout, 85);
        sViewsWithIds.put(R.id.savedLocationIcon, 86);
        sViewsWithIds.put(R.id.savedLocationClose, 87);
        sViewsWithIds.put(R.id.savedLocationsHeader, 88);
        sViewsWithIds.put(R.id.savedLocationsHomeRecycler, 89);
        sViewsWithIds.put(R.id.currentDetailsLayout, 90);
        sViewsWithIds.put(R.id.currerntDetailsHeaderLayout, 91);
        sViewsWithIds.put(R.id.currentDetailsImage, 92);
        sViewsWithIds.put(R.id.currentDetailsTemp, 93);
        sViewsWithIds.put(R.id.currentDetailsClose, 94);
        sViewsWithIds.put(R.id.currentDetailsCity, 95);
        sViewsWithIds.put(R.id.currentDetailsConditions, 96);
        sViewsWithIds.put(R.id.currentDetailsTemperature, 97);
        sViewsWithIds.put(R.id.currentDetailsDewPoint, 98);
        sViewsWithIds.put(R.id.currentDetailsHumidity, 99);
        sViewsWithIds.put(R.id.currentDetailsWind, 100);
        sViewsWithIds.put(R.id.currentDetailsFeelsLike, 101);
        sViewsWithIds.put(R.id.currentDetailsPressure, 102);
        sViewsWithIds.put(R.id.currentDetailsVisibility, 103);
        sViewsWithIds.put(R.id.currentDetailsAverageHigh, 104);
        sViewsWithIds.put(R.id.currentDetailsAverageLow, 105);
        sViewsWithIds.put(R.id.currentDetailsMoonPhase, 106);
        sViewsWithIds.put(R.id.multiEventLinearLayoutHome, 107);
        // Five event rows, each with four consecutive slots (layout, icon, type, details), fill
        // slots 108 to 127. The constructor regroups them by role: the five details, then the five
        // icons, then the five layouts, then the container in slot 107, then the five types.
        sViewsWithIds.put(R.id.multiEventLayout1h, 108);
        sViewsWithIds.put(R.id.multiEventIcon1h, 109);
        sViewsWithIds.put(R.id.multiEventType1h, 110);
        sViewsWithIds.put(R.id.multiEventDetails1h, 111);
        sViewsWithIds.put(R.id.multiEventLayout2h, 112);
        sViewsWithIds.put(R.id.multiEventIcon2h, 113);
        sViewsWithIds.put(R.id.multiEventType2h, 114);
        sViewsWithIds.put(R.id.multiEventDetails2h, 115);
        sViewsWithIds.put(R.id.multiEventLayout3h, 116);
        sViewsWithIds.put(R.id.multiEventIcon3h, 117);
        sViewsWithIds.put(R.id.multiEventType3h, 118);
        sViewsWithIds.put(R.id.multiEventDetails3h, 119);
        sViewsWithIds.put(R.id.multiEventLayout4h, 120);
        sViewsWithIds.put(R.id.multiEventIcon4h, 121);
        sViewsWithIds.put(R.id.multiEventType4h, 122);
        sViewsWithIds.put(R.id.multiEventDetails4h, 123);
        sViewsWithIds.put(R.id.multiEventLayout5h, 124);
        sViewsWithIds.put(R.id.multiEventIcon5h, 125);
        sViewsWithIds.put(R.id.multiEventType5h, 126);
        sViewsWithIds.put(R.id.multiEventDetails5h, 127);
        // The event detail panel uses slots 128 to 134, the highest slot in the table. That top
        // slot plus root slot 0 gives the array size of 135.
        sViewsWithIds.put(R.id.eventDetailLayout_h, 128);
        sViewsWithIds.put(R.id.eventIconImage_h, 129);
        sViewsWithIds.put(R.id.eventAudioPlay, 130);
        sViewsWithIds.put(R.id.eventCloseImage_h, 131);
        sViewsWithIds.put(R.id.eventTitle_h, 132);
        sViewsWithIds.put(R.id.eventDetailsScrollView_h, 133);
        sViewsWithIds.put(R.id.eventDynamicLayout_h, 134);
    }

    /**
     * A constructor can't run statements before its this(...) call, so the bindings array is built
     * inside that call's arguments. The array has 135 entries: the 134 table slots plus slot 0 for
     * the root.
     */
    public FragmentHomeSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 135, sIncludes, sViewsWithIds));
    }
    private FragmentHomeSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the count of observed local fields. Each following argument casts one
        // slot to the type of the matching parent parameter, in the parent's parameter order
        // rather than slot order. For example, the first view argument is bindings[19], the view
        // the table assigned to R.id.cityText. It is cast to TextView. If the layout declares a
        // different widget type for an id, that cast throws ClassCastException here. The final
        // argument, slot 0, is the root, cast to ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[95]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[99]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[91]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[130]
            , (android.widget.ImageView) bindings[131]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[128]
            , (android.widget.ScrollView) bindings[133]
            , (android.widget.LinearLayout) bindings[134]
            , (android.widget.ImageView) bindings[129]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[70]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[73]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[76]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[79]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[82]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[61]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.TextView) bindings[68]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[7]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[38]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[22]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ScrollView) bindings[41]
            , (android.widget.TextView) bindings[28]
            , (com.valtafen.android.fragments.home.ForecastGraphView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.HorizontalScrollView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[127]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[113]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.ImageView) bindings[121]
            , (android.widget.ImageView) bindings[125]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[108]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[112]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[116]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[120]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[124]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[126]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.TextView) bindings[88]
            , (androidx.recyclerview.widget.RecyclerView) bindings[89]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // By this point the field initializer has already set mDirtyFlags to all ones, because
        // Java runs initializers as soon as super(...) returns. Clearing the root's tag and then
        // calling setRootTag attaches this binding to the root view. invalidateAll runs last, once
        // every field is assigned, to narrow the flags to bit 0 and schedule the first
        // executeBindings.
        this.titleConstraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns exactly 0x1 instead of OR-ing, so any other bits, such as the all-ones start value,
     * are replaced. Bit 0 is the only flag this binding uses. requestRebind is called after the
     * lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings write them under.
     * For example, after invalidateAll the flags are 0x1, so this returns true; after
     * executeBindings they are 0, so it returns false.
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
     * Stores nothing, and reports true for any variableId and any value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The constructor registers 0 local fields, so no observable field is being watched. Returning
     * false means no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply to the views, so a rebind only resets the flags to 0.
     * hasPendingBindings then reports false until the next invalidateAll.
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
