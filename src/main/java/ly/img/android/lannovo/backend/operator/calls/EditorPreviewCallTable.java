/*
 * Callback table pairing the editor show state preview dirty event with one synchrony callback,
 * plus an init callback built as an EditorEventDispatcher. The worker and main thread maps hold
 * nothing.
 */
package ly.img.android.lannovo.backend.operator.calls;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.StateEventHandler;
import java.util.HashMap;
import java.util.Map;

public final class EditorPreviewCallTable
  implements PlaybackCallbacks
{
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final EditorEventDispatcher initCall;
  
  static
  {
    synchronyCalls.put("EditorShowState.PREVIEW_DIRTY", new StateEventHandler(14));
    workerThreadCalls = new HashMap();
    initCall = new EditorEventDispatcher(15);
  }
  
  /**
   * Hands out the one static init callback, the same object on every call and from every instance.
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
  
  /**
   * Its only key is EditorShowState.PREVIEW_DIRTY, so a lookup of any other event name returns
   * null.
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
