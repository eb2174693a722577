/*
 * A ThreadUtils.MainThreadRunnable that, when run, tells the transform tool panel given at
 * construction to refresh its options.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class TransformPanelSecondaryTask extends ThreadUtils.MainThreadRunnable {

  public final TransformToolPanel panel;

  public TransformPanelSecondaryTask(TransformToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.refreshOptions();
  }
}
