/*
 * Ties the 26 views of the inflated fragment_home_open_save layout to the fields of
 * FragmentHomeOpenSaveBinding. The static table gives each of 25 view ids a slot from 1 to 25, and
 * mapBindings fills a 26-slot array from the root. The private constructor casts each slot to its
 * view type, including PlayButtonViewResponsive and ForecastGraphView, and passes them to the
 * base. After that the binding only tracks whether a rebind is due: invalidateAll raises the dirty
 * flag, hasPendingBindings reads it and executeBindings clears it, all under the object lock.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

/**
 * Maps the views of fragment_home_open_save. It has no variables.
 */
public class FragmentHomeOpenSaveBindingImpl extends FragmentHomeOpenSaveBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Read by mapBindings; a view whose id is missing here gets no slot and no field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root titleConstraint. The other slots follow the document order of the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay below the count passed to mapBindings, so adding a view means a
        // new slot, a larger count and a matching constructor argument.
        sViewsWithIds.put(R.id.imageViewCurrents, 1);
        sViewsWithIds.put(R.id.imageViewMask, 2);
        sViewsWithIds.put(R.id.spokeMenuForecast, 3);
        sViewsWithIds.put(R.id.spokeMenuSettings, 4);
        sViewsWithIds.put(R.id.spokeMenuAlerts, 5);
        sViewsWithIds.put(R.id.spokeMenuArticles, 6);
        sViewsWithIds.put(R.id.spokeMenuRadar, 7);
        sViewsWithIds.put(R.id.menuToggle, 8);
        sViewsWithIds.put(R.id.spokeMenuWxology, 9);
        sViewsWithIds.put(R.id.regionText, 10);
        sViewsWithIds.put(R.id.cityText, 11);
        sViewsWithIds.put(R.id.tempText, 12);
        sViewsWithIds.put(R.id.graphLayout, 13);
        sViewsWithIds.put(R.id.forecastAudioPlayOpen, 14);
        sViewsWithIds.put(R.id.sunriseIcon, 15);
        sViewsWithIds.put(R.id.sunsetIcon, 16);
        sViewsWithIds.put(R.id.sunriseText, 17);
        sViewsWithIds.put(R.id.sunsetText, 18);
        sViewsWithIds.put(R.id.highTempText, 19);
        sViewsWithIds.put(R.id.forecastDetailsText, 20);
        sViewsWithIds.put(R.id.extendedForecastLabel, 21);
        sViewsWithIds.put(R.id.hourlyForecastLabel, 22);
        sViewsWithIds.put(R.id.graphScrollView, 23);
        sViewsWithIds.put(R.id.graphScrollViewLayout, 24);
        // The highest slot is 25, so the array needs 26 entries.
        sViewsWithIds.put(R.id.forecastGraph, 25);
    }

    public FragmentHomeOpenSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 is the 25 id slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentHomeOpenSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot numbers: cityText
        // from slot 11 comes first and the root from slot 0 comes last. Each cast must match the
        // view type in its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (com.valtafen.android.fragments.home.ForecastGraphView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // titleConstraint is the root; its tag is cleared before setRootTag records this binding
        // on it.
        this.titleConstraint.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set, since there are no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
