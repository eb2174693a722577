package ly.img.android.lannovo.backend.operator.calls;

import app.playback.StateManager;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel;

/**
 * The save step that the text design panel's tables schedule after a layer touch ends: the
 * ObviLixOptionToolPanel records its changes as a local history state while it is the open tool.
 * kind picks the panel (1 text design).
 */
public class SwitchedRoxCall implements StateManager.StateCallback {
    public final int kind;

    public SwitchedRoxCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object optData) {
        if (kind != 1) {
            throw new IllegalStateException("No panel save step of kind " + kind);
        }
        ObviLixOptionToolPanel panel = (ObviLixOptionToolPanel) optData;
        if (stateManager.getState(UiStateMenu.class).getCurrentItem().d == panel.getClass()) {
            panel.saveLocalState();
        }
    }
}
