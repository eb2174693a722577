/*
 * Refreshes the brush panel's quick actions from the current history state. When run, it fetches
 * HistoryState from the StateManager held since construction and passes it to reloadQuickActions.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;

public final class BrushPanelHistoryTask extends ThreadUtils.MainThreadRunnable {

  public final BrushToolPanel panel;
  public final StateManager eventBus;

  public BrushPanelHistoryTask(BrushToolPanel panel, StateManager eventBus) {
    this.panel = panel;
    this.eventBus = eventBus;
  }

  @Override
  public final void run() {
    HistoryState historyState = eventBus.getState(HistoryState.class);
    panel.reloadQuickActions(historyState);
  }
}
