/*
 * Looks up the 31 views of the fragment_home_open_build layout once, during construction, and
 * hands them to the typed fields of FragmentHomeOpenBuildBinding; no variables or expressions are
 * bound. A static ID-to-slot table drives mapBindings, and the private constructor casts each slot
 * in the base constructor's parameter order. mDirtyFlags is the only mutable state here, set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, all under this
 * object's lock.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class FragmentHomeOpenBuildBindingImpl extends FragmentHomeOpenBuildBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so the IDs take slots 1 to 30. The two guidelines take
        // slots 1 and 2 and are cast to Guideline when the base constructor is called.
        sViewsWithIds.put(R.id.guidelineLeftThird, 1);
        sViewsWithIds.put(R.id.guidelineRightThird, 2);
        sViewsWithIds.put(R.id.forecastAudioPlayClosed, 3);
        sViewsWithIds.put(R.id.imageViewCurrents, 4);
        sViewsWithIds.put(R.id.imageViewMask, 5);
        sViewsWithIds.put(R.id.spokeMenuForecast, 6);
        sViewsWithIds.put(R.id.spokeMenuSettings, 7);
        sViewsWithIds.put(R.id.spokeMenuAlerts, 8);
        sViewsWithIds.put(R.id.spokeMenuArticles, 9);
        sViewsWithIds.put(R.id.spokeMenuRadar, 10);
        sViewsWithIds.put(R.id.menuToggle, 11);
        sViewsWithIds.put(R.id.menuRedX, 12);
        sViewsWithIds.put(R.id.menuCenterDegree, 13);
        sViewsWithIds.put(R.id.spokeMenuWxology, 14);
        sViewsWithIds.put(R.id.regionText, 15);
        sViewsWithIds.put(R.id.cityText, 16);
        sViewsWithIds.put(R.id.tempText, 17);
        sViewsWithIds.put(R.id.graphLayout, 18);
        sViewsWithIds.put(R.id.forecastAudioPlayOpen, 19);
        sViewsWithIds.put(R.id.sunriseIcon, 20);
        sViewsWithIds.put(R.id.sunsetIcon, 21);
        sViewsWithIds.put(R.id.sunriseText, 22);
        sViewsWithIds.put(R.id.sunsetText, 23);
        sViewsWithIds.put(R.id.highTempText, 24);
        sViewsWithIds.put(R.id.forecastDetailsText, 25);
        sViewsWithIds.put(R.id.extendedForecastLabel, 26);
        sViewsWithIds.put(R.id.hourlyForecastLabel, 27);
        sViewsWithIds.put(R.id.graphScrollView, 28);
        sViewsWithIds.put(R.id.graphScrollViewLayout, 29);
        sViewsWithIds.put(R.id.forecastGraph, 30);
    }

    public FragmentHomeOpenBuildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the highest slot plus one; adding an ID to the table needs this count raised to
        // match, or the new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentHomeOpenBuildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's alphabetical order. For example, bindings[16]
        // (cityText) comes first and bindings[0], the root ConstraintLayout, comes last as
        // titleConstraint. A slot whose view has a different type fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[3]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (com.valtafen.android.fragments.home.ForecastGraphView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.HorizontalScrollView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's tag so that setRootTag can then store this binding on the root view.
        this.titleConstraint.setTag(null);
        setRootTag(root);
        // Sets the single pending flag and requests a rebind, so hasPendingBindings reports true
        // until executeBindings has run.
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
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every variable ID, with any value, yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so no field change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has nothing to compute here, so it only clears the flag under the lock
            // shared with invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
