package ui.media

import app.base.BaseViewModel
import app.chat2.FileTransferUseCase
import app.chat2.RepositoryHolder

class MediaViewModel(
    val imageUseCase: FileTransferUseCase,
    val systemUseCase: RepositoryHolder
) : BaseViewModel() {

}
