package app.chatinfo

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentHostBinding

/**
 * The view must be a FragmentContainerView, or the cast throws.
 */
class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    // The container view is both the root and the fragment container of this binding.
    val binding = FragmentHostBinding(view as FragmentContainerView, view)
}
