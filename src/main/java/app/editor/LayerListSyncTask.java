/*
 * A main-thread runnable that hands the EditorShowState currently held by a StateManager to
 * LayerListSettings.R.
 */
package app.editor;

import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.utils.ThreadUtils;
import app.playback.StateManager;

/** Passes the current EditorShowState to the LayerListSettings. */
   public final class LayerListSyncTask extends ThreadUtils.MainThreadRunnable {
  public final LayerListSettings layerListSettings;
  public final StateManager holder;

  /**
   *
   * @param layerListSettings LayerListSettings
   * @param holder StateManager
   */
  public LayerListSyncTask(LayerListSettings layerListSettings, StateManager holder) {
    super();
    this.layerListSettings = layerListSettings;
    this.holder = holder;
  }

  @Override
  public void run() {
    // Looked up when the task runs, not when it is built, so it uses whatever EditorShowState the
    // manager holds at that moment.
    EditorShowState editorShowState = holder.getState(EditorShowState.class);
    layerListSettings.R(editorShowState);
  }
}
