/*
 * Abstract data-binding base that carries the Sticker model a subclass such as StickerBinding
 * binds; it registers no observable field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.sticker3.Sticker;

public abstract class BaseStickerBinding extends ViewDataBinding {
    public Sticker stickerModel;

    public BaseStickerBinding(@NonNull View root, @Nullable Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

}
