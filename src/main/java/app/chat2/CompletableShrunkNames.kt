package app.chat2

import io.reactivex.Completable
import io.reactivex.functions.Action

// RxJava 2 Completable's member under the shrunk name that the chat2 files call (as in
// app.chat.ChatMainShrunkNames): g(action) is doOnComplete.
internal fun Completable.g(action: Action): Completable = doOnComplete(action)
