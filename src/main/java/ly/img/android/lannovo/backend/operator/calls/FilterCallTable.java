/*
 * Callback table that links the filter choice and filter intensity events to synchrony callbacks
 * and provides an init callback. Nothing is registered for worker or main thread dispatch, and all
 * maps are static and shared.
 */
package ly.img.android.lannovo.backend.operator.calls;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.StateEventHandler;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher2;

public final class FilterCallTable
  implements PlaybackCallbacks
{
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final EditorEventDispatcher initCall;
  
  static
  {
    // Keys must match the event name strings exactly, including case, since HashMap compares them
    // with equals.
    synchronyCalls.put("FilterSettings.FILTER", new StateEventDispatcher2(11));
    synchronyCalls.put("FilterSettings.INTENSITY", new StateEventHandler(12));
    workerThreadCalls = new HashMap();
    // Built last in the static block; nothing in the maps refers to it.
    initCall = new EditorEventDispatcher(13);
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
