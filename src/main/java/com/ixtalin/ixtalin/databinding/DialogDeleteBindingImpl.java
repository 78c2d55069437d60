/*
 * Wires the delete dialog's two buttons to the presenter. Listeners with ids 1 and 2 are attached
 * on the first pass, and _internalCallbackOnClick turns id 1 into cancel and id 2 into confirm. Of
 * the two variables, only the presenter affects behaviour, and only through the click path, which
 * reads it when the click arrives. The group is stored for getGroup and does not touch any view
 * here.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.widget.DeleteConfirmDialog;

/**
 * Routes the cancel and confirm buttons to DeleteConfirmDialog.Presenter. Bit 0x1 marks a
 * presenter change, 0x2 is the group (shown by the dialog itself) and 0x4 a full rebind.
 */
public class DialogDeleteBindingImpl extends DialogDeleteBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_msg gets slot 3 by view id; the root and the buttons fill slots 0 to 2 through their
        // tags.
        sViewsWithIds.put(R.id.tv_msg, 3);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.Button boundView1;
    @NonNull
    private final android.widget.Button boundView2;
    /**
     * callback30 carries id 2 and goes on boundView2; callback29 carries id 1 and goes on
     * boundView1.
     */
    private final android.view.View.OnClickListener callback30;
    private final android.view.View.OnClickListener callback29;
    /**
     * Starts fully set, so the binding counts as pending before the constructor narrows it.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public DialogDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 are the tagged root and the two buttons; slot 3 is tv_msg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find each view during mapping.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.Button) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.Button) bindings[2];
        this.boundView2.setTag(null);
        setRootTag(root);
        // listeners
        callback30 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        callback29 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // Leaves bit 0x4 set, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests.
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

    /**
     * Id 9 goes to setPresenter and id 7 to setGroup. Other ids return false and change nothing,
     * and a value of the wrong type for a known id throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setPresenter((DeleteConfirmDialog.Presenter) variable);
        }
        else if (7 == variableId) {
            setGroup((com.ixtalin.ixtalin.model.Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable DeleteConfirmDialog.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is set and a pass is requested, but the pass tests only 0x4. The buttons
            // keep their listeners, and the next click uses the new presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Only stores the group: no dirty bit, no property notification and no rebind. getGroup
     * returns it at once, and no view changes.
     */
    public void setGroup(@Nullable com.ixtalin.ixtalin.model.Group Group) {
        this.mGroup = Group;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a concurrent setter's bit survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeleteConfirmDialog.Presenter presenter = mPresenter;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: after setPresenter alone the flags are 0x1, and 0x1 & 0x4 is 0, so nothing
            // is reattached.
            this.boundView1.setOnClickListener(callback29);
            this.boundView2.setOnClickListener(callback30);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DeleteConfirmDialog.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // The presenter is read fresh for each click; when it is null, neither button does
        // anything.
        switch(sourceId) {
            // Id 1 comes from callback29 on boundView1.
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.cancel();
                }
                break;
            }
            // Id 2 comes from callback30 on boundView2; any other id is ignored.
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
        // No observable object is registered, so no field change is ever handled.
        return false;
    }
}
