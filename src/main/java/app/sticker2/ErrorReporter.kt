/*
 * Function object that passes every Throwable it receives to the view model's handleThrowable.
 */
package app.sticker2

class ErrorReporter(val viewModel: StickerPacksViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.handleThrowable(p1)
    }
}
