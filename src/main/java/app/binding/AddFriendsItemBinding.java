/*
 * Inflates the common add-friends item layout and wraps its icon image and name text, failing at
 * once when either view is absent. inflate looks the two views up in order and builds the binding,
 * and getRoot hands back the root layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.velrotro.app.R;

public final class AddFriendsItemBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameText;

    public AddFriendsItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, int variant) {
        this.variant = variant;
        this.root = constraintLayout;
        this.iconView = appCompatImageView;
        this.nameText = appCompatTextView;
    }

    /**
     * Inflated with attachToRoot false, so the caller adds the view to a parent; the layout root
     * must be a ConstraintLayout for the cast below.
     */
    public static AddFriendsItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_add_friends_common, parent, false);
        // missingId is set to each id before its lookup, so the exception names the first view not
        // found; for example, a found icon but no name text reports textName.
        int missingId = R.id.imageIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageIcon);
        if (appCompatImageView != null) {
            missingId = R.id.textName;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textName);
            if (appCompatTextView != null) {
                return new AddFriendsItemBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, 0);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        ConstraintLayout root = this.root;
        // inflate always passes variant 0, and the switch has only a default branch, so every
        // variant returns the root layout.
        switch (variant) {
            default:
                return root;
        }
    }
}
