/*
 * Posted form of PanelCallAction case 10: a ThreadUtils.MainThreadRunnable whose run refreshes the
 * held trim panel's time labels.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class VideoCompositionTrimPanelTask extends ThreadUtils.MainThreadRunnable {

  public final VideoCompositionTrimToolPanel panel;

  public VideoCompositionTrimPanelTask(VideoCompositionTrimToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.updateTimeLabels();
  }
}
