package app.reply

import io.reactivex.rxjava3.core.Observable

/** The stream of local ids of the messages whose reply is being sent; a holder shows progress for its own. */
typealias ReplyProgress = Observable<String>
