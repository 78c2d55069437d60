/*
 * Connects the rename dialog layout to a RenameDialog. A full rebind attaches click callbacks with
 * ids 1 and 2 to the two buttons. When clicked, those callbacks read the current dialog and call
 * cancel or confirm on it. The constructor maps the views, builds the callbacks and calls
 * invalidateAll so the first pass installs them. setDialog only stores the dialog and sets 0x1,
 * which is enough, since clicks look up mDialog at tap time. The flags live in mDirtyFlags under
 * the instance lock, and executeBindings drains them.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.widget.RenameDialog;

/**
 * Routes the cancel and confirm buttons to RenameDialog. Bit 0x1 marks a dialog change and
 * 0x2 a full rebind.
 */
public class DialogRenameBindingImpl extends DialogRenameBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // et_name is the only view found by id; the root and both buttons are found by binding
        // tag.
        sViewsWithIds.put(R.id.et_name, 3);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.Button boundView1;
    @NonNull
    private final android.widget.Button boundView2;
    /**
     * Id 2, set on boundView2; leads to confirm.
     */
    private final android.view.View.OnClickListener callback34;
    /**
     * Id 1, set on boundView1; leads to cancel.
     */
    private final android.view.View.OnClickListener callback33;
    /**
     * All ones at first, then replaced by 0x2 in the constructor's invalidateAll before any pass
     * runs.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public DialogRenameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 are the tagged root and the two buttons; slot 3 is et_name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogRenameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding marker in the tag has served mapBindings; clearing it leaves the view's tag
        // free.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.Button) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.Button) bindings[2];
        this.boundView2.setTag(null);
        // Records this binding on the root view, so binding lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        callback34 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        callback33 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // The resulting 0x2 makes the first pass attach both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped; only 0x2 matters to
                // executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the dialog property id, matching notifyPropertyChanged in setDialog; other ids
        // return false.
        if (6 == variableId) {
            setDialog((RenameDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable RenameDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // With only 0x1 set, the pass finds nothing to change, because listeners are set on
            // 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Informs callbacks registered on this binding that the dialog property changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock keeps bits set during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RenameDialog dialog = mDialog;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.boundView1.setOnClickListener(callback33);
            this.boundView2.setOnClickListener(callback34);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        RenameDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;

        // sourceId 1 (boundView1) calls cancel and 2 (boundView2) calls confirm; a tap before any
        // dialog is set does nothing.
        switch(sourceId) {
            case 1: {
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.cancel();
                }
                break;
            }
            case 2: {
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.confirm();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and none can change.
        return false;
    }
}
