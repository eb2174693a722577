/*
 * Wraps a row binding and creates a DisposableBag lazily, only when converter's value is first
 * read.
 */
package announce.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.RowLayoutBinding
import disposable.DisposableBag

class AnnounceViewHolder(val binding: RowLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    val converter = lazy { DisposableBag() }
}
