package buttoncalls;

import app.playback.StateManager;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Posted after a tool change: hands the button to the state manager with 30 and CancelButtonTargetAdapter.action,
 * which updates the button for the tool that is open now.
 */
public final class CancelButtonTargetToolChangeTask extends ThreadUtils.MainThreadRunnable {
    public final StateManager stateManager;
    public final CancelButtonTarget button;

    public CancelButtonTargetToolChangeTask(StateManager stateManager, CancelButtonTarget cancelButton) {
        this.stateManager = stateManager;
        this.button = cancelButton;
    }

    @Override
    public final void run() {
        stateManager.setState(30, button, CancelButtonTargetAdapter.action);
    }
}
