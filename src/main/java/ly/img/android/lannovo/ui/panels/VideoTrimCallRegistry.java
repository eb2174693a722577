/*
 * Holds the static callback tables whose shown handlers act on a VideoTrimToolPanel: source,
 * trim-time and playback events map to call handlers, and the init callback is
 * PanelStateListener(13). The maps are created once during class initialization, and every getter
 * returns the same shared instance. The synchrony and worker tables stay empty.
 */
package ly.img.android.lannovo.ui.panels;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;

public final class VideoTrimCallRegistry implements PlaybackCallbacks {
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls;
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls = new HashMap<>();
    public static final PanelStateListener initCall = new PanelStateListener(13);

    static {
        // mainThreadCalls refers to the same map as the local alias, so the puts below fill the
        // field.
        HashMap<String, PlaybackCallbacks.PlaybackCallback> map = new HashMap<>();
        mainThreadCalls = map;
        map.put("LoadState.SOURCE_INFO", new PanelCallAction(11));
        map.put("TrimSettings.END_TIME", new PanelStateListener(12));
        map.put("TrimSettings.START_TIME", new SwitchedPanelCall(8));
        // PRESENTATION_TIME reaches ToolPanelCallHandler id 12 (updateTimeLabels), and VIDEO_START
        // reaches PanelStateCallHandler id 10 (syncPlayPauseToggle).
        map.put("VideoState.PRESENTATION_TIME", new ToolPanelCallHandler(12));
        map.put("VideoState.VIDEO_START", new PanelStateCallHandler(10));
        map.put("VideoState.VIDEO_STOP", new PanelCallAction(12));
    }

    @Override
    public final PlaybackCallbacks.PlaybackCallback getInitCall() {
        return initCall;
    }

    @Override
    public final Map<String, PlaybackCallbacks.PlaybackCallback> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public final Map<String, PlaybackCallbacks.PlaybackCallback> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public final Map<String, PlaybackCallbacks.PlaybackCallback> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
}
