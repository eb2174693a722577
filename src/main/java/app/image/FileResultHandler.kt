/*
 * Posts the produced file to fileResult as a successful Result.
 */
package app.image

import java.io.File

class FileResultHandler(val viewModel: ImageViewModel) : (File) -> Unit {

    override fun invoke(file: File) {
        viewModel.fileResult.postValue(Result.success(file))
    }
}
