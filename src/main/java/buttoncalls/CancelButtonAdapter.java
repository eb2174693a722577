/*
 * Registers the cancel button's editor event handlers in static tables. The static initializer
 * fills the main-thread map once, when the class loads. Each getter returns that same live map or
 * handler, not a copy.
 */
package buttoncalls;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import app.editor.VisibilityCallback;
import ly.img.android.lannovo.ui.panels.PanelStateCallHandler;
import ly.img.android.lannovo.ui.panels.SwitchedPanelCall;
import ly.img.android.lannovo.ui.panels.ToolPanelCallHandler;

/**
 * The event table of the title bar's cancel button (CancelButton):
 * The tool events it follows, on the main thread.
 */
public final class CancelButtonAdapter implements PlaybackCallbacks {

    /** The button's update after a tool change, scheduled with 30 by the tool events. */
    public static final VisibilityCallback action = new VisibilityCallback(3);
    /**
     * All three names refer to one instance.
     */
    public static final VisibilityCallback firstAction = action;
    public static final VisibilityCallback visibilityCallback = action;

    /**
     * This class puts entries only into the main-thread map; the synchronous and worker-thread
     * maps stay empty here.
     */
    public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
    public static final PlaybackCallback initCall = new PanelStateCallHandler(18);

    static {
        // Entering a tool and leaving with revert each get their own ToolPanelCallHandler built
        // with the same argument; a repeated key would replace the earlier entry.
        mainThreadCalls.put("UiStateMenu.ENTER_TOOL", new ToolPanelCallHandler(20));
        mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new ToolPanelCallHandler(20));
        mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", new SwitchedPanelCall(16));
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
