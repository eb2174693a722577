package ui.media

import app.base.BaseViewModel
import app.chat2.FileTransferUseCase
import app.chat2.RepositoryHolder
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import id.co.velrotro.app.base.App
import io.reactivex.Single

class MediaViewModel(
    val imageUseCase: FileTransferUseCase,
    val systemUseCase: RepositoryHolder
) : BaseViewModel() {

    /** Whether the device is online; the scanned-file screen asks before it downloads. */
    val networkUseCase = NetworkUseCase(NetworkRepository())

    class NetworkUseCase(val networkRepository: NetworkRepository)

    class NetworkRepository {
        /** The device's current connectivity, as the system reports it. */
        fun isConnected(): Single<Boolean> =
            ReactiveNetwork.observeNetworkConnectivity(App.instance!!).firstOrError().map { it.available() }
    }
}
