package buttoncalls;

import android.view.View;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.utils.ThreadUtils;

/** Hides the button while the editor's source is broken, and shows it again once it is not. */
public final class ConfirmButtonSourceInfoTask extends ThreadUtils.MainThreadRunnable {
    public final StateManager stateManager;
    public final ConfirmButtonTarget button;

    public ConfirmButtonSourceInfoTask(StateManager stateManager, ConfirmButtonTarget confirmButton) {
        this.stateManager = stateManager;
        this.button = confirmButton;
    }

    @Override
    public final void run() {
        LoadState loadState = stateManager.getState(LoadState.class);
        button.setVisibility(loadState.getSourceStatus() != LoadState.SourceStatus.BROKEN ? View.VISIBLE : View.INVISIBLE);
    }
}
