/*
 * Runnable that, each time it runs, fetches the current HistoryState from the state manager and
 * passes it to the text option panel's onHistoryChanged. It does the same work as
 * SwitchedPanelCall kind 1, but packaged to be scheduled as a runnable.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;

public final class TextOptionStateUpdate
extends ThreadUtils.ThreadRunnable {
    public final StateManager eventBus;
    public final TextOptionToolPanel panel;

    public TextOptionStateUpdate(StateManager stateManager, TextOptionToolPanel textOptionToolPanel) {
        this.eventBus = stateManager;
        this.panel = textOptionToolPanel;
    }

    @Override
    public final void run() {
        StateManager stateManager = this.eventBus;
        // Looked up when run rather than when built, so the panel gets the history as it is at
        // that moment.
        HistoryState historyState = stateManager.getState(HistoryState.class);
        this.panel.onHistoryChanged(historyState);
    }
}
