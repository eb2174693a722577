/*
 * Maps each contact, in order, to a selectable forward item whose other three slots are null.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel
import app.model.Contact

internal val chatsToItems: (List<Contact>) -> List<ViewSelectableForwardChannel> =
    { contacts ->
        contacts.map { contact ->
            ViewSelectableForwardChannel(contact, null, null, null)
        }
    }
