/*
 * Runnable that, when run, looks up the ProgressState in the StateManager and enables the editor
 * root view only while that state's isLoading flag is false. Both the view and the state source
 * are fixed at construction.
 */
package ly.img.android.lannovo.ui.widgets;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.utils.ThreadUtils;

public final class EditorRootEnabledTask
    extends ThreadUtils.ThreadRunnable
{
  public final EditorRootView rootView;
  public final StateManager stateModel;

  public EditorRootEnabledTask(final EditorRootView rootView, final StateManager stateModel)
  {
    this.rootView = rootView;
    this.stateModel = stateModel;
  }

  @Override
  public final void run()
  {
    ProgressState progressState = stateModel.getState(ProgressState.class);
    rootView.setEnabled(!progressState.isLoading.get());
  }
}
