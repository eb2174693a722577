package id.co.velrotro.app.page.preview.v2

import app.model.Message

/**
 * An expired media message can no longer be fetched (the adapter gives it no playable url), so
 * the preview offers no share or download for it.
 */
fun Message.isRestricted(): Boolean = isExpired()
