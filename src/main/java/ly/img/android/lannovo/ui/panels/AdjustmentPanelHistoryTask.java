package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;
import app.playback.StateManager;

/**
 * Defers updateHistoryItems on the held panel (after an undo, a redo or a new history) until the
 * runnable executes.
 */
public final class AdjustmentPanelHistoryTask extends ThreadUtils.MainThreadRunnable {
  public final AdjustmentToolPanel panel;
  public final StateManager eventBus;

  public AdjustmentPanelHistoryTask(AdjustmentToolPanel panel, StateManager eventBus) {
    this.panel = panel;
    this.eventBus = eventBus;
  }

  @Override
  public final void run() {
    // HistoryState is looked up when the task runs, so the panel gets the state current then.
    HistoryState historyState = eventBus.getState(HistoryState.class);
    panel.updateHistoryItems(historyState);
  }
}
