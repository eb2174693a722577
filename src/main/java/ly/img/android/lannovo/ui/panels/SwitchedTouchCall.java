package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;

/**
 * A state event call of the text design panel's table (PanelCallRegistry), picked by kind:
 * 2, a layer touch ended (the panel's changes are saved after 30, see PanelCallRegistry.firstAction);
 * 3, an undo (the option states follow the history).
 */
public final class SwitchedTouchCall implements PlaybackCallbacks.PlaybackCallback {
    public final int kind;

    public SwitchedTouchCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object object, boolean suppressed) {
        switch (kind) {
            case 2:
                stateManager.setState(30, (ObviLixOptionToolPanel) object, PanelCallRegistry.firstAction);
                return;
            case 3:
                ((ObviLixOptionToolPanel) object).updateOptionStates(stateManager.getState(HistoryState.class));
                return;
            default:
                throw new IllegalStateException("No touch call of kind " + kind);
        }
    }
}
