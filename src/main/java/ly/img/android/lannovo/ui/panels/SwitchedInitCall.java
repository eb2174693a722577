package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * A state event call of the text design panel's table (PanelCallRegistry), picked by kind:
 * 1, the init call, which looks at every pending event and does what the table's calls for those
 * events do; 2, a history step was created (the option states follow the history).
 */
public final class SwitchedInitCall implements PlaybackCallbacks.PlaybackCallback {
    public final int kind;

    public SwitchedInitCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object object, boolean suppressed) {
        switch (kind) {
            case 1: {
                ObviLixOptionToolPanel panel = (ObviLixOptionToolPanel) object;
                if (stateManager.hasState("EditorShowState.LAYER_TOUCH_END")) {
                    stateManager.setState(30, panel, PanelCallRegistry.firstAction);
                }
                if (stateManager.hasState("ObviLixLayerSettings.CONFIG")) {
                    panel.setSelection();
                }
                if (stateManager.hasState("HistoryState.UNDO") || stateManager.hasState("HistoryState.REDO") || stateManager.hasState("HistoryState.HISTORY_CREATED")) {
                    ThreadUtils.runOnMainThread(new ObviLixStateUpdate(stateManager, panel));
                }
                if (stateManager.hasState("LayerListSettings.LAYER_LIST") || stateManager.hasState("LayerListSettings.SELECTED_LAYER")) {
                    ThreadUtils.runOnMainThread(new ObviLixRefresh(panel));
                }
                if (stateManager.hasState("UiStateMenu.TOOL_STACK_CHANGED")) {
                    ThreadUtils.runOnMainThread(new ObviLixEventSender(stateManager, panel));
                }
                return;
            }
            case 2:
                ((ObviLixOptionToolPanel) object).updateOptionStates(stateManager.getState(HistoryState.class));
                return;
            default:
                throw new IllegalStateException("No init call of kind " + kind);
        }
    }
}
