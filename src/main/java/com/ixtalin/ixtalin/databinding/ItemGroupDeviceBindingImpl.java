/*
 * Shows one device of a group. executeBindings reads the device's name and image tag and writes
 * them into ivDevice and the text view in slot 2. setDevice stores the device and sets bit 0x1,
 * and invalidateAll sets 0x2. Either bit makes the pass rewrite both views. With no device set,
 * the image gets resource id 0 and the text becomes null.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

/**
 * A device of a group: its type image and name. Bit 0x1 is device and 0x2 a full rebind.
 */
public class ItemGroupDeviceBindingImpl extends ItemGroupDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_delete is found by id and goes to slot 3; slot 0 is the root, 1 ivDevice and 2 the
        // name text.
        sViewsWithIds.put(R.id.iv_delete, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemGroupDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, ivDevice, the name text and ivDelete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // ivDelete is not cleared here, because it was found by id rather than by a binding tag.
        this.ivDevice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, which is harmless, because 0x2 rewrites both
                // views from mDevice.
                mDirtyFlags = 0x2L;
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
        // 5 is the device property id, matching notifyPropertyChanged in setDevice; other ids
        // return false.
        if (5 == variableId) {
            setDevice((com.ixtalin.ixtalin.model.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.ixtalin.ixtalin.model.Device Device) {
        this.mDevice = Device;
        synchronized(this) {
            // The bit is OR-ed in, so a pending 0x2 survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Informs callbacks registered on this binding that the device property changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a setDevice made during the pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtalin.ixtalin.model.Device device = mDevice;
        java.lang.String deviceName = null;
        int deviceImageTag = 0;

        // 0x3 covers the device bit and the full-rebind bit; either one rewrites both views.
        if ((dirtyFlags & 0x3L) != 0) {

            if (device != null) {
                // read device.name and device.imageTag
                deviceName = device.getName();
                deviceImageTag = device.getImageTag();
            }
            // A state list: the adapter's setSelected marks a controlled device.
            this.ivDevice.setImageResource(deviceImageTag);
            // For example, a device named "Lamp" shows "Lamp"; with no device the text is set to
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, deviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
