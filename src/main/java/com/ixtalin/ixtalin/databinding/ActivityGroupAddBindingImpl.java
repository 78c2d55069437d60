/*
 * Binds the group-add screen: it puts the selectable-device adapter into the list and turns the
 * two text views into cancel and confirm calls. Setters set a dirty bit under the lock and request
 * a rebind. executeBindings takes and clears the bits in one step and applies only what they name.
 * The click listeners are built once in the constructor and attached on the first pass. Each click
 * reads the presenter at that moment, so a new presenter needs no pass before clicks reach it.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.device.GroupAddActivity;
import com.ixtalin.ixtalin.device.adapter.SingleDeviceSelectAdapter;

/**
 * Sets the device list's adapter and routes cancel and confirm to GroupAddActivity.Presenter.
 * Bit 0x1 is the adapter, 0x2 the presenter and 0x4 a full rebind.
 */
public class ActivityGroupAddBindingImpl extends ActivityGroupAddBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no id-mapped views, every bound view is found by its binding tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ListView mboundView3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts as all ones and is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public ActivityGroupAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 and 2 cancel and confirm, 3 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGroupAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ListView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // The number given to each listener comes back as sourceId in _internalCallbackOnClick,
        // where 1 means cancel and 2 means confirm.
        mCallback2 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        // Called after the listeners exist, so the first pass (flags 0x4) can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 2 and 9 are the ones setAdapter and setPresenter report through
        // notifyPropertyChanged. Any other id returns false, so the caller knows the value was not
        // taken.
        if (2 == variableId) {
            setAdapter((SingleDeviceSelectAdapter) variable);
        }
        else if (9 == variableId) {
            setPresenter((GroupAddActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable SingleDeviceSelectAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setPresenter(@Nullable GroupAddActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter bit is set even though executeBindings applies nothing for 0x2 alone;
            // the bit still makes a pass pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear in one locked block, so a setter that runs during this pass leaves
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        SingleDeviceSelectAdapter adapter = mAdapter;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Example: setAdapter leaves 0x1, and 0x1 & 0x5 = 1, so the list gets the adapter.
                // setPresenter alone leaves 0x2, and 0x2 & 0x5 = 0, so nothing changes here.
                this.mboundView3.setAdapter(adapter);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GroupAddActivity.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // When no presenter is set, the click does nothing rather than throw.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.cancel();
                }
                break;
            }
            case 2: {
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
        // Nothing is observed, so no change notice ever marks this binding dirty.
        return false;
    }
}
