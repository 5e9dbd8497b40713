/*
 * Ties the views of the home screen layout to typed fields by looking each one up once, through a
 * table from view id to array slot, and then passing every slot to the superclass constructor. The
 * static block fills the table before any instance exists. The public constructor walks the view
 * tree with it, and the private one casts each slot and hands it on. No layout variables or
 * observable fields are bound, so the dirty-flag methods only track whether a rebind is pending,
 * and executeBindings does nothing beyond clearing that state. Every read or write of the flag
 * holds this object's monitor.
 */
package com.valtafen.android.databinding;

import android.view.View;

import com.valtafen.android.R;

/**
 * Holds no state of its own beyond the dirty flag. Every view reference lives in fields of
 * FragmentHomeBinding, filled once through the superclass constructor and not reassigned anywhere
 * in this class.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind as nested bindings, so every
     * slot is filled from sViewsWithIds or the root alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids from R.id, and values are indexes into the Object[] that mapBindings
     * fills. Slot 0 is absent from the table because the root view goes there. The table is shared
     * by every instance and only read after the static block has run.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load, so the table is complete before either constructor can run.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: a view with id imageViewCurrentsFadeHelper found under $root is stored at
        // bindings[1], which the private constructor casts to ImageView. A repeated key would
        // overwrite the earlier slot, because SparseIntArray.put replaces the existing value.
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
        sViewsWithIds.put(R.id.menuRedX, 17);
        sViewsWithIds.put(R.id.menuCenterDegree, 18);
        sViewsWithIds.put(R.id.spokeMenuWxology, 19);
        sViewsWithIds.put(R.id.regionText, 20);
        sViewsWithIds.put(R.id.cityText, 21);
        sViewsWithIds.put(R.id.tempText, 22);
        sViewsWithIds.put(R.id.graphLayout, 23);
        sViewsWithIds.put(R.id.forecastAudioPlayOpen, 24);
        sViewsWithIds.put(R.id.sunriseIcon, 25);
        sViewsWithIds.put(R.id.sunsetIcon, 26);
        sViewsWithIds.put(R.id.sunriseText, 27);
        sViewsWithIds.put(R.id.sunsetText, 28);
        sViewsWithIds.put(R.id.highTempText, 29);
        sViewsWithIds.put(R.id.forecastDetailsText, 30);
        sViewsWithIds.put(R.id.extendedForecastLabel, 31);
        sViewsWithIds.put(R.id.hourlyForecastLabel, 32);
        sViewsWithIds.put(R.id.graphScrollView, 33);
        sViewsWithIds.put(R.id.graphScrollViewLayout, 34);
        sViewsWithIds.put(R.id.forecastGraph, 35);
        sViewsWithIds.put(R.id.popUpFadeLayout, 36);
        sViewsWithIds.put(R.id.forecastDetailsLayout, 37);
        sViewsWithIds.put(R.id.forecastDetailsHeaderLayout, 38);
        sViewsWithIds.put(R.id.forecastDetailsHeaderIcon, 39);
        sViewsWithIds.put(R.id.forecastAudioPlayDetails, 40);
        sViewsWithIds.put(R.id.forecastDetailsCloseIcon, 41);
        sViewsWithIds.put(R.id.localForecast, 42);
        sViewsWithIds.put(R.id.forecastDetailsScrollView, 43);
        sViewsWithIds.put(R.id.fcastD1Icon, 44);
        sViewsWithIds.put(R.id.fcastD1Header, 45);
        sViewsWithIds.put(R.id.fcastD1Text, 46);
        sViewsWithIds.put(R.id.fcastD2Icon, 47);
        sViewsWithIds.put(R.id.fcastD2Header, 48);
        sViewsWithIds.put(R.id.fcastD2Text, 49);
        sViewsWithIds.put(R.id.fcastD3Icon, 50);
        sViewsWithIds.put(R.id.fcastD3Header, 51);
        sViewsWithIds.put(R.id.fcastD3Text, 52);
        sViewsWithIds.put(R.id.fcastD4Icon, 53);
        sViewsWithIds.put(R.id.fcastD4Header, 54);
        sViewsWithIds.put(R.id.fcastD4Text, 55);
        sViewsWithIds.put(R.id.fcastD5Icon, 56);
        sViewsWithIds.put(R.id.fcastD5Header, 57);
        sViewsWithIds.put(R.id.fcastD5Text, 58);
        sViewsWithIds.put(R.id.fcastD6Icon, 59);
        sViewsWithIds.put(R.id.fcastD6Header, 60);
        sViewsWithIds.put(R.id.fcastD6Text, 61);
        sViewsWithIds.put(R.id.fcastD7Icon, 62);
        sViewsWithIds.put(R.id.fcastD7Header, 63);
        sViewsWithIds.put(R.id.fcastD7Text, 64);
        sViewsWithIds.put(R.id.fcastD8Icon, 65);
        sViewsWithIds.put(R.id.fcastD8Header, 66);
        sViewsWithIds.put(R.id.fcastD8Text, 67);
        sViewsWithIds.put(R.id.fcastD9Icon, 68);
        sViewsWithIds.put(R.id.fcastD9Header, 69);
        sViewsWithIds.put(R.id.fcastD9Text, 70);
        sViewsWithIds.put(R.id.fcastD10Icon, 71);
        sViewsWithIds.put(R.id.fcastD10Header, 72);
        sViewsWithIds.put(R.id.fcastD10Text, 73);
        sViewsWithIds.put(R.id.fcastD11Icon, 74);
        sViewsWithIds.put(R.id.fcastD11Header, 75);
        sViewsWithIds.put(R.id.fcastD11Text, 76);
        sViewsWithIds.put(R.id.fcastD12Icon, 77);
        sViewsWithIds.put(R.id.fcastD12Header, 78);
        sViewsWithIds.put(R.id.fcastD12Text, 79);
        sViewsWithIds.put(R.id.fcastD13Icon, 80);
        sViewsWithIds.put(R.id.fcastD13Header, 81);
        sViewsWithIds.put(R.id.fcastD13Text, 82);
        sViewsWithIds.put(R.id.fcastD14Icon, 83);
        sViewsWithIds.put(R.id.fcastD14Header, 84);
        sViewsWithIds.put(R.id.fcastD14Text, 85);
        sViewsWithIds.put(R.id.savedLocationsLayout, 86);
        sViewsWithIds.put(R.id.savedLocationHeaderLayout, 87);
        sViewsWithIds.put(R.id.savedLocationIcon, 88);
        sViewsWithIds.put(R.id.savedLocationClose, 89);
        sViewsWithIds.put(R.id.savedLocationsHeader, 90);
        sViewsWithIds.put(R.id.savedLocationsHomeRecycler, 91);
        sViewsWithIds.put(R.id.homeSaveLocationDivider, 92);
        sViewsWithIds.put(R.id.currentDetailsLayout, 93);
        sViewsWithIds.put(R.id.currerntDetailsHeaderLayout, 94);
        sViewsWithIds.put(R.id.currentDetailsImage, 95);
        sViewsWithIds.put(R.id.currentDetailsTemp, 96);
        sViewsWithIds.put(R.id.currentDetailsClose, 97);
        sViewsWithIds.put(R.id.currentDetailsCity, 98);
        sViewsWithIds.put(R.id.currentDetailsConditions, 99);
        sViewsWithIds.put(R.id.currentDetailsTemperature, 100);
        sViewsWithIds.put(R.id.currentDetailsDewPoint, 101);
        sViewsWithIds.put(R.id.currentDetailsHumidity, 102);
        sViewsWithIds.put(R.id.currentDetailsWind, 103);
        sViewsWithIds.put(R.id.currentDetailsFeelsLike, 104);
        sViewsWithIds.put(R.id.currentDetailsPressure, 105);
        sViewsWithIds.put(R.id.currentDetailsVisibility, 106);
        sViewsWithIds.put(R.id.currentDetailsAverageHigh, 107);
        sViewsWithIds.put(R.id.currentDetailsAverageLow, 108);
        sViewsWithIds.put(R.id.currentDetailsMoonPhase, 109);
        sViewsWithIds.put(R.id.multiEventLinearLayoutHome, 110);
        sViewsWithIds.put(R.id.multiEventLayout1h, 111);
        sViewsWithIds.put(R.id.multiEventIcon1h, 112);
        sViewsWithIds.put(R.id.multiEventType1h, 113);
        sViewsWithIds.put(R.id.multiEventDetails1h, 114);
        sViewsWithIds.put(R.id.multiEventLayout2h, 115);
        sViewsWithIds.put(R.id.multiEventIcon2h, 116);
        sViewsWithIds.put(R.id.multiEventType2h, 117);
        sViewsWithIds.put(R.id.multiEventDetails2h, 118);
        sViewsWithIds.put(R.id.multiEventLayout3h, 119);
        sViewsWithIds.put(R.id.multiEventIcon3h, 120);
        sViewsWithIds.put(R.id.multiEventType3h, 121);
        sViewsWithIds.put(R.id.multiEventDetails3h, 122);
        sViewsWithIds.put(R.id.multiEventLayout4h, 123);
        sViewsWithIds.put(R.id.multiEventIcon4h, 124);
        sViewsWithIds.put(R.id.multiEventType4h, 125);
        sViewsWithIds.put(R.id.multiEventDetails4h, 126);
        sViewsWithIds.put(R.id.multiEventLayout5h, 127);
        sViewsWithIds.put(R.id.multiEventIcon5h, 128);
        sViewsWithIds.put(R.id.multiEventType5h, 129);
        sViewsWithIds.put(R.id.multiEventDetails5h, 130);
        sViewsWithIds.put(R.id.eventDetailLayout_h, 131);
        sViewsWithIds.put(R.id.eventIconImage_h, 132);
        sViewsWithIds.put(R.id.eventAudioPlay, 133);
        sViewsWithIds.put(R.id.eventCloseImage_h, 134);
        sViewsWithIds.put(R.id.eventTitle_h, 135);
        sViewsWithIds.put(R.id.eventDetailsScrollView_h, 136);
        // Slot 137 is the highest index in the table, which is why the array length passed to
        // mapBindings is 138.
        sViewsWithIds.put(R.id.eventDynamicLayout_h, 137);
    }

    /**
     * Builds the slot array from an already inflated $root and delegates to the private
     * constructor, so the view tree is walked once per instance.
     */
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View $root) {
        // 138 is the array length: indexes 1 to 137 from the table plus slot 0 for the root. If a
        // mapped id is not found in the tree, its slot stays null and the matching field ends up
        // null.
        this(bindingComponent, $root, mapBindings(bindingComponent, $root, 138, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and casts each element to the type the superclass parameter
     * expects. A view whose class does not match that type makes construction fail with
     * ClassCastException.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View $root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // view argument is bindings[21], the cityText view, and the last is bindings[0], the root
        // ConstraintLayout. The 0 before them is the count of observable local fields, which fits
        // onFieldChange always returning false.
        super(bindingComponent, $root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[98]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[102]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[103]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[133]
            , (android.widget.ImageView) bindings[134]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[131]
            , (android.widget.ScrollView) bindings[136]
            , (android.widget.LinearLayout) bindings[137]
            , (android.widget.ImageView) bindings[132]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[72]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[75]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[78]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[81]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[84]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[63]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[69]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.TextView) bindings[70]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[7]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[40]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[24]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ScrollView) bindings[43]
            , (android.widget.TextView) bindings[30]
            , (com.valtafen.android.fragments.home.ForecastGraphView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.HorizontalScrollView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[92]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[130]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.ImageView) bindings[116]
            , (android.widget.ImageView) bindings[120]
            , (android.widget.ImageView) bindings[124]
            , (android.widget.ImageView) bindings[128]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[111]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[115]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[119]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[123]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[127]
            , (android.widget.LinearLayout) bindings[110]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[129]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[87]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.TextView) bindings[90]
            , (androidx.recyclerview.widget.RecyclerView) bindings[91]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Runs after mapBindings has finished with the tree and clears the plain tag of
        // titleConstraint.
        this.titleConstraint.setTag(null);
        // Comes after the tag is cleared. It attaches this instance to $root so the binding can be
        // found again from the view.
        setRootTag($root);
        // Java runs the mDirtyFlags initializer, which sets all bits, right after super returns.
        // This call therefore sets the flag to 0x1 and requests the first rebind before the
        // constructor returns.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and asks for a rebind. 0x1 is the only flag value this class ever
     * sets, since there are no variables that would need bits of their own.
     */
    @Override
    public void invalidateAll() {
        // Locks on this so the write cannot interleave with executeBindings clearing the flag or
        // hasPendingBindings reading it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind decides when executeBindings actually runs, so
        // the flag can still read nonzero for a while after this returns.
        requestRebind();
    }

    /**
     * Returns true from construction, or from any invalidateAll call, until executeBindings has
     * run and zeroed the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock so a write from invalidateAll on another thread is seen. Any
        // nonzero value counts as pending, including the all-ones initial value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout defines no variable ids. Neither argument is read, and the result is true for
     * every call.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero observable local fields, nothing is registered to change, so no field change ever
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no expressions to evaluate and no views to update. It only clears the pending state, so
     * hasPendingBindings returns false afterward.
     */
    @Override
    protected void executeBindings() {
        // Zeroing under the lock pairs with invalidateAll. If invalidateAll runs after this block,
        // its 0x1 survives and the next rebind is still reported as pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
