/*
 * Connects the fragment_home views to two grid adapters. The constructor maps 8 view slots, passes
 * seven of them to the superclass fields and sets the full-rebind bit. Each adapter setter sets
 * its own dirty bit, 0x1 for the commonly-used adapter and 0x2 for all devices, then requests a
 * rebind. executeBindings sets an adapter on its grid only when that adapter's bit or the
 * full-rebind bit 0x4 is set, so changing one adapter leaves the other grid alone.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are found by id; slots 0 to 2, the root and the two grids, come from
        // binding tags.
        sViewsWithIds.put(R.id.tv_other, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 5);
        sViewsWithIds.put(R.id.tv_my_device, 6);
        sViewsWithIds.put(R.id.vocabulary_nested_scroll, 7);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the all-devices grid and slot 1 is the commonly-used grid; swapping them would
        // put each adapter on the wrong grid.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (com.ixtalin.ixtalin.widget.MyGridView) bindings[2]
            , (com.ixtalin.ixtalin.widget.MyGridView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            );
        // The grid tags are cleared through the superclass fields, because this class keeps no
        // field of its own for the grids.
        this.gvAllDevice.setTag(null);
        this.gvCommonlyUse.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both adapter masks, 0x6 and 0x5, so the next pass sets both
                // adapters, including null ones.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the commonly-used adapter and 3 is the all-devices adapter; any other
        // id returns false.
        if (4 == variableId) {
            setCommonUseAdapter((com.ixtalin.ixtalin.device.adapter.DeviceGridAdapter) variable);
        }
        else if (3 == variableId) {
            setAllDeviceAdapter((com.ixtalin.ixtalin.device.adapter.DeviceGridAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommonUseAdapter(@Nullable com.ixtalin.ixtalin.device.adapter.DeviceGridAdapter CommonUseAdapter) {
        this.mCommonUseAdapter = CommonUseAdapter;
        synchronized(this) {
            // Bit 0x1 matches only the gvCommonlyUse mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAllDeviceAdapter(@Nullable com.ixtalin.ixtalin.device.adapter.DeviceGridAdapter AllDeviceAdapter) {
        this.mAllDeviceAdapter = AllDeviceAdapter;
        synchronized(this) {
            // Bit 0x2 matches only the gvAllDevice mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under the lock, so a setter that runs during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so the two branches use the same snapshot.
        com.ixtalin.ixtalin.device.adapter.DeviceGridAdapter commonUseAdapter = mCommonUseAdapter;
        com.ixtalin.ixtalin.device.adapter.DeviceGridAdapter allDeviceAdapter = mAllDeviceAdapter;

        // each adapter is rebound when it changed or on a full rebind (0x4L)
        if ((dirtyFlags & 0x6L) != 0) {
                // For example, flags 0x2 give 0x2 & 0x6 = 2, so this grid updates, while 0x2 & 0x5
                // = 0 skips the other grid.
                this.gvAllDevice.setAdapter(allDeviceAdapter);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.gvCommonlyUse.setAdapter(commonUseAdapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }
}
