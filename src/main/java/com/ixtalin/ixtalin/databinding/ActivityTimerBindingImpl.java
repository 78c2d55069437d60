/*
 * Fills the timer screen from three variables. Each setter stores its value, ORs in a dirty bit
 * and asks for a rebind. executeBindings later takes the bits, clears them and updates only the
 * views those bits affect. The back image and the confirm text each get a click listener that
 * carries a numeric id, and _internalCallbackOnClick turns that id into a presenter call. Every
 * read and write of mDirtyFlags is done under the object's lock, so a setter on another thread
 * cannot drop a bit that a pass is clearing.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.device.TimerActivity;
import com.ixtalin.ixtalin.device.adapter.TimerDayAdapter;
import com.ixtalin.ixtalin.model.Group;

/**
 * Shows group.name as the title, sets the day list's adapter and routes back and confirm to
 * TimerActivity.Presenter. Bit 0x1 is the group, 0x2 the adapter, 0x4 the presenter and 0x8 a
 * full rebind.
 */
public class ActivityTimerBindingImpl extends ActivityTimerBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor narrows
     * the flags to the full-rebind bit.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public ActivityTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 back, 2 the title, 3 confirm and 4 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view among the bindings.
        this.lv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can return it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // mCallback1 carries id 1 and this listener id 2. Those ids are the sourceId values
        // _internalCallbackOnClick switches on.
        mCallback2 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        // Forces the first pass to attach the listeners and to set the title and adapter, even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing. 0x8 alone passes every check in
                // executeBindings, since 0x8 & 0x9 and 0x8 & 0xA are both nonzero.
                mDirtyFlags = 0x8L;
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
     * Sets a variable by numeric id: 7 goes to setGroup, 2 to setAdapter and 9 to setPresenter.
     * Any other id returns false and changes nothing. A value of the wrong type for a known id
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setGroup((Group) variable);
        }
        else if (2 == variableId) {
            setAdapter((TimerDayAdapter) variable);
        }
        else if (9 == variableId) {
            setPresenter((TimerActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same group again still marks bit 0x1 and rebinds. A null group leaves groupName
     * null, and that null is what the next pass passes to setText.
     */
    public void setGroup(@Nullable Group Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setAdapter(@Nullable TimerDayAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is never tested in executeBindings. Clicks read mPresenter when they happen, so a
     * new presenter takes effect without any view update.
     */
    public void setPresenter(@Nullable TimerActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step. A setter that runs during the pass
            // sets its bit again and requests another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Group group = mGroup;
        java.lang.String groupName = null;
        TimerDayAdapter adapter = mAdapter;

        // 0x9 means the group or a full rebind. Example: after only setAdapter the flags are 0x2,
        // and 0x2 & 0x9 is 0, so the title is not reread.
        if ((dirtyFlags & 0x9L) != 0) {
            if (group != null) {
                // read group.name
                groupName = group.getName();
            }
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, groupName);
        }
        // 0xA means the adapter or a full rebind. With flags 0x2, 0x2 & 0xA is 0x2, so the list
        // gets the new adapter, which may be null.
        if ((dirtyFlags & 0xAL) != 0) {
                this.lv.setAdapter(adapter);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        TimerActivity.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // The presenter is read once per click; when it is null, both clicks do nothing.
        switch(sourceId) {
            // Id 1 is mCallback1, attached to the back image.
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.back();
                }
                break;
            }
            // Id 2 is mCallback2, attached to the confirm text. Any other id matches no case and
            // is ignored.
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.confirm();
                }
                break;
            }
        }
    }

    /**
     * With a local field count of 0 no object is observed, so there is no field change to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
