package buttoncalls;

import app.playback.StateManager;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Posted after a tool change: hands the button to the state manager with 30 and ConfirmButtonTargetAdapter.action,
 * which updates the button for the tool that is open now.
 */
public final class ConfirmButtonToolChangeTask extends ThreadUtils.MainThreadRunnable {
    public final StateManager stateManager;
    public final ConfirmButtonTarget button;

    public ConfirmButtonToolChangeTask(StateManager stateManager, ConfirmButtonTarget confirmButton) {
        this.stateManager = stateManager;
        this.button = confirmButton;
    }

    @Override
    public final void run() {
        stateManager.setState(30, button, ConfirmButtonTargetAdapter.action);
    }
}
