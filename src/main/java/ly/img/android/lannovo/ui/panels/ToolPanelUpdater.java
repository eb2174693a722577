package ly.img.android.lannovo.ui.panels;

import android.view.View;

import app.playback.StateManager;
import buttoncalls.ConfirmButtonTarget;
import id.co.velrotro.app.R;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;

/**
 * The save step that the event tables schedule after a change settles: the tool panel records
 * its changes as a local history state. kind picks the panel (0 brush, 1 text options, 2 video
 * composition); the brush and the text options save only while they are the open tool (the brush
 * also while its colour option is open). These are the panels' kinds 0 to 2 of the merged d_2.
 * Kind 3 (d_2's last) updates the title bar's accept text button after a tool change: while the
 * open tool's panel is attached, it shows when that panel is cancelable, saying "Save" on the
 * tool the editor started with and "Apply" in any other.
 */
public final class ToolPanelUpdater implements StateManager.StateCallback {
    public final int kind;

    public ToolPanelUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object optData) {
        switch (kind) {
            case 0: {
                BrushToolPanel brushToolPanel = (BrushToolPanel) optData;
                Class<?> current = stateManager.getState(UiStateMenu.class).getCurrentItem().d;
                if (current == brushToolPanel.getClass() || current == ColorOptionBrushToolPanel.class) {
                    brushToolPanel.saveLocalState();
                }
                return;
            }
            case 1: {
                TextOptionToolPanel textOptionToolPanel = (TextOptionToolPanel) optData;
                if (stateManager.getState(UiStateMenu.class).getCurrentItem().d == textOptionToolPanel.getClass()) {
                    textOptionToolPanel.saveLocalState();
                }
                return;
            }
            case 2:
                ((VideoCompositionToolPanel) optData).saveLocalState();
                return;
            case 3: {
                ConfirmButtonTarget button = (ConfirmButtonTarget) optData;
                UiStateMenu menuState = button.uiStateMenu;
                AbstractToolPanel current = menuState != null ? menuState.getCurrentItem().toolPanel : null;
                if (current != null && current.isAttached()) {
                    button.setVisibility(current.isCancelable() ? View.VISIBLE : View.GONE);
                    boolean startTool = menuState.getCurrentToolId().equals(menuState.getCurrentItem().getId());
                    button.setText(startTool ? R.string.lannovo_editor_button_save : R.string.lannovo_editor_button_apply);
                }
                return;
            }
            default:
                throw new IllegalStateException("No tool panel update of kind " + kind);
        }
    }
}
