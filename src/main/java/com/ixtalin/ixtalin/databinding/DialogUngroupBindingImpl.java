/*
 * Connects a dialog layout to an UngroupConfirmDialog.Presenter through two click listeners. The
 * constructor finds the root LinearLayout, two Buttons and a TextView, builds listeners with ids 1
 * and 2, and sets the full-rebind bit. executeBindings attaches those listeners only when the
 * full-rebind bit 0x4 is set. Each click returns to _internalCallbackOnClick, which reads
 * mPresenter at that moment and calls cancel or confirm. A presenter change sets bit 0x1 and
 * requests a rebind. setDevice only stores the value and marks nothing dirty.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.widget.UngroupConfirmDialog;

public class DialogUngroupBindingImpl extends DialogUngroupBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_msg is found by id, at slot 3; mapBindings fills slots 0 to 2 from the layout's
        // binding tags instead.
        sViewsWithIds.put(R.id.tv_msg, 3);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.Button boundView1;
    @NonNull
    private final android.widget.Button boundView2;
    private final android.view.View.OnClickListener callback36;
    private final android.view.View.OnClickListener callback35;
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public DialogUngroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, one per bound view, and the private constructor casts each slot
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogUngroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that located the view, now that a field holds the
        // reference.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.Button) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.Button) bindings[2];
        this.boundView2.setTag(null);
        setRootTag(root);
        // listeners
        callback36 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        // The first Button gets id 1, which leads to cancel, and the second gets id 2
        // (callback36), which leads to confirm; each listener hands its id back to this binding.
        callback35 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // This runs after both listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value and any pending 0x1 with just 0x4, the bit
                // executeBindings treats as a request to attach listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the flags, including 0x1,
            // which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the presenter and 5 is the device; any other id returns false to show
        // the value was not applied.
        if (9 == variableId) {
            setPresenter((UngroupConfirmDialog.Presenter) variable);
        }
        else if (5 == variableId) {
            setDevice((com.ixtalin.ixtalin.model.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable UngroupConfirmDialog.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so the requested rebind changes no view.
            // Clicks still reach the new presenter because they read mPresenter when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setDevice(@Nullable com.ixtalin.ixtalin.model.Device Device) {
        // Only stores the device; no dirty bit, notification or rebind follows, so this setter
        // alone updates nothing on screen.
        this.mDevice = Device;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under one lock, so a bit set by a concurrent setter
            // waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UngroupConfirmDialog.Presenter presenter = mPresenter;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.boundView1.setOnClickListener(callback35);
            this.boundView2.setOnClickListener(callback36);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        UngroupConfirmDialog.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Id 1 calls cancel and id 2 calls confirm; a null presenter makes the click a no-op, and
        // an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                presenter = mPresenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.cancel();
                }
                break;
            }
            case 2: {
                presenter = mPresenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.confirm();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with 0 observable fields, so a field change never triggers a
        // rebind.
        return false;
    }
}
