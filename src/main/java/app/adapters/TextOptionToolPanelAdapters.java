/*
 * Holds a static map with one entry, TextOptionToolPanel.class mapped to a TextOptionCallRegistry
 * instance, created when the class first initializes.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.TextOptionToolPanel;

public final class TextOptionToolPanelAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(TextOptionToolPanel.class, new ly.img.android.lannovo.ui.panels.TextOptionCallRegistry());
    }
}
