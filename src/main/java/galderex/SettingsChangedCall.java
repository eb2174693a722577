/*
 * State callback that forwards a settings change to its emitter, which must be a
 * SpriteDurationToolPanel or the cast throws ClassCastException.
 */
package galderex;

import app.playback.StateManager;

import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

public final class SettingsChangedCall implements StateManager.StateCallback {
    @Override
    public void invoke(StateManager stateManager, Object emitter) {
        ((SpriteDurationToolPanel) emitter).onSettingsChangedEvents();
    }
}
