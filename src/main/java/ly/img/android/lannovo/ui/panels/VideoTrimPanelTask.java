/*
 * Posted form of PanelCallAction case 12: a runnable whose run syncs the held video trim panel's
 * play/pause toggle.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class VideoTrimPanelTask extends ThreadUtils.MainThreadRunnable {

  public final VideoTrimToolPanel panel;

  public VideoTrimPanelTask(VideoTrimToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.syncPlayPauseToggle();
  }
}
