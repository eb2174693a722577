/*
 * Posted by PanelCallAction case 7 on presentation-time or trim start/end events. When run, it
 * refreshes the composition panel's time labels.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class VideoCompositionPanelTask extends ThreadUtils.MainThreadRunnable {

  public final VideoCompositionToolPanel panel;

  public VideoCompositionPanelTask(VideoCompositionToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.updateTimeLabels();
  }
}
