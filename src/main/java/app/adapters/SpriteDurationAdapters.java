/*
 * Maps SpriteDurationToolPanel.class to a single EventCallRegistry instance, in a static HashMap
 * that is filled once during class initialization.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import galderex.EventCallRegistry;
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

public final class SpriteDurationAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(SpriteDurationToolPanel.class, new galderex.EventCallRegistry());
    }
}
