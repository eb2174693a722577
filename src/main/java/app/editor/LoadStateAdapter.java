/*
 * Event table for load-state handling: EditorShowState.IS_READY and LoadSettings.SOURCE go to the
 * synchrony map, while the main-thread and worker-thread maps stay empty. A StateEventHandler is
 * the init callback. Everything is static and shared, built once at class load.
 */
package app.editor;

import java.util.HashMap;
import java.util.Map;

import app.lannovo.events.StateEventHandler;
import ly.img.android.lannovo.backend.decoder.sound.StateEventDispatcher;
import ly.img.android.lannovo.backend.decoder.sound.b_2;
import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;

/** Registration of event handlers */
 public final  class LoadStateAdapter implements PlaybackCallbacks {
  public static final HashMap<String, PlaybackCallback> synchronyMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadMap;
  public static final HashMap<String, PlaybackCallback> workerThreadMap;
  public static final StateEventHandler initializer;

   static {
      // Each key holds one callback; putting the same key again would replace the earlier entry
      // rather than add a second handler.
      synchronyMap.put("EditorShowState.IS_READY", new StateEventDispatcher(7));
      synchronyMap.put("LoadSettings.SOURCE", new b_2(6));
      mainThreadMap = new HashMap<>();
      workerThreadMap = new HashMap<>();
      initializer = new StateEventHandler(7);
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
