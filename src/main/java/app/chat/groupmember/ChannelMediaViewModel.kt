/*
 * Holds the group member screen's state as LiveData fields and loads a short preview of the
 * channel's shared media. Other classes in this package write the remaining fields, such as
 * members, leaveSuccess, addMemberEnabled, firstItem and selectedChat. loadSharedMedia posts a
 * loading row when it subscribes. It then posts one of three results: an error row, an empty row,
 * or up to eight image and video rows. Its subscription is registered with the view model through
 * addToViewModelComposite.
 */
package app.chat.groupmember

import androidx.camera.core.impl.l1_2
import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.chat2.SharedMediaUseCase
import app.log.Logger2
import app.model.ChannelDetail
import app.model.GroupAdmins
import rx.defaultSubscribe
import app.view.ViewMember
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import id.co.velrotro.domain.model.exception.IgnoreException

class ChannelMediaViewModel(val userInfoUseCase: ChatInteractor,
                            val chatUseCase: MessageUseCase,
                            val sharedMediaUseCase: SharedMediaUseCase) : BaseViewModel() {

    val members = MutableLiveData<List<ViewMember>>()
    val leaveSuccess = MutableLiveData<Boolean>()
    val addMemberEnabled = MutableLiveData<Boolean>()
    val firstItem= MutableLiveData<ChannelDetail>()
    val  isAdmin = MutableLiveData<Boolean>()
    val selectedChat = MutableLiveData<GroupAdmins>()
    val flag = MutableLiveData<Boolean>()
    val sharedMediaItems = MutableLiveData<List<SharedMediaItem>>()
    val mediaCount = MutableLiveData<Int>()

    val error = MutableLiveData<Throwable>()

    /**
     * Each call starts a separate subscription and first replaces the current items with a single
     * LoadingItem.
     */
    fun loadSharedMedia(channelId : Int) {
        sharedMediaUseCase.getSharedMedia(channelId)
            .doOnSubscribe { sharedMediaItems.postValue(listOf(SharedMediaItem.LoadingItem)) }
            .defaultSubscribe(
                { e: Throwable ->
                    if (e !is IgnoreException) {
                        // An IgnoreException is not logged, but it still leads to the ErrorItem
                        // below.
                        l1_2.e(Logger2.forest, e, e)
                    }
                    sharedMediaItems.postValue(listOf(SharedMediaItem.ErrorItem))
                },
                { messages ->
                    val items = messages
                        .map { message ->
                            when (val content = message.metadata) {
                                is ImageContent ->  content.attachment.map { image ->
                                    SharedMediaItem.ImageItem(
                                        message,
                                        image
                                    )
                                }.reversed()
                                is VideoContent ->content.attachment.map { video ->
                                    SharedMediaItem.VideoItem(
                                        message,
                                        video
                                    )
                                }.reversed()
                                else -> emptyList<SharedMediaItem>()
                            }
                        }
                        .flatten()
                    // Only a result with no image or video items at all produces the single
                    // EmptyItem row.
                    if (items.isEmpty()) {
                        sharedMediaItems.postValue(listOf(SharedMediaItem.EmptyItem))
                    } else {
                        // Only the first eight items of the flattened order are posted. For
                        // example, 12 items become items 1 through 8.
                        sharedMediaItems.postValue(items.take(8))
                    }
                }
            ).addToViewModelComposite(this)
    }

    /** Set when the group photo could not be uploaded; the member screen then shows an alert. */
    val uploadPhotoError = MutableLiveData<Boolean>()

    /** The member screen reads the admin flag as groupAdmins and the add-member flag as editable. */
    val groupAdmins get() = isAdmin
    val editable get() = addMemberEnabled
}
