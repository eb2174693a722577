package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import app.lifestyle.LifestyleHashtag;

import id.co.velrotro.app.R;

/**
 * Shows a LifestyleHashtag's name and post count. Dirty bit 1 is set when d0 receives id 5, and
 * bit 2 is set by V().
 */
public final class HashtagBinding extends TextPairBinding {
    public long dirtyFlags;

    public HashtagBinding(d_2 dataBindingComponent, View view) {
        // No id map is given. The array has 3 slots, indices 0 to 2.
        this(dataBindingComponent, view, ViewDataBinding.X(dataBindingComponent, view, 3, null, null));
    }

    private HashtagBinding(d_2 dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[2]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        ((AppCompatTextView) this.rootView).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        V();
    }

    @Override
    public final void Q() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LifestyleHashtag lifestyleHashtag = (LifestyleHashtag) this.bindingData;
        String postCountText = null;
        String hashtagText = null;
        // Either bit recomputes both strings, and they are always written together.
        long changed = j & 3;
        if (changed != 0) {
            int postCount = 0;
            // A null hashtag still produces both strings, formatted with a null name and a count
            // of 0.
            if (lifestyleHashtag != null) {
                hashtagText = lifestyleHashtag.getName();
                postCount = lifestyleHashtag.getPostCount();
            }
            hashtagText = this.titleText.getResources().getString(R.string.hashtag, new Object[]{hashtagText});
            // The count is boxed as an Integer format argument, so a post count of 12 is passed as
            // 12.
            postCountText = ((AppCompatTextView) this.rootView).getResources().getString(R.string.String_PostUsed, new Object[]{Integer.valueOf(postCount)});
        }
        if (changed != 0) {
            i3.c_2.a(this.titleText, hashtagText);
            i3.c_2.a((AppCompatTextView) this.rootView, postCountText);
        }
    }

    @Override
    public final boolean U() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void V() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        a0();
    }

    @Override
    public final boolean Y(int i, int fieldId, Object obj) {
        // No fields are observed here, so no change is ever reported.
        return false;
    }

    @Override
    public final boolean d0(int i, Object obj) {
        boolean handled;
        // 5 is the only id handled. Any other id returns false and leaves bindingData unchanged.
        if (5 == i) {
            this.bindingData = (LifestyleHashtag) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            E(5);
            a0();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
