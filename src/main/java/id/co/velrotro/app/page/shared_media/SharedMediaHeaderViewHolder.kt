/*
 * View holder for header rows in the shared media list: the constructor checks the layout and
 * builds ItemRowBinding, and bind writes the header text.
 */
package id.co.velrotro.app.page.shared_media

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ItemRowBinding
import id.co.velrotro.app.R
import app.data.sharedmedia.SharedMediaViewHolder

class SharedMediaHeaderViewHolder(itemView: View) : SharedMediaViewHolder(itemView) {
  val binding: ItemRowBinding

  init {
    // A missing textHeader view throws NullPointerException naming the resource. itemView must
    // also be a LinearLayout, or the cast below throws.
    val labelText = ViewBindings.findChildViewById<TextView>(itemView, R.id.textHeader)
    if (labelText == null) {
      val resourceName = itemView.resources.getResourceName(R.id.textHeader)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    binding = ItemRowBinding(itemView as LinearLayout, labelText, 1)
  }

  /**
   * Only Header items set the text; any other item leaves the row as it was.
   */
  override fun bind(item: SharedMediaItem) {
    when (item) {
      is SharedMediaItem.Header -> binding.labelText.text = item.header
      else -> Unit
    }
  }
}
