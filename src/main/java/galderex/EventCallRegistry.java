package galderex;

import app.playback.PlaybackCallbacks;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.lannovo.ui.panels.k_2;
import ly.img.android.lannovo.ui.panels.l_2;
import ly.img.android.lannovo.ui.panels.m_2;
import ly.img.android.lannovo.ui.panels.n_2;
import ly.img.android.lannovo.ui.panels.t_2;

/**
 * Maps event names to callbacks for each dispatch kind. The getters return these shared static
 * maps themselves.
 */
public final class EventCallRegistry implements PlaybackCallbacks {
    public static final SettingsChangedCall settingsCall = new SettingsChangedCall();
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> synchronyCalls;
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> mainThreadCalls;
    public static final HashMap<String, PlaybackCallbacks.PlaybackCallback> workerThreadCalls;
    public static final l_2 initCall;

    @Override
    public Map<String, PlaybackCallbacks.PlaybackCallback> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map<String, PlaybackCallbacks.PlaybackCallback> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map<String, PlaybackCallbacks.PlaybackCallback> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    public PlaybackCallbacks.PlaybackCallback getInitCall() {
        return initCall;
    }

    static {
        // Keys are event names of the form "Owner.EVENT". An event listed in more than one map has
        // a separate callback in each.
        synchronyCalls = new HashMap<>();
        synchronyCalls.put("SpriteLayer.END_TIME", new t_2(19));
        synchronyCalls.put("SpriteLayer.START_TIME", new m_2(23));
        synchronyCalls.put("TrimSettings.END_TIME", new n_2(21));
        synchronyCalls.put("TrimSettings.START_TIME", new k_2(21));
        synchronyCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new l_2(25));
        synchronyCalls.put("VideoCompositionSettings.VIDEO_START_TIME", new t_2(20));
        synchronyCalls.put("VideoState.VIDEO_START", new m_2(24));
        synchronyCalls.put("VideoState.VIDEO_STOP", new n_2(22));
        mainThreadCalls = new HashMap<>();
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", new k_2(22));
        mainThreadCalls.put("HistoryState.REDO", new t_2(18));
        mainThreadCalls.put("HistoryState.UNDO", new m_2(22));
        // VIDEO_START and VIDEO_STOP also appear in synchronyCalls, each with a different callback
        // instance.
        mainThreadCalls.put("VideoState.VIDEO_START", new n_2(20));
        mainThreadCalls.put("VideoState.VIDEO_STOP", new k_2(20));
        // No worker-thread events are registered, so this map stays empty.
        workerThreadCalls = new HashMap<>();
        initCall = new l_2(24);
    }
}
