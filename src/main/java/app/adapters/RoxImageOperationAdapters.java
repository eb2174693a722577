/*
 * Maps three Rox image operations (adjust, clarity and sharpness) to their own call table
 * instances, in a static map filled once at class initialization.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.backend.operator.calls.RoxAdjustOperation;
import ly.img.android.lannovo.backend.operator.calls.RoxClarityOperation;
import ly.img.android.lannovo.backend.operator.calls.RoxSharpnessOperation;

public final class RoxImageOperationAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        // The keys are distinct Class objects, so all three entries are kept; putting a key a
        // second time would replace its earlier value.
        adapters.put(RoxAdjustOperation.class, new ly.img.android.lannovo.backend.operator.calls.ColorPreviewCallTable());
        adapters.put(RoxClarityOperation.class, new ly.img.android.lannovo.backend.operator.calls.ClarityCallTable());
        adapters.put(RoxSharpnessOperation.class, new ly.img.android.lannovo.backend.operator.calls.SharpnessCallTable());
    }
}
