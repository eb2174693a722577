/*
 * Maps BrushToolPanel.class to one BrushCallRegistry instance in a static HashMap that is filled
 * once during class initialization.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.BrushToolPanel;

public final class BrushToolPanelAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(BrushToolPanel.class, new ly.img.android.lannovo.ui.panels.BrushCallRegistry());
    }
}
