/*
 * Abstract binding type for the activity__sample layout, with static factories that either inflate
 * that layout or wrap an already inflated view. The overloads without a component fill in
 * DataBindingUtil's default component. They forward to the deprecated ones, which pass the fixed
 * layout id to inflateInternal or to the base bind.
 */
package com.cytarix.analytics.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySampleBinding extends ViewDataBinding {

    @NonNull
    public static ActivitySampleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false still lets root supply layout parameters without
        // adding the view to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySampleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, com.cytarix.analytics.R.layout.activity__sample, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySampleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySampleBinding inflate(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, com.cytarix.analytics.R.layout.activity__sample, null, false, component);
    }

    public static ActivitySampleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySampleBinding bind(@NonNull android.view.View view, Object component) {
        // The base bind returns a general binding, so the result is cast to this type.
        return (ActivitySampleBinding)bind(component, view, com.cytarix.analytics.R.layout.activity__sample);
    }

    protected ActivitySampleBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
