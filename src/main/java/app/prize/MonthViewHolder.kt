/*
 * Row holder keeping its binding and a disposable bag created on first access.
 */
package app.prize

import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailInfoBinding
import gv.DisposableBag

class MonthViewHolder(val binding: DetailInfoBinding) : RecyclerView.ViewHolder(binding.root) {
    val disposables by lazy { DisposableBag() }
}
