/*
 * Turns a contact list into the rows posted to the view model's members LiveData. The current user
 * comes first under the localized "You" label, and the other contacts follow, sorted by nickname
 * without regard to case.
 */
package app.chat.groupmember

import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import app.model.Contact
import app.view.ViewMember

internal class BuildMemberListLambda(
    private val viewModel: ChannelMediaViewModel
) : Function1<List<Contact>, Unit> {
    override fun invoke(contacts: List<Contact>) {
        val user = viewModel.userInfoUseCase.getCurrentUser()
        val outputList = mutableListOf<ViewMember>()
        outputList.add(ViewMember(user.id, App.instance!!.getString(R.string.String_You), user.phone, user.avatarUrl, false))
        // Only the nickname is compared, and sortedWith is a stable sort. Contacts with equal
        // nicknames therefore keep the order they had in the input.
        outputList.addAll(contacts.sortedWith(ContactNameComparator<Contact>(String.CASE_INSENSITIVE_ORDER)).map {
            val isNotApproved = it.isNotApproved()
            // the approval state is read but not passed on
            it.isApproved()
            ViewMember(it.userId,
                    it.nickname,
                    it.phone,
                    it.avatarUrl,
                    isNotApproved)
        })
        viewModel.members.postValue(outputList)
    }
}
