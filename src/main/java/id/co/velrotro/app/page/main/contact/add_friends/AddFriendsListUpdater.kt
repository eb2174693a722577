package id.co.velrotro.app.page.main.contact.add_friends

import id.co.velrotro.app.R

/**
 * Appends a loaded batch after the rows already shown; submitList then diffs the combined list
 * against the current one.
 */
class AddFriendsListUpdater(private val activity: AddFriendsActivity) : Function1<List<AddFriendsItem>, Unit> {
    override fun invoke(list: List<AddFriendsItem>) {
        with(activity) {
            contactRepository.run {
                val myList = arrayListOf<AddFriendsItem>()
                myList.addAll(list)
                // The sync entry is recognised by its label text alone.
                val hasUpdatedContacts = contactRepository.currentList.any { item ->
                    item is AddFriendsItem.CommonItem &&
                        item.text == getString(R.string.Btn_SyncContacts)
                }

                val tempList = currentList.toMutableList()
                // The Tell-a-friend header and the sync entry are the last two items; drop both once
                // contacts are loaded (the loaded batch brings its own header)
                if (hasUpdatedContacts) {
                    repeat(2) { tempList.removeLast() }
                }
                tempList.addAll(myList)
                submitList(tempList)
            }
        }
    }
}
