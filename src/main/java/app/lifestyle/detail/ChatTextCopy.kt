package app.lifestyle.detail

import app.repository.ChatService
import app.repository.SessionApi
import io.reactivex.Completable
import org.koin.core.context.GlobalContext

/**
 * The post detail's send of a text: it goes to the clipboard, ready to paste into a chat (the
 * screen then says it was copied).
 */
fun ChatService.send(content: String): Completable =
    GlobalContext.get().get<SessionApi>().copyToClipboardData(content)
