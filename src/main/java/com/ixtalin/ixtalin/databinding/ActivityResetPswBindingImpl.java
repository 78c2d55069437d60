/*
 * Connects the reset-password layout's two clickable views to ResetPswActivity.Presenter. The
 * EditTexts are found by id, while the back TextView and confirm Button are found as tagged views.
 * The constructor fills a six-slot array with mapBindings, builds both listeners, and calls
 * invalidateAll, which schedules the one bind that attaches them. setPresenter only records the
 * presenter. Each click reads mPresenter at tap time, so replacing it needs no re-attachment.
 * mDirtyFlags is shared between setters and executeBindings under a lock on this.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.user.ResetPswActivity;

/**
 * Routes the back (source 1) and confirm (source 2) clicks to ResetPswActivity.Presenter.
 */
public class ActivityResetPswBindingImpl extends ActivityResetPswBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each EditText id to a slot after the tagged views, so mapBindings places these
        // untagged fields in slots 3 to 5 of the six-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_old_password, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.et_password_confirm, 5);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.TextView boundView1;
    @NonNull
    private final android.widget.Button boundView2;
    private final android.view.View.OnClickListener callback2;
    private final android.view.View.OnClickListener callback1;
    /**
     * Starts fully set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public ActivityResetPswBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the back TextView, slot 2 the confirm Button, and slots 3 to
        // 5 the EditTexts mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityResetPswBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 for _localFieldCount because nothing observable is watched. That is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers mapBindings used, so the views' tags are
        // free again.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.TextView) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.Button) bindings[2];
        this.boundView2.setTag(null);
        // Records this binding on the root, so a later bind of the same view returns this object.
        setRootTag(root);
        // listeners
        callback2 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 are what _internalCallbackOnClick switches on. Creation order is
        // irrelevant, since each listener carries its own id.
        callback1 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // Runs only after both listeners exist, so the bind never attaches a null listener.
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
            // Any set bit counts as pending, including 0x1, which leads to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the presenter variable id. Any other id returns false, meaning this layout has no
        // such variable.
        if (9 == variableId) {
            setPresenter((ResetPswActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x1, so the rebind attaches nothing new. Clicks already pick up the new presenter
     * when they fire.
     */
    public void setPresenter(@Nullable ResetPswActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        ResetPswActivity.Presenter presenter = mPresenter;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.boundView1.setOnClickListener(callback1);
            this.boundView2.setOnClickListener(callback2);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // localize variables for thread safety
        ResetPswActivity.Presenter presenter = mPresenter;

        // The back TextView sends source 1 and calls back(). The confirm Button sends source 2 and
        // calls confirm(). With no presenter set, both taps are ignored.
        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.back();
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
        // No observable field is registered, so this always reports no change.
        return false;
    }
}
