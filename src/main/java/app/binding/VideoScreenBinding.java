/*
 * Holds a video screen's views: a thumbnail, play, close, share and more icons, title and subtitle
 * texts and an ExoPlayer PlayerView, all supplied by the caller; getRoot returns the root layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView moreIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final PlayerView playerView;

    /**
     * Arguments are stored in the order given, so callers must pass the five icons in their
     * declared order; each field is final and is set only here.
     */
    public VideoScreenBinding(ConstraintLayout constraintLayout, AppCompatImageView thumbnail, AppCompatImageView playIcon, AppCompatImageView closeIcon,
            AppCompatImageView shareIcon, AppCompatImageView moreIcon, AppCompatTextView titleText, AppCompatTextView subtitleText, PlayerView playerView) {
        this.root = constraintLayout;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.playerView = playerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
