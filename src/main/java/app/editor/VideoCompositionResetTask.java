/*
 * A main-thread runnable whose only work is calling Q on the VideoCompositionSettings it was given
 * at construction.
 */
package app.editor;

import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings;
import ly.img.android.lannovo.utils.ThreadUtils;

/** Runs the update of the VideoCompositionSettings. */
   public final class VideoCompositionResetTask extends ThreadUtils.MainThreadRunnable {
  public final VideoCompositionSettings videoCompositionSettings;

  /** @param videoCompositionSettings VideoCompositionSettings */
  public VideoCompositionResetTask(final VideoCompositionSettings videoCompositionSettings) {
    super();
    this.videoCompositionSettings = videoCompositionSettings;
  }

  @Override
  public void run() {
    // Nothing is looked up here; the settings object is fixed when the task is built.
    videoCompositionSettings.Q();
  }
}
