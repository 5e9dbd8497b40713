/*
 * Collects the views of one home-screen layout once, at construction, into the base class's typed
 * fields, and binds no variables or expressions. The static ID table gives each view a slot,
 * mapBindings fills a 29-slot array from the inflated tree, and the private constructor casts each
 * slot to the type of its field. After that, the only mutable state here is mDirtyFlags, guarded
 * by this object's lock: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class FragmentHomeOpenBindingImpl extends FragmentHomeOpenBinding {

    /**
     * Null, so mapBindings is given no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource ID to its slot in the bindings array. Slot 0 holds the root, so
        // the IDs use 1 to 28, and the size passed to mapBindings must stay one more than the
        // highest slot. For example, R.id.cityText maps to slot 14, which the constructor casts to
        // TextView and passes as the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forecastAudioPlayClosed, 1);
        sViewsWithIds.put(R.id.imageViewCurrents, 2);
        sViewsWithIds.put(R.id.imageViewMask, 3);
        sViewsWithIds.put(R.id.spokeMenuForecast, 4);
        sViewsWithIds.put(R.id.spokeMenuSettings, 5);
        sViewsWithIds.put(R.id.spokeMenuAlerts, 6);
        sViewsWithIds.put(R.id.spokeMenuArticles, 7);
        sViewsWithIds.put(R.id.spokeMenuRadar, 8);
        sViewsWithIds.put(R.id.menuToggle, 9);
        sViewsWithIds.put(R.id.menuRedX, 10);
        sViewsWithIds.put(R.id.menuCenterDegree, 11);
        sViewsWithIds.put(R.id.spokeMenuWxology, 12);
        sViewsWithIds.put(R.id.tempText, 13);
        sViewsWithIds.put(R.id.cityText, 14);
        sViewsWithIds.put(R.id.regionText, 15);
        sViewsWithIds.put(R.id.graphLayout, 16);
        sViewsWithIds.put(R.id.forecastAudioPlayOpen, 17);
        sViewsWithIds.put(R.id.sunriseIcon, 18);
        sViewsWithIds.put(R.id.sunsetIcon, 19);
        sViewsWithIds.put(R.id.sunriseText, 20);
        sViewsWithIds.put(R.id.sunsetText, 21);
        sViewsWithIds.put(R.id.highTempText, 22);
        sViewsWithIds.put(R.id.forecastDetailsText, 23);
        sViewsWithIds.put(R.id.extendedForecastLabel, 24);
        sViewsWithIds.put(R.id.hourlyForecastLabel, 25);
        sViewsWithIds.put(R.id.graphScrollView, 26);
        sViewsWithIds.put(R.id.graphScrollViewLayout, 27);
        sViewsWithIds.put(R.id.forecastGraph, 28);
    }

    public FragmentHomeOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree under root once and returns 29 slots, one for each table entry plus the
        // root, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentHomeOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange having nothing
        // to handle. The casts follow the base constructor's parameter order, not slot order, and
        // a view whose type in the layout differs from its cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[1]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (com.valtafen.android.fragments.home.ForecastGraphView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's tag so that setRootTag can store this binding on the root view.
        this.titleConstraint.setTag(null);
        setRootTag(root);
        // Leaves a pending flag, so hasPendingBindings is true until the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones value from the field initializer, which runs before
                // this constructor body. Any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, and every variable ID with any value, null included, yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind pass only marks the binding clean until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
