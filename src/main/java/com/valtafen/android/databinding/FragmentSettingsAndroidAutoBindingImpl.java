/*
 * Binds the settings layout with three switches. A table maps view ids to slots 1 to 7,
 * ViewDataBinding fills an eight-slot array from the root, and the private constructor hands those
 * slots to the parent's fields. Slot 0, the root ConstraintLayout, goes into mboundView0 because
 * the parent has no field for it. executeBindings updates no view, so rebinding only sets and
 * clears mDirtyFlags under synchronized(this).
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public class FragmentSettingsAndroidAutoBindingImpl extends FragmentSettingsAndroidAutoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots alternate between divider and switch: dividers take 1, 3, 5 and 7, and switches
        // take 2, 4 and 6.
        sViewsWithIds.put(R.id.settingsAutoMenuDivider0, 1);
        sViewsWithIds.put(R.id.wordOfTheDaySwitch, 2);
        sViewsWithIds.put(R.id.settingsAutoMenuDivider1, 3);
        sViewsWithIds.put(R.id.todayInHistorySwitch, 4);
        sViewsWithIds.put(R.id.settingsAutoMenuDivider2, 5);
        sViewsWithIds.put(R.id.newsSwitch, 6);
        sViewsWithIds.put(R.id.settingsAutoMenuDivider3, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsAndroidAutoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: seven ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsAndroidAutoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: newsSwitch maps to 6, so bindings[6] is the first argument, matching the
        // parent's newsSwitch parameter.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[2]
            );
        // The root is kept here because the parent declares no field for it; clearing its tag and
        // tagging it with this binding come next.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and queues the first executeBindings.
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
        boolean variableSet = true;
            // Accepts any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
