/*
 * Runs an intensity update of a filter cell on the main thread.
 */
package ly.img.android.lannovo.ui.viewholder;

import app.playback.StateManager;
import ly.img.android.lannovo.backend.model.state.FilterSettings;
import ly.img.android.lannovo.utils.ThreadUtils;

/** Posted when the filter's intensity changed: the filter cell shows the new value. */
public final class ImageFilterIntensityTask extends ThreadUtils.MainThreadRunnable {
    public final ImageFilterViewHolder holder;
    public final StateManager stateManager;

    public ImageFilterIntensityTask(ImageFilterViewHolder holder, StateManager stateManager) {
        this.holder = holder;
        this.stateManager = stateManager;
    }

    @Override
    public final void run() {
        // FilterSettings is looked up when the task runs, not when it is built, so the cell gets
        // the settings current at that moment.
        holder.onValueChanged(stateManager.getState(FilterSettings.class));
    }
}
