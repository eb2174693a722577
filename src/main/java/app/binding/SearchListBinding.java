/*
 * Holds the views of a searchable list screen: a search input with clear and filter icons, a
 * RecyclerView, an empty-state layout with its icon and two texts, a divider and a floating add
 * button, all under a ConstraintLayout that getRoot returns. The caller resolves every view and
 * passes it to the constructor, which only stores them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatImageView emptyIcon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View divider;
    public final FloatingActionButton addButton;

    public final AppCompatEditText searchInput;
    public final AppCompatImageView filterIcon;

    /**
     * Parameter order differs from field order: addButton, searchInput, clearButton and filterIcon
     * come right after the root, so callers must follow this signature rather than the field list;
     * no null check runs here, the annotations only guide tools.
     */
    public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton addButton,
                             @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView clearButton,
                             @NonNull AppCompatImageView filterIcon, @NonNull AppCompatImageView emptyIcon,
                             @NonNull RecyclerView listView, @NonNull ConstraintLayout emptyLayout,
                             @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                             @NonNull View divider) {
        this.rootLayout = rootView;
        this.addButton = addButton;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.filterIcon = filterIcon;
        this.emptyIcon = emptyIcon;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
