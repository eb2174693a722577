/*
 * Event table for layer-list handling: EditorShowState.IMAGE_RECT goes to an EditorEventDispatcher
 * on the main-thread map, and an EditorEventDispatcherSecondary is the init callback. The
 * synchrony and worker maps are empty, and all tables are static, so every instance shares them.
 */
package app.editor;

import java.util.HashMap;
import java.util.Map;

import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.EditorEventDispatcherSecondary;
import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;

/** Registration of event handlers */
public final class LayerListSettingsAdapter implements PlaybackCallbacks {
  public static final HashMap<String, PlaybackCallback> synchronyMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> workerThreadMap;
  public static final EditorEventDispatcherSecondary initializer;

   static {
      mainThreadMap.put("EditorShowState.IMAGE_RECT", new EditorEventDispatcher(7));
      workerThreadMap = new HashMap<>();
      initializer = new EditorEventDispatcherSecondary(8);
  }

  @Override
  public PlaybackCallback getInitCall() {
    // Returns the same static instance on every call; callers never receive a fresh callback.
    return initializer;
  }

  @Override
  public Map<String, PlaybackCallback> getSynchronyCalls() {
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
}
