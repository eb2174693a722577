package galderex;

import app.playback.PlaybackCallbacks;
import app.playback.StateManager;

import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

/**
 * The sprite duration panel's init call: when it registers, the panel takes the play state and,
 * after a history change or a play state change, its quick options are updated on the main thread.
 */
public final class SpriteDurationInitCall implements PlaybackCallbacks.PlaybackCallback {
    @Override
    public void invoke(StateManager stateManager, Object optData, boolean shouldNotify) {
        SpriteDurationToolPanel panel = (SpriteDurationToolPanel) optData;
        boolean playStateChanged = stateManager.hasState("VideoState.VIDEO_START") || stateManager.hasState("VideoState.VIDEO_STOP");
        if (playStateChanged) {
            panel.onPlayStateChanged();
        }
        if (playStateChanged || stateManager.hasState("HistoryState.UNDO") || stateManager.hasState("HistoryState.REDO")
                || stateManager.hasState("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new MenuUpdateTask(panel, stateManager));
        }
    }
}
