package app.preview.callbacks

import androidx.lifecycle.b0_2
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.callbacks2.DispatchRunnable
import app.chat2.FileTransferUseCase
import asset.AssetUrlResolver
import id.co.velrotro.domain.model.exception.NoNetworkException
import java.io.File

class ImageUrlViewModel(
    val imageUseCase: FileTransferUseCase
) : BaseViewModel() {


    val mutableNoNetwork = b0_2<Boolean>()
    /**
     * Same object as mutableNoNetwork, not a read-only view.
     */
    val noNetwork: b0_2<Boolean> = mutableNoNetwork

    val mutableFile = b0_2<File>()
    val file: b0_2<File> = mutableFile


    fun loadImage(url: String) {
        // The url is passed through AssetUrlResolver before the download is scheduled.
        imageUseCase.scheduleDownload(AssetUrlResolver.resolveAssetUrl(url))
            .k(fv.a_2.a())
            .m(
                DispatchRunnable(11, this),
                SwitchConsumer(0, { t ->
                    val e = t as Throwable
                    // No-network errors post true to networkErrorEvent; all other errors go to
                    // handleError.
                    if (e is NoNetworkException) networkErrorEvent.value = true
                    else this.handleThrowable(e)
                })
            )
            .addToViewModelComposite(this)
    }

}
