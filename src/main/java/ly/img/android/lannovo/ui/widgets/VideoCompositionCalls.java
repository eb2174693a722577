/*
 * Static callback table for PlaybackCallbacks, with one init call and main-thread callbacks for
 * video list changes, the video start time and the presentation time. The synchrony and
 * worker-thread maps stay empty. The getters return the shared static maps, so all instances see
 * the same entries.
 */
package ly.img.android.lannovo.ui.widgets;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import app.playback.PlaybackCallbacks.PlaybackCallback;
import ly.img.android.lannovo.ui.panels.PanelCallAction;
import ly.img.android.lannovo.ui.panels.PanelStateCallHandler;
import ly.img.android.lannovo.ui.panels.PanelStateListener;
import ly.img.android.lannovo.ui.panels.ToolPanelCallHandler;

public final class VideoCompositionCalls implements PlaybackCallbacks
{

  public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
  public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();

  public static final PanelStateListener initCall = new PanelStateListener(19);

  static
  {
    // Keys come from two state prefixes, VideoCompositionSettings and VideoState, in one map;
    // matching is by exact string.
    mainThreadCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new ToolPanelCallHandler(17));
    mainThreadCalls.put("VideoCompositionSettings.VIDEO_START_TIME", new PanelStateCallHandler(15));
    mainThreadCalls.put("VideoState.PRESENTATION_TIME", new PanelCallAction(17));
  }

  @Override
  public final PlaybackCallback getInitCall()
  {
    return initCall;
  }

  @Override
  public final Map<String, PlaybackCallback> getSynchronyCalls()
  {
    return synchronyCalls;
  }

  @Override
  public final Map<String, PlaybackCallback> getMainThreadCalls()
  {
    return mainThreadCalls;
  }

  @Override
  public final Map<String, PlaybackCallback> getWorkerThreadCalls()
  {
    return workerThreadCalls;
  }
}
