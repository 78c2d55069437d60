/*
 * Fills one home grid cell from a Group. executeBindings reads the name, current temperature, type
 * image, mode image and on state, then writes them to the cell's views. setGroup stores the group
 * and sets bit 0x1, and invalidateAll sets 0x2. Either bit, under mask 0x3, rewrites all five
 * views, so there is no partial update. With a null group the defaults are used: resource id 0 for
 * both images, a null name, the temperature text "null℃", and the off label shown.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Home cell of a group: type image, name, mode image, temperature and the off label. Bit 0x1 is
 * group and 0x2 a full rebind.
 */
public class ItemDeviceGridBindingImpl extends ItemDeviceGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // fl_root is the only view found by id and goes to slot 6; the other five come from
        // binding tags.
        sViewsWithIds.put(com.ixtalin.ixtalin.R.id.fl_root, 6);
    }
    @NonNull
    private final android.widget.FrameLayout boundView0;

    public ItemDeviceGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1 to 5 are the tagged views in layout order and 6 is flRoot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDeviceGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // These five fields are set in the base constructor, so their tags can only be cleared
        // after super returns.
        this.ivStatus.setTag(null);
        this.ivType.setTag(null);
        this.tvName.setTag(null);
        this.tvOff.setTag(null);
        this.tvTmp.setTag(null);
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        // Stores this binding on the root view, so binding lookups on the cell's root find it.
        setRootTag(root);
        // The resulting 0x2 makes the first pass write all five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, but 0x2 alone already rewrites every view from
                // the current mGroup.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the group property id, the one setGroup notifies; any other id returns false.
        if (7 == variableId) {
            setGroup((com.ixtalin.ixtalin.model.Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroup(@Nullable com.ixtalin.ixtalin.model.Group Group) {
        this.mGroup = Group;
        synchronized(this) {
            // Any dirty bit leads to a full rewrite in executeBindings, so a changed field inside
            // the same Group shows only after setGroup or invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Informs callbacks registered on this binding that the group property changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a setGroup during the pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixtalin.ixtalin.model.Group group = mGroup;
        java.lang.String groupName = null;
        java.lang.String groupCurTmp = null;
        int groupImageTag = 0;
        int groupModeImgResourse = 0;
        boolean groupOn = false;

        // 0x3 covers both bits; either one means the cell is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            if (group != null) {
                // read group.name, curTmp, imageTag, modeImgResourse and on
                groupName = group.getName();
                groupCurTmp = group.getCurTmp();
                groupImageTag = group.getImageTag();
                groupModeImgResourse = group.getModeImgResourse();
                groupOn = group.isOn();
            }
            // The images are state lists; they take flRoot's enabled/selected through
            // duplicateParentState.
            this.ivType.setImageResource(groupImageTag);
            this.ivStatus.setImageResource(groupModeImgResourse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, groupName);
            // Plain concatenation: curTmp "26" shows "26℃", and a null curTmp shows "null℃".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTmp, (groupCurTmp) + ("℃"));
            // For example, on true gives GONE, so the off label takes no space; on false shows it.
            this.tvOff.setVisibility((groupOn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
