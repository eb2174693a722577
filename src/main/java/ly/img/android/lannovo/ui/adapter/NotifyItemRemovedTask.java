/*
 * Task of type ThreadUtils.MainThreadRunnable that, when run, reports one item removed at the
 * captured position through the adapter's notifier field.
 */
package ly.img.android.lannovo.ui.adapter;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class NotifyItemRemovedTask extends ThreadUtils.MainThreadRunnable {

    public final int position;
    public final OptionAdapter adapter;

    public NotifyItemRemovedTask(OptionAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.notifier.removeRange(position, 1);
    }
}
