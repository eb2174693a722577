/*
 * Declares the state events that a registered filter cell takes: only a change of the filter
 * intensity, delivered on the main thread. No entries are put in the synchrony or worker-thread
 * tables here. The maps are static and shared by every instance, and the same init call object is
 * returned each time.
 */
package ly.img.android.lannovo.ui.viewholder;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.PanelCallAction;
import ly.img.android.lannovo.ui.panels.PanelStateCallHandler;

/**
 * The event table of the filter cell (ImageFilterViewHolder): the filter intensity, on the main
 * thread.
 */
public final class ImageFilterViewHolderCalls implements PlaybackCallbacks {

    public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
    public static final PlaybackCallback initCall = new PanelCallAction(13);

    static {
        // The key pairs the state class with its event name, in the same form as the colour cell's
        // pipette keys.
        mainThreadCalls.put("FilterSettings.INTENSITY", new PanelStateCallHandler(11));
    }

    @Override
    public final PlaybackCallback getInitCall() {
        return initCall;
    }

    @Override
    public final Map<String, PlaybackCallback> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public final Map<String, PlaybackCallback> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public final Map<String, PlaybackCallback> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
}
