/*
 * Data binding for the add-device screen: two text inputs, an eye icon, a button and an included
 * top bar. The constructor collects the views into an 8-slot array, keeps the top bar as a nested
 * binding and creates two click callbacks with source ids 1 and 2. executeBindings wires those
 * callbacks only on a full rebind and then runs the top bar's own bindings. A click goes through
 * _internalCallbackOnClick, which reads the current presenter at that moment and calls onEyeClick
 * or searchProduct.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots in all: root 0, eye icon 1, button 2, top bar include 3, and the four id-mapped
        // views 4 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 is the root that contains the include, and the included layout_topbar binding
        // lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_topbar"},
            new int[] {3},
            new int[] {com.ixtalin.ixtalin.R.layout.layout_topbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.til_ssid, 4);
        sViewsWithIds.put(R.id.et_ssid, 5);
        sViewsWithIds.put(R.id.til_psw, 6);
        sViewsWithIds.put(R.id.et_psw, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Both callbacks are created once and reused; the source id given at construction picks the
     * branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback26;

    public ActivityAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the top bar is observed as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.ixtalin.ixtalin.databinding.LayoutTopbarBinding) bindings[3]
            );
        // Views with no id are reached by binding tags; clearing the tags once they are mapped
        // marks them as bound.
        this.ivEye.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included top bar is invalidated too, so a full rebind also refreshes the nested
        // binding.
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
        // Pending work in the included binding counts as pending here as well, even when this
        // binding's own flags are clear.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: id of the "presenter" variable
        if (9 == variableId) {
            setPresenter((com.ixtalin.ixtalin.device.AddDeviceActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x2 and requests a rebind, but executeBindings wires listeners only on 0x4, so
     * changing the presenter rewires nothing; clicks read mPresenter live instead.
     */
    public void setPresenter(@Nullable com.ixtalin.ixtalin.device.AddDeviceActivity.Presenter Presenter) {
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
        // Passes the owner on to the included binding so that LiveData inside the top bar follows
        // the same lifecycle.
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
     * Only fieldId 0 (all properties changed) marks the top bar dirty; changes to a single
     * property are declined here.
     */
    private boolean onChangeTopBar(com.ixtalin.ixtalin.databinding.LayoutTopbarBinding TopBar, int fieldId) {
        // 0: change of all properties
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local but not used below; the listeners never capture it, since each click
        // looks up mPresenter again.
        com.ixtalin.ixtalin.device.AddDeviceActivity.Presenter presenter = mPresenter;
        // 0x4 is set only by invalidateAll, so listeners are attached on the first pass and after
        // any full rebind. Example: setPresenter alone leaves flags at 0x2, and this block is
        // skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivEye.setOnClickListener(mCallback26);
            this.mboundView2.setOnClickListener(mCallback27);
        }
        // The nested top bar binding runs after this one's own work, on the same pass.
        executeBindingsOn(topBar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.ixtalin.ixtalin.device.AddDeviceActivity.Presenter presenter = mPresenter;



        // Id 1 is the eye icon's callback and id 2 is the button's. With a null presenter the
        // click is silently ignored.
        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onEyeClick();
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.searchProduct();
                }
                break;
            }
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
