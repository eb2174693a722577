package app.chat2

/**
 * The share use case under the name that the steps of sending, uploading and retrying chat
 * messages take it by: ShareUseCase hands itself to them, and so does ShareObservableFactory.
 */
typealias ChatRepository = ShareUseCase
