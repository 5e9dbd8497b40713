/*
 * Concrete binding for fragment_maps. A static SparseIntArray registers 58 view ids at slots 1 to
 * 58, the public constructor has mapBindings walk the root view into a 59-entry array, and the
 * private constructor reorders those entries into the base class's alphabetical parameter list.
 * This binding holds no variables and observes no fields, so the remaining methods only manage a
 * dirty flag: construction and invalidateAll set it and request a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether a rebind is still due.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class FragmentMapsBindingImpl extends FragmentMapsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot stored here is the only link between a view in the layout and a constructor
     * argument, so adding a view needs both an entry here and a read of its slot in the private
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings fills slots only from this id table and
        // the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 hold the four tab image and text pairs; e.g. snowTabImage at 5 is read as
        // bindings[5] and passed as the snowTabImage argument.
        sViewsWithIds.put(R.id.alertTabImage, 1);
        sViewsWithIds.put(R.id.alertTabText, 2);
        sViewsWithIds.put(R.id.radarTabImage, 3);
        sViewsWithIds.put(R.id.radarTabText, 4);
        sViewsWithIds.put(R.id.snowTabImage, 5);
        sViewsWithIds.put(R.id.snowTabText, 6);
        sViewsWithIds.put(R.id.tempTabImage, 7);
        sViewsWithIds.put(R.id.tempTabText, 8);
        // Storm views take slots 9 to 20, in layout order rather than field order.
        sViewsWithIds.put(R.id.stormDetailsConstraintLayout, 9);
        sViewsWithIds.put(R.id.stormIconImage, 10);
        sViewsWithIds.put(R.id.stormCloseImage, 11);
        sViewsWithIds.put(R.id.stormDetailsScrollView, 12);
        sViewsWithIds.put(R.id.stormTitleHeader, 13);
        sViewsWithIds.put(R.id.stormMovementHeader, 14);
        sViewsWithIds.put(R.id.stormHailThreatHeader, 15);
        sViewsWithIds.put(R.id.stormWindThreatHeader, 16);
        sViewsWithIds.put(R.id.stormTornadoThreatHeader, 17);
        sViewsWithIds.put(R.id.stormHailChance, 18);
        sViewsWithIds.put(R.id.stormSevereHailChance, 19);
        sViewsWithIds.put(R.id.stormTornadoChance, 20);
        // Radar tool views take slots 21 to 30, and map_loop_button at 28 feeds the mapLoopButton
        // field.
        sViewsWithIds.put(R.id.radarToolsLayout, 21);
        sViewsWithIds.put(R.id.rainText, 22);
        sViewsWithIds.put(R.id.rainGradient, 23);
        sViewsWithIds.put(R.id.iceText, 24);
        sViewsWithIds.put(R.id.iceGradient, 25);
        sViewsWithIds.put(R.id.snowText, 26);
        sViewsWithIds.put(R.id.snowGradient, 27);
        sViewsWithIds.put(R.id.map_loop_button, 28);
        sViewsWithIds.put(R.id.seekBar, 29);
        sViewsWithIds.put(R.id.radarTimeText, 30);
        // The container sits at 31, then each row n starts its layout at 32 + 4(n-1), so row 3's
        // layout is 32 + 8 = 40 and its details text is 43.
        sViewsWithIds.put(R.id.multiEventLinearLayout, 31);
        sViewsWithIds.put(R.id.multiEventLayout1x, 32);
        sViewsWithIds.put(R.id.multiEventIcon1x, 33);
        sViewsWithIds.put(R.id.multiEventType1x, 34);
        sViewsWithIds.put(R.id.multiEventDetails1x, 35);
        sViewsWithIds.put(R.id.multiEventLayout2x, 36);
        sViewsWithIds.put(R.id.multiEventIcon2x, 37);
        sViewsWithIds.put(R.id.multiEventType2x, 38);
        sViewsWithIds.put(R.id.multiEventDetails2x, 39);
        sViewsWithIds.put(R.id.multiEventLayout3x, 40);
        sViewsWithIds.put(R.id.multiEventIcon3x, 41);
        sViewsWithIds.put(R.id.multiEventType3x, 42);
        sViewsWithIds.put(R.id.multiEventDetails3x, 43);
        sViewsWithIds.put(R.id.multiEventLayout4x, 44);
        sViewsWithIds.put(R.id.multiEventIcon4x, 45);
        sViewsWithIds.put(R.id.multiEventType4x, 46);
        sViewsWithIds.put(R.id.multiEventDetails4x, 47);
        sViewsWithIds.put(R.id.multiEventLayout5x, 48);
        sViewsWithIds.put(R.id.multiEventIcon5x, 49);
        sViewsWithIds.put(R.id.multiEventType5x, 50);
        sViewsWithIds.put(R.id.multiEventDetails5x, 51);
        // Event views take the last slots, 52 to 58.
        sViewsWithIds.put(R.id.eventDetailLayout, 52);
        sViewsWithIds.put(R.id.eventIconImage, 53);
        sViewsWithIds.put(R.id.eventAudioPlay, 54);
        sViewsWithIds.put(R.id.eventCloseImage, 55);
        sViewsWithIds.put(R.id.eventTitle, 56);
        sViewsWithIds.put(R.id.eventDetailsScrollView, 57);
        sViewsWithIds.put(R.id.eventDynamicLayout, 58);
    }

    public FragmentMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 is the array length, one past the highest slot, 58; a view registered at 59 would
        // need this raised to 60 to have a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private FragmentMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slot indices jump around:
        // eventAudioPlay, the fourth parameter, reads bindings[54]. Each cast must match the
        // view's real class, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.ScrollView) bindings[57]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[50]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.SeekBar) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag left on the root layout, then setRootTag records this binding on the root
        // view so it can be looked up from the view.
        this.aboutMainLayout.setTag(null);
        setRootTag(root);
        // Follows the field initializer, which set all 64 dirty bits once super returned; this
        // narrows them to bit 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The long is written under the lock because unsynchronized long writes are not guaranteed
        // atomic, and the other two flag methods lock on the same object.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this is true between construction or
            // invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId while storing nothing, since this binding has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so executing bindings only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
