package app.reply

import io.reactivex.Observable

/** The stream of local ids of the messages whose reply is being sent; a holder shows progress for its own. */
typealias ReplyProgress = Observable<String>
