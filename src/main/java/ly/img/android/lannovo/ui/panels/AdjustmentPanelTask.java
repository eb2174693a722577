/*
 * A ThreadUtils.MainThreadRunnable that, when run, asks the adjustment tool panel given at
 * construction to show its seek slider.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class AdjustmentPanelTask extends ThreadUtils.MainThreadRunnable {

  public final AdjustmentToolPanel panel;

  public AdjustmentPanelTask(AdjustmentToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.showSeekSlider();
  }
}
