/*
 * Routes clicks from six views of the fragment_mine layout to a MineFragment.Presenter. The
 * constructor maps 10 view slots and keeps the root, two Buttons and four TextViews. It then
 * builds six listeners with ids 1 to 6 and sets the full-rebind bit 0x2. executeBindings attaches
 * the listeners only when that bit is set. Each click returns to _internalCallbackOnClick with its
 * id, which reads mPresenter at that moment and calls the matching navigation method. setPresenter
 * only sets bit 0x1 and requests a rebind, so replacing the presenter needs no listener changes.
 */
package com.ixtalin.ixtalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtalin.ixtalin.R;
import com.ixtalin.ixtalin.user.MineFragment;

public class FragmentMineBindingImpl extends FragmentMineBinding implements com.ixtalin.ixtalin.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The header, button row and email text are found by id at slots 7 to 9; slots 0 to 6 come
        // from binding tags.
        sViewsWithIds.put(R.id.ll_head, 7);
        sViewsWithIds.put(R.id.ll_btns, 8);
        sViewsWithIds.put(R.id.tv_email, 9);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.Button boundView1;
    @NonNull
    private final android.widget.Button boundView2;
    @NonNull
    private final android.widget.TextView boundView3;
    @NonNull
    private final android.widget.TextView boundView4;
    @NonNull
    private final android.widget.TextView boundView5;
    @NonNull
    private final android.widget.TextView boundView6;
    private final android.view.View.OnClickListener callback45;
    private final android.view.View.OnClickListener callback43;
    private final android.view.View.OnClickListener callback44;
    private final android.view.View.OnClickListener callback41;
    private final android.view.View.OnClickListener callback42;
    private final android.view.View.OnClickListener callback40;
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: slots 0 to 6 are filled by tag and slots 7 to 9 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 goes to llBtns and slot 7 to llHead, matching the id table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once a field holds the view, so the locating marker is not left
        // behind.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.Button) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.Button) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (android.widget.TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (android.widget.TextView) bindings[6];
        this.boundView6.setTag(null);
        setRootTag(root);
        // listeners
        callback45 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 6);
        // The field numbers do not follow the ids. What counts is each listener's id, 1 to 6,
        // which executeBindings places on boundView1 to boundView6 in that order.
        callback43 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 4);
        callback44 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 5);
        callback41 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 2);
        callback42 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 3);
        callback40 = new com.ixtalin.ixtalin.generated.callback.OnClickListener(this, 1);
        // This runs last, so the listeners exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind here is bit 0x2, just above the presenter's 0x1; the assignment
                // drops every other bit of the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A lone presenter bit 0x1 still reports pending, even though it updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; every other id returns false.
        if (9 == variableId) {
            setPresenter((MineFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MineFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so the requested rebind attaches
            // nothing; the new presenter takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under one lock, so a concurrent setPresenter is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineFragment.Presenter presenter = mPresenter;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // After construction the flags are 0x2, and 0x2 & 0x2 is nonzero, so all six listeners
            // are set. After a later setPresenter the flags are 0x1, and 0x1 & 0x2 = 0, so this
            // block is skipped.
            this.boundView1.setOnClickListener(callback40);
            this.boundView2.setOnClickListener(callback41);
            this.boundView3.setOnClickListener(callback42);
            this.boundView4.setOnClickListener(callback43);
            this.boundView5.setOnClickListener(callback44);
            this.boundView6.setOnClickListener(callback45);
        }
    }

    // sourceId is the id given to each OnClickListener in the constructor
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // localize variables for thread safety
        MineFragment.Presenter presenter = mPresenter;

        // Ids 1 to 6 call goLogin, goSignup, goSetting, goCommonProblem, goAboutUs and goContactUs
        // in that order. A null presenter drops the click, and an unknown id does nothing.
        switch(sourceId) {
            // The presenter is read once before the switch, so the null check and the call see the
            // same reference.
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.goLogin();
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.goSignup();
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.goSetting();
                }
                break;
            }
            case 4: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.goCommonProblem();
                }
                break;
            }
            case 5: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.goAboutUs();
                }
                break;
            }
            case 6: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.goContactUs();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }
}
