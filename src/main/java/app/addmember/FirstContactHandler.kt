/*
 * Stores the first channel detail of the list into selectedContact through k; an empty list leaves
 * selectedContact unchanged.
 */
package app.addmember

import androidx.lifecycle.k
import app.model.ChannelDetail

class FirstContactHandler(private val viewModel: AddMemberViewModel) : (List<ChannelDetail>) -> Unit {
    override fun invoke(details: List<ChannelDetail>) {
        val first = details.firstOrNull()
        if (first != null) {
            viewModel.selectedContact.k(first)
        }
    }
}
