package ly.img.android.lannovo.backend.operator.calls;

import android.view.View;

import app.playback.StateManager;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.AbstractToolPanel;
import ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel;
import ly.img.android.lannovo.ui.panels.TextOptionToolPanel;

/**
 * The step the text panels' tables schedule after the tool stack changed: the panel's quick
 * option list shows only while the panel is the open tool (INVISIBLE keeps its space). kind picks
 * the panel (1 text design, 2 text options).
 */
public final class RoxCallAction implements StateManager.StateCallback {
    public final int kind;

    public RoxCallAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(StateManager stateManager, Object optData) {
        final AbstractToolPanel panel;
        final View quickOptionList;
        switch (kind) {
            case 1:
                panel = (ObviLixOptionToolPanel) optData;
                quickOptionList = ((ObviLixOptionToolPanel) optData).getQuickOptionList();
                break;
            case 2:
                panel = (TextOptionToolPanel) optData;
                quickOptionList = ((TextOptionToolPanel) optData).getQuickOptionList();
                break;
            default:
                throw new IllegalStateException("No quick option update of kind " + kind);
        }
        // A panel without its quick option list is left as it is.
        if (quickOptionList != null) {
            boolean open = stateManager.getState(UiStateMenu.class).getCurrentItem().toolPanel == panel;
            quickOptionList.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
