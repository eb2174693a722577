/*
 * Adapter for a RecyclerView that shows nothing: getItemCount returns zero and binding does
 * nothing, while onCreateViewHolder wraps the given parent in an EmptyViewHolder.
 */
package ly.img.android.lannovo.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmptyViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
