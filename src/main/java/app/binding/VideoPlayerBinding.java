/*
 * Holds an ExoPlayer PlayerView and the FrameLayout around it; the constructor stores both as
 * given, with the videoPlayerView argument becoming playerView, and getRoot returns the
 * FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final PlayerView playerView;

    public VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView videoPlayerView) {
        this.rootLayout = rootView;
        this.playerView = videoPlayerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
