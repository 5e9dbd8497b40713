/*
 * Builds a binding from an inflated view tree and runs a rebind cycle that changes no view.
 * mapBindings fills 19 slots from the static id table. The private constructor casts them into the
 * parent's fields and keeps the root ConstraintLayout in its own field. Dirty flags guarded by the
 * instance lock are set by invalidateAll and cleared by executeBindings.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class FragmentSettingsHomeBindingImpl extends FragmentSettingsHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 18, leaving slot 0 for the root. For example settingsMenuDivider0 lands
        // in slot 1 and is passed to the parent as its tenth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settingsMenuDivider0, 1);
        sViewsWithIds.put(R.id.savedLocationsText, 2);
        sViewsWithIds.put(R.id.savedLocationsChevron, 3);
        sViewsWithIds.put(R.id.settingsMenuDivider1, 4);
        sViewsWithIds.put(R.id.weatherUnitsText, 5);
        sViewsWithIds.put(R.id.weatherUnitsChevron, 6);
        sViewsWithIds.put(R.id.settingsMenuDivider2, 7);
        sViewsWithIds.put(R.id.audioText, 8);
        sViewsWithIds.put(R.id.audioChevron, 9);
        sViewsWithIds.put(R.id.settingsMenuDivider3, 10);
        sViewsWithIds.put(R.id.androidAutoText, 11);
        sViewsWithIds.put(R.id.androidAutoChevron, 12);
        sViewsWithIds.put(R.id.settingsMenuDivider4, 13);
        sViewsWithIds.put(R.id.darkModeSwitch, 14);
        sViewsWithIds.put(R.id.settingsMenuDivider5, 15);
        sViewsWithIds.put(R.id.homeDefaultSwitch, 16);
        sViewsWithIds.put(R.id.homeDefaultExplainText, 17);
        sViewsWithIds.put(R.id.settingsMenuDivider6, 18);
    }
    /**
     * The root ConstraintLayout from slot 0. The parent has no public field for it, so only this
     * class holds it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the 18 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the id table and the parent's parameter order, otherwise a view
        // reaches the wrong field or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Switch) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Switch) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and schedules the first rebind.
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
            // Nonzero means a rebind is pending, and the check runs under the same lock as every
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the count passed to super is 0, so there is
        // never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only zeroes the flags and updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
