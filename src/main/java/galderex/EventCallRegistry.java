/*
 * Registers, in fixed static maps, which callback object handles each named state event and on
 * which path: in step with the emitter, on the main thread, or on a worker thread. The maps and
 * the init call are built once in the static initializer. Every instance returns those same shared
 * objects through the PlaybackCallbacks getters, so a caller that changes a returned map changes
 * it for all instances. The worker-thread map is left empty.
 */
package galderex;

import app.playback.PlaybackCallbacks;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.lannovo.ui.panels.PanelCallAction;
import ly.img.android.lannovo.ui.panels.SwitchedPanelCall;
import ly.img.android.lannovo.ui.panels.ToolPanelCallHandler;
import ly.img.android.lannovo.ui.panels.PanelStateCallHandler;

public final class EventCallRegistry implements PlaybackCallbacks {
    /**
     * One shared settings callback; it casts whatever emitter it receives to the sprite duration
     * tool panel.
     */
    public static final SettingsChangedCall settingsCall = new SettingsChangedCall();
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls;
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls;
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
    public static final SpriteDurationInitCall initCall;

    @Override
    public Map<String, PlaybackCallbacks.PlaybackCallback> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map<String, PlaybackCallbacks.PlaybackCallback> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map<String, PlaybackCallbacks.PlaybackCallback> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    public PlaybackCallbacks.PlaybackCallback getInitCall() {
        return initCall;
    }

    static {
        synchronyCalls = new HashMap<>();
        // VideoState.VIDEO_START and VideoState.VIDEO_STOP are keyed both here and in
        // mainThreadCalls, each time with a different handler object.
        synchronyCalls.put("SpriteLayer.END_TIME", new SwitchedPanelCall(19));
        synchronyCalls.put("SpriteLayer.START_TIME", new ToolPanelCallHandler(23));
        synchronyCalls.put("TrimSettings.END_TIME", new PanelStateCallHandler(21));
        synchronyCalls.put("TrimSettings.START_TIME", new PanelCallAction(21));
        synchronyCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new SwitchedPanelCall(25));
        synchronyCalls.put("VideoCompositionSettings.VIDEO_START_TIME", new SwitchedPanelCall(20));
        synchronyCalls.put("VideoState.VIDEO_START", new ToolPanelCallHandler(24));
        synchronyCalls.put("VideoState.VIDEO_STOP", new PanelStateCallHandler(22));
        mainThreadCalls = new HashMap<>();
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", new PanelCallAction(22));
        mainThreadCalls.put("HistoryState.REDO", new SwitchedPanelCall(18));
        mainThreadCalls.put("HistoryState.UNDO", new ToolPanelCallHandler(22));
        mainThreadCalls.put("VideoState.VIDEO_START", new PanelStateCallHandler(20));
        mainThreadCalls.put("VideoState.VIDEO_STOP", new PanelCallAction(20));
        // No worker-thread events are registered, so getWorkerThreadCalls returns this empty map
        // rather than null.
        workerThreadCalls = new HashMap<>();
        initCall = new SpriteDurationInitCall();
    }
}
