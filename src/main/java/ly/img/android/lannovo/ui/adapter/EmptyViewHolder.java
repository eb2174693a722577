/*
 * Minimal ViewHolder that wraps whatever view it is given, used by EmptyAdapter; its toString
 * returns the literal text null.
 */
package ly.img.android.lannovo.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View inflate) {
        super(inflate);
    }

    @Override
    public final String toString() {
        return "null";
    }
}
