/*
 * Finds the top bar's back icon, title and action text by id and passes them to the base class.
 * With no variables, the dirty-flag cycle only marks and clears. invalidateAll sets 0x1 and
 * requests a rebind, and executeBindings copies and zeroes the flags without touching any view.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;

/**
 * The shared top bar has no variables; the screens that include it set its texts and clicks in
 * code. Bit 0x1 is a full rebind.
 */
public class LayoutTopbarBindingImpl extends LayoutTopbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        // Slots: 0 is the root, 1 the back icon, 2 the title and 3 the action.
        sViewsWithIds.put(R.id.tv_other, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Nonzero from the start. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings brings it to zero.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public LayoutTopbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTopbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes second and slot 2 third because the super constructor takes ivBack, tvOther,
        // tvTitle. Swapping them would give tvTitle the action view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 so hasPendingBindings stays true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy is taken under the lock like the other bindings, though nothing reads it
            // afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing to bind
    }
}
