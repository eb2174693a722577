package app.preview.callbacks

import app.log.a
import app.log.a_2

class ClearFileOnError(private val viewModel: ImageUrlViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        a_2.a.e(e)
        // After logging, null is posted so file observers see no file.
        viewModel.mutableFile.postValue(null)
    }
}
