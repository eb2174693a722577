package j20

/** Shrunk name of a frame's corner (turn) handle, [app.handle.CornerHandle]. */
typealias d_2 = app.handle.CornerHandle
