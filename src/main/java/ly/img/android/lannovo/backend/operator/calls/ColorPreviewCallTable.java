/*
 * Callback table that routes the color adjustment preview dirty event to one synchrony callback
 * and supplies a separate init callback. Only the synchrony map gets an entry; the worker and main
 * thread maps are empty but never null.
 */
package ly.img.android.lannovo.backend.operator.calls;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.EditorEventDispatcherSecondary;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;

public final class ColorPreviewCallTable
  implements PlaybackCallbacks
{
  /**
   * Built at declaration, so it exists before the static block puts into it.
   */
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final StateEventDispatcher initCall;
  
  static
  {
    synchronyCalls.put("ColorAdjustmentSettings.PREVIEW_DIRTY", new EditorEventDispatcherSecondary(12));
    workerThreadCalls = new HashMap();
    initCall = new StateEventDispatcher(11);
  }
  
  @Override
  public final PlaybackCallbacks.PlaybackCallback getInitCall()
  {
    return initCall;
  }
  
  /**
   * Returns the shared static map itself, so a change made by a caller is seen by every instance.
   */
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
