/*
 * Runnable that, each time it runs, fetches the HistoryState from the state manager and passes it
 * to the panel's updateOptionStates. The state is looked up at run time, not captured at
 * construction.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;

public final class ObviLixStateUpdate
extends ThreadUtils.ThreadRunnable {
    public final StateManager eventBus;
    public final ObviLixOptionToolPanel panel;

    public ObviLixStateUpdate(StateManager stateManager, ObviLixOptionToolPanel obviLixOptionToolPanel) {
        this.panel = obviLixOptionToolPanel;
        this.eventBus = stateManager;
    }

    @Override
    public final void run() {
        StateManager stateManager = this.eventBus;
        // Fetched here rather than in the constructor, so the panel sees the history as it stands
        // when the runnable executes.
        HistoryState historyState = stateManager.getState(HistoryState.class);
        this.panel.updateOptionStates(historyState);
    }
}
