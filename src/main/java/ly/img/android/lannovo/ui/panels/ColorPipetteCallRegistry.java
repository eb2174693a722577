/*
 * Gives the color pipette one main-thread entry, for the ColorPipetteState.COLOR event, plus an
 * init callback. The synchrony and worker-thread maps are left empty. All four getters return
 * static objects that are built once at class load and shared by every instance.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.StateEventHandler;
import java.util.HashMap;
import java.util.Map;

public final class ColorPipetteCallRegistry implements PlaybackCallbacks {

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls;
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
  /**
   * getInitCall returns this EditorEventDispatcher. The COLOR event uses a StateEventHandler
   * instead.
   */
  public static final EditorEventDispatcher initCall = new EditorEventDispatcher(28);

  static {
    // Called in the main thread
    mainThreadCalls = new HashMap<>();
    mainThreadCalls.put("ColorPipetteState.COLOR", new StateEventHandler(28));
  }

  @Override
  public final Map<String, PlaybackCallback> getSynchronyCalls() {
    return synchronyCalls;
  }

  @Override
  public final Map<String, PlaybackCallback> getMainThreadCalls() {
    return mainThreadCalls;
  }

  @Override
  public final Map<String, PlaybackCallback> getWorkerThreadCalls() {
    return workerThreadCalls;
  }

  @Override
  public final PlaybackCallback getInitCall() {
    return initCall;
  }
}
