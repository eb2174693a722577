/*
 * RecyclerView adapter that reports zero items, so RecyclerView has nothing to bind. If asked for
 * a holder, it builds a VerticalListItemHolder for the parent, and binding leaves the holder
 * untouched.
 */
package ly.img.android.lannovo.ui.widgets;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalListAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

  public VerticalListAdapter()
  {
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i)
  {
    return new VerticalListItemHolder(viewGroup);
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i)
  {
  }

  @Override
  public final int getItemCount()
  {
    return 0;
  }
}
