/*
 * On any error, passes the stored errorCode to trackScreen and returns Unit.
 */
package app.chat2

class ErrorCodeHandler(private val dependencies: StickerDownloadService, private val errorCode: Int) : (Throwable) -> Any {
    override fun invoke(e: Throwable): Any {
        dependencies.retryRepository.trackScreen(errorCode)
        return Unit
    }
}
