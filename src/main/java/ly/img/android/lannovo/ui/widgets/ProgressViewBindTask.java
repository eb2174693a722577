/*
 * Runnable that, when run, fetches the current ProgressState from the StateManager and passes it
 * to the progress view's bindState. The state is read at run time, not at construction, so it
 * reflects whatever the manager holds at that moment.
 */
package ly.img.android.lannovo.ui.widgets;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.utils.ThreadUtils;

public final class ProgressViewBindTask
    extends ThreadUtils.ThreadRunnable
{
  public final ProgressView progressView;
  public final StateManager stateModel;

  public ProgressViewBindTask(final ProgressView progressView, final StateManager stateModel)
  {
    this.progressView = progressView;
    this.stateModel = stateModel;
  }

  @Override
  public final void run()
  {
    ProgressState progressState = stateModel.getState(ProgressState.class);
    progressView.bindState(progressState);
  }
}
