package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.VideoCompositionToolPanel;
import ly.img.android.lannovo.ui.panels.VideoCompositionTrimToolPanel;
import ly.img.android.lannovo.ui.panels.h0_2;
import ly.img.android.lannovo.ui.panels.k0_2;

public final class VideoCompositionPanelAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(VideoCompositionToolPanel.class, new h0_2());
        adapters.put(VideoCompositionTrimToolPanel.class, new k0_2());
    }
}
