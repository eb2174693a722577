/*
 * Holds the view references of a list screen layout: an edit text, a Group, two images, two
 * content layouts, three RecyclerViews, four text views and two dividers. The constructor copies
 * each argument into its final field, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;            // Root layout screen
    public final AppCompatEditText searchInput;
    /**
     * A ConstraintLayout Group passes its visibility to every view it references. Callers can
     * therefore show or hide all of them with one call instead of one call per view.
     */
    public final Group emptyStateGroup;
    /**
     * leadingImage and trailingImage share a type, so their argument order alone decides which is
     * which.
     */
    public final AppCompatImageView leadingImage;
    public final AppCompatImageView trailingImage;
    public final ConstraintLayout topContent;
    public final ConstraintLayout bottomContent;
    /**
     * None of the three RecyclerViews shows items until a caller gives it an adapter and a
     * LayoutManager. This holder sets neither.
     */
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final RecyclerView tertiaryList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * countText is a plain TextView while the other text fields are AppCompatTextView.
     * AppCompat-only calls are not available on it without a cast.
     */
    public final TextView countText;
    public final AppCompatTextView footerText;
    public final View headerDivider;
    public final View footerDivider;

    public ListScreenBinding2(ConstraintLayout rootView,
                              AppCompatEditText searchInput,
                              Group emptyStateGroup,
                              AppCompatImageView leadingImage,
                              AppCompatImageView trailingImage,
                              ConstraintLayout topContent,
                              ConstraintLayout bottomContent,
                              RecyclerView primaryList,
                              RecyclerView secondaryList,
                              RecyclerView tertiaryList,
                              AppCompatTextView titleText,
                              AppCompatTextView subtitleText,
                              TextView countText,
                              AppCompatTextView footerText,
                              View headerDivider,
                              View footerDivider) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.emptyStateGroup = emptyStateGroup;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.footerText = footerText;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
    }

    /**
     * Returns the ConstraintLayout given first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
