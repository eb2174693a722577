/*
 * Tells the brush tool panel which PlaybackCallback runs for each state event name. The callbacks
 * are grouped into a synchrony map, a main-thread map and a worker-thread map, and there is a
 * separate init callback. The maps are static and are filled once in the static initializer, so
 * every instance shares them. The getters return those same map objects rather than copies.
 * Nothing here fills the worker-thread map.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.EditorEventDispatcherSecondary;
import app.lannovo.events.StateEventHandler;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher2;

public final class BrushCallRegistry implements PlaybackCallbacks {

  public static final ToolPanelUpdater firstAction = new ToolPanelUpdater(0);

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls;
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
  /**
   * Returned by getInitCall. It is its own object, apart from the map entries:
   * HistoryState.HISTORY_CREATED also uses a StateEventDispatcher2, but one built with 25 instead
   * of 26.
   */
  public static final StateEventDispatcher2 initCall = new StateEventDispatcher2(26);

  static {
    // The synchrony map holds only the layer touch-end event. Brush color, history and layer-list
    // events go in the main-thread map below.
    synchronyCalls.put("EditorShowState.LAYER_TOUCH_END", new EditorEventDispatcherSecondary(28));
    // Called in the main thread
    mainThreadCalls = new HashMap<>();
    mainThreadCalls.put("BrushSettings.COLOR", new StateEventDispatcher(27));
    mainThreadCalls.put("HistoryState.HISTORY_CREATED", new StateEventDispatcher2(25));
    mainThreadCalls.put("HistoryState.REDO", new StateEventHandler(27));
    mainThreadCalls.put("HistoryState.UNDO", new EditorEventDispatcher(27));
    mainThreadCalls.put("LayerListSettings.LAYER_LIST", new EditorEventDispatcherSecondary(29));
    mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", new StateEventDispatcher(28));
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
