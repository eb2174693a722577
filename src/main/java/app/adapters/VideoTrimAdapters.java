/*
 * Pairs VideoTrimToolPanel and TrimSlider with their PlaybackCallbacks instances, in a static
 * HashMap that is built once when the class initializes and keyed by exact class.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.VideoTrimToolPanel;
import ly.img.android.lannovo.ui.widgets.TrimSlider;

public final class VideoTrimAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(VideoTrimToolPanel.class, new ly.img.android.lannovo.ui.panels.VideoTrimCallRegistry());
        adapters.put(TrimSlider.class, new ly.img.android.lannovo.ui.widgets.VideoCompositionCalls());
    }
}
