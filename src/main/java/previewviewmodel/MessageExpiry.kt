package previewviewmodel

import app.model.Message2

/** PreviewItemMapper reads a message's expiry as a property. */
internal val Message2.isExpired: Boolean get() = isExpired()
