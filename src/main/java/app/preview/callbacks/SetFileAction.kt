/*
 * Posts each received file to the view model's mutableFile holder.
 */
package app.preview.callbacks

import java.io.File

class SetFileAction(private val viewModel: ImageUrlViewModel) : (File) -> Unit {
    override fun invoke(it: File) {
        viewModel.mutableFile.postValue(it)
    }
}
