/*
 * Turns inflated layout views into their generated data-binding classes. A static table maps each
 * of the four layout resource ids to an internal number from 1 to 4, and getDataBinder switches on
 * that number. Before building a binding, it checks the root view's tag against the expected
 * "layout/<name>_0" string. getLayoutId goes the other way, from a tag string to a layout id,
 * through a map filled on first use. convertBrIdToString names binding variable ids, and
 * collectDependencies adds the base-adapters mapper to the chain.
 */
package com.cytarix.analytics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytarix.analytics.databinding.ActivityDownloadBindingImpl;
import com.cytarix.analytics.databinding.ActivitySampleBindingImpl;
import com.cytarix.analytics.databinding.ActivitySessionBindingImpl;
import com.cytarix.analytics.databinding.ActivityWatchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYDOWNLOAD = 1;
    private static final int LAYOUT_ACTIVITYSAMPLE = 2;
    private static final int LAYOUT_ACTIVITYSESSION = 3;
    private static final int LAYOUT_ACTIVITYWATCH = 4;
    /**
     * SparseIntArray.get returns 0 for a missing key, so the internal numbers start at 1 and 0
     * means the layout does not belong to this mapper.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity__download, LAYOUT_ACTIVITYDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity__sample, LAYOUT_ACTIVITYSAMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity__session, LAYOUT_ACTIVITYSESSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity__watch, LAYOUT_ACTIVITYWATCH);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, a layout id not in the table gives 0, which skips the switch and returns
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views from other layouts are never
            // required to carry one.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYDOWNLOAD: {
                    // Each layout accepts only its _0 tag; any other tag value throws
                    // IllegalArgumentException and reports the tag it received.
                    if("layout/activity__download_0".equals(tag)) {
                        return new ActivityDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity__download is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSAMPLE: {
                    if("layout/activity__sample_0".equals(tag)) {
                        return new ActivitySampleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity__sample is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSESSION: {
                    if("layout/activity__session_0".equals(tag)) {
                        return new ActivitySessionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity__session is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWATCH: {
                    if("layout/activity__watch_0".equals(tag)) {
                        return new ActivityWatchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity__watch is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                                                         int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case is listed, so this overload returns null even for a known layout whose first
            // view has a tag.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(final String tag) {
        // A null tag and an unknown tag both return 0, the same "none" value the id table uses.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(final int id) {
        // Only id 0 is mapped, to "_all"; SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // This is the one dependency, which is why the list is created with capacity 1.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * As a holder class, its map is built by JVM class initialization the first time getLayoutId
     * reads it, not when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/activity__download_0", R.layout.activity__download);
            sKeys.put("layout/activity__sample_0", R.layout.activity__sample);
            sKeys.put("layout/activity__session_0", R.layout.activity__session);
            sKeys.put("layout/activity__watch_0", R.layout.activity__watch);
        }
    }
}
