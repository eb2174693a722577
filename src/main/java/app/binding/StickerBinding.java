/*
 * Data binding for a sticker item: it takes a Sticker through setVariable id 5 and loads its URL
 * into the image view with a placeholder drawable. Dirty bit 0x1 marks a new model and 0x2 a full
 * rebind; executeBindings acts when either is set and otherwise writes nothing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.KoinImageHelper;
import app.sticker3.Sticker;
import id.co.velrotro.app.R;

public final class StickerBinding extends BaseStickerBinding {
    /**
     * Starts at -1 so a pending binding is reported even before invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ImageView stickerImage;

    public StickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the LinearLayout root and 1 the sticker image; no views are found by id
        // alone, hence the null id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private StickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindingViewGroup) {
        super(root, bindingComponent);
        ((LinearLayout) bindingViewGroup[0]).setTag(null);
        this.stickerImage = (ImageView) bindingViewGroup[1];
        this.stickerImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x2 so the first pass loads the placeholder even if no sticker has been set
        // yet.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object o, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the model and flags untouched.
        if (5 == variableId) {
            this.stickerModel = (Sticker) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(5);
            this.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Reads the model once after the flags are cleared, so a setVariable during this pass sets
        // bit 0x1 again and triggers another pass.
        Sticker model = this.stickerModel;
        long bindingLocalUrl = flags & 3L;
        // With no model the URL is null, and that null is still passed on; the placeholder is
        // supplied either way.
        String url = bindingLocalUrl != 0L && model != null ? model.getUrl() : null;

        if (bindingLocalUrl != 0L) {
            ImageView view = this.stickerImage;
            // The placeholder drawable is loaded through the image view's own context on every
            // pass that reloads.
            KoinImageHelper.loadImageSimple(view, url, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.sticker_placeholder));
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the whole flag word, so any earlier bit is folded into this full rebind.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
