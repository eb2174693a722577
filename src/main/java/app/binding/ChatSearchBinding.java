package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the chat search screen views. getRoot always returns root, the first constructor argument.
 */
public final class ChatSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout suggestionLayout;

    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView emptyText;

    public ChatSearchBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatEditText searchInput,
            @NonNull AppCompatImageView clearButton,
            @NonNull AppCompatImageView backButton,
            @NonNull ConstraintLayout suggestionLayout,
            @NonNull ConstraintLayout resultLayout,
            @NonNull RecyclerView list,
            @NonNull AppCompatTextView emptyText) {
        this.root = root;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.suggestionLayout = suggestionLayout;
        this.resultLayout = resultLayout;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
