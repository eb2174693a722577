package interactor

import app.chat2.StickerDownloadService
import app.sticker3.Sticker
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

/** Downloads one sticker of the pack [position] to its file; a file already on disk is reused. */
class StickerDownloadFunction(
    private val service: StickerDownloadService,
    private val position: Int,
) : Function<Sticker, Observable<File>> {
    override fun apply(sticker: Sticker): Observable<File> = service.getStickerFile(
        app.chat.message.Sticker(position, sticker.id, sticker.url, sticker.width, sticker.height, sticker.type.value)
    ).toObservable()
}
