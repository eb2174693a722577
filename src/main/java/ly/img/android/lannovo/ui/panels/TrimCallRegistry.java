/*
 * Maps history, trim and video playback events to the trim panel's callbacks. All entries are in
 * the main-thread map; the synchrony and worker-thread maps stay empty. The two PanelCallAction
 * entries cast their target to VideoCompositionTrimToolPanel. HISTORY_CREATED runs case 9, which
 * reloads the panel from HistoryState. START_TIME runs case 10, which refreshes the time labels.
 */
package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import java.util.HashMap;
import java.util.Map;

public final class TrimCallRegistry implements PlaybackCallbacks {

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls;
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
  /**
   * getInitCall returns this one shared instance, which is separate from the nine event entries
   * below.
   */
  public static final PanelStateCallHandler initCall = new PanelStateCallHandler(9);

  static {
    // Called in the main thread
    mainThreadCalls = new HashMap<>();
    mainThreadCalls.put("HistoryState.HISTORY_CREATED", new PanelCallAction(9));
    mainThreadCalls.put("HistoryState.REDO", new PanelStateListener(10));
    mainThreadCalls.put("HistoryState.UNDO", new SwitchedPanelCall(6));
    mainThreadCalls.put("TrimSettings.END_TIME", new ToolPanelCallHandler(10));
    mainThreadCalls.put("TrimSettings.MUTE_STATE", new PanelStateCallHandler(8));
    mainThreadCalls.put("TrimSettings.START_TIME", new PanelCallAction(10));
    mainThreadCalls.put("VideoState.PRESENTATION_TIME", new PanelStateListener(11));
    mainThreadCalls.put("VideoState.VIDEO_START", new SwitchedPanelCall(7));
    mainThreadCalls.put("VideoState.VIDEO_STOP", new ToolPanelCallHandler(11));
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
