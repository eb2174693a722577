/*
 * Runnable that, when run, fetches the UiStateMenu from the StateManager and has the tool
 * container attach every tool panel on that menu's stack that is not attached yet.
 */
package ly.img.android.lannovo.ui.widgets;

import app.playback.StateManager;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.utils.ThreadUtils;

public final class ToolContainerAttachTask
    extends ThreadUtils.ThreadRunnable
{
  public final ToolContainer toolContainer;
  public final StateManager stateModel;

  public ToolContainerAttachTask(ToolContainer toolContainer, StateManager stateModel)
  {
    this.toolContainer = toolContainer;
    this.stateModel = stateModel;
  }

  @Override
  public final void run()
  {
    UiStateMenu uiStateMenu = stateModel.getState(UiStateMenu.class);
    toolContainer.attachTools(uiStateMenu);
  }

}
