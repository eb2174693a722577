/*
 * Static lookup table that maps state event names, each written as Class.EVENT, to callback
 * objects grouped by dispatch thread, plus one init callback. All maps and the init callback are
 * built once in the static block and shared by every instance, since the getters return the static
 * fields themselves. Here only the synchrony map gets entries, five of them; the worker and main
 * thread maps stay empty.
 */
package ly.img.android.lannovo.backend.operator.calls;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.EditorEventDispatcherSecondary;
import app.lannovo.events.StateEventHandler;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher2;

public final class CanvasCallTable
  implements PlaybackCallbacks
{
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final EditorEventDispatcherSecondary initCall;
  
  /**
   * A repeated key in put would replace the earlier callback, so each event name must appear once
   * per map; because these are HashMaps, the put order does not set iteration order.
   */
  static
  {
    synchronyCalls.put("EditorShowState.CANVAS_MODE", new EditorEventDispatcherSecondary(14));
    synchronyCalls.put("HistoryState.HISTORY_CREATED", new StateEventDispatcher(13));
    synchronyCalls.put("LayerListSettings.LAYER_LIST", new StateEventDispatcher2(12));
    synchronyCalls.put("LayerListSettings.PREVIEW_DIRTY", new StateEventHandler(13));
    synchronyCalls.put("TransformSettings.TRANSFORMATION", new EditorEventDispatcher(14));
    workerThreadCalls = new HashMap();
    initCall = new EditorEventDispatcherSecondary(15);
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
