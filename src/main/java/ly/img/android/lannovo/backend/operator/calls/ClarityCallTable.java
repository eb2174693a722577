/*
 * Callback table with one synchrony entry, for the clarity setting event, and an init callback;
 * the worker and main thread maps stay empty. The maps are static and shared, so every instance
 * hands out the same mutable objects.
 */
package ly.img.android.lannovo.backend.operator.calls;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.StateEventHandler;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher2;

public final class ClarityCallTable
  implements PlaybackCallbacks
{
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  /**
   * Assigned in the static block rather than at declaration; it stays empty here, so callers get
   * an empty map, not null.
   */
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final StateEventHandler initCall;
  
  static
  {
    synchronyCalls.put("ColorAdjustmentSettings.CLARITY", new StateEventDispatcher2(10));
    workerThreadCalls = new HashMap();
    initCall = new StateEventHandler(11);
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
  
  @Override
  public final Map<String, PlaybackCallbacks.PlaybackCallback> getWorkerThreadCalls()
  {
    return workerThreadCalls;
  }
}
