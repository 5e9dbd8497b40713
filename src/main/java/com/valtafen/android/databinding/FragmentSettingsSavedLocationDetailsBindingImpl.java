/*
 * Builds the saved location details binding by locating its eleven views once and handing them to
 * the superclass as typed fields. The static table gives the slot for each view id, and slot 0
 * holds the root scroll view. The constructor schedules one rebind, which only clears the dirty
 * flag, since no variables or observable fields are bound.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public class FragmentSettingsSavedLocationDetailsBindingImpl extends FragmentSettingsSavedLocationDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10; for example, R.id.deleteSavedLocationButton maps to 10, and bindings[10] is
     * passed to the superclass as the Button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settingsDetailCityText, 1);
        sViewsWithIds.put(R.id.settingsLocationDetailMenuDivider1, 2);
        sViewsWithIds.put(R.id.displayInAaLocationSwitch, 3);
        sViewsWithIds.put(R.id.settingsLocationDetailMenuDivider2, 4);
        sViewsWithIds.put(R.id.setAsHomeLocationSwitch, 5);
        sViewsWithIds.put(R.id.settingsLocationDetailMenuDivider3, 6);
        sViewsWithIds.put(R.id.configureNotificationsText, 7);
        sViewsWithIds.put(R.id.configureNotificationsChevron, 8);
        sViewsWithIds.put(R.id.settingsLocationDetailMenuDivider4, 9);
        sViewsWithIds.put(R.id.deleteSavedLocationButton, 10);
    }

    public FragmentSettingsSavedLocationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root's slot plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsSavedLocationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]);
        this.settingsDetailsScroll.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 0x1 instead of its initial all-ones value, and it stays
        // non-zero until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding dirty; only one bit is used because there
                // are no separate expressions to track.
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

    /**
     * Accepts any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings from seeing a half-finished update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
