/*
 * Holds the text accept button's editor event handlers as static tables. Unlike the cancel
 * buttons' tables, it also follows LoadState.SOURCE_INFO, and its action is a ToolPanelUpdater.
 * The static block fills the main-thread map once, when the class loads, and the getters return
 * those same live maps and init handler.
 */
package buttoncalls;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.PanelCallAction;
import ly.img.android.lannovo.ui.panels.PanelStateCallHandler;
import ly.img.android.lannovo.ui.panels.SwitchedPanelCall;
import ly.img.android.lannovo.ui.panels.ToolPanelCallHandler;
import ly.img.android.lannovo.ui.panels.ToolPanelUpdater;

/**
 * The event table of the title bar's accept text button (ConfirmButtonTarget):
 * The load and tool events it follows, on the main thread.
 */
public final class ConfirmButtonTargetAdapter implements PlaybackCallbacks {

    /** The button's update after a tool change, scheduled with 30 by the tool events. */
    public static final ToolPanelUpdater action = new ToolPanelUpdater(3);
    /**
     * firstAction is the same instance as action.
     */
    public static final ToolPanelUpdater firstAction = action;

    /**
     * Nothing is added to the synchronous or worker-thread map here.
     */
    public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
    public static final PlaybackCallback initCall = new PanelStateCallHandler(17);

    static {
        // The load event's handler is put first, but a HashMap keeps no insertion order, so
        // readers of this map cannot rely on that order.
        mainThreadCalls.put("LoadState.SOURCE_INFO", new PanelCallAction(19));
        mainThreadCalls.put("UiStateMenu.ENTER_TOOL", new ToolPanelCallHandler(19));
        mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new ToolPanelCallHandler(19));
        mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", new SwitchedPanelCall(15));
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
