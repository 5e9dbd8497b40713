/*
 * Declares typed, final references to every view in the fragment_menu layout and the static
 * factories that create a binding for it. The inflate overloads inflate the layout through the
 * library's inflateInternal, and the bind overloads wrap a view that has already been inflated.
 * Both kinds either take a component or fall back to the default one from DataBindingUtil. A
 * generated subclass supplies the views to the protected constructor, which assigns each field
 * exactly once.
 */
package com.valtafen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtafen.android.R;

public abstract class FragmentMenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout aboutMainLayout;
    @NonNull
    public final android.widget.ImageView menuAboutUsImage;
    @NonNull
    public final android.widget.TextView menuAboutUsText;
    @NonNull
    public final android.widget.ImageView menuAlertsImage;
    @NonNull
    public final android.widget.TextView menuAlertsText;
    @NonNull
    public final android.widget.ImageView menuArticlesImage;
    @NonNull
    public final android.widget.TextView menuArticlesText;
    /**
     * The nine separators are typed as plain View, so callers get only View methods on them.
     */
    @NonNull
    public final View menuDivider1;
    @NonNull
    public final View menuDivider2;
    @NonNull
    public final View menuDivider3;
    @NonNull
    public final View menuDivider4;
    @NonNull
    public final View menuDivider5;
    @NonNull
    public final View menuDivider6;
    @NonNull
    public final View menuDivider7;
    @NonNull
    public final View menuDivider8;
    @NonNull
    public final View menuDivider9;
    @NonNull
    public final android.widget.ImageView menuFacebookImage;
    @NonNull
    public final android.widget.TextView menuFacebookText;
    @NonNull
    public final android.widget.ImageView menuForecastImage;
    @NonNull
    public final android.widget.TextView menuForecastText;
    @NonNull
    public final android.widget.ImageView menuRadarImage;
    @NonNull
    public final android.widget.TextView menuRadarText;
    @NonNull
    public final android.widget.ImageView menuSettingsImage;
    @NonNull
    public final android.widget.TextView menuSettingsText;
    @NonNull
    public final android.widget.ImageView menuTwitterImage;
    @NonNull
    public final android.widget.TextView menuTwitterText;
    /**
     * The parameters follow field-name order. Since many neighbouring parameters share a type,
     * passing two same-typed views in swapped order still compiles but binds each field to the
     * wrong view.
     */
    protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout aboutMainLayout
        , android.widget.ImageView menuAboutUsImage
        , android.widget.TextView menuAboutUsText
        , android.widget.ImageView menuAlertsImage
        , android.widget.TextView menuAlertsText
        , android.widget.ImageView menuArticlesImage
        , android.widget.TextView menuArticlesText
        , View menuDivider1
        , View menuDivider2
        , View menuDivider3
        , View menuDivider4
        , View menuDivider5
        , View menuDivider6
        , View menuDivider7
        , View menuDivider8
        , View menuDivider9
        , android.widget.ImageView menuFacebookImage
        , android.widget.TextView menuFacebookText
        , android.widget.ImageView menuForecastImage
        , android.widget.TextView menuForecastText
        , android.widget.ImageView menuRadarImage
        , android.widget.TextView menuRadarText
        , android.widget.ImageView menuSettingsImage
        , android.widget.TextView menuSettingsText
        , android.widget.ImageView menuTwitterImage
        , android.widget.TextView menuTwitterText
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the generated
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutMainLayout = aboutMainLayout;
        this.menuAboutUsImage = menuAboutUsImage;
        this.menuAboutUsText = menuAboutUsText;
        this.menuAlertsImage = menuAlertsImage;
        this.menuAlertsText = menuAlertsText;
        this.menuArticlesImage = menuArticlesImage;
        this.menuArticlesText = menuArticlesText;
        this.menuDivider1 = menuDivider1;
        this.menuDivider2 = menuDivider2;
        this.menuDivider3 = menuDivider3;
        this.menuDivider4 = menuDivider4;
        this.menuDivider5 = menuDivider5;
        this.menuDivider6 = menuDivider6;
        this.menuDivider7 = menuDivider7;
        this.menuDivider8 = menuDivider8;
        this.menuDivider9 = menuDivider9;
        this.menuFacebookImage = menuFacebookImage;
        this.menuFacebookText = menuFacebookText;
        this.menuForecastImage = menuForecastImage;
        this.menuForecastText = menuForecastText;
        this.menuRadarImage = menuRadarImage;
        this.menuRadarText = menuRadarText;
        this.menuSettingsImage = menuSettingsImage;
        this.menuSettingsText = menuSettingsText;
        this.menuTwitterImage = menuTwitterImage;
        this.menuTwitterText = menuTwitterText;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component, so this is the usual entry point when
        // no custom component is set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_menu with root as the parent and returns the binding
        // created for the new view. The view is added to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form but with no parent, through the overload below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the new view gets no layout params from a
        // container and is not attached; the caller must add it to a parent.
        return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
    }

    public static FragmentMenuBinding bind(@NonNull android.view.View view) {
        // Uses the default component, like the inflate overloads without one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an already-inflated view as a fragment_menu binding. The cast relies on the layout
        // id passed here matching the binding the library creates.
        return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
    }
}
