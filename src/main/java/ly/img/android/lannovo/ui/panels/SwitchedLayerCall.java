package ly.img.android.lannovo.ui.panels;

import app.playback.PlaybackCallbacks;
import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;

/**
 * A state event call of the text design panel's table (PanelCallRegistry), picked by kind:
 * 1, the tool stack changed (the quick options show after 30 while the panel is the open tool);
 * 2, a layer was double tapped (the panel's changes are saved and the text design tool opens);
 * 3, another layer was selected (the panel refreshes).
 */
public final class SwitchedLayerCall implements PlaybackCallbacks.PlaybackCallback {
    public final int kind;

    public SwitchedLayerCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object object, boolean suppressed) {
        switch (kind) {
            case 1:
                if (!suppressed) {
                    stateManager.setState(30, (ObviLixOptionToolPanel) object, PanelCallRegistry.obviLixAction);
                }
                return;
            case 2: {
                ObviLixOptionToolPanel panel = (ObviLixOptionToolPanel) object;
                // A detached panel ignores the tap; the end state is saved before the tool opens.
                if (panel.isAttached()) {
                    panel.saveEndState();
                    panel.getStateHandler().getStateModel(UiStateMenu.class).openTool("imgly_tool_text_design");
                }
                return;
            }
            case 3:
                ((ObviLixOptionToolPanel) object).refresh();
                return;
            default:
                throw new IllegalStateException("No layer call of kind " + kind);
        }
    }
}
