/*
 * Registers one OverlaySettingsAdapter under the TextLayer class key, in a static HashMap filled
 * during class initialization.
 */
package app.adapters;

import java.util.HashMap;

import app.overlay.OverlaySettingsAdapter;
import app.overlay.TextLayer;
import app.playback.PlaybackCallbacks;

public final class OverlaySettingsAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(TextLayer.class, new OverlaySettingsAdapter());
    }
}
