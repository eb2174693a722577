/*
 * Task of type ThreadUtils.MainThreadRunnable that, when run, reports a changed range of the
 * adapter given by a start and an end position.
 */
package ly.img.android.lannovo.ui.adapter;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class NotifyRangeChangedTask extends ThreadUtils.MainThreadRunnable {

    public final int start;
    public final int end;
    public final OptionAdapter adapter;

    public NotifyRangeChangedTask(OptionAdapter adapter, int start, int end) {
        super();
        this.adapter = adapter;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        // Passes end minus start as the second argument, e.g. start 2 and end 5 gives 3, and an
        // end equal to start gives 0.
        adapter.notifyRangeChanged(start, end - start);
    }
}
