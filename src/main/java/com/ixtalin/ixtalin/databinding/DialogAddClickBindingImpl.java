/*
 * Maps the add dialog's two rows by view id and keeps the root as the only tagged view. There are
 * no variables and no observed fields, so the dirty flags only record whether the first pass has
 * run. invalidateAll sets them to 0x1, executeBindings resets them to 0, and hasPendingBindings
 * reports which state holds.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;

/**
 * Binds the add menu: no variables, so a binding pass only clears the dirty flags.
 */
public class DialogAddClickBindingImpl extends DialogAddClickBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to binding slots: tv_add_device to 1 and tv_add_group to 2; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_device, 1);
        sViewsWithIds.put(R.id.tv_add_group, 2);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public DialogAddClickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogAddClickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Leaves a single flag set, so the binding counts as pending until its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here, because no part of executeBindings depends on which bit
                // is set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: the rows get their listeners from the dialog.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * There are no views to update; clearing the flags under the lock is the whole pass, and
     * afterwards hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered, so there is never a field change to handle.
        return false;
    }
}
