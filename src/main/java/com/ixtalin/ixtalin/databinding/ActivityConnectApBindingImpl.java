/*
 * Concrete binding for the connect-to-AP screen. It maps the layout into four slots and hands the
 * button, SSID text view and included top-bar binding to the parent. There are no layout variables
 * of its own, so the dirty-flag bitmask only tracks the top bar and the initial bind. Each
 * executeBindings pass takes and clears that mask and then rebinds the top bar.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

public class ActivityConnectApBindingImpl extends ActivityConnectApBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots; the root in slot 0 includes layout_topbar, whose binding is placed in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_topbar"},
            new int[] {1},
            new int[] {R.layout.layout_topbar});
        // tv_ssid and bt are found by id and placed in slots 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_ssid, 2);
        sViewsWithIds.put(R.id.bt, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConnectApBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityConnectApBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the top bar, watched as local field 0; the argument order
        // must match the parent constructor.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (com.ixtalin.ixtalin.databinding.LayoutTopbarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x2, the initial-bind flag, and also invalidates the nested top bar
     * so both are rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this mask is non-zero or the top bar still has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
                return onChangeTopBar((com.ixtalin.ixtalin.databinding.LayoutTopbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change with field id 0 sets flag 0x1 and requests a rebind; other ids are ignored.
     */
    private boolean onChangeTopBar(com.ixtalin.ixtalin.databinding.LayoutTopbarBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is taken and cleared under the lock, but nothing here reads it: every pass simply
     * rebinds the top bar.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): null
    flag mapping end*/
}
