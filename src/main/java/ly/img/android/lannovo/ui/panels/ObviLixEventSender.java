package ly.img.android.lannovo.ui.panels;

import app.playback.StateManager;
import app.editor.VisibilityCallback;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Runnable that, when run, hands the text design panel to the state manager with 30 and
 * PanelCallRegistry.obviLixAction. Both references are fixed at construction.
 */
public final class ObviLixEventSender
extends ThreadUtils.ThreadRunnable {
    public final StateManager eventBus;
    public final ObviLixOptionToolPanel panel;

    public ObviLixEventSender(StateManager stateManager, ObviLixOptionToolPanel obviLixOptionToolPanel) {
        this.eventBus = stateManager;
        this.panel = obviLixOptionToolPanel;
    }

    @Override
    public final void run() {
        StateManager stateManager = this.eventBus;
        VisibilityCallback action = PanelCallRegistry.obviLixAction;
        ObviLixOptionToolPanel obviLixOptionToolPanel = this.panel;
        stateManager.setState(30, obviLixOptionToolPanel, action);
    }
}
