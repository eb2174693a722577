/*
 * Binds a list item layout by finding an avatar image and two text views under a given root, then
 * wraps them with the root in a holder that does not change. bind looks the children up one at a
 * time and stops at the first one that is absent, throwing a NullPointerException that names its
 * resource.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.velrotro.app.R;

public final class ListItemBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;           // Root layout item
    public final AppCompatImageView avatarView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public ListItemBinding2(ConstraintLayout rootView,
                            AppCompatImageView avatarView,
                            AppCompatTextView subtitleText,
                            AppCompatTextView titleText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static ListItemBinding2 bind(View rootView) {
        // missingId always holds the id about to be looked up, so a null result reports that view.
        // Example: if imageAvatar is found but textContent is not, missingId is R.id.textContent
        // and the message ends with that resource's name.
        int missingId = R.id.imageAvatar;
        AppCompatImageView avatarView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imageAvatar);
        if (avatarView != null) {
            missingId = R.id.textContent;
            AppCompatTextView subtitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textContent);
            if (subtitleText != null) {
                missingId = R.id.textTitle;
                AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textTitle);
                if (titleText != null) {
                    // The root is cast to ConstraintLayout, so a layout whose root is another
                    // class throws ClassCastException here even when all three children exist.
                    return new ListItemBinding2((ConstraintLayout) rootView, avatarView, subtitleText, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
