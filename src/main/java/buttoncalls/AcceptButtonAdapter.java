/*
 * Supplies one event table to the playback machinery: a shared handler for init, and four
 * main-thread events mapped to handlers built with numeric codes. The synchronous and worker
 * tables stay empty. All tables are static, so every instance returns the same maps.
 */
package buttoncalls;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.PanelCallAction;
import ly.img.android.lannovo.ui.panels.PanelStateCallHandler;
import ly.img.android.lannovo.ui.panels.SwitchedPanelCall;
import ly.img.android.lannovo.ui.panels.ToolPanelCallHandler;

/**
 * The event table of the title bar's accept button (AcceptButton):
 * The load and tool events it follows, on the main thread.
 */
public final class AcceptButtonAdapter implements PlaybackCallbacks {

    /** The button's update after a tool change, scheduled with 30 by the tool events. */
    public static final AcceptButtonCall action = new AcceptButtonCall();
    /**
     * Same object as action, so the three names cannot diverge.
     */
    public static final AcceptButtonCall firstAction = action;
    public static final AcceptButtonCall updateCall = action;

    /**
     * Left empty by the static block. The getters return these very maps, so anything a caller
     * puts in is seen through every adapter.
     */
    public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
    public static final PlaybackCallback initCall = new ToolPanelCallHandler(18);

    static {
        mainThreadCalls.put("LoadState.SOURCE_INFO", new PanelStateCallHandler(16));
        // Entering a tool and leaving with revert share handler code 14, while a plain leave uses
        // a different handler class.
        mainThreadCalls.put("UiStateMenu.ENTER_TOOL", new SwitchedPanelCall(14));
        mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new SwitchedPanelCall(14));
        mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", new PanelCallAction(18));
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
