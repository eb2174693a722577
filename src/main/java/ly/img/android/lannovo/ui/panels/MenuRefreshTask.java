/*
 * Main-thread task that reruns updateQuickOptions on its menu panel, the same work as call id 0 of
 * both call handlers.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class MenuRefreshTask extends ThreadUtils.MainThreadRunnable {
    public final MenuToolPanel panel;

    public MenuRefreshTask(MenuToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.updateQuickOptions();
    }
}
