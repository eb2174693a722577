/*
 * Holds the rename screen's state in two LiveData values, exposed as plain fields through
 * @JvmField: the selected group and a saved flag.
 */
package app.groupname

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.MessageUseCase
import app.model.ChannelDetail

class GroupNameViewModel(val chatUseCase: MessageUseCase) : BaseViewModel() {

    @JvmField val selectedGroup = MutableLiveData<ChannelDetail>()
    @JvmField val savedEvent = MutableLiveData<Boolean>()
}
