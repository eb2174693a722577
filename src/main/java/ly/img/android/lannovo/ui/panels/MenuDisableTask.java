/*
 * Main-thread task that turns a menu panel's defaultEnabled flag off and rebuilds the panel's
 * quick options so the change shows.
 */
package ly.img.android.lannovo.ui.panels;

import app.items.FilteredList;
import ly.img.android.lannovo.ui.adapter.OptionAdapter;
import ly.img.android.lannovo.ui.panels.item.CompositionItem;
import ly.img.android.lannovo.utils.ThreadUtils;

public final class MenuDisableTask extends ThreadUtils.MainThreadRunnable {
    public final MenuToolPanel panel;

    public MenuDisableTask(MenuToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        MenuToolPanel menuToolPanel = panel;
        // Acts only on a true-to-false change, so any run after the first does nothing until the
        // flag is set again.
        if (menuToolPanel.defaultEnabled) {
            menuToolPanel.defaultEnabled = false;
            FilteredList<CompositionItem> quickOptionItems = menuToolPanel.quickOptionItems;
            // A null item list skips the adapter as well. The adapter is updated only after
            // refilter, and is then marked needsRefresh.
            if (quickOptionItems != null) {
                quickOptionItems.refilter();
                OptionAdapter optionAdapter = menuToolPanel.quickOptionAdapter;
                if (optionAdapter != null) {
                    optionAdapter.updateItems();
                    optionAdapter.needsRefresh = true;
                }
            }
        }
    }
}
