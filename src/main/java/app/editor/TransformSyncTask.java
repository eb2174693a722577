/*
 * A main-thread runnable that reads the current TransformSettings from a StateManager and applies
 * them to the held EditorShowState through I.
 */
package app.editor;

import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.utils.ThreadUtils;
import app.playback.StateManager;

/** Applies the current TransformSettings to the EditorShowState. */
public final class TransformSyncTask extends ThreadUtils.MainThreadRunnable {
  public final EditorShowState state;
  public final StateManager holder;

  /**
   *
   * @param state EditorShowState
   * @param holder StateManager
   */
  public TransformSyncTask(EditorShowState state, StateManager holder) {
    super();
    this.state = state;
    this.holder = holder;
  }

  @Override
  public void run() {
    // Looked up when the task runs, so the TransformSettings present at execution time are used,
    // not those present when the task was built.
    final TransformSettings transformSettings = holder.getState(TransformSettings.class);
    state.I(transformSettings);
  }
}
