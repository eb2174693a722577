package model

/** A chat, group or contact that can be picked as a share target. */
typealias SelectableChannel = app.view.ViewSelectableForwardChannel
