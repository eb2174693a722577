package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;

/**
 * A state event call of the text design panel's table (PanelCallRegistry), picked by kind:
 * 2, a redo (the option states follow the history).
 */
public final class SwitchedHistoryCall implements PlaybackCallbacks.PlaybackCallback {
    public final int kind;

    public SwitchedHistoryCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object object, boolean suppressed) {
        switch (kind) {
            case 2:
                ((ObviLixOptionToolPanel) object).updateOptionStates(stateManager.getState(HistoryState.class));
                return;
            default:
                throw new IllegalStateException("No history call of kind " + kind);
        }
    }
}
