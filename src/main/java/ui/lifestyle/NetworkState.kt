package ui.lifestyle

import app.repository.SessionApi
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import id.co.velrotro.app.base.App
import io.reactivex.Single

/** Whether the device is online now, as the system reports it; the place search asks before it searches. */
fun SessionApi.fetchState(): Single<Boolean> =
    ReactiveNetwork.observeNetworkConnectivity(App.instance!!).firstOrError().map { it.available() }
