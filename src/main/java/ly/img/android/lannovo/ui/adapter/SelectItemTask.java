/*
 * Task of type ThreadUtils.MainThreadRunnable that, when run, calls select on the adapter with the
 * position captured at construction.
 */
package ly.img.android.lannovo.ui.adapter;

import ly.img.android.lannovo.utils.ThreadUtils;

public final class SelectItemTask extends ThreadUtils.MainThreadRunnable {

    public final int position;
    public final OptionAdapter adapter;

    public SelectItemTask(OptionAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.select(position);
    }
}
