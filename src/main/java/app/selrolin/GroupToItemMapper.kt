/*
 * Maps each channel, in order, to a selectable forward item with only its third slot filled.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel
import app.model.Channel

internal val channelsToItems = { channels: List<Channel> ->
    channels.map { channel ->
        ViewSelectableForwardChannel(null, null, channel, null)
    }
}
