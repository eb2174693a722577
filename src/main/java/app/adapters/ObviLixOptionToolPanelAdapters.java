package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel;

/**
 * Keyed by ObviLixOptionToolPanel.class only; subclasses need their own entry to be found.
 */
public final class ObviLixOptionToolPanelAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(ObviLixOptionToolPanel.class, new ly.img.android.lannovo.ui.panels.PanelCallRegistry());
    }
}
