/*
 * Registers one AdjustmentSync instance under the TextStickerRenderer class key, in a static map
 * built once at class initialization.
 */
package app.adapters;

import java.util.HashMap;

import app.overlay.AdjustmentSync;
import app.overlay.TextStickerRenderer;
import app.playback.PlaybackCallbacks;

public final class SettingsModelAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(TextStickerRenderer.class, new AdjustmentSync());
    }
}
