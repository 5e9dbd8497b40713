/*
 * Concrete binding for fragment_maps_new. It fills the view fields of FragmentMapsNewBinding and
 * has no variables or expressions to apply. A static table gives each view with an id a slot
 * number. The public constructor has mapBindings walk the root into a 60-slot array, and the
 * private constructor casts each slot into the superclass field it belongs to. A dirty-flag word
 * records whether a bind pass is pending: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it, each under the instance lock.
 */
package com.valtafen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public class FragmentMapsNewBindingImpl extends FragmentMapsNewBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. Slot 0 is the root, so mapped
     * ids start at 1. For example, R.id.seekBar maps to 24, and bindings[24] becomes the seekBar
     * field in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapsBackImage, 1);
        sViewsWithIds.put(R.id.alertTabImage, 2);
        sViewsWithIds.put(R.id.alertTabText, 3);
        sViewsWithIds.put(R.id.radarTabImage, 4);
        sViewsWithIds.put(R.id.radarTabText, 5);
        sViewsWithIds.put(R.id.snowTabImage, 6);
        sViewsWithIds.put(R.id.snowTabText, 7);
        sViewsWithIds.put(R.id.rainDropTabImage, 8);
        sViewsWithIds.put(R.id.rainDropTabText, 9);
        sViewsWithIds.put(R.id.tempTabImage, 10);
        sViewsWithIds.put(R.id.tempTabText, 11);
        sViewsWithIds.put(R.id.stormDetailsConstraintLayout, 12);
        sViewsWithIds.put(R.id.stormIconImage, 13);
        sViewsWithIds.put(R.id.stormAudioPlay, 14);
        sViewsWithIds.put(R.id.stormCloseImage, 15);
        sViewsWithIds.put(R.id.stormDetailsScrollView, 16);
        sViewsWithIds.put(R.id.stormTitleHeader, 17);
        sViewsWithIds.put(R.id.stormMovementHeader, 18);
        sViewsWithIds.put(R.id.stormHailThreatHeader, 19);
        sViewsWithIds.put(R.id.stormWindThreatHeader, 20);
        sViewsWithIds.put(R.id.stormTornadoThreatHeader, 21);
        sViewsWithIds.put(R.id.radarToolsLayout, 22);
        // Slot 23 feeds the mapLoopButton field even though this id is spelled with underscores.
        sViewsWithIds.put(R.id.map_loop_button, 23);
        sViewsWithIds.put(R.id.seekBar, 24);
        sViewsWithIds.put(R.id.radarTimeText, 25);
        sViewsWithIds.put(R.id.rainText, 26);
        sViewsWithIds.put(R.id.rainGradient, 27);
        sViewsWithIds.put(R.id.iceText, 28);
        sViewsWithIds.put(R.id.iceGradient, 29);
        sViewsWithIds.put(R.id.snowText, 30);
        sViewsWithIds.put(R.id.snowGradient, 31);
        sViewsWithIds.put(R.id.multiEventLinearLayout, 32);
        sViewsWithIds.put(R.id.multiEventLayout1x, 33);
        sViewsWithIds.put(R.id.multiEventIcon1x, 34);
        sViewsWithIds.put(R.id.multiEventType1x, 35);
        sViewsWithIds.put(R.id.multiEventDetails1x, 36);
        sViewsWithIds.put(R.id.multiEventLayout2x, 37);
        sViewsWithIds.put(R.id.multiEventIcon2x, 38);
        sViewsWithIds.put(R.id.multiEventType2x, 39);
        sViewsWithIds.put(R.id.multiEventDetails2x, 40);
        sViewsWithIds.put(R.id.multiEventLayout3x, 41);
        sViewsWithIds.put(R.id.multiEventIcon3x, 42);
        sViewsWithIds.put(R.id.multiEventType3x, 43);
        sViewsWithIds.put(R.id.multiEventDetails3x, 44);
        sViewsWithIds.put(R.id.multiEventLayout4x, 45);
        sViewsWithIds.put(R.id.multiEventIcon4x, 46);
        sViewsWithIds.put(R.id.multiEventType4x, 47);
        sViewsWithIds.put(R.id.multiEventDetails4x, 48);
        sViewsWithIds.put(R.id.multiEventLayout5x, 49);
        sViewsWithIds.put(R.id.multiEventIcon5x, 50);
        sViewsWithIds.put(R.id.multiEventType5x, 51);
        sViewsWithIds.put(R.id.multiEventDetails5x, 52);
        sViewsWithIds.put(R.id.eventDetailLayout, 53);
        sViewsWithIds.put(R.id.eventIconImage, 54);
        sViewsWithIds.put(R.id.eventAudioPlay, 55);
        sViewsWithIds.put(R.id.eventCloseImage, 56);
        sViewsWithIds.put(R.id.eventTitle, 57);
        sViewsWithIds.put(R.id.eventDetailsScrollView, 58);
        sViewsWithIds.put(R.id.eventDynamicLayout, 59);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll. After that, only bit 0x1 is ever set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMapsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 60 is the root slot plus the 59 mapped ids. Adding a view with an id needs a new table
        // entry, a larger count here and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private FragmentMapsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are tracked. Each cast index must
        // agree with the table above, or the cast fails at runtime or puts the wrong view into a
        // field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.ScrollView) bindings[58]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (com.valtafen.android.graphics.PlayButtonViewResponsive) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ScrollView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the layout tag on the root once mapBindings has used it. setRootTag then stores
        // this binding on the root view, so later lookups from that view return this instance.
        this.aboutMainLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Lock guards mDirtyFlags, which hasPendingBindings and executeBindings also access under
        // the same lock. requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, whichever bits are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observable fields, there is no change that could mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind path that requestRebind schedules. Setting the flags to 0 makes
     * hasPendingBindings return false until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        // Nothing is bound; only clear the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
