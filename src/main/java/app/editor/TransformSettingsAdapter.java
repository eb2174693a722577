/*
 * Event table for transform settings: LoadState.SOURCE_INFO goes to an EditorEventDispatcher on
 * the main-thread map, and an EditorEventDispatcherSecondary is the init callback. The synchrony
 * and worker maps are empty. The tables are static, so every instance returns the same objects.
 */
package app.editor;

import java.util.HashMap;
import java.util.Map;

import app.lannovo.events.EditorEventDispatcher;
import app.lannovo.events.EditorEventDispatcherSecondary;
import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;

/** Registration of event handlers */
   public final class TransformSettingsAdapter implements PlaybackCallbacks {
  public static final HashMap<String, PlaybackCallback> synchronyMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> workerThreadMap;
  public static final EditorEventDispatcherSecondary initializer;

   static {
      // The same key also appears in EditorShowStateAdapter, VideoCompositionRegistry and
      // VideoStateAdapter, each with its own callback in its own table.
      mainThreadMap.put("LoadState.SOURCE_INFO", new EditorEventDispatcher(8));
      workerThreadMap = new HashMap<>();
      initializer = new EditorEventDispatcherSecondary(9);
  }

  @Override
  public PlaybackCallback getInitCall() {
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
