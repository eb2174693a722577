/*
 * Static callback table for PlaybackCallbacks, holding one init call and a single main-thread
 * entry for tool-stack changes. The synchrony and worker-thread maps stay empty. The getters
 * return the shared static maps themselves, so changes made through them are seen by every
 * instance.
 */
package ly.img.android.lannovo.ui.widgets;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;
import ly.img.android.lannovo.ui.panels.PanelStateListener;
import ly.img.android.lannovo.ui.panels.SwitchedPanelCall;

public final class ToolStackCalls implements PlaybackCallbacks
{

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();

  public static final SwitchedPanelCall initCall = new SwitchedPanelCall(13);

  static
  {
    // Only this event name is routed; any other key finds no callback here.
    mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new PanelStateListener(18));
  }

  @Override
  public final PlaybackCallback getInitCall()
  {
    return initCall;
  }

  @Override
  public final Map<String, PlaybackCallback> getSynchronyCalls()
  {
    return synchronyCalls;
  }

  @Override
  public final Map<String, PlaybackCallback> getMainThreadCalls()
  {
    return mainThreadCalls;
  }

  @Override
  public final Map<String, PlaybackCallback> getWorkerThreadCalls()
  {
    return workerThreadCalls;
  }
}
