/*
 * Event table for video composition: LoadSettings.SOURCE is routed through the synchrony map and
 * LoadState.SOURCE_INFO through the main-thread map, with a StateEventHandler as init callback.
 * The worker map is empty. All tables are static and shared, so the getters return the same maps
 * to every caller.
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
  public final class VideoCompositionRegistry implements PlaybackCallbacks {
  public static final HashMap<String, PlaybackCallback> synchronyMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadMap;
  public static final HashMap<String, PlaybackCallback> workerThreadMap;
  public static final StateEventHandler initializer;

   static {
      synchronyMap.put("LoadSettings.SOURCE", new StateEventDispatcher(8));
      mainThreadMap = new HashMap<>();
      // mainThreadMap is created on the line above in this same block; the put depends on that
      // order, since the field has no initializer.
      mainThreadMap.put("LoadState.SOURCE_INFO", new b_2(7));
      workerThreadMap = new HashMap<>();
      initializer = new StateEventHandler(8);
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
