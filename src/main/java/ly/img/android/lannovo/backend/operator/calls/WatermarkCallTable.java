/*
 * Callback table for four watermark setting events, alignment, image, inset and size, each tied to
 * its own synchrony callback, plus an init callback. The worker and main thread maps stay empty.
 * The maps are public static fields filled once at class load and returned directly by the
 * getters.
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

public final class WatermarkCallTable
  implements PlaybackCallbacks
{
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  /**
   * Nothing is put here in this class, so it stays empty unless code elsewhere adds entries.
   */
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final EditorEventDispatcher initCall;
  
  /**
   * Four distinct keys give four entries; HashMap does not keep this put order when iterated.
   */
  static
  {
    synchronyCalls.put("WatermarkSettings.ALIGNMENT", new EditorEventDispatcherSecondary(19));
    synchronyCalls.put("WatermarkSettings.IMAGE", new StateEventDispatcher(18));
    synchronyCalls.put("WatermarkSettings.INSET", new StateEventDispatcher2(16));
    synchronyCalls.put("WatermarkSettings.SIZE", new StateEventHandler(18));
    workerThreadCalls = new HashMap();
    initCall = new EditorEventDispatcher(19);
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
