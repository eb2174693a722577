/*
 * ThreadUtils.ThreadRunnable that calls refresh() on the ObviLixOptionToolPanel it was built with,
 * each time it is run.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class ObviLixRefresh
extends ThreadUtils.ThreadRunnable {
    public final ObviLixOptionToolPanel panel;

    public ObviLixRefresh(ObviLixOptionToolPanel obviLixOptionToolPanel) {
        this.panel = obviLixOptionToolPanel;
    }

    @Override
    public final void run() {
        this.panel.refresh();
    }
}
