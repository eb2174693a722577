package tabicon

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import stickerfile.StickerSource
import java.io.File

/**
 * Emits the local tab icon of pack [packId], filesDir/stickers/<packId>/tab.png, downloading it
 * from [tabIconUrl] first when it is not there yet.
 */
class TabIconSource(private val packId: Int, private val tabIconUrl: String) : SingleOnSubscribe<File> {
    override fun subscribe(emitter: SingleEmitter<File>) {
        try {
            emitter.onSuccess(StickerSource.download(tabIconUrl, File(StickerSource.packDirectory(packId), "tab.png")))
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
