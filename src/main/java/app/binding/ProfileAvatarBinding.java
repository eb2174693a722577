/*
 * Data-binds a ViewLifeStyleLike value to an avatar image and a nickname text. setVariable stores
 * the value and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings snapshots and
 * clears the flags, and if either bit was set it passes the avatar URL and a placeholder drawable
 * to KoinImageHelper.loadImage and sets the nickname. When the bound value is null, both the URL
 * and the nickname passed on are null.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import id.co.velrotro.app.R;
import app.action.KoinImageHelper;
import app.view.ViewLifeStyleLike;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding untuk avatar profil user beserta nickname.
 */
public final class ProfileAvatarBinding extends TextPairBinding {
    // Bit 1: data berubah, bit 2: invalidate semua
    public long dirtyFlags = -1;

    public ProfileAvatarBinding(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings scans rootView for three tagged views. Index 0 is cast to ConstraintLayout,
        // 1 to the avatar AppCompatImageView and 2 to the nickname AppCompatTextView.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null));
    }

    private ProfileAvatarBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        ((AppCompatImageView) this.rootView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        // Registers this binding on the root under R.id.dataBinding so it can be found from the
        // view. invalidateAll then schedules the first full bind.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String nickname;
        String avatarUrl;
        long dirty;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setVariable that arrives after
            // this snapshot sets a bit again and requests another pass, so its change is not lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewLifeStyleLike viewLifeStyleLike = (ViewLifeStyleLike) this.mBindingData;
        avatarUrl = null;
        // Example: after invalidateAll, dirty is 2; after setVariable, it includes 1. Either case
        // makes the mask non-zero, so the image and the text are always rebound together.
        long changed = dirty & 3;
        if (changed != 0) {
            if (viewLifeStyleLike != null) {
                String url = viewLifeStyleLike.getAvatarUrl();
                String name = viewLifeStyleLike.getNickname();
                avatarUrl = url;
                nickname = name;
            } else {
                nickname = null;
            }
            AppCompatImageView appCompatImageView = (AppCompatImageView) this.rootView;
            KoinImageHelper.loadImage(appCompatImageView, avatarUrl, AppCompatResources.getDrawable(appCompatImageView.getContext(), R.drawable.ic_avatar_placeholder));
            TextViewBindingAdapter.setText(this.titleText, nickname);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 5 is accepted. Any other id returns false and leaves both the data and
        // the flags untouched.
        if (5 != variableId) {
            return false;
        }
        this.mBindingData = (ViewLifeStyleLike) value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }
}
