package result

/** Activity results handed to the shared callback dispatcher (kind 17: media picked for captions). */
typealias MediaEditResultCallback = app.callback.CallbackDispatcher
