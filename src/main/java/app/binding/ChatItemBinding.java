/*
 * Holds a chat list row's views (avatar, icon, title, subtitle and time), each passed in by the
 * caller, with the root layout kept for getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChatItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView avatarView;

    public final AppCompatImageView iconView;

    public final TextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView timeView;

    /**
     * Fields are filled in parameter order; the title is a plain TextView while subtitle and time
     * are AppCompatTextView, so callers must pass views of those types.
     */
    public ChatItemBinding(final ConstraintLayout root, final AppCompatImageView avatarView, final AppCompatImageView iconView, final TextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView timeView) {
        this.root = root;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

    /** Returns the root view of the inflated layout. */
    @Override
    public final View getRoot() {
        return root;
    }
}
