/*
 * Event table for video state: seven events covering export start, load source, source info and
 * the four trim values go to the synchrony map, while the main-thread and worker-thread maps stay
 * empty. A StateEventDispatcher is the init callback. The maps are static and shared, and as
 * HashMaps they keep no insertion order.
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

/**
 * Registration of event handlers
  */
 public final  class VideoStateAdapter implements PlaybackCallbacks {
  public static final HashMap<String, PlaybackCallback> synchronyMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadMap;
  public static final HashMap<String, PlaybackCallback> workerThreadMap;
  public static final StateEventDispatcher initializer;

   static {
      // All seven keys are distinct, so every put survives; a repeated key would silently replace
      // the earlier callback.
      synchronyMap.put("EditorSaveState.EXPORT_START", new EditorEventDispatcher(9));
      synchronyMap.put("LoadSettings.SOURCE", new EditorEventDispatcherSecondary(10));
      synchronyMap.put("LoadState.SOURCE_INFO", new StateEventDispatcher(9));
      // START_TIME, END_TIME, MIN_TIME and MAX_TIME each get a separate callback object, so
      // changing one entry leaves the other three untouched.
      synchronyMap.put("TrimSettings.END_TIME", new b_2(8));
      synchronyMap.put("TrimSettings.MAX_TIME", new StateEventHandler(9));
      synchronyMap.put("TrimSettings.MIN_TIME", new EditorEventDispatcher(10));
      synchronyMap.put("TrimSettings.START_TIME", new EditorEventDispatcherSecondary(11));
      mainThreadMap = new HashMap<>();
      workerThreadMap = new HashMap<>();
      initializer = new StateEventDispatcher(10);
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
