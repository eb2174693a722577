/*
 * A main-thread runnable that fetches the current LoadState from a StateManager and passes it to
 * TransformSettings.F0.
 */
package app.editor;

import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.utils.ThreadUtils;
import app.playback.StateManager;

/** Passes the current LoadState to the TransformSettings. */
public final class LoadStateSyncTask extends ThreadUtils.MainThreadRunnable {
  public final TransformSettings transformSettings;
  public final StateManager holder;

  /**
   *
   * @param transformSettings TransformSettings
   * @param holder StateManager
   */
  public LoadStateSyncTask(TransformSettings transformSettings, StateManager holder) {
    super();
    this.transformSettings = transformSettings;
    this.holder = holder;
  }

  @Override
  public void run() {
    // Fetched at run time, not at construction, so a LoadState replaced between queuing and
    // running is the one used.
    LoadState loadState = holder.getState(LoadState.class);
    transformSettings.F0(loadState);
  }
}
