/*
 * Concrete binding for the device-control screen. It maps the layout into thirteen slots, shows
 * the group's current temperature, and routes seven click sources to the presenter. setGroup and
 * setPresenter OR bits into a synchronized dirty mask and request a rebind. executeBindings then
 * reads the group when its bit or the initial-bind bit is set, attaches all click listeners on the
 * initial bind only, and sets the temperature text. Each click reads mPresenter at that moment and
 * does nothing if it is null. Since no observable fields are watched, onFieldChange always returns
 * false.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalin.ixtalin.R;

public class ActivityDeviceControlBindingImpl extends ActivityDeviceControlBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so no include table is needed.
        sIncludes = null;
        // Slots 9 to 12 are found by id; slots 0 to 8 are matched by tag, and those tags are
        // cleared after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 9);
        sViewsWithIds.put(R.id.fl_head, 10);
        sViewsWithIds.put(R.id.iv_on_off, 11);
        sViewsWithIds.put(R.id.tv_on_off, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Thirteen slots cover indices 0 to 12 used below.
     */
    public ActivityDeviceControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.llModeDry.setTag(null);
        this.llModeHeat.setTag(null);
        this.llModeKeepWarm.setTag(null);
        this.llModeTimer.setTag(null);
        // Slot 8 has no public field in the parent; it is kept here only to receive the
        // switchDevice click.
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.root.setTag(null);
        this.tvCurTmp.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id passed back to _internalCallbackOnClick: 1 back, 2
        // title, 3 keep-warm, 4 dry, 5 heat, 6 timer, 7 slot 8; the field name's number does not
        // match the id.
        mCallback23 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 7);
        mCallback21 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 5);
        mCallback19 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 4);
        mCallback22 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 6);
        mCallback18 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        // binding
        invalidateAll();
    }

    /**
     * Resets the mask to the initial-bind flag 0x4 so the next pass attaches listeners and
     * refreshes the text.
     */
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is routed to setGroup and id 9 to setPresenter; any other id returns
        // false, and a value of the wrong type fails the cast.
        if (7 == variableId) {
            setGroup((com.ixtalin.ixtalin.model.Group) variable);
        }
        else if (9 == variableId) {
            setPresenter((com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroup(@Nullable com.ixtalin.ixtalin.model.Group Group) {
        // Flag 0x1 makes the next pass reread curTmp, since 0x1 & 0x5 is non-zero.
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter Presenter) {
        // Flag 0x2 is not part of either mask tested in executeBindings; clicks pick up the new
        // presenter because they read mPresenter directly.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set concurrently for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtalin.ixtalin.model.Group group = mGroup;
        java.lang.String groupCurTmp = null;
        com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter presenter = mPresenter;
        // 0x5 combines the group flag and the initial-bind flag: after setGroup alone the mask is
        // 0x1 and this runs, but after setPresenter alone it is 0x2 and this is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null group, groupCurTmp stays null and null is passed to setText.
            if (group != null) {
                // read group.curTmp
                groupCurTmp = group.getCurTmp();
            }
        }
        // Listeners are attached only on a full bind; they read the presenter when clicked, so a
        // later setPresenter needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivBack.setOnClickListener(mCallback17);
            this.llModeDry.setOnClickListener(mCallback20);
            this.llModeHeat.setOnClickListener(mCallback21);
            this.llModeKeepWarm.setOnClickListener(mCallback19);
            this.llModeTimer.setOnClickListener(mCallback22);
            this.mboundView8.setOnClickListener(mCallback23);
            this.tvTitle.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Guarded by the same 0x5 test, so the text is only set when groupCurTmp was just
            // recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurTmp, groupCurTmp);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was created with in the constructor; an unknown
        // id matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // The presenter is copied to a local and null-checked so a presenter cleared on
                // another thread cannot cause a null dereference here.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.showSelectGroup();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Cases 3 to 6 all call switchMode and pass the clicked view, so the presenter
                    // has to tell the four mode rows apart by that view.
                    presenter.switchMode(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.switchMode(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.switchMode(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.switchMode(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.ixtalin.ixtalin.device.DeviceControlActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Source 7 is the unnamed LinearLayout in slot 8.
                    presenter.switchDevice();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
