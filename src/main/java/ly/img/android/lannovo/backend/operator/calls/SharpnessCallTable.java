/*
 * Callback table that maps the sharpness adjustment event to one synchrony callback and supplies
 * an init callback, with empty worker and main thread maps. Every map and callback is a static
 * field built once on class load.
 */
package ly.img.android.lannovo.backend.operator.calls;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.EditorEventDispatcherSecondary;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;

public final class SharpnessCallTable
  implements PlaybackCallbacks
{
  /**
   * Public and mutable, so any code can add or remove entries and change what every instance
   * returns.
   */
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final StateEventDispatcher initCall;
  
  static
  {
    synchronyCalls.put("ColorAdjustmentSettings.SHARPNESS", new EditorEventDispatcherSecondary(16));
    workerThreadCalls = new HashMap();
    initCall = new StateEventDispatcher(15);
  }
  
  /**
   * Returns the static StateEventDispatcher built in the static block.
   */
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
