/*
 * Wraps one of several layouts whose root type depends on the variant field: variant 0 a
 * MaterialCardView, 1 a FrameLayout, and the rest a ConstraintLayout. bind builds a variant 4 tab
 * item from an existing view. inflate builds a variant 1 page through the second constructor,
 * reusing the same four view fields for different views. getRoot casts the stored root to the type
 * its variant implies.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import id.co.velrotro.app.R;

import id.co.velrotro.app.widget.CustomTabItemBadge;

public final class TabItemBinding implements ViewBinding {
    /** Selects which layout this binding holds and thus the type of the root view. */
    public final int variant;
    public final ViewGroup rootView;
    public final View imageView;
    public final View remindPointView;
    public final View tabBadgeView;
    public final View textTitleView;

    public TabItemBinding(ViewGroup rootView, View imageView, AppCompatImageView remindPointView, View tabBadgeView, TextView textTitleView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.remindPointView = remindPointView;
        this.tabBadgeView = tabBadgeView;
        this.textTitleView = textTitleView;
    }

    public static TabItemBinding bind(View view) {
        int missingId = R.id.image;
        // missingId follows each lookup, so the exception names the first missing child; for
        // example, a found image and remind point but no badge reports tabBadge.
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            missingId = id.co.velrotro.app.R.id.imageRemindPoint;
            AppCompatImageView remindPoint = (AppCompatImageView) ViewBindings.findChildViewById(view, id.co.velrotro.app.R.id.imageRemindPoint);
            if (remindPoint != null) {
                missingId = id.co.velrotro.app.R.id.tabBadge;
                CustomTabItemBadge badge = (CustomTabItemBadge) ViewBindings.findChildViewById(view, id.co.velrotro.app.R.id.tabBadge);
                if (badge != null) {
                    missingId = id.co.velrotro.app.R.id.textTitle;
                    AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id.co.velrotro.app.R.id.textTitle);
                    if (textTitle != null) {
                        // Variant 4 falls to the default branches, so getRoot reaches the root
                        // through constraintRoot.
                        return new TabItemBinding((ConstraintLayout) view, image, remindPoint, badge, textTitle, 4);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch casts to ConstraintLayout, so calling this on a variant whose root is a
     * FrameLayout or card view throws ClassCastException.
     */
    public final ConstraintLayout constraintRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final ViewGroup getRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        // Each branch casts the root to the type its variant implies; a root of another type
        // throws ClassCastException.
        switch (variant) {
            case 0:
                return (MaterialCardView) rootView;
            case 1:
                return (FrameLayout) rootView;
            case 2:
                return constraintRoot();
            case 3:
                return constraintRoot();
            default:
                return constraintRoot();
        }
    }

    /**
     * Sets variant 1 directly; the layout goes into remindPointView, the recycler into
     * textTitleView and the text view into tabBadgeView, so these field names do not match what
     * they hold here.
     */
    public TabItemBinding(FrameLayout rootView, AppCompatImageView imageView, ConstraintLayout layout, RecyclerView recyclerView, TextView textView) {
        this.variant = 1;
        this.rootView = rootView;
        this.imageView = imageView;
        this.remindPointView = layout;
        this.textTitleView = recyclerView;
        this.tabBadgeView = textView;
    }

    /** The row's more button, which opens its menu. */
    public final View getImageMore() {
        // For a bound tab item this returns the remind point image; for an inflated page it
        // returns the revoked-notice layout.
        return remindPointView;
    }

    /**
     * The chat's sticker pack page (fragment_sticker), as variant 1: its sticker grid is
     * textTitleView and its revoked-pack notice is remindPointView.
     */
    public static TabItemBinding inflate(android.view.LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, so the FrameLayout cast gets the
        // layout root itself; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TabItemBinding((FrameLayout) root,
                (AppCompatImageView) root.findViewById(R.id.imageRevoked),
                (ConstraintLayout) root.findViewById(R.id.layoutRevoked),
                (RecyclerView) root.findViewById(R.id.recyclerStickers),
                (TextView) root.findViewById(R.id.textRevoked));
    }
}
