/*
 * Wires the video composition panel to trim, composition, history, menu and playback events. Trim
 * start and end times appear in both the synchrony and main-thread maps, each time with a
 * different callback. In the main-thread map, START_TIME runs PanelCallAction case 6 (time labels)
 * and HISTORY_CREATED runs case 8 (reload from HistoryState). The worker-thread map stays empty,
 * and all maps are static and shared by every instance.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import java.util.HashMap;
import java.util.Map;

public final class VideoCompositionCallRegistry implements PlaybackCallbacks {

  public static final ToolPanelUpdater firstAction = new ToolPanelUpdater(2);

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls;
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
  /**
   * PanelCallAction case 7. It checks which event names the StateManager holds, then posts
   * VideoCompositionHistoryTask, VideoCompositionPanelTask or both.
   */
  public static final PanelCallAction initCall = new PanelCallAction(7);

  static {
    synchronyCalls.put("TrimSettings.END_TIME", new PanelStateListener(8));
    synchronyCalls.put("TrimSettings.START_TIME", new SwitchedPanelCall(4));
    synchronyCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new ToolPanelCallHandler(8));
    synchronyCalls.put("VideoCompositionSettings.VIDEO_START_TIME", new PanelStateCallHandler(6));
    // Called in the main thread
    mainThreadCalls = new HashMap<>();
    mainThreadCalls.put("HistoryState.HISTORY_CREATED", new PanelCallAction(8));
    mainThreadCalls.put("HistoryState.REDO", new PanelStateListener(9));
    mainThreadCalls.put("HistoryState.UNDO", new SwitchedPanelCall(5));
    mainThreadCalls.put("TrimSettings.END_TIME", new ToolPanelCallHandler(9));
    mainThreadCalls.put("TrimSettings.MUTE_STATE", new PanelStateCallHandler(7));
    mainThreadCalls.put("TrimSettings.START_TIME", new PanelCallAction(6));
    mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new PanelStateListener(7));
    mainThreadCalls.put("VideoState.PRESENTATION_TIME", new SwitchedPanelCall(3));
    mainThreadCalls.put("VideoState.VIDEO_START", new ToolPanelCallHandler(7));
    mainThreadCalls.put("VideoState.VIDEO_STOP", new PanelStateCallHandler(5));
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
