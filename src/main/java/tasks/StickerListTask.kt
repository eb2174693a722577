package tasks

import app.koin2.KoinOwner
import app.preference.AppPreferences
import id.co.velrotro.app.repository.StickerRepositoryImpl
import java.util.concurrent.Callable
import org.koin.core.component.get

/**
 * The signed-in user's id, whose revoked sticker packs [repository] fetches next. [index] tells
 * which call site created it.
 */
class StickerListTask(val index: Int, val repository: StickerRepositoryImpl) : Callable<Int>, KoinOwner {
    override fun call(): Int = get<AppPreferences>().currentUserId
}
