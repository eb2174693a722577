package buttoncalls;

import app.playback.StateManager;
import ly.img.android.lannovo.ui.widgets.buttons.CancelButton;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Posted after a tool change: hands the button to the state manager with 30 and CancelButtonAdapter.action,
 * which updates the button for the tool that is open now.
 */
public final class CancelButtonToolChangeTask extends ThreadUtils.MainThreadRunnable {
    public final StateManager stateManager;
    public final CancelButton button;

    public CancelButtonToolChangeTask(StateManager stateManager, CancelButton cancelButton) {
        this.stateManager = stateManager;
        this.button = cancelButton;
    }

    @Override
    public final void run() {
        stateManager.setState(30, button, CancelButtonAdapter.action);
    }
}
