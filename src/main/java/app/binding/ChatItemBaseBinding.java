package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import id.co.velrotro.app.page.chat.view.ThumbnailAdapter;

/**
 * Base class for binding used to inflate layouts for chat items
 * Extend this class to create custom bindings for specific layouts
 */
public abstract class ChatItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardContainer;
    /**
     * The three views are final and non-null once constructed.
     */
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;

    // Bound item variable
    public ThumbnailAdapter.ThumbnailItem viewModel;

    /**
     * Constructor for the base binding class
     *
     * @param bindingComponent The binding component (for data binding)
     * @param root             The root view of the layout
     * @param cardContainer    The card container for the item
     */
    public ChatItemBaseBinding(Object bindingComponent, View root, CardView cardContainer,
                                  ImageView iconStart, ImageView iconEnd) {
        // viewModel is public and not final, so it can be reassigned at any time, while the three
        // views stay fixed.
        super(bindingComponent, root, 0);
        this.cardContainer = cardContainer;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }
}
