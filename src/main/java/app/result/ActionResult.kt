package app.result

/**
 * The outcome of a one-off action; isSuccessful tells whether it completed.
 */
class ActionResult(val isSuccessful: Boolean)
