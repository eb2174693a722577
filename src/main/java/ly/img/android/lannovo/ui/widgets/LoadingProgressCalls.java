/*
 * Provides a static callback table through the PlaybackCallbacks interface: one init call, plus
 * maps from event-name strings to callbacks that are filled once in the static initializer. Only
 * the main-thread map gets entries. The getters return the shared static maps themselves, so all
 * instances share one table, and changes made through a getter reach every user.
 */
package ly.img.android.lannovo.ui.widgets;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;
import ly.img.android.lannovo.ui.panels.PanelCallAction;
import ly.img.android.lannovo.ui.panels.PanelStateCallHandler;
import ly.img.android.lannovo.ui.panels.PanelStateListener;
import ly.img.android.lannovo.ui.panels.SwitchedPanelCall;
import ly.img.android.lannovo.ui.panels.ToolPanelCallHandler;

public final class LoadingProgressCalls implements PlaybackCallbacks
{

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();

  public static final PanelCallAction initCall = new PanelCallAction(14);

  /**
   * Four progress events are mapped here; unlike the export table, there is no EXPORT_PROGRESS
   * entry. A string key that matches no entry simply finds no callback.
   */
  static
  {
    mainThreadCalls.put("ProgressState.EXPORT_FINISH", new PanelStateListener(15));
    mainThreadCalls.put("ProgressState.EXPORT_START", new SwitchedPanelCall(10));
    mainThreadCalls.put("ProgressState.LOADING_FINISH", new ToolPanelCallHandler(14));
    mainThreadCalls.put("ProgressState.LOADING_START", new PanelStateCallHandler(12));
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
