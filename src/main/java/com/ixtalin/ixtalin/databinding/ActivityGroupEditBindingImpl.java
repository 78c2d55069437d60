/*
 * Binds the group-edit screen: the group's name goes into the title text, and the back image and
 * tv_other become calls on the activity. The grid is exposed by id for the activity to fill.
 * Setters set a dirty bit under the lock and request a rebind; executeBindings takes and clears
 * the bits together and touches only what they name. Clicks read the activity field when they
 * happen. The name is read only during a pass, so renaming the same Group object shows up only
 * after setGroup or invalidateAll.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.device.GroupEditActivity;
import com.ixtalin.ixtalin.model.Group;

/**
 * Shows group.name as the title and routes back and the edit toggle to GroupEditActivity. Bit 0x1
 * is the group, 0x2 the activity and 0x4 a full rebind.
 */
public class ActivityGroupEditBindingImpl extends ActivityGroupEditBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The grid is found by its id and lands in slot 4; the other views carry binding tags.
        sViewsWithIds.put(R.id.gv, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public ActivityGroupEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 back, 2 the title, 3 tv_other and 4 the grid (by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGroupEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields; slots 4 and 3 become the base class's gv and tvOther.
        super(bindingComponent, root, 0
            , (android.widget.GridView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // tvOther belongs to the base class but is found by its binding tag, so its tag is cleared
        // here as well.
        this.tvOther.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // Listener 1 is the back image and listener 2 is tv_other, matching the cases in
        // _internalCallbackOnClick.
        mCallback2 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 and 1 are the ids that setGroup and setActivity report through notifyPropertyChanged;
        // any other id returns false.
        if (7 == variableId) {
            setGroup((Group) variable);
        }
        else if (1 == variableId) {
            setActivity((GroupEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable Group Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setActivity(@Nullable GroupEditActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear in one locked step, so a setter that runs during the pass keeps its
            // bit for the next one.
            mDirtyFlags = 0;
        }
        Group group = mGroup;
        java.lang.String groupName = null;

        // Example: setGroup leaves 0x1, and 0x1 & 0x5 = 1, so the name is read. setActivity alone
        // leaves 0x2, and 0x2 & 0x5 = 0, so the title is not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null group leaves groupName null, and that null is what the title receives.
            if (group != null) {
                // read group.name
                groupName = group.getName();
            }
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.tvOther.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Uses the same 0x5 test as the read above, so the title is written only when
            // groupName was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, groupName);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GroupEditActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                // When no activity is set, the click is ignored.
                if (activityJavaLangObjectNull) {
                    activity.back();
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.tvOtherClick();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }
}
