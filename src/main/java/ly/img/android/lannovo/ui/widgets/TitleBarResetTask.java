/*
 * Runnable that calls resetTitle on the title bar it was constructed with, each time it runs.
 */
package ly.img.android.lannovo.ui.widgets;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class TitleBarResetTask
    extends ThreadUtils.ThreadRunnable
{
  public final ImgLyTitleBar titleBar;

  public TitleBarResetTask(final ImgLyTitleBar imgLyTitleBar)
  {
    this.titleBar = imgLyTitleBar;
  }

  @Override
  public void run()
  {
    titleBar.resetTitle();
  }
}
