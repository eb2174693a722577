package buttoncalls;

import android.view.View;

import app.playback.StateManager;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.AbstractToolPanel;
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton;

/**
 * The accept button's update after a tool change: while the open tool's panel is attached, the
 * button shows when that panel can be left (it is cancelable) and is gone otherwise.
 */
public final class AcceptButtonCall implements StateManager.StateCallback {

    @Override
    public final void invoke(StateManager stateManager, Object optData) {
        AcceptButton acceptButton = (AcceptButton) optData;
        UiStateMenu menuState = acceptButton.uiStateMenu;
        AbstractToolPanel current = menuState != null ? menuState.getCurrentItem().toolPanel : null;
        if (current != null && current.isAttached()) {
            acceptButton.setVisibility(current.isCancelable() ? View.VISIBLE : View.GONE);
        }
    }
}
