/*
 * Supplies the text option panel's callbacks: two synchrony entries (layer touch end and text
 * layer config), seven main-thread entries and an init callback. The worker-thread map is left
 * empty. Three main-thread entries are PanelCallAction instances: a tool stack change runs case 3,
 * a layer double tap runs case 4 and a selected-layer change runs case 5. The maps are static,
 * filled once at class load and returned as the same shared objects.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import java.util.HashMap;
import java.util.Map;
import ly.img.android.lannovo.backend.operator.calls.RoxCallAction;

public final class TextOptionCallRegistry implements PlaybackCallbacks {

  public static final ToolPanelUpdater firstAction = new ToolPanelUpdater(1);
  /**
   * PanelCallAction case 3 passes this to setState, together with the panel, on each tool stack
   * change.
   */
  public static final RoxCallAction secondAction = new RoxCallAction(2);

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls;
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
  public static final PanelStateListener initCall = new PanelStateListener(4);

  static {
    synchronyCalls.put("EditorShowState.LAYER_TOUCH_END", new ToolPanelCallHandler(4));
    synchronyCalls.put("TextLayerSettings.CONFIG", new PanelStateCallHandler(3));
    // Called in the main thread
    mainThreadCalls = new HashMap<>();
    mainThreadCalls.put("EditorShowState.LAYER_DOUBLE_TAPPED", new PanelCallAction(4));
    mainThreadCalls.put("HistoryState.HISTORY_CREATED", new PanelStateListener(5));
    mainThreadCalls.put("HistoryState.REDO", new SwitchedPanelCall(1));
    mainThreadCalls.put("HistoryState.UNDO", new ToolPanelCallHandler(5));
    mainThreadCalls.put("LayerListSettings.LAYER_LIST", new PanelStateCallHandler(4));
    mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", new PanelCallAction(5));
    mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new PanelCallAction(3));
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
