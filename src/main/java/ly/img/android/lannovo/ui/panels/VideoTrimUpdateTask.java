/*
 * Main-thread task that refreshes its video trim panel's time labels, the same update
 * ToolPanelCallHandler makes for id 12.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class VideoTrimUpdateTask extends ThreadUtils.MainThreadRunnable {
    public final VideoTrimToolPanel panel;

    public VideoTrimUpdateTask(VideoTrimToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.updateTimeLabels();
    }
}
