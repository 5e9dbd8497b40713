/*
 * Fills the menu binding's fields from the inflated fragment_menu layout. A static table gives
 * each of 25 view ids a slot, mapBindings collects the views into a 26-slot array with the root at
 * slot 0, and the private constructor casts each slot for the parent. With no variables or
 * observed fields, the one dirty bit is set at construction through invalidateAll and cleared by
 * executeBindings, always under the instance lock.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public class FragmentMenuBindingImpl extends FragmentMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Shared static table filled once at class load. Ids map to slots 1 to 25 with no gaps, and
     * the dividers take every third slot (1, 4, 7, … 25). Slot 0 is left for the root, hence the
     * count 26 below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.menuDivider1, 1);
        sViewsWithIds.put(R.id.menuRadarImage, 2);
        sViewsWithIds.put(R.id.menuRadarText, 3);
        sViewsWithIds.put(R.id.menuDivider2, 4);
        sViewsWithIds.put(R.id.menuForecastImage, 5);
        sViewsWithIds.put(R.id.menuForecastText, 6);
        sViewsWithIds.put(R.id.menuDivider3, 7);
        sViewsWithIds.put(R.id.menuAlertsImage, 8);
        sViewsWithIds.put(R.id.menuAlertsText, 9);
        sViewsWithIds.put(R.id.menuDivider4, 10);
        sViewsWithIds.put(R.id.menuSettingsImage, 11);
        sViewsWithIds.put(R.id.menuSettingsText, 12);
        sViewsWithIds.put(R.id.menuDivider5, 13);
        sViewsWithIds.put(R.id.menuArticlesImage, 14);
        sViewsWithIds.put(R.id.menuArticlesText, 15);
        sViewsWithIds.put(R.id.menuDivider6, 16);
        sViewsWithIds.put(R.id.menuTwitterImage, 17);
        sViewsWithIds.put(R.id.menuTwitterText, 18);
        sViewsWithIds.put(R.id.menuDivider7, 19);
        sViewsWithIds.put(R.id.menuFacebookImage, 20);
        sViewsWithIds.put(R.id.menuFacebookText, 21);
        sViewsWithIds.put(R.id.menuDivider8, 22);
        sViewsWithIds.put(R.id.menuAboutUsImage, 23);
        sViewsWithIds.put(R.id.menuAboutUsText, 24);
        sViewsWithIds.put(R.id.menuDivider9, 25);
    }

    public FragmentMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's tree into a 26-slot array, with root in slot 0 and each table
        // id's view in its slot, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, not slot order: the first is
        // bindings[0], the root cast to ConstraintLayout, and the second is bindings[23]
        // (menuAboutUsImage). A view of another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the layout marker left on the root at inflation now that its views are mapped.
        this.aboutMainLayout.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Invalidate all the flags to make sure they are always refreshed first so that no corner cases are missed.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the library to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings clears the bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has nothing to evaluate; resetting the flag under the lock is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
