/*
 * Maps the GL preview filter operation class and the Rox filter operation class to their own
 * PlaybackCallbacks instances, in a static table filled once at class initialization.
 */
package app.adapters;

import java.util.HashMap;

import app.filter.FilterOperationSync;
import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.backend.operator.preview.GlFilterOperation;
import ly.img.android.lannovo.backend.operator.calls.RoxFilterOperation;

public final class FilterOperationAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(GlFilterOperation.class, new FilterOperationSync());
        adapters.put(RoxFilterOperation.class, new ly.img.android.lannovo.backend.operator.calls.FilterCallTable());
    }
}
