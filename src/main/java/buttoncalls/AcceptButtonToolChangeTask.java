package buttoncalls;

import app.playback.StateManager;
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Posted after a tool change: hands the button to the state manager with 30 and AcceptButtonAdapter.action,
 * which updates the button for the tool that is open now.
 */
public final class AcceptButtonToolChangeTask extends ThreadUtils.MainThreadRunnable {
    public final StateManager stateManager;
    public final AcceptButton button;

    public AcceptButtonToolChangeTask(StateManager stateManager, AcceptButton acceptButton) {
        this.stateManager = stateManager;
        this.button = acceptButton;
    }

    @Override
    public final void run() {
        stateManager.setState(30, button, AcceptButtonAdapter.action);
    }
}
