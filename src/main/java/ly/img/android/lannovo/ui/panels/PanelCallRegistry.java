/*
 * Holds fixed tables of playback callbacks keyed by state-event names: a synchrony table, a
 * main-thread table and a worker-thread table, plus a separate init call. The tables are filled
 * once in the static initializer. The four getters return these same static objects on every call,
 * so a change any caller makes to a map is seen by every other reader.
 */
package ly.img.android.lannovo.ui.panels;

import java.util.HashMap;
import java.util.Map;

import app.editor.VisibilityCallback;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher2;
import ly.img.android.lannovo.backend.operator.calls.RoxCallAction;
import ly.img.android.lannovo.backend.operator.calls.RoxOperatorCall;
import ly.img.android.lannovo.backend.operator.calls.SwitchedRoxCall;
import app.playback.PlaybackCallbacks;

public final class PanelCallRegistry
implements PlaybackCallbacks {
    public static final SwitchedRoxCall firstAction = new SwitchedRoxCall(1);
    public static final VisibilityCallback obviLixAction;
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls;
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls;
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
    public static final SwitchedInitCall initCall;

    static {
        // ObviLixEventSender passes this action to setState together with code 30 and the
        // ObviLixOptionToolPanel.
        obviLixAction = new VisibilityCallback(2);
        synchronyCalls = new HashMap<String, PlaybackCallbacks.PlaybackCallback>();
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END", new SwitchedTouchCall(2));
        synchronyCalls.put("ObviLixLayerSettings.CONFIG", new StateEventDispatcher2(29));
        mainThreadCalls = new HashMap<String, PlaybackCallbacks.PlaybackCallback>();
        mainThreadCalls.put("EditorShowState.LAYER_DOUBLE_TAPPED", new SwitchedLayerCall(2));
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", new SwitchedInitCall(2));
        mainThreadCalls.put("HistoryState.REDO", new SwitchedHistoryCall(2));
        // UNDO and REDO go to different callback types and kinds (SwitchedTouchCall kind 3 and
        // SwitchedHistoryCall kind 2), so they can react differently.
        mainThreadCalls.put("HistoryState.UNDO", new SwitchedTouchCall(3));
        // Kind 0 of SwitchedPanelCall refreshes the ObviLixOptionToolPanel whenever the layer
        // list changes.
        mainThreadCalls.put("LayerListSettings.LAYER_LIST", new SwitchedPanelCall(0));
        // Selection changes and double taps both use SwitchedLayerCall, with kinds 3 and 2, and
        // tool-stack changes use kind 1 of the same class.
        mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", new SwitchedLayerCall(3));
        mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new SwitchedLayerCall(1));
        // Nothing is put in this table, so getWorkerThreadCalls returns a map with no entries.
        workerThreadCalls = new HashMap<String, PlaybackCallbacks.PlaybackCallback>();
        // This is a separate instance with kind 1, distinct from the kind-2 SwitchedInitCall
        // stored under HistoryState.HISTORY_CREATED.
        initCall = new SwitchedInitCall(1);
    }

    @Override
    public final PlaybackCallbacks.PlaybackCallback getInitCall() {
        return initCall;
    }

    /**
     * Like the other getters, this returns the shared static map itself rather than a copy.
     */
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

    /** The panel's save step after a layer touch ends, under the name the init calls read. */
    public static final RoxOperatorCall layerOperator = new RoxOperatorCall(1);
    /** The table's option-state update, read by PanelCallAction. */
    public static final RoxCallAction updateAction = new RoxCallAction(1);
}
