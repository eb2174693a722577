/*
 * Callback table whose single event, the editor show state image rect change, is registered for
 * worker thread dispatch rather than synchrony. Its synchrony and main thread maps stay empty, and
 * an init callback is also supplied.
 */
package ly.img.android.lannovo.backend.operator.calls;

import app.playback.PlaybackCallbacks;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher2;

public final class ImageRectCallTable
  implements PlaybackCallbacks
{
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final StateEventDispatcher2 initCall;
  
  static
  {
    // The map must be created before the put on the next line; reversing the two lines would throw
    // a NullPointerException during class loading.
    workerThreadCalls = new HashMap();
    workerThreadCalls.put("EditorShowState.IMAGE_RECT", new StateEventDispatcher(14));
    initCall = new StateEventDispatcher2(13);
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
  
  /**
   * Empty here, unlike most other tables, which register their events in this map.
   */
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
