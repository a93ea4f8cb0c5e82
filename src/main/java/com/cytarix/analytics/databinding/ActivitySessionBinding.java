/*
 * Abstract binding class for the activity__session layout. Each inflate overload ends in
 * inflateInternal with that layout id, and each bind overload ends in the base bind with the same
 * id. The shorter forms only add DataBindingUtil's default component.
 */
package com.cytarix.analytics.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySessionBinding extends ViewDataBinding {

    @NonNull
    public static ActivitySessionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySessionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Deprecated form taking an explicit component; root and attachToRoot pass straight
        // through to inflation.
        return inflateInternal(inflater, com.cytarix.analytics.R.layout.activity__session, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySessionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySessionBinding inflate(LayoutInflater inflater, Object component) {
        // With a null root and attachToRoot false, the view is inflated on its own, without a
        // parent.
        return inflateInternal(inflater, com.cytarix.analytics.R.layout.activity__session, null, false, component);
    }

    public static ActivitySessionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySessionBinding bind(@NonNull android.view.View view, Object component) {
        return (ActivitySessionBinding)bind(component, view, com.cytarix.analytics.R.layout.activity__session);
    }

    /**
     * Subclasses pass their count of observable local fields; ActivitySessionBindingImpl passes
     * zero.
     */
    protected ActivitySessionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
