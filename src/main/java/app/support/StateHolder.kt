/*
 * Holds the current MqttState as LiveData for observers to read and update.
 */
package app.support

import android.app.Application
import androidx.lifecycle.MutableLiveData
import support.MqttState

class StateHolder(application: Application) {
    val state = MutableLiveData<MqttState>()
}
