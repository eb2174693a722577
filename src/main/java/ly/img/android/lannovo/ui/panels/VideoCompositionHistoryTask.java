/*
 * Posted by PanelCallAction case 7 when history, mute or video start/stop events are present. When
 * run, it reads HistoryState from the held StateManager and passes it to the composition panel's
 * onMenuChanged.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;

public final class VideoCompositionHistoryTask extends ThreadUtils.MainThreadRunnable {

  public final VideoCompositionToolPanel panel;
  public final StateManager eventBus;

  public VideoCompositionHistoryTask(VideoCompositionToolPanel panel, StateManager eventBus) {
    this.panel = panel;
    this.eventBus = eventBus;
  }

  @Override
  public final void run() {
    final HistoryState state = eventBus.getState(HistoryState.class);
    panel.onMenuChanged(state);
  }
}
