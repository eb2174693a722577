/*
 * A ThreadUtils.MainThreadRunnable whose run makes the color option tool panel held since
 * construction apply its pipette color.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class ColorOptionPipetteTask extends ThreadUtils.MainThreadRunnable {

  public final ColorOptionToolPanel panel;

  public ColorOptionPipetteTask(ColorOptionToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.setPipetteColor();
  }
}
