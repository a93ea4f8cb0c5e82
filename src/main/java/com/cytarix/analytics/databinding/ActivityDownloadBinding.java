/*
 * Abstract binding type for the activity__download layout. The inflate overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads. Those call
 * inflateInternal with the layout id. bind wraps an existing view through the base bind and casts
 * the result.
 */
package com.cytarix.analytics.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDownloadBinding extends ViewDataBinding {

    @NonNull
    public static ActivityDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDownloadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, com.cytarix.analytics.R.layout.activity__download, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDownloadBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the view is inflated detached and without parent layout
        // parameters.
        return inflateInternal(inflater, com.cytarix.analytics.R.layout.activity__download, null, false, component);
    }

    public static ActivityDownloadBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDownloadBinding bind(@NonNull android.view.View view, Object component) {
        return (ActivityDownloadBinding)bind(component, view, com.cytarix.analytics.R.layout.activity__download);
    }

    /**
     * _localFieldCount tells the base class how many observable local fields the subclass tracks.
     */
    protected ActivityDownloadBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
