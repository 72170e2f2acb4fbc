/*
 * Maps two layout resources to their generated binding classes for Android data binding.
 * LAYOUT_IDS turns a resource id into a local index. getDataBinder then checks the root view's tag
 * against the expected tag before building the binding, and unregistered ids yield null.
 * collectDependencies adds the library's base adapter mapper so that its bindings are found too.
 */
package com.talderix.bltp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevel.taponphone.R;

import databinding.ActivityBltpBinding;
import databinding.DeviceLayoutRowBltpBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

    static {
        LAYOUT_IDS.put(R.layout.activity_bltp, 1);
        LAYOUT_IDS.put(R.layout.device_layout_row_bltp, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray returns 0 for an absent key, so the > 0 test keeps only the registered
        // layouts, which map to 1 or 2.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Only the exact tag string is accepted; any other non-null tag throws instead
                    // of returning null.
                    if ("layout/activity_bltp_0".equals(tag)) {
                        return new ActivityBltpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bltp is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/device_layout_row_bltp_0".equals(tag)) {
                        return new DeviceLayoutRowBltpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for device_layout_row_bltp is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so the views[0] read below stays
        // in bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked: for a registered id the method throws if that
            // tag is missing, and otherwise it still returns null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No registered layout binds to multiple root views.
        }
        return null;
    }
}
