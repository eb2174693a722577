package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.VideoTrimToolPanel;
import ly.img.android.lannovo.ui.panels.n0_2;
import ly.img.android.lannovo.ui.widgets.TrimSlider;

public final class VideoTrimAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(VideoTrimToolPanel.class, new n0_2());
        adapters.put(TrimSlider.class, new ly.img.android.lannovo.ui.widgets.n_2());
    }
}
