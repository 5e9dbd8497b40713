/*
 * Binds the weather-units settings layout to typed view fields. The static id table tells
 * mapBindings which of 21 slots each id-bearing view fills, and the private constructor passes
 * those slots to the superclass. The dirty flag only records whether a rebind is pending. No
 * variables are bound, so executeBindings just clears that flag and sets no view content.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class FragmentSettingsWeatherUnitsBindingImpl extends FragmentSettingsWeatherUnitsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settingsUnitsLayout, 1);
        sViewsWithIds.put(R.id.temperatureUnitsText, 2);
        sViewsWithIds.put(R.id.settingsUnitsMenuDivider1, 3);
        sViewsWithIds.put(R.id.fahrenheitText, 4);
        sViewsWithIds.put(R.id.fahrenheitCheckbox, 5);
        sViewsWithIds.put(R.id.settingsUnitsMenuDivider2, 6);
        sViewsWithIds.put(R.id.celsiusText, 7);
        sViewsWithIds.put(R.id.celsiusCheckbox, 8);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider3, 9);
        sViewsWithIds.put(R.id.windUnitsText, 10);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider4, 11);
        sViewsWithIds.put(R.id.mphText, 12);
        sViewsWithIds.put(R.id.mphCheckbox, 13);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider5, 14);
        sViewsWithIds.put(R.id.kphText, 15);
        sViewsWithIds.put(R.id.kphCheckbox, 16);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider6, 17);
        sViewsWithIds.put(R.id.mpsText, 18);
        sViewsWithIds.put(R.id.mpsCheckbox, 19);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider7, 20);
    }

    public FragmentSettingsWeatherUnitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 sizes the bindings array so that every index from 0 up to the highest slot
        // in sViewsWithIds (20) fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsWeatherUnitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example, slot 8 (celsiusCheckbox) is passed first. The 0 means no observable fields are
        // tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // The root ScrollView's tag is cleared before setRootTag records this binding against the
        // root view.
        this.settingsUnitsScroll.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty and schedules the first rebind, so hasPendingBindings is
        // true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pending state is replaced by plain assignment rather than OR because 0x1 is
                // the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind was requested but executeBindings has not run yet.
            // The lock keeps this read consistent with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing anything, since this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a rebind only resets the flag, which makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
