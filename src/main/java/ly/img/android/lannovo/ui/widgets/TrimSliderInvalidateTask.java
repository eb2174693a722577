/*
 * Runnable that invalidates the slider given at construction, asking for a redraw each time it
 * runs.
 */
package ly.img.android.lannovo.ui.widgets;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class TrimSliderInvalidateTask
    extends ThreadUtils.ThreadRunnable
{
  public final TrimSlider slider;

  public TrimSliderInvalidateTask(final TrimSlider slider)
  {
    this.slider = slider;
  }

  @Override
  public void run()
  {
    slider.invalidate();
  }
}
