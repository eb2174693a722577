/*
 * Gives typed, final references to every view of the POI map screen, so the activity reads them as
 * fields instead of searching the tree each time. inflate builds the tree from
 * R.layout.activity_poi_map without letting the inflater attach it, adds it to the parent only
 * when asked, then hands the root to bind. bind searches below the root for each required ID in a
 * fixed order and throws on the first one it cannot find, so an instance exists only when all
 * twenty-one child references were resolved. The bottom-sheet content is bound in the same pass
 * through LayoutPoiMapContentBinding.bind, and the root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/activity_poi_map.xml, as Android's build makes it. */
public final class ActivityPoiMapBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout; outside code reaches it only through getRoot,
     * which the ViewBinding contract requires.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final android.widget.ImageButton buttonCardClose;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonView;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardInfo;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardLoading;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardSearch;
    /**
     * A ConstraintLayout Group draws nothing itself; changing its visibility changes that of every
     * view it references in the layout, so the referenced views are shown or hidden together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPoiMapCardInfo;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imgPoiPostThumbnail;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBottomSheet;
    /**
     * Unlike the other fields, this is a nested binding rather than a view; its root and its own
     * children are reached through it.
     */
    @NonNull
    public final app.binding.LayoutPoiMapContentBinding layoutBsContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBsHeader;
    @NonNull
    public final android.view.View shadow;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerPoiMapDetailCard;
    @NonNull
    public final android.widget.TextView textDistanceValue;
    @NonNull
    public final android.widget.TextView textHeader;
    @NonNull
    public final android.widget.TextView textLevel;
    @NonNull
    public final android.widget.TextView textOpeningHourState;
    @NonNull
    public final android.widget.TextView textPoiPostTitle;
    @NonNull
    public final id.co.velrotro.app.widget.ThroughTouchableToolbar toolbar;
    @NonNull
    public final android.view.View viewDistanceDivider;
    @NonNull
    public final android.view.View viewLevelDivider;

    /**
     * Stores each argument as given, with no checks; bind is the path that guarantees every
     * reference is non-null, so building an instance directly skips that guarantee. Arguments
     * follow field order, and neighbours often share a type (three MaterialCardViews, five
     * TextViews), so a swap still compiles.
     */
    public ActivityPoiMapBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appbarLayout, @NonNull android.widget.ImageButton buttonCardClose, @NonNull com.google.android.material.button.MaterialButton buttonView, @NonNull com.google.android.material.card.MaterialCardView cardInfo, @NonNull com.google.android.material.card.MaterialCardView cardLoading, @NonNull com.google.android.material.card.MaterialCardView cardSearch, @NonNull androidx.constraintlayout.widget.Group groupPoiMapCardInfo, @NonNull com.google.android.material.imageview.ShapeableImageView imgPoiPostThumbnail, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutBottomSheet, @NonNull app.binding.LayoutPoiMapContentBinding layoutBsContent, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutBsHeader, @NonNull android.view.View shadow, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerPoiMapDetailCard, @NonNull android.widget.TextView textDistanceValue, @NonNull android.widget.TextView textHeader, @NonNull android.widget.TextView textLevel, @NonNull android.widget.TextView textOpeningHourState, @NonNull android.widget.TextView textPoiPostTitle, @NonNull id.co.velrotro.app.widget.ThroughTouchableToolbar toolbar, @NonNull android.view.View viewDistanceDivider, @NonNull android.view.View viewLevelDivider) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.buttonCardClose = buttonCardClose;
        this.buttonView = buttonView;
        this.cardInfo = cardInfo;
        this.cardLoading = cardLoading;
        this.cardSearch = cardSearch;
        this.groupPoiMapCardInfo = groupPoiMapCardInfo;
        this.imgPoiPostThumbnail = imgPoiPostThumbnail;
        this.layoutBottomSheet = layoutBottomSheet;
        this.layoutBsContent = layoutBsContent;
        this.layoutBsHeader = layoutBsHeader;
        this.shadow = shadow;
        this.shimmerPoiMapDetailCard = shimmerPoiMapDetailCard;
        this.textDistanceValue = textDistanceValue;
        this.textHeader = textHeader;
        this.textLevel = textLevel;
        this.textOpeningHourState = textOpeningHourState;
        this.textPoiPostTitle = textPoiPostTitle;
        this.toolbar = toolbar;
        this.viewDistanceDivider = viewDistanceDivider;
        this.viewLevelDivider = viewLevelDivider;
    }

    /**
     * Narrows the return type from View to ConstraintLayout so callers can use layout-specific
     * methods without a cast; it is the same object bind received.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the XML root's layout_ attributes get no parent LayoutParams
     * until the root is added to a container.
     */
    @NonNull
    public static ActivityPoiMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because with true the inflater would return the
        // parent instead of the inflated root, and bind needs the root; a non-null parent still
        // supplies LayoutParams here.
        View root = inflater.inflate(R.layout.activity_poi_map, parent, false);
        // attachToParent true with a null parent ends in a NullPointerException at addView, before
        // anything is bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Validates and wraps a tree that was already inflated, such as one from the inflate
     * overloads. Each lookup searches the views below rootView, and the first absent ID stops the
     * whole bind.
     */
    @NonNull
    public static ActivityPoiMapBinding bind(@NonNull View rootView) {
        // id always holds the ID of the current lookup, so each error message names exactly the
        // view that was missing; the initial 0 is overwritten before any use.
        int id = 0;
        id = R.id.appbarLayout;
        // The generic result is cast to the declared type on assignment, so a view that has this
        // ID but a different class fails here with ClassCastException rather than taking the null
        // branch.
        com.google.android.material.appbar.AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout == null) {
            // getResourceName turns the numeric ID into its package-qualified name, ending in a
            // form such as id/appbarLayout, so the message points to the XML entry. A layout edit
            // that drops or renames a view therefore fails at bind time rather than at first use.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonCardClose;
        android.widget.ImageButton buttonCardClose = ViewBindings.findChildViewById(rootView, id);
        if (buttonCardClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonView;
        com.google.android.material.button.MaterialButton buttonView = ViewBindings.findChildViewById(rootView, id);
        if (buttonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardInfo;
        com.google.android.material.card.MaterialCardView cardInfo = ViewBindings.findChildViewById(rootView, id);
        if (cardInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardLoading;
        com.google.android.material.card.MaterialCardView cardLoading = ViewBindings.findChildViewById(rootView, id);
        if (cardLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cardSearch;
        com.google.android.material.card.MaterialCardView cardSearch = ViewBindings.findChildViewById(rootView, id);
        if (cardSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.groupPoiMapCardInfo;
        androidx.constraintlayout.widget.Group groupPoiMapCardInfo = ViewBindings.findChildViewById(rootView, id);
        if (groupPoiMapCardInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imgPoiPostThumbnail;
        com.google.android.material.imageview.ShapeableImageView imgPoiPostThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (imgPoiPostThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutBottomSheet;
        androidx.constraintlayout.widget.ConstraintLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomSheet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutBsContent;
        // Looked up as a plain View because the nested binding does its own typing and lookups.
        View layoutBsContentView = ViewBindings.findChildViewById(rootView, id);
        if (layoutBsContentView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Exceptions from the nested bind are not caught here, so they leave this method unchanged
        // and no binding is returned.
        app.binding.LayoutPoiMapContentBinding layoutBsContent = LayoutPoiMapContentBinding.bind(layoutBsContentView);
        id = R.id.layoutBsHeader;
        androidx.constraintlayout.widget.ConstraintLayout layoutBsHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutBsHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shadow;
        android.view.View shadow = ViewBindings.findChildViewById(rootView, id);
        if (shadow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shimmerPoiMapDetailCard;
        com.facebook.shimmer.ShimmerFrameLayout shimmerPoiMapDetailCard = ViewBindings.findChildViewById(rootView, id);
        if (shimmerPoiMapDetailCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textDistanceValue;
        android.widget.TextView textDistanceValue = ViewBindings.findChildViewById(rootView, id);
        if (textDistanceValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textHeader;
        android.widget.TextView textHeader = ViewBindings.findChildViewById(rootView, id);
        if (textHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textLevel;
        android.widget.TextView textLevel = ViewBindings.findChildViewById(rootView, id);
        if (textLevel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textOpeningHourState;
        android.widget.TextView textOpeningHourState = ViewBindings.findChildViewById(rootView, id);
        if (textOpeningHourState == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textPoiPostTitle;
        android.widget.TextView textPoiPostTitle = ViewBindings.findChildViewById(rootView, id);
        if (textPoiPostTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        id.co.velrotro.app.widget.ThroughTouchableToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewDistanceDivider;
        android.view.View viewDistanceDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewDistanceDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewLevelDivider;
        android.view.View viewLevelDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewLevelDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast runs only after every child lookup, so a missing child is reported before
        // a wrong root class; a root that is not a ConstraintLayout fails here with
        // ClassCastException.
        return new ActivityPoiMapBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, appbarLayout, buttonCardClose, buttonView, cardInfo, cardLoading, cardSearch, groupPoiMapCardInfo, imgPoiPostThumbnail, layoutBottomSheet, layoutBsContent, layoutBsHeader, shadow, shimmerPoiMapDetailCard, textDistanceValue, textHeader, textLevel, textOpeningHourState, textPoiPostTitle, toolbar, viewDistanceDivider, viewLevelDivider);
    }
}
