/*
 * A main-thread task that reads the load state at run time and sets the button's visibility from
 * it.
 */
package buttoncalls;

import android.view.View;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton;
import ly.img.android.lannovo.utils.ThreadUtils;

/** Hides the button while the editor's source is broken, and shows it again once it is not. */
public final class AcceptButtonSourceInfoTask extends ThreadUtils.MainThreadRunnable {
    public final StateManager stateManager;
    public final AcceptButton button;

    public AcceptButtonSourceInfoTask(StateManager stateManager, AcceptButton acceptButton) {
        this.stateManager = stateManager;
        this.button = acceptButton;
    }

    @Override
    public final void run() {
        LoadState loadState = stateManager.getState(LoadState.class);
        // A broken source gives INVISIBLE rather than GONE, so the button keeps its space in the
        // layout; any other status shows it.
        button.setVisibility(loadState.getSourceStatus() != LoadState.SourceStatus.BROKEN ? View.VISIBLE : View.INVISIBLE);
    }
}
