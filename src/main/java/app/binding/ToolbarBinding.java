package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding layout untuk toolbar.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so this binding always returns the same toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(Object _bindingComponent, View _root,
            Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }
}
