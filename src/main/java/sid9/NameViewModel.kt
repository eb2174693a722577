/*
 * View model with one mutable LiveData name, null until first set.
 */
package sid9

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class NameViewModel : BaseViewModel() {
    val name: MutableLiveData<String> = MutableLiveData()
}
