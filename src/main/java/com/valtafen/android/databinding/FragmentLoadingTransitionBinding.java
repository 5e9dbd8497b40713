/*
 * Exposes the six views of the fragment_loading_transition layout as final typed fields and offers
 * static factories that inflate that layout or wrap an existing view from it. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * variants. Those variants call inflateInternal or bind with R.layout.fragment_loading_transition
 * and cast the result. The root ConstraintLayout is exposed as errorMainLayout, whatever the
 * layout's name suggests.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public abstract class FragmentLoadingTransitionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView circleMask;
    @NonNull
    public final android.widget.ImageView circleMaskCenter;
    @NonNull
    public final android.widget.ImageView conditions1;
    @NonNull
    public final android.widget.ImageView conditions2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout errorMainLayout;
    @NonNull
    public final android.widget.ImageView logo;
    /**
     * Stores each view once in a final field. Parameter order fixes which view becomes which
     * field, so the subclass must pass its views in exactly this sequence.
     */
    protected FragmentLoadingTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView circleMask
        , android.widget.ImageView circleMaskCenter
        , android.widget.ImageView conditions1
        , android.widget.ImageView conditions2
        , androidx.constraintlayout.widget.ConstraintLayout errorMainLayout
        , android.widget.ImageView logo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleMask = circleMask;
        this.circleMaskCenter = circleMaskCenter;
        this.conditions1 = conditions1;
        this.conditions2 = conditions2;
        this.errorMainLayout = errorMainLayout;
        this.logo = logo;
    }
    @NonNull
    public static FragmentLoadingTransitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoadingTransitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentLoadingTransitionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loading_transition, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLoadingTransitionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoadingTransitionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the inflated view has no parent layout
        // parameters and is returned detached.
        return (FragmentLoadingTransitionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loading_transition, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_loading_transition rather than inflating a new
     * one.
     */
    public static FragmentLoadingTransitionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoadingTransitionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only when the binding created for view is a
        // FragmentLoadingTransitionBinding.
        return (FragmentLoadingTransitionBinding)bind(component, view, R.layout.fragment_loading_transition);
    }
}
