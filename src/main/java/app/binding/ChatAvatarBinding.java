/*
 * Binds a chat member's avatar and colored name into a row through data binding. setVariable
 * stores the member and marks it dirty, and invalidateAll marks a full rebind. executeBindings
 * later reads and clears the dirty bits under the object lock, then pushes the member's avatar URL
 * and name into the two views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import id.co.velrotro.app.R;
import id.co.velrotro.app.page.chat.view.MentionAdapter;
import app.action.KoinImageHelper;

public final class ChatAvatarBinding extends AbstractChatBinding {
    /**
     * Bit 1 means the member changed and bit 2 means a full rebind; starting at -1 sets every bit,
     * so the first pass binds.
     */
    public long mDirtyFlags = -1L;

    public ChatAvatarBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 3 slots: index 0 is the root layout, 1 the avatar image and 2 the
        // name text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private ChatAvatarBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (AppCompatImageView) views[1], (AppCompatTextView) views[2]);
        this.avatarImage.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.nameText.setTag(null);
        // Stores this binding on its root view so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MentionAdapter.MentionMember mentionMember = this.chatItem;
        // Masking with 3 covers both bits; for example, after only setVariable the flags are 1,
        // and 1 & 3 = 1, so both views are refreshed.
        long itemFlags = dirtyFlags & 3;
        String url;
        CharSequence name;
        if (itemFlags != 0 && mentionMember != null) {
            url = mentionMember.getAvatarUrl();
            name = mentionMember.getColoredName();
        } else {
            url = null;
            name = null;
        }
        if (itemFlags != 0) {
            AppCompatImageView avatar = this.avatarImage;
            KoinImageHelper.loadImage(avatar, url, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.ic_avatar_placeholder));
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2 alone, which the mask of 3 in executeBindings still
            // picks up.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (5 == variableId) {
            this.chatItem = (MentionAdapter.MentionMember) variable;
            synchronized (this) {
                // Setting the bit under the lock keeps it from being lost if executeBindings
                // clears the flags at the same time.
                this.mDirtyFlags |= 1;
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
