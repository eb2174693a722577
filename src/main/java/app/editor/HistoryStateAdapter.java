/*
 * Event table for history handling: its only routed event is LoadSettings.SOURCE, on the
 * main-thread map, and a StateEventHandler is the init callback. The synchrony and worker maps
 * stay empty, so lookups there find nothing.
 */
package app.editor;

import java.util.HashMap;
import java.util.Map;

import app.lannovo.events.StateEventHandler;
import ly.img.android.lannovo.backend.decoder.sound.b_2;
import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;

/** Registration of event handlers */
 public final  class HistoryStateAdapter implements PlaybackCallbacks {
  public static final HashMap<String, PlaybackCallback> synchronyMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadMap = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> workerThreadMap;
  public static final StateEventHandler initializer;

   static {
      mainThreadMap.put("LoadSettings.SOURCE", new b_2(5));
      // Assigned here rather than at its declaration; as a static final field it must be set
      // exactly once before the class finishes loading.
      workerThreadMap = new HashMap<>();
      initializer = new StateEventHandler(6);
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
