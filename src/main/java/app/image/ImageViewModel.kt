/*
 * Holds the use case and the LiveData that report the file outcome and the saving state.
 */
package app.image

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.FileTransferUseCase
import java.io.File

class ImageViewModel(
    val imageUseCase: FileTransferUseCase
) : BaseViewModel() {
    val fileResult = MutableLiveData<Result<File>>()
    val savingState = MutableLiveData<Boolean>()
}
