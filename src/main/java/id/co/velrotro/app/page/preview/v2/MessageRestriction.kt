package id.co.velrotro.app.page.preview.v2

import app.model.Message

/**
 * An expired media message can no longer be fetched (the adapter gives it no playable url), so
 * the preview offers no share or download for it.
 */
fun Message.isRestricted(): Boolean = isExpired()

/** The image preview's name for the same rule: an expired message's media is no longer kept for the user. */
fun Message.isRemote(): Boolean = isRestricted()
