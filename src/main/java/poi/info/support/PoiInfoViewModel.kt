package poi.info.support

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.MessageUseCase
import app.lifestyle.PoiDetail
import app.repository.ExploreService

/** State of the place screen (PoiInfoActivity) and of the lists it hosts. */
class PoiInfoViewModel(val repository: ExploreService, val chatUseCase: MessageUseCase) : BaseViewModel() {
    val detailState = MutableLiveData<PoiDetail?>()
    /** Image urls of the place's posts, shared along with the place. */
    val participantNames = MutableLiveData<List<String>>()
    val errorMessage = MutableLiveData<String?>()
    val collapseEvent = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val sharedResult = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    /** Set when the nearby list dialog closes; the post tab then reloads. */
    val pendingRefresh = MutableLiveData<Boolean>()
    /** Scroll range left on the app bar. */
    var pageIndex = 0

    /** The chats the place was shared to, with whether the share succeeded, for the share preview. */
    val sharedChannels = MutableLiveData<channel.ChannelDetailsHolder>()
}
