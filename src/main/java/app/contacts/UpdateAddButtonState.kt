/*
 * Applies an add result to a row: the flag is stored on the item so a rebind of that item keeps
 * it. Then chat or add is shown to match, progress is hidden, and a toast appears only when the
 * contact was added.
 */
package app.contacts

import android.widget.Toast
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.R

class UpdateAddButtonState(
    val item: VoSearchContactNetwork,
    val holder: ContactViewHolder
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        item.apply { isFriend = it }
        holder.apply {
            binding.primaryButton.setVisibleOrInvisible(it.not())
            binding.secondaryButton.setVisibleOrInvisible(it)
            binding.progressBar.setHiddenOrInvisible(true)
            if (it) Toast.makeText(itemView.context, R.string.Toast_Added, Toast.LENGTH_SHORT).show()
        }
    }
}
