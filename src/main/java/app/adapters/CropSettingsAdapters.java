/*
 * Registers one CropSettingsAdapter instance under the BrushRenderer class key, in a static map
 * built at class initialization.
 */
package app.adapters;

import java.util.HashMap;

import app.overlay.BrushRenderer;
import app.overlay.CropSettingsAdapter;
import app.playback.PlaybackCallbacks;

public final class CropSettingsAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(BrushRenderer.class, new CropSettingsAdapter());
    }
}
