/*
 * Holds view references for a detail layout with an app bar, a custom toolbar, three material
 * cards, a Group, a shimmer container, five text views and several plain views. The constructor
 * copies each argument into its matching final field, and getRoot returns rootView. Nothing is
 * looked up, checked or styled here, so the code that builds this object decides every reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import id.co.velrotro.app.widget.ThroughTouchableToolbar;

public final class DetailScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;        // Root layout utama screen
    public final AppBarLayout appBarLayout;
    /**
     * backButton is a plain ImageButton while menuButton is a MaterialButton. Material-specific
     * calls such as setIcon therefore apply only to menuButton.
     */
    public final ImageButton backButton;
    public final MaterialButton menuButton;
    /**
     * The three MaterialCardView fields share one type, so only the constructor argument order
     * ties each name to its card.
     */
    public final MaterialCardView overlayCard;
    public final MaterialCardView contentCard;
    public final MaterialCardView actionCard;
    /**
     * A ConstraintLayout Group passes its visibility to every view it references in the layout.
     * Hiding loadingGroup therefore hides all of those views in one call.
     */
    public final Group loadingGroup;
    public final ShapeableImageView avatarView;
    public final ConstraintLayout bottomSheet;
    /**
     * productCard has the type ChatFactory48 and is stored as given. This binding calls nothing on
     * it.
     */
    public final ChatFactory48 productCard;
    public final ConstraintLayout footerContainer;
    public final View footerDivider;
    /**
     * Stored only. Starting or stopping the shimmer with startShimmer or stopShimmer is left to
     * the code that uses the binding.
     */
    public final ShimmerFrameLayout shimmerView;
    /**
     * These five TextView fields are consecutive and share one type. Swapping two of their
     * constructor arguments compiles and silently mislabels the texts.
     */
    public final TextView profileNameText;
    public final TextView profileRoleText;
    public final TextView profileStatusText;
    public final TextView profileInfoText;
    public final TextView profileMetaText;
    public final ThroughTouchableToolbar toolbar;
    public final View toolbarDivider;
    public final View actionDivider;

    public DetailScreenBinding(ConstraintLayout rootView,
                               AppBarLayout appBarLayout,
                               ImageButton backButton,
                               MaterialButton menuButton,
                               MaterialCardView overlayCard,
                               MaterialCardView contentCard,
                               MaterialCardView actionCard,
                               Group loadingGroup,
                               ShapeableImageView avatarView,
                               ConstraintLayout bottomSheet,
                               ChatFactory48 productCard,
                               ConstraintLayout footerContainer,
                               View footerDivider,
                               ShimmerFrameLayout shimmerView,
                               TextView profileNameText,
                               TextView profileRoleText,
                               TextView profileStatusText,
                               TextView profileInfoText,
                               TextView profileMetaText,
                               ThroughTouchableToolbar toolbar,
                               View toolbarDivider,
                               View actionDivider) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.overlayCard = overlayCard;
        this.contentCard = contentCard;
        this.actionCard = actionCard;
        this.loadingGroup = loadingGroup;
        this.avatarView = avatarView;
        this.bottomSheet = bottomSheet;
        this.productCard = productCard;
        this.footerContainer = footerContainer;
        this.footerDivider = footerDivider;
        this.shimmerView = shimmerView;
        this.profileNameText = profileNameText;
        this.profileRoleText = profileRoleText;
        this.profileStatusText = profileStatusText;
        this.profileInfoText = profileInfoText;
        this.profileMetaText = profileMetaText;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
        this.actionDivider = actionDivider;
    }

    /**
     * Returns the ConstraintLayout root given first to the constructor, for attaching to a window
     * or fragment.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
