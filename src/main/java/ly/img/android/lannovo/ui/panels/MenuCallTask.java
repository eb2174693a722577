/*
 * Main-thread task that passes the fixed argument 30, its menu panel and
 * MenuCallRegistry.clickCall to StateManager.setState, the same call shape the call handlers use
 * for other panels.
 */
package ly.img.android.lannovo.ui.panels;

import app.editor.VisibilityCallback;
import ly.img.android.lannovo.utils.ThreadUtils;
import app.playback.StateManager;

public final class MenuCallTask extends ThreadUtils.MainThreadRunnable {
    public final StateManager manager;
    public final MenuToolPanel panel;

    public MenuCallTask(StateManager manager, MenuToolPanel panel) {
        this.manager = manager;
        this.panel = panel;
    }

    @Override
    public final void run() {
        StateManager stateManager = manager;
        VisibilityCallback clickCall = MenuCallRegistry.clickCall;
        MenuToolPanel menuToolPanel = panel;
        stateManager.setState(30, menuToolPanel, clickCall);
    }
}
