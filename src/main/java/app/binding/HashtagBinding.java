/*
 * Renders one LifestyleHashtag as two formatted texts: the name goes through R.string.hashtag into
 * titleText, and the post count goes through R.string.String_PostUsed into the root text view.
 * setVariable stores the item and requestRebind schedules executeBindings, which reads the item
 * once per pass. onFieldChange returns false, so later changes inside the item appear only after
 * the item is set again or invalidateAll runs.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.lifestyle.LifestyleHashtag;

import id.co.velrotro.app.R;

/**
 * Shows a LifestyleHashtag's name and post count. Dirty bit 1 is set when d0 receives id 5, and
 * bit 2 is set by invalidateAll().
 */
public final class HashtagBinding extends TextPairBinding {
    /**
     * Nonzero means a pass is pending; the constructor's invalidateAll replaces the initial -1
     * with 2.
     */
    public long dirtyFlags;

    public HashtagBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private HashtagBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[2]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        ((AppCompatTextView) this.rootView).setTag((Object) null);
        // Lets DataBindingUtil.getBinding return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Clearing under the lock means a setVariable that lands during this pass keeps its
            // bit for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        LifestyleHashtag lifestyleHashtag = (LifestyleHashtag) this.mBindingData;
        String postCountText = null;
        String hashtagText = null;
        // Mask 3 joins both bits, so j = 1 after setVariable and j = 2 after invalidateAll each
        // rewrite both texts.
        long changed = j & 3;
        if (changed != 0) {
            int postCount = 0;
            // A null item still yields text: the formats receive null as the name and 0 as the
            // count.
            if (lifestyleHashtag != null) {
                hashtagText = lifestyleHashtag.getName();
                postCount = lifestyleHashtag.getPostCount();
            }
            hashtagText = this.titleText.getResources().getString(R.string.hashtag, new Object[]{hashtagText});
            postCountText = ((AppCompatTextView) this.rootView).getResources().getString(R.string.String_PostUsed, new Object[]{Integer.valueOf(postCount)});
        }
        if (changed != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, hashtagText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.rootView, postCountText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean handled;
        if (5 == i) {
            this.mBindingData = (LifestyleHashtag) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(5);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
