/*
 * Turns taps on the four setting rows into calls on SettingActivity. The constructor collects five
 * tagged views through mapBindings and creates one listener per row, with source ids 1 to 4. It
 * then calls invalidateAll, which schedules the single bind that attaches the listeners.
 * setActivity only records the activity and requests a rebind. Clicks read mActivity at tap time,
 * so a later change needs no re-attachment. mDirtyFlags is shared state, guarded by synchronizing
 * on this.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.user.SettingActivity;

/**
 * Routes the nickname, change password, close account and log out rows to SettingActivity. Bit
 * 0x1 marks an activity change and 0x2 a full rebind.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so mapBindings fills all five slots from tagged views alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Starts fully set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and 1 to 4 the nickname, password, close account and log out views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the layout: slot 0 is a LinearLayout, slots 1 to 3 TextViews and slot 4
     * a Button. A different view type in any slot throws ClassCastException.
     */
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers mapBindings read, so the views' tags are
        // free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root, so a later bind of the same view returns this object.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 4);
        // Called after all four listeners exist, so the bind never attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1. executeBindings tests only
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x1, which leads to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the activity variable id. Any other id returns false, meaning this layout has no
        // such variable.
        if (1 == variableId) {
            setActivity((SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x1, so the rebind attaches nothing. Clicks already read the new activity when
     * they fire.
     */
    public void setActivity(@Nullable SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any registered observers that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps flags set by another thread during this
            // bind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingActivity activity = mActivity;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Row order matches source ids: view 1 is nickname, 2 is reset password, 3 is close
            // account and 4 is log out.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        SettingActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // A tap on the log out Button sends source 4 and calls logout(). If mActivity is null, or
        // the id is outside 1 to 4, the tap does nothing.
        switch(sourceId) {
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.nickname();
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.resetPsw();
                }
                break;
            }
            case 3: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.closeAccount();
                }
                break;
            }
            case 4: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.logout();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is ever reported.
        return false;
    }
}
