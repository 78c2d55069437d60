/*
 * Looks up the day row's label and two bars by id and hands them to the base class, with nothing
 * to bind. The dirty-flag cycle still runs. The constructor's invalidateAll sets 0x1 and requests
 * a rebind, and executeBindings only clears the flags.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

/**
 * A day of the weekly timer; the adapter fills the label and the bars.
 */
public class ItemTimerDayBindingImpl extends ItemTimerDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots by id: 1 is the label, 2 the top bar and 3 the bottom bar. Slot 0 is the root.
        sViewsWithIds.put(R.id.tv_day, 1);
        sViewsWithIds.put(R.id.bar_t, 2);
        sViewsWithIds.put(R.id.bar_b, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTimerDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTimerDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices run in reverse because the super constructor takes barB, barT, tvDay.
        // bindings[3] is bar_b and bindings[1] is tv_day. Swapping them would make the TimerBar
        // cast fail on the label.
        super(bindingComponent, root, 0
            , (com.ixtalin.ixtalin.device.widget.TimerBar) bindings[3]
            , (com.ixtalin.ixtalin.device.widget.TimerBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so one pass runs and clears the pending state.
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
            // Nothing is stored, and true comes back for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
