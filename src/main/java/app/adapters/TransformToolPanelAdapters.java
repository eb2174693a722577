/*
 * Holds a static map with one entry, TransformToolPanel.class mapped to a TransformCallRegistry
 * instance, created when the class first initializes.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.TransformToolPanel;

public final class TransformToolPanelAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(TransformToolPanel.class, new ly.img.android.lannovo.ui.panels.TransformCallRegistry());
    }
}
