/*
 * Runnable that fetches the current HistoryState from the state manager and passes it to the
 * sprite duration panel's onMenuChanged; the state is looked up when run() executes, not when the
 * task is built.
 */
package galderex;

import app.playback.StateManager;

import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

public final class MenuUpdateTask extends ThreadUtils.MainThreadRunnable {
    public final SpriteDurationToolPanel panel;
    public final StateManager stateManager;

    public MenuUpdateTask(SpriteDurationToolPanel spriteDurationToolPanel, StateManager stateManager) {
        this.panel = spriteDurationToolPanel;
        this.stateManager = stateManager;
    }

    @Override
    public void run() {
        this.panel.onMenuChanged(this.stateManager.getState(HistoryState.class));
    }
}
