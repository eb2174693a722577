/*
 * Holds a ProfileInfo in a MutableLiveData that callers can set and observe.
 */
package app.oa.profile

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import model.ProfileInfo

class ProfileViewModel : BaseViewModel() {
    val profileLiveData = MutableLiveData<ProfileInfo>()
}
