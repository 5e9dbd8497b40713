/*
 * Binds the onboarding layout in three steps: a static table maps each view id to a slot,
 * ViewDataBinding walks the root to fill a slot array, and the private constructor passes each
 * slot to the parent's fields. executeBindings updates no views, so the rebind cycle only tracks
 * mDirtyFlags. invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. Every read and write of mDirtyFlags sits
 * inside synchronized(this).
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding {

    /**
     * Null because there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 go to views found by id; slot 0 is kept for the root, which is found
        // without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onboardingBackgroundImage2, 1);
        sViewsWithIds.put(R.id.onboardingBackgroundImage1, 2);
        sViewsWithIds.put(R.id.onboardingContinueButton, 3);
        sViewsWithIds.put(R.id.slideLayout, 4);
        sViewsWithIds.put(R.id.verticalGuide, 5);
        sViewsWithIds.put(R.id.horizontalGuide, 6);
        sViewsWithIds.put(R.id.onboardingDetailsImage, 7);
        sViewsWithIds.put(R.id.onboardingText1, 8);
        sViewsWithIds.put(R.id.onboardingText2, 9);
        sViewsWithIds.put(R.id.onboardingTextFull, 10);
        sViewsWithIds.put(R.id.slideCountText, 11);
        sViewsWithIds.put(R.id.onboardingButtonOption1, 12);
        sViewsWithIds.put(R.id.onboardingButtonOption2, 13);
    }

    public FragmentOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: 13 ids plus the root. Example: onboardingContinueButton maps to 3,
        // so bindings[3] becomes the continue-button argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order; the 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        // Clears the root's tag so the app can use it. setRootTag then records this binding on
        // root so it can be found from the view later.
        this.onboardingMainLayout.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because setVariable stores nothing and no observable has
                // a bit of its own.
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
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
