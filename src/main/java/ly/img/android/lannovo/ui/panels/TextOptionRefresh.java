/*
 * ThreadUtils.ThreadRunnable that calls refresh() on the TextOptionToolPanel it was built with,
 * each time it is run.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class TextOptionRefresh
extends ThreadUtils.ThreadRunnable {
    public final TextOptionToolPanel panel;

    public TextOptionRefresh(TextOptionToolPanel textOptionToolPanel) {
        this.panel = textOptionToolPanel;
    }

    @Override
    public final void run() {
        this.panel.refresh();
    }
}
