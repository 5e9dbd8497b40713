/*
 * Binds one city search row using the same scheme as the article row. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind, and executeBindings snapshots and clears
 * the bits before acting on them. Bit 0x1 is the city, 0x2 the click listener and 0x4 the full
 * refresh from invalidateAll. Clicks on the root reach _internalCallbackOnClick with source id 1,
 * which hands the current city to the current listener.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

/**
 * Applies the city through CitySearchBindingUtils and sends row clicks, source id 1, to the click
 * listener. citySearchTemp is set by the adaptor, not here.
 */
public class CitySearchItemBindingImpl extends CitySearchItemBinding implements com.valtafen.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only citySearchTemp is found by id, in slot 2; the bound name view has a layout tag and
        // takes slot 1.
        sViewsWithIds.put(R.id.citySearchTemp, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CitySearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the bound name and citySearchTemp.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CitySearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the parent as citySearchTemp; slots 0 and 1 stay private to this class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout binding tag is no longer needed once the view sits in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valtafen.android.generated.callback.OnClickListener(this, 1);
        // mCallback1 is already built, so this first rebind can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so older pending bits are replaced by 0x4,
                // which passes both checks in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Ids 2 and 3 stand for city and clickListener. An unknown id leaves the binding unchanged
        // and returns false.
        if (2 == variableId) {
            setCity((com.valtafen.android.network.CitySearchResult) variable);
        }
        else if (3 == variableId) {
            setClickListener((com.valtafen.android.fragments.citysearch.CitySearchListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(@Nullable com.valtafen.android.network.CitySearchResult City) {
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is scheduled; the name text changes only when
        // executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.valtafen.android.fragments.citysearch.CitySearchListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change from a concurrent setter is
            // picked up either now or on the next pass, never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valtafen.android.network.CitySearchResult city = mCity;
        // 0x5 = city (0x1) | full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            com.valtafen.android.fragments.citysearch.CitySearchBindingUtilsKt.setCityName(this.mboundView1, city);
        }
        // Example: after setCity only, the flags are 0x1. 0x1 & 0x5 is nonzero, so the name
        // updates; 0x1 & 0x4 is 0, so the listener is not set again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time. A null listener makes the click a no-op.
        com.valtafen.android.network.CitySearchResult city = mCity;
        com.valtafen.android.fragments.citysearch.CitySearchListener clickListener = mClickListener;
        // The city passed on may be null if none was set.
        if ((clickListener) != (null)) {
            clickListener.onClick(city);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
