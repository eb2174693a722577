/*
 * A ThreadUtils.MainThreadRunnable whose run makes the brush tool panel held since construction
 * update its brush color.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class BrushPanelSecondaryTask extends ThreadUtils.MainThreadRunnable {

  public final BrushToolPanel panel;

  public BrushPanelSecondaryTask(BrushToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.updateBrushColor();
  }
}
