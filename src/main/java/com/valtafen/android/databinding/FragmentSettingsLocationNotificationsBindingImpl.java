/*
 * Binds the location notification settings layout to direct view references and keeps a one-bit
 * dirty flag for the data binding rebind cycle. The public constructor runs mapBindings over the
 * root view, which fills a 33-slot array using the id-to-slot table built in the static block. The
 * private constructor then hands the slots, cast to their widget types, to the superclass and
 * schedules a first rebind. No variables or observable fields are bound, so only the dirty flag
 * changes between invalidateAll, hasPendingBindings and executeBindings.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public class FragmentSettingsLocationNotificationsBindingImpl extends FragmentSettingsLocationNotificationsBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 32 and slot 0 is left
     * for the root view. For example, R.id.enableAllNwsSwitch maps to 27, so that switch lands in
     * bindings[27].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationSettingsLayout, 1);
        sViewsWithIds.put(R.id.settingsNotificationsCityText, 2);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider1, 3);
        sViewsWithIds.put(R.id.enableAllNotificationsSwitch, 4);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider2, 5);
        sViewsWithIds.put(R.id.settingsNotificationsValtafenText, 6);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider3, 7);
        sViewsWithIds.put(R.id.enableAllValtafenNotificationsSwitch, 8);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider4, 9);
        sViewsWithIds.put(R.id.enableWxologyExtremeColdSwitch, 10);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider5, 11);
        sViewsWithIds.put(R.id.enableWxologyExtremeHeatSwitch, 12);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider6, 13);
        sViewsWithIds.put(R.id.enableWxologyFloodingSwitch, 14);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider7, 15);
        sViewsWithIds.put(R.id.enableWxologyRainfallSwitch, 16);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider8, 17);
        sViewsWithIds.put(R.id.enableWxologySevereSwitch, 18);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider9, 19);
        sViewsWithIds.put(R.id.enableWxologySnowfallSwitch, 20);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider10, 21);
        sViewsWithIds.put(R.id.enableWxologyTropicalSwitch, 22);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider11, 23);
        sViewsWithIds.put(R.id.enableWxologySportsSwitch, 24);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider12, 25);
        sViewsWithIds.put(R.id.settingsNotificationsNwsText, 26);
        sViewsWithIds.put(R.id.enableAllNwsSwitch, 27);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider13, 28);
        sViewsWithIds.put(R.id.enableAdvisoryNwsSwitch, 29);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider14, 30);
        sViewsWithIds.put(R.id.enableWarningNwsSwitch, 31);
        sViewsWithIds.put(R.id.settingsNotificationsCityMenuDivider15, 32);
    }

    public FragmentSettingsLocationNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one slot for the root plus the 32 ids in sViewsWithIds, and it must stay greater
        // than every slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsLocationNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type at that id in the layout, or construction fails
        // with ClassCastException; the 0 tells the superclass there are no observable fields to
        // watch.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[29]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[27]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[31]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[18]
            , (android.widget.Switch) bindings[20]
            , (android.widget.Switch) bindings[24]
            , (android.widget.Switch) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]);
        // Clears the tag left on this view from the inflated layout, and setRootTag then attaches
        // this binding to the root so it can be looked up from the view.
        this.notificationSettingsScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the base class to schedule executeBindings; the flag is
     * written under this object's lock because invalidation and rebinding may run on different
     * threads.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work only while the dirty flag is non-zero, reading it under the same lock
     * that writers use.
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
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * With zero observable fields there is no change to react to, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so it only clears the flag: it starts all ones, becomes
     * 0x1 after the constructor's invalidateAll, and 0 here, after which hasPendingBindings
     * returns false.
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
