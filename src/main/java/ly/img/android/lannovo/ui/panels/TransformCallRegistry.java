/*
 * Gives the transform panel two main-thread callbacks, one for aspect changes and one for
 * horizontal flip, plus an init callback. The synchrony and worker-thread maps stay empty. All
 * getters return static objects built once when the class loads.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import java.util.HashMap;
import java.util.Map;

public final class TransformCallRegistry implements PlaybackCallbacks {

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls;
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
  /**
   * getInitCall returns this shared ToolPanelCallHandler, which is distinct from the two map
   * entries.
   */
  public static final ToolPanelCallHandler initCall = new ToolPanelCallHandler(6);

  static {
    // Called in the main thread
    mainThreadCalls = new HashMap<>();
    mainThreadCalls.put("TransformSettings.ASPECT", new PanelStateListener(6));
    mainThreadCalls.put("TransformSettings.HORIZONTAL_FLIP", new SwitchedPanelCall(2));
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
