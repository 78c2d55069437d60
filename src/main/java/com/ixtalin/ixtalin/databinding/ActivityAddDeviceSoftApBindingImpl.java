/*
 * Binds the soft-AP add-device screen layout to its views and wires a click on the eye icon to the
 * presenter. The public constructor resolves the view tree into eight slots. The private
 * constructor passes the typed views and the included top-bar binding to the parent, then installs
 * one click callback. A dirty-flag bitmask guarded by synchronized(this) records what changed:
 * setters and the top-bar hook OR bits in, and invalidateAll resets it to the initial-bind bit.
 * executeBindings takes and clears the mask, attaches the listener on an initial bind and always
 * rebinds the top bar.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

public class ActivityAddDeviceSoftApBindingImpl extends ActivityAddDeviceSoftApBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the count passed to mapBindings; slot 0, the root, includes
        // layout_topbar, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_topbar"},
            new int[] {2},
            new int[] {R.layout.layout_topbar});
        // Each id maps to the slot that receives the view, covering slots 3 to 7; ivEye (slot 1)
        // is not listed, so it is matched by its tag, which is cleared once mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.til_ssid, 3);
        sViewsWithIds.put(R.id.et_ssid, 4);
        sViewsWithIds.put(R.id.til_psw, 5);
        sViewsWithIds.put(R.id.et_psw, 6);
        sViewsWithIds.put(R.id.bt, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback37;

    /**
     * The slots are resolved once here and handed to the private constructor as an array.
     */
    public ActivityAddDeviceSoftApBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceSoftApBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the top-bar binding, observed as local field 0 in
        // onFieldChange; the slot order must match the parent constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.ixtalin.ixtalin.databinding.LayoutTopbarBinding) bindings[2]
            );
        this.ivEye.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later bind calls on that view can find it.
        setRootTag(root);
        // listeners
        mCallback37 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // binding
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the initial-bind flag 0x4, so only the full-bind work is pending;
     * the top bar is invalidated too, so both rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false so the caller knows it was
        // not handled, and a wrong type for id 9 fails the cast.
        if (9 == variableId) {
            setPresenter((com.ixtalin.ixtalin.device.AddDeviceSoftAPActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.ixtalin.ixtalin.device.AddDeviceSoftAPActivity.Presenter Presenter) {
        // The stored presenter is read at click time, so a new presenter takes effect on the next
        // click even before the rebind runs.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.ixtalin.ixtalin.databinding.LayoutTopbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.ixtalin.ixtalin.databinding.LayoutTopbarBinding TopBar, int fieldId) {
        // Field id 0 sets flag 0x1 and returns true so a rebind is scheduled; other field ids
        // return false.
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
        // Copying and clearing under the lock means bits set by a concurrent setter land in the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtalin.ixtalin.device.AddDeviceSoftAPActivity.Presenter presenter = mPresenter;
        // The listener is attached only when 0x4 is set; after setPresenter alone the mask is 0x2,
        // so this is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivEye.setOnClickListener(mCallback37);
        }
        executeBindingsOn(topBar);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixtalin.ixtalin.device.AddDeviceSoftAPActivity.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A null presenter makes the click a no-op instead of throwing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onEyeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
