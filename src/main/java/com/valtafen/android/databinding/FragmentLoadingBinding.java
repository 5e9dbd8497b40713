/*
 * Exposes the six views of the fragment_loading layout as final typed fields and offers static
 * factories that either inflate that layout or wrap an already inflated view. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated
 * counterpart. Those counterparts call inflateInternal or bind with R.layout.fragment_loading and
 * cast the result to this type. The protected constructor only stores the views that a subclass
 * hands in.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public abstract class FragmentLoadingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView circleMask;
    @NonNull
    public final android.widget.ImageView circleMaskCenter;
    @NonNull
    public final android.widget.ImageView conditions1;
    @NonNull
    public final android.widget.ImageView conditions2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loadingMainLayout;
    @NonNull
    public final android.widget.ImageView logo;
    /**
     * Each field is final and set exactly once here. The parameter order decides which view lands
     * in which field, so a subclass must pass its views in this order.
     */
    protected FragmentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView circleMask
        , android.widget.ImageView circleMaskCenter
        , android.widget.ImageView conditions1
        , android.widget.ImageView conditions2
        , androidx.constraintlayout.widget.ConstraintLayout loadingMainLayout
        , android.widget.ImageView logo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleMask = circleMask;
        this.circleMaskCenter = circleMaskCenter;
        this.conditions1 = conditions1;
        this.conditions2 = conditions2;
        this.loadingMainLayout = loadingMainLayout;
        this.logo = logo;
    }
    @NonNull
    public static FragmentLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentLoadingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loading, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the view gets no parent layout
        // parameters and stays detached.
        return (FragmentLoadingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loading, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from fragment_loading instead of inflating a new one.
     */
    public static FragmentLoadingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoadingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast succeeds only when the binding created for view is a FragmentLoadingBinding.
        return (FragmentLoadingBinding)bind(component, view, R.layout.fragment_loading);
    }
}
