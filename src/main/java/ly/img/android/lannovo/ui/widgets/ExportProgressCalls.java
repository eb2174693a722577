/*
 * Provides a static callback table through the PlaybackCallbacks interface: one init call, plus
 * maps from event-name strings to callback objects that are filled once in the static initializer.
 * Only the main-thread map receives entries; the synchrony and worker-thread maps stay empty. Each
 * getter returns the shared static map itself, so every instance sees the same tables, and a
 * change made through one getter is visible to all instances.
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

public final class ExportProgressCalls implements PlaybackCallbacks
{

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();

  public static final PanelCallAction initCall = new PanelCallAction(16);

  /**
   * Five progress events are routed to the main thread. Keys are plain strings, so an event name
   * that differs by even one character never matches. Putting the same key twice would replace the
   * earlier entry.
   */
  static
  {
    mainThreadCalls.put("ProgressState.EXPORT_FINISH", new PanelCallAction(15));
    mainThreadCalls.put("ProgressState.EXPORT_PROGRESS", new PanelStateListener(17));
    mainThreadCalls.put("ProgressState.EXPORT_START", new SwitchedPanelCall(12));
    mainThreadCalls.put("ProgressState.LOADING_FINISH", new ToolPanelCallHandler(16));
    mainThreadCalls.put("ProgressState.LOADING_START", new PanelStateCallHandler(14));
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
