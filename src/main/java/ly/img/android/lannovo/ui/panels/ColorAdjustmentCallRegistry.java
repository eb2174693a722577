/*
 * Maps state event names to the PlaybackCallback the color adjustment panel runs for them. Every
 * entry is in the main-thread map: a settings-reverted event and the three history events
 * (created, redo, undo). Nothing here fills the synchrony or worker-thread maps. The getters
 * return the shared static maps themselves, so a change to one is seen by every instance.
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

public final class ColorAdjustmentCallRegistry implements PlaybackCallbacks {

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls;
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
  /**
   * A separate object from the four map entries. getInitCall hands out this single shared
   * instance.
   */
  public static final StateEventHandler initCall = new StateEventHandler(26);

  static {
    // Called in the main thread
    mainThreadCalls = new HashMap<>();
    mainThreadCalls.put("ColorAdjustmentSettings.STATE_REVERTED", new EditorEventDispatcher(26));
    mainThreadCalls.put("HistoryState.HISTORY_CREATED", new EditorEventDispatcherSecondary(27));
    mainThreadCalls.put("HistoryState.REDO", new StateEventDispatcher(26));
    mainThreadCalls.put("HistoryState.UNDO", new StateEventDispatcher2(24));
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
