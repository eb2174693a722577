package id.co.velrotro.app.page.main.contact.add_friends

import androidx.lifecycle.k
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import referral.InviteFeature
import app.chat2.ChatInteractor
import app.action.addToViewModelComposite
import app.rx.kotlin.subscribe

class AddFriendsViewModel(
    private val userInfoUseCase: ChatInteractor,
    private val inviteFriendFlow: InviteFeature
) : BaseViewModel() {
    /**
     * Holds the contact rows from the system address book. They are kept apart from itemList so
     * they can be appended after the invite options.
     */
    val contactList = MutableLiveData<List<AddFriendsItem>>()
    /**
     * Holds the fixed invite options posted by buildInviteOptions.
     */
    val itemList = MutableLiveData<ArrayList<AddFriendsItem>>()

    /**
     * On a load error handleError is called and contactList is not posted.
     */
    fun loadSystemContacts(onLoaded: (List<app.model.SystemContact>) -> Unit) {
        userInfoUseCase
            .contactRepository
            .getSystemContacts()
            .h(fv.a_2.a())
            .subscribe(
                ContactsLoadedLambda(onLoaded, this),
                {
                    handleThrowable(it)
                }
            ).addToViewModelComposite(this)
    }

    /**
     * Order: by username, by phone number, the invite header, then the apps row. Without contact
     * permission, a Tell-a-friend header and the sync entry are added last. AddFriendsListUpdater
     * relies on this when it drops the last two rows.
     */
    fun buildInviteOptions(
        hasContactPermission: Boolean,
        inviteApps: AddFriendsItem.InviteFriendsItem,
        onUsernameClick: () -> Unit,
        onPhoneNumberClick: () -> Unit,
        onEnableSyncContact: () -> Unit
    ) {
        val list = ArrayList<AddFriendsItem>()

        list.add(
            AddFriendsItem.CommonItem(
                icon = ContextCompat.getDrawable(App.instance!!, R.drawable.ic_invite_by_username),
                text = getString(R.string.Btn_ByUsername),
                onItemClick = onUsernameClick
            )
        )
        list.add(
            AddFriendsItem.CommonItem(
                icon = ContextCompat.getDrawable(App.instance!!, R.drawable.ic_invite_by_phone),
                text = getString(R.string.Btn_ByPhoneNumber),
                onItemClick = onPhoneNumberClick
            )
        )
        list.add(AddFriendsItem.HeaderItem(getString(R.string.String_InviteFriends)))
        list.add(inviteApps)
        if (!hasContactPermission) {
            list.add(AddFriendsItem.HeaderItem(getString(R.string.String_TellAFriend)))
            list.add(
                AddFriendsItem.CommonItem(
                    icon = ContextCompat.getDrawable(
                        App.instance!!,
                        R.drawable.ic_sync_contacts
                    ),
                    text = getString(R.string.Btn_SyncContacts),
                    onItemClick = onEnableSyncContact
                )
            )
        }

        itemList.k(list)
    }

    /** The screen's name for [buildInviteOptions]. */
    fun setup(
        canReadContact: Boolean,
        smsApps: AddFriendsItem.InviteFriendsItem,
        onSearchContactListener: () -> Unit,
        onSearchNumberListener: () -> Unit,
        onInviteListener: () -> Unit
    ) = buildInviteOptions(canReadContact, smsApps, onSearchContactListener, onSearchNumberListener, onInviteListener)

    fun buildInviteShare() = inviteFriendFlow.inviteMessage(
        getString(R.string.String_EventInvite),
        getString(R.string.velrotro_download_link)
    )

    /** The messenger invite is built from the user's own info through the interactor. */
    val inviteUseCase get() = userInfoUseCase

    /** What a tap on a system contact does (the screen sets it to invite that phone). */
    var onSystemContactClick: (String) -> Unit = {}

    /** Sends the device contacts' phones to the server, which adds the app's users among them as friends. */
    fun startIntersection(contacts: List<app.model.SystemContact>?, onSuccess: () -> Unit) {
        userInfoUseCase.userRepository.syncContacts(contacts.orEmpty().map { it.phone })
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onSuccess() }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    /** Fetches the friends from the server and stores them, so the contact list shows the new ones. */
    fun loadContact() {
        val users = userInfoUseCase.userRepository
        users.fetchFriends().flatMapCompletable { users.saveFriends(it) }
            .subscribe({}, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }
}
