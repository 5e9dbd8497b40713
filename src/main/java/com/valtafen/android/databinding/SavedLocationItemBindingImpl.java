/*
 * Fills one saved-location row from a SavedLocation and routes taps on the row to a
 * SavedLocationListener. setCity and setClickListener, or setVariable with ids 2 and 3, store
 * their value, set bit 0x1 or 0x2 and request a rebind; invalidateAll sets 0x4. executeBindings
 * writes the two text views when the city or full-refresh bit is set, and attaches the click
 * callback only on a full refresh. Taps reach _internalCallbackOnClick, which reads the city and
 * listener current at that moment.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtafen.android.R;

public class SavedLocationItemBindingImpl extends SavedLocationItemBinding implements com.valtafen.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0, 1 and 2 have no entry. They are the root and the two text views filled from the
        // city, which are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.saveLocationDivider, 3);
        sViewsWithIds.put(R.id.isHomeImage, 4);
        sViewsWithIds.put(R.id.citySearchNextImage, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public SavedLocationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SavedLocationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.citySearchTemp2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.savedCityLocation.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.valtafen.android.generated.callback.OnClickListener(this, 1);
        // This call must stay after mCallback3 is created, because the first bind sees bit 0x4 and
        // attaches that callback to the root. The source id 1 given to the callback comes back as
        // sourceId on each click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone marks a full refresh. It is the only bit that also attaches the
                // click callback.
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
        // Id 2 is the city and id 3 is the listener, matching the ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setCity((com.valtafen.android.fragments.settings.modelsadaptors.SavedLocation) variable);
        }
        else if (3 == variableId) {
            setClickListener((com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(@Nullable com.valtafen.android.fragments.settings.modelsadaptors.SavedLocation City) {
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 is never tested on its own, so a new listener triggers a rebind that changes
            // no view. The callback still picks up the listener when the row is clicked.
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
            // The flags are taken and zeroed under one lock, so a setter running during the bind
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valtafen.android.fragments.settings.modelsadaptors.SavedLocation city = mCity;
        com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationListener clickListener = mClickListener;
        // The mask 0x5 combines the city bit and the full-refresh bit. Flags of 0x2 from
        // setClickListener alone give 0x2 & 0x5 = 0, leaving the text as it is, while 0x1 or 0x4
        // refresh both texts.
        if ((dirtyFlags & 0x5L) != 0) {
            com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationBindingUtilsKt.setSavedRegionName(this.citySearchTemp2, city);
            com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationBindingUtilsKt.setSavedCityName(this.savedCityLocation, city);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The same callback object is reattached on each full refresh. It needs no rebuilding
            // because it reads its data only when clicked.
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // city
        com.valtafen.android.fragments.settings.modelsadaptors.SavedLocation city = mCity;
        // clickListener
        com.valtafen.android.fragments.settings.modelsadaptors.SavedLocationListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Without a listener the tap is ignored. A null city is still passed on when a listener is
        // present.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            // The city passed is the one stored when the tap happens, which may be newer than the
            // text last drawn if a rebind is still pending.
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
