/*
 * Callback table for two synchrony events, the progress state export start and the transform
 * aspect change, with an init callback; the worker and main thread maps are empty. All state lives
 * in static fields filled once when the class loads.
 */
package ly.img.android.lannovo.backend.operator.calls;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.EditorEventDispatcherSecondary;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;

public final class ExportCallTable
  implements PlaybackCallbacks
{
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final StateEventDispatcher initCall;
  
  /**
   * Each put uses its own key, so both entries survive; a repeated key would replace the first
   * callback.
   */
  static
  {
    synchronyCalls.put("ProgressState.EXPORT_START", new EditorEventDispatcher(12));
    synchronyCalls.put("TransformSettings.ASPECT", new EditorEventDispatcherSecondary(13));
    workerThreadCalls = new HashMap();
    initCall = new StateEventDispatcher(12);
  }
  
  @Override
  public final PlaybackCallbacks.PlaybackCallback getInitCall()
  {
    return initCall;
  }
  
  @Override
  public final Map<String, PlaybackCallbacks.PlaybackCallback> getMainThreadCalls()
  {
    return mainThreadCalls;
  }
  
  @Override
  public final Map<String, PlaybackCallbacks.PlaybackCallback> getSynchronyCalls()
  {
    return synchronyCalls;
  }
  
  /**
   * Returns an empty map here, which callers can iterate without a null check.
   */
  @Override
  public final Map<String, PlaybackCallbacks.PlaybackCallback> getWorkerThreadCalls()
  {
    return workerThreadCalls;
  }
}
