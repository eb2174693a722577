/*
 * Task of type ThreadUtils.MainThreadRunnable that, when run, reports one item inserted at the
 * captured position through the adapter's notifier field.
 */
package ly.img.android.lannovo.ui.adapter;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class NotifyItemInsertedTask extends ThreadUtils.MainThreadRunnable {

    public final int position;
    public final OptionAdapter adapter;

    public NotifyItemInsertedTask(OptionAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.notifier.insertRange(position, 1);
    }
}
