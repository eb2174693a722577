/*
 * Holds one load-state footer row and builds its progress binding lazily on first access, failing
 * with a NullPointerException that names the missing id when the progress view is absent.
 */
package app.contacts

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressOverlayBinding
import c30.n_2
import id.co.velrotro.app.R

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  val binding: Lazy<ProgressOverlayBinding> = lazy {
    val progressBar = n_2.j(view, R.id.progress) as ProgressBar?
    if (progressBar == null) {
      val resourceName = view.resources.getResourceName(R.id.progress)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    // The cast requires the inflated root to be a FrameLayout; any other root type throws here.
    ProgressOverlayBinding(view as FrameLayout, progressBar)
  }
}
