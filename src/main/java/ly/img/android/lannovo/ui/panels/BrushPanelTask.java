/*
 * A ThreadUtils.MainThreadRunnable whose run makes the brush tool panel held since construction
 * update its remove quick action.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class BrushPanelTask extends ThreadUtils.MainThreadRunnable {

  public final BrushToolPanel panel;

  public BrushPanelTask(BrushToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.updateRemoveQuickAction();
  }
}
