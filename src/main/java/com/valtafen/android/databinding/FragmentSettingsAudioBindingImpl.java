/*
 * Binds views of an inflated tree, a ScrollView root holding text, image, check-box and divider
 * views, to typed fields, and runs a rebind cycle that updates no view. The public constructor has
 * mapBindings walk the tree into a 44-slot array keyed by the static id table. The private
 * constructor casts each slot and hands it to the parent. Dirty flags guarded by the instance lock
 * are set by invalidateAll and cleared by executeBindings; after construction only these two
 * methods write them.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class FragmentSettingsAudioBindingImpl extends FragmentSettingsAudioBinding  {

    /**
     * Null tells mapBindings that there are no included layouts to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slot 0 is left out because
     * it holds the root view, so the table fills slots 1 to 43.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.settingsAudioLayout goes to slot 1, which the private constructor casts to
        // ConstraintLayout, while the ScrollView root takes slot 0.
        sViewsWithIds.put(R.id.settingsAudioLayout, 1);
        sViewsWithIds.put(R.id.preferredVoiceText, 2);
        // From slot 3 on, five rows take four consecutive slots each: divider 3, image 4, text 5,
        // check box 6, and the next row starts at divider 7.
        sViewsWithIds.put(R.id.settingsAudioMenuDivider0, 3);
        sViewsWithIds.put(R.id.lauraImageView, 4);
        sViewsWithIds.put(R.id.lauraText, 5);
        sViewsWithIds.put(R.id.lauraCheckBox, 6);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider1, 7);
        sViewsWithIds.put(R.id.paulImageView, 8);
        sViewsWithIds.put(R.id.paulText, 9);
        sViewsWithIds.put(R.id.paulCheckBox, 10);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider2, 11);
        sViewsWithIds.put(R.id.derekImageView, 12);
        sViewsWithIds.put(R.id.derekText, 13);
        sViewsWithIds.put(R.id.derekCheckBox, 14);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider3, 15);
        sViewsWithIds.put(R.id.jennyImageView, 16);
        sViewsWithIds.put(R.id.jennyText, 17);
        sViewsWithIds.put(R.id.jennyCheckBox, 18);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider4, 19);
        sViewsWithIds.put(R.id.meganImageView, 20);
        sViewsWithIds.put(R.id.meganText, 21);
        sViewsWithIds.put(R.id.meganCheckBox, 22);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider5, 23);
        sViewsWithIds.put(R.id.musicStyleText, 24);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider6, 25);
        // After musicStyleText at 24 and its divider at 25, rows take three slots each (text,
        // check box, divider), from 26 to 28 up to 41 to 43.
        sViewsWithIds.put(R.id.defaultText, 26);
        sViewsWithIds.put(R.id.defaultCheckbox, 27);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider7, 28);
        sViewsWithIds.put(R.id.urbanText, 29);
        sViewsWithIds.put(R.id.urbanCheckbox, 30);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider8, 31);
        sViewsWithIds.put(R.id.rockText, 32);
        sViewsWithIds.put(R.id.rockCheckbox, 33);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider9, 34);
        sViewsWithIds.put(R.id.countryText, 35);
        sViewsWithIds.put(R.id.countryCheckbox, 36);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider10, 37);
        sViewsWithIds.put(R.id.lightText, 38);
        sViewsWithIds.put(R.id.lightCheckbox, 39);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider11, 40);
        sViewsWithIds.put(R.id.noneText, 41);
        sViewsWithIds.put(R.id.noneCheckbox, 42);
        sViewsWithIds.put(R.id.settingsAudioMenuDivider12, 43);
    }

    public FragmentSettingsAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 44 sizes the array: slot 0 for the root plus slots 1 to 43 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the id table and with the parent's parameter order.
        // Renumbering one without the other passes a view to the wrong field or throws
        // ClassCastException here. The 0 means no observed fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckBox) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.TextView) bindings[29]
            );
        // Clears the plain tag on the root ScrollView, and setRootTag then records this binding on
        // the root so DataBindingUtil.getBinding can find it.
        this.settingsAudioScroll.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with hasPendingBindings and executeBindings, which
        // read and clear the flags under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, and it schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the all-ones start value and 0x1 report pending
            // work until executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value yet stores nothing, since no field here holds a
        // variable, so the result can't tell a caller whether a variable exists.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is nothing observed, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, sets no view property, and leaves every view as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
