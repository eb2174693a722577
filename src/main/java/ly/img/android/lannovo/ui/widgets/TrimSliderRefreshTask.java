/*
 * Runnable that calls refresh on the slider given at construction, each time it runs.
 */
package ly.img.android.lannovo.ui.widgets;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class TrimSliderRefreshTask
    extends ThreadUtils.ThreadRunnable
{
  public final TrimSlider slider;

  public TrimSliderRefreshTask(final TrimSlider slider)
  {
    this.slider = slider;
  }

  @Override
  public void run()
  {
    slider.refresh();
  }
}
