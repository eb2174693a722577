package app.editor;

import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * The delayed transformation sync that the show state's events post (after a size change or a
 * reverted transformation): the show state applies its TransformSettings as they are when the
 * task runs.
 */
public final class SyncTransformSettings extends ThreadUtils.MainThreadRunnable {
  public final EditorShowState state;

  /**
   *
   * @param state EditorShowState
   */
  public SyncTransformSettings(EditorShowState state) {
    super();
    this.state = state;
  }

  @Override
  public void run() {
    state.I(state.getC().getValue());
  }
}
