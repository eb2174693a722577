/*
 * Plain view binding holder for a detail screen layout with a RelativeLayout root: seven icon
 * image views, fifteen text views, a ConstraintLayout, a NestedScrollView, a ProgressBar and four
 * plain divider and spacer views. It has no binding logic of its own; the caller looks up each
 * view, passes it to the constructor, and getRoot hands back the root to attach.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class DetailBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatImageView editIcon;
    @NonNull
    public final AppCompatImageView favoriteIcon;
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatTextView authorText;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatTextView infoText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollContainer;

    /**
     * The loading bar is only held here; this class never changes its visibility, so showing or
     * hiding it is up to the caller.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View spacerTop;
    @NonNull
    public final View spacerBottom;

    /**
     * Parameter order differs from field declaration order: the seven icons first, then
     * contentLayout and loadingBar, then the fifteen text views, then the dividers,
     * scrollContainer and spacers. Many parameters share a type, so swapping two AppCompatTextView
     * or View arguments still compiles but binds the wrong view.
     */
    public DetailBinding2(@NonNull RelativeLayout rootView, @NonNull
            AppCompatImageView backIcon, @NonNull AppCompatImageView closeIcon, @NonNull
            AppCompatImageView menuIcon, @NonNull AppCompatImageView shareIcon, @NonNull
            AppCompatImageView searchIcon, @NonNull AppCompatImageView editIcon, @NonNull
            AppCompatImageView favoriteIcon, @NonNull
            ConstraintLayout contentLayout, @NonNull ProgressBar loadingBar, @NonNull
            AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull
            AppCompatTextView dateText, @NonNull AppCompatTextView authorText, @NonNull
            AppCompatTextView descriptionText, @NonNull AppCompatTextView priceText, @NonNull
            AppCompatTextView ratingText, @NonNull AppCompatTextView countText, @NonNull
            AppCompatTextView statusText, @NonNull AppCompatTextView labelText, @NonNull
            AppCompatTextView valueText, @NonNull AppCompatTextView infoText, @NonNull
            AppCompatTextView noteText, @NonNull AppCompatTextView footerText, @NonNull
            AppCompatTextView actionText, @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull
            NestedScrollView scrollContainer, @NonNull View spacerTop, @NonNull View spacerBottom) {

        // Each argument is stored by reference in the field of the same name; nothing here reads
        // or changes the views.
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.searchIcon = searchIcon;
        this.editIcon = editIcon;
        this.favoriteIcon = favoriteIcon;

        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;

        // The fifteen text views are assigned in the constructor's parameter order, which is not
        // the order of the field declarations above.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.infoText = infoText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.actionText = actionText;
        this.dividerTop = dividerTop;

        // Dividers, scroll container and spacers close the list; scrollContainer sits between the
        // two divider and two spacer arguments in the call.
        this.dividerBottom = dividerBottom;
        this.scrollContainer = scrollContainer;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
    }

    /**
     * Returns the RelativeLayout passed in as rootView, the view a caller attaches or sets as
     * content.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
