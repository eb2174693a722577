/*
 * Holds a static lookup table that maps the AdjustmentToolPanel class to one
 * ColorAdjustmentCallRegistry instance, which is filled once when the class initializes.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel;

public final class AdjustmentPanelAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(AdjustmentToolPanel.class, new ly.img.android.lannovo.ui.panels.ColorAdjustmentCallRegistry());
    }
}
