/*
 * Callback table that maps export, load source and video playback events to synchrony callbacks
 * and three events, a video list change, an editor resume and export done, to worker thread
 * callbacks, plus an init callback. The export done event sits in both the synchrony and worker
 * maps with different callback objects, so code that checks both maps finds two handlers for it.
 * The main thread map stays empty.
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

public final class SaveCallTable
  implements PlaybackCallbacks
{
  // The video composition's delayed call after an export (the step j_2.a holds).
  public static final app.playback.StateManager.StateCallback loader = ly.img.android.lannovo.backend.operator.rox.j_2.a;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls = new HashMap();
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
  public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls = new HashMap();
  public static final EditorEventDispatcherSecondary initCall;
  
  /**
   * Field initializers above run before this block, so the synchrony and main thread maps exist
   * when the first put runs; the worker map is created mid block, just before its own puts.
   */
  static
  {
    synchronyCalls.put("EditorSaveState.EXPORT_DONE", new StateEventDispatcher(16));
    synchronyCalls.put("EditorSaveState.EXPORT_START", new StateEventDispatcher2(14));
    synchronyCalls.put("LoadSettings.SOURCE", new StateEventHandler(16));
    synchronyCalls.put("VideoState.REQUEST_NEXT_FRAME", new EditorEventDispatcher(17));
    synchronyCalls.put("VideoState.SEEK_START", new EditorEventDispatcherSecondary(18));
    synchronyCalls.put("VideoState.SEEK_STOP", new StateEventDispatcher(17));
    synchronyCalls.put("VideoState.VIDEO_START", new StateEventDispatcher2(15));
    synchronyCalls.put("VideoState.VIDEO_STOP", new StateEventHandler(17));
    workerThreadCalls = new HashMap();
    workerThreadCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new EditorEventDispatcher(16));
    workerThreadCalls.put("EditorShowState.RESUME", new StateEventHandler(15));
    // Same key as a synchrony entry, but in a separate map, so neither replaces the other.
    workerThreadCalls.put("EditorSaveState.EXPORT_DONE", new EditorEventDispatcher(18));
    initCall = new EditorEventDispatcherSecondary(17);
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
