package j20

/** Shrunk name of a text layer's on-screen frame, [app.handle.RotationHandles]. */
typealias a_2 = app.handle.RotationHandles
