package app.chat2

import app.result.ChatResult

/** Replaces any error with the shared [ChatResult.INSTANCE]. */
internal val IgnoreErrorResult: Function1<Throwable, ChatResult> = { ChatResult.INSTANCE }
