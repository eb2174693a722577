/*
 * Maps the video composition tool panel and its trim panel to separate call registries, in a
 * static map filled at class initialization. Each panel class matches only its own key.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.VideoCompositionToolPanel;
import ly.img.android.lannovo.ui.panels.VideoCompositionTrimToolPanel;

public final class VideoCompositionPanelAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(VideoCompositionToolPanel.class, new ly.img.android.lannovo.ui.panels.VideoCompositionCallRegistry());
        adapters.put(VideoCompositionTrimToolPanel.class, new ly.img.android.lannovo.ui.panels.TrimCallRegistry());
    }
}
