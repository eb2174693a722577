/*
 * Supplies the event-name-to-callback tables for one PlaybackCallbacks implementation: one
 * synchrony entry, two main-thread entries and two worker-thread entries, plus an init callback.
 * All tables and the initializer are static and built once when the class loads, so every instance
 * hands out the same objects. The class also exposes a single type 0 VisibilityCallback under two
 * field names.
 */
package app.editor;

import java.util.HashMap;
import java.util.Map;

import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.EditorEventDispatcherSecondary;
import app.lannovo.events.StateEventHandler;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;
import ly.img.android.lannovo.backend.decoder.sound.b_2;
import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;

/** Registration of event handlers */
public final class EditorShowStateAdapter implements PlaybackCallbacks {
  /**
   * Declared first so that delayedCallback, initialized later in textual order, receives this
   * instance rather than null.
   */
  public static final VisibilityCallback transformCallback = new VisibilityCallback(0);
  public static final HashMap<String, PlaybackCallback> synchronyMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadMap;
  public static final HashMap<String, PlaybackCallback> workerThreadMap;
  public static final StateEventDispatcher initializer;

  static {
    // synchronyMap already exists because its field initializer runs before this block; the other
    // two maps are created inside the block, each before its puts.
    synchronyMap.put("TransformSettings.STATE_REVERTED", new StateEventDispatcher(5));
    mainThreadMap = new HashMap<>();
    mainThreadMap.put("TransformSettings.HORIZONTAL_FLIP", new b_2(4));
    mainThreadMap.put("TransformSettings.ROTATION", new StateEventHandler(5));
    workerThreadMap = new HashMap<>();
    workerThreadMap.put("EditorShowState.CHANGE_SIZE", new EditorEventDispatcher(6));
    workerThreadMap.put("LoadState.SOURCE_INFO", new EditorEventDispatcherSecondary(7));
    initializer = new StateEventDispatcher(6);
  }

  @Override
  public PlaybackCallback getInitCall() {
    return initializer;
  }

  @Override
  public Map<String, PlaybackCallback> getSynchronyCalls() {
    // The map itself is returned, not a copy, so a change made through it affects what every
    // instance reports.
    return synchronyMap;
  }

  @Override
  public Map<String, PlaybackCallback> getMainThreadCalls() {
    return mainThreadMap;
  }

  @Override
  public Map<String, PlaybackCallback> getWorkerThreadCalls() {
    return workerThreadMap;
  }

  /**
   * The transformation sync that state events post after a short delay (after a size change or a
   * reverted transformation): the same EditorShowState branch as transformCallback.
   */
  public static final VisibilityCallback delayedCallback = transformCallback;
}
