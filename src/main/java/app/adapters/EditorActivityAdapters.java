/*
 * Keeps a static map that pairs EditorActivity and MenuToolPanel with their PlaybackCallbacks
 * instances. Both entries are created once when the class is initialized, and each key matches
 * only its exact class.
 */
package app.adapters;

import java.util.HashMap;

import app.lannovo.editor.EditorActivityAdapter;
import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.activity.EditorActivity;
import ly.img.android.lannovo.ui.panels.MenuToolPanel;

public final class EditorActivityAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(EditorActivity.class, new EditorActivityAdapter());
        adapters.put(MenuToolPanel.class, new ly.img.android.lannovo.ui.panels.MenuCallRegistry());
    }
}
