/*
 * Static callback table for PlaybackCallbacks, with one init call and main-thread callbacks for
 * entering a tool, leaving it, and leaving while reverting it. The synchrony and worker-thread
 * maps stay empty. Every getter returns the shared static map itself, so all instances share these
 * tables and see any change made through them.
 */
package ly.img.android.lannovo.ui.widgets;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;
import ly.img.android.lannovo.ui.panels.PanelStateCallHandler;
import ly.img.android.lannovo.ui.panels.PanelStateListener;
import ly.img.android.lannovo.ui.panels.SwitchedPanelCall;
import ly.img.android.lannovo.ui.panels.ToolPanelCallHandler;

public final class UiStateMenuCalls implements PlaybackCallbacks
{

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();

  public static final PanelStateCallHandler initCall = new PanelStateCallHandler(13);

  static
  {
    // Leaving a tool and leaving with a revert are separate keys, each mapped to its own callback
    // object.
    mainThreadCalls.put("UiStateMenu.ENTER_TOOL", new PanelStateListener(16));
    mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new SwitchedPanelCall(11));
    mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", new ToolPanelCallHandler(15));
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
