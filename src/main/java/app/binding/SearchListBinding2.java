/*
 * Holds view references for a search list layout: an edit text, two image views, a RecyclerView,
 * an empty-state layout, a title and a divider. The constructor sets each once, and getRoot
 * returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding2 implements ViewBinding {

    public final ConstraintLayout rootLayout;        // Root layout utama screen
    public final AppCompatEditText searchInput;
    /**
     * clearButton is an AppCompatImageView, not a Button, and searchIcon shares its type. Swapping
     * their constructor arguments is therefore not caught by the compiler.
     */
    public final AppCompatImageView clearButton;
    public final AppCompatImageView searchIcon;
    /**
     * Shows no rows until a caller sets both an adapter and a LayoutManager, in code or in XML.
     */
    public final RecyclerView recyclerView;
    public final ConstraintLayout emptyStateLayout;
    public final TextView titleText;
    public final View divider;

    public SearchListBinding2(ConstraintLayout rootLayout,
                              AppCompatEditText searchInput,
                              AppCompatImageView clearButton,
                              AppCompatImageView searchIcon,
                              RecyclerView recyclerView,
                              ConstraintLayout emptyStateLayout,
                              TextView titleText,
                              View divider) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.recyclerView = recyclerView;
        this.emptyStateLayout = emptyStateLayout;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
