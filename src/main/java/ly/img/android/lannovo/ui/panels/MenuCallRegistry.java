/*
 * Holds the static event-name-to-callback tables and the init callback handed out through the
 * PlaybackCallbacks getters; the shown handlers in them act on a MenuToolPanel. The maps are built
 * once during class initialization, and every getter returns the same shared instance, so all
 * registry objects see identical tables. Only the main-thread table has entries; the synchrony and
 * worker tables stay empty.
 */
package ly.img.android.lannovo.ui.panels;

import java.util.HashMap;
import java.util.Map;

import app.editor.VisibilityCallback;
import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.StateEventHandler;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher2;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;
import app.playback.PlaybackCallbacks;

public final class MenuCallRegistry implements PlaybackCallbacks {
    /**
     * Callback that MenuCallTask passes to StateManager.setState along with its panel.
     */
    public static final VisibilityCallback clickCall = new VisibilityCallback(1);
    public static final HashMap<String, PlaybackCallback> synchronyCalls;
    public static final HashMap<String, PlaybackCallback> mainThreadCalls;
    public static final HashMap<String, PlaybackCallback> workerThreadCalls;
    public static final StateEventDispatcher2 initCall;

    static {
        synchronyCalls = new HashMap<>();
        mainThreadCalls = new HashMap<>();
        // Keys are event names. HashMap keeps no insertion order, so the alphabetical order of
        // these puts has no effect.
        mainThreadCalls.put("BackgroundRemovalSettings.REMOVE_BACKGROUND", new StateEventHandler(29));
        mainThreadCalls.put("BackgroundRemovalState.IS_SUPPORTED", new EditorEventDispatcher(29));
        mainThreadCalls.put("BackgroundRemovalState.IS_UNSUPPORTED", new PanelCallAction(0));
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", new PanelStateListener(0));
        mainThreadCalls.put("HistoryState.REDO", new StateEventDispatcher2(28));
        // UNDO reaches ToolPanelCallHandler id 0 and MUTE_STATE reaches PanelStateCallHandler id
        // 0; both call updateQuickOptions on the MenuToolPanel they are given.
        mainThreadCalls.put("HistoryState.UNDO", new ToolPanelCallHandler(0));
        mainThreadCalls.put("TrimSettings.MUTE_STATE", new PanelStateCallHandler(0));
        mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new PanelCallAction(1));
        mainThreadCalls.put("VideoState.VIDEO_START", new PanelStateListener(1));
        mainThreadCalls.put("VideoState.VIDEO_STOP", new StateEventDispatcher(29));
        workerThreadCalls = new HashMap<>();
        initCall = new StateEventDispatcher2(27);
    }

    @Override
    public final PlaybackCallback getInitCall() {
        return initCall;
    }

    @Override
    public final Map<String, PlaybackCallback> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public final Map<String, PlaybackCallback> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public final Map<String, PlaybackCallback> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
}
