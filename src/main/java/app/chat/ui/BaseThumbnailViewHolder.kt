/*
 * Abstract RecyclerView view holder built on a container ViewGroup; subclasses implement bind,
 * which takes a ValidResult, and unbind.
 */
package app.chat.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ValidResult

abstract class BaseThumbnailViewHolder(container: ViewGroup) : RecyclerView.ViewHolder(container) {
    abstract fun bind(validResult: ValidResult)

    abstract fun unbind()
}
