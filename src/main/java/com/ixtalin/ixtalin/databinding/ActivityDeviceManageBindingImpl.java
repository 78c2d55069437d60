/*
 * Binds the device-management screen: an adapter goes into the groups list, and an included
 * top-bar binding is driven from here. Setters and the top bar's change notices set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings then takes and clears
 * those bits in one locked step and applies only the parts they name. The top bar is invalidated,
 * checked for pending work, given the lifecycle owner and executed along with this binding, so its
 * state follows the outer one.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

/**
 * Pushes the group adapter into the list and runs the included top bar. Bit 0x1 is the top bar,
 * 0x2 the adapter and 0x4 a full rebind.
 */
public class ActivityDeviceManageBindingImpl extends ActivityDeviceManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the list (tag binding_1), slot 2 the included top bar, slot 3 the refresh layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the root view; the layout_topbar include inside it is mapped into binding
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_topbar"},
            new int[] {2},
            new int[] {R.layout.layout_topbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout is found by its id rather than by a binding tag, and it lands in slot
        // 3.
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 4-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, index 0, which is the included top bar; its change
        // notices arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (com.binze.pulltorefresh.PullableListView) bindings[1]
            , (com.binze.pulltorefresh.PullToRefreshLayout) bindings[3]
            , (com.ixtalin.ixtalin.databinding.LayoutTopbarBinding) bindings[2]
            );
        // Clears the tag mapBindings used to find this view, leaving the view's tag free for the
        // app.
        this.lvGroups.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view is assigned; it replaces the all-ones start value with 0x4 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, or its own views would keep stale values after
        // a full rebind here.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the top bar counts as pending here, because executeBindings runs it as
        // well.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAdapter((com.ixtalin.ixtalin.device.adapter.GroupListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.ixtalin.ixtalin.device.adapter.GroupListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 2 is the variable id that setVariable maps to the adapter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the top bar, the only field this binding observes.
                return onChangeTopBar((com.ixtalin.ixtalin.databinding.LayoutTopbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.ixtalin.ixtalin.databinding.LayoutTopbarBinding TopBar, int fieldId) {
        // Only field id 0 marks the top bar dirty (0x1) and returns true; any other id returns
        // false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked block means a setter that races with
            // this pass leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtalin.ixtalin.device.adapter.GroupListAdapter adapter = mAdapter;
        // a new adapter (0x2) or a full rebind (0x4) sets the list's adapter
        if ((dirtyFlags & 0x6L) != 0) {
                // Example: after setAdapter the flags are 0x2, and 0x2 & 0x6 = 0x2, so the list
                // gets the adapter. After only a top-bar change they are 0x1, and 0x1 & 0x6 = 0,
                // so the list is left alone. A null adapter is passed through as it is.
                this.lvGroups.setAdapter(adapter);
        }
        // Runs whatever the flags are; the included binding decides from its own flags whether
        // anything needs binding.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
