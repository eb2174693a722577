/*
 * A ThreadUtils.MainThreadRunnable whose run makes the transform tool panel held since
 * construction refresh the panel.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class TransformPanelTask extends ThreadUtils.MainThreadRunnable {

  public final TransformToolPanel panel;

  public TransformPanelTask(TransformToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.refreshPanel();
  }
}
