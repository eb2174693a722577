/*
 * Builds a static table that maps four audio and video composition classes to the
 * PlaybackCallbacks instance registered for each. The static initializer fills it once, when the
 * class is first initialized. Lookups compare Class objects exactly, so a subclass of a key finds
 * nothing.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.backend.decoder.sound.$AudioCompositionPCMData_EventAccessor;
import ly.img.android.lannovo.backend.decoder.sound.$AudioSourcePlayer_EventAccessor;
import ly.img.android.lannovo.backend.decoder.sound.AudioCompositionPCMData;
import ly.img.android.lannovo.backend.decoder.sound.AudioSourcePlayer;
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings;
import ly.img.android.lannovo.backend.operator.calls.RoxVideoCompositionOperation;

public final class AudioCompositionAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        // Each value is a single shared instance, and every lookup of that key returns it.
        adapters.put(AudioCompositionPCMData.class, new $AudioCompositionPCMData_EventAccessor());
        adapters.put(AudioSourcePlayer.class, new $AudioSourcePlayer_EventAccessor());
        adapters.put(VideoCompositionSettings.class, new app.editor.VideoCompositionRegistry());
        adapters.put(RoxVideoCompositionOperation.class, new ly.img.android.lannovo.backend.operator.calls.SaveCallTable());
    }
}
