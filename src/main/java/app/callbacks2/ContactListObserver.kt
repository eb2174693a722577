package app.callbacks2

import androidx.lifecycle.k
import android.view.View
import app.model.Channel as ContactGroup
import app.model.ValidResult
import app.chat.ui.MediaPreviewAdapter
import id.co.velrotro.app.page.main.contact.ContactFragment
import timber.log.Timber
import androidx.lifecycle.Observer
import androidx.lifecycle.d
import java.util.UUID

class ContactListObserver(private val kind: Int, private val owner: Any) : Observer<Any> {
    override fun onChanged(contacts: Any) {
        when (kind) {
            0 -> {
                val fragment = owner as ChatViewModel
                contacts as List<ValidResult>
                val currentItems = fragment.previews.d() as List<MediaPreviewAdapter.ItemMedia>?
                // Reuse the existing preview item when its media is unchanged, otherwise rebuild it
                val builtItems = contacts.mapIndexed { i, validResult ->
                    val currentItem = currentItems?.getOrNull(i)
                    when {
                        currentItem != null && currentItem.validMediaResult == validResult -> currentItem
                        currentItem == null -> MediaPreviewAdapter.ItemMedia(id = UUID.randomUUID().toString(), validMediaResult = validResult)
                        else -> MediaPreviewAdapter.ItemMedia(id = currentItem.id, validMediaResult = validResult)
                    }
                }
                fragment.previews.k(builtItems)
            }

            else -> {
                val fragment = owner as ContactFragment
                contacts as List<ContactGroup>
                if (contacts.isEmpty()) {
                    Timber.v("Group is empty.")
                } else {
                    fragment.binding.third.visibility = View.VISIBLE
                    fragment.groups.clear()
                    fragment.groups.addAll(contacts)
                    fragment.adapter.updateContacts(fragment.contacts, contacts)
                }
            }
        }
    }
}
