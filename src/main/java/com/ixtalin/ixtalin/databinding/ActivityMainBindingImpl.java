/*
 * Implements the main-screen binding by giving each tab its own click listener and turning each
 * click into present.tabClick with a fixed index. The constructor locates views through
 * mapBindings, creates listeners with source ids 1 to 3, and calls invalidateAll. invalidateAll
 * schedules executeBindings, which attaches the listeners. setPresent only stores the presenter
 * and requests a rebind. Because the click handler reads mPresent when the tap happens, a new
 * presenter takes effect without re-attaching anything. mDirtyFlags is the shared state, and it is
 * guarded by synchronizing on this.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.MainActivity;

/**
 * Routes the three tabs to present.tabClick with the fragment indices 0, 2 and 3 (index 1 is not
 * used). Bit 0x1 marks a presenter change and 0x2 a full rebind.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind runs.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 3 the home, find and mine tabs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 goes to llTabFind and slot 1 to llTabHome, so the argument order differs from slot
     * order. Swapping them would send the wrong tab index on click.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings read, so the views' tags
        // are free again.
        this.llTabFind.setTag(null);
        this.llTabHome.setTag(null);
        this.llTabMine.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later bind of the same view returns this object
        // instead of building another.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 3);
        // Called only after all three listeners exist, so executeBindings never attaches a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. executeBindings tests
                // only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setPresent, even though executeBindings then
            // does no view work for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than 8 returns false, telling the caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is "present", not "presenter" (9).
        if (8 == variableId) {
            setPresent((MainActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x1, so the rebind that follows attaches no listeners. None are needed, because
     * clicks read mPresent directly.
     */
    public void setPresent(@Nullable MainActivity.Presenter Present) {
        this.mPresent = Present;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags set by another thread during this
            // bind survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivity.Presenter present = mPresent;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.llTabHome.setOnClickListener(mCallback1);
            this.llTabFind.setOnClickListener(mCallback2);
            this.llTabMine.setOnClickListener(mCallback3);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MainActivity.Presenter present = mPresent;
        // present != null
        boolean presentJavaLangObjectNull = false;

        // A tap on the mine tab arrives as source 3 and calls tabClick(3). A tap on home calls
        // tabClick(0). An unknown source id or a null presenter does nothing.
        switch(sourceId) {
            case 1: {
                presentJavaLangObjectNull = (present) != (null);
                if (presentJavaLangObjectNull) {
                    present.tabClick(0);
                }
                break;
            }
            case 2: {
                presentJavaLangObjectNull = (present) != (null);
                if (presentJavaLangObjectNull) {
                    present.tabClick(2);
                }
                break;
            }
            case 3: {
                presentJavaLangObjectNull = (present) != (null);
                if (presentJavaLangObjectNull) {
                    present.tabClick(3);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ever reported.
        return false;
    }
}
