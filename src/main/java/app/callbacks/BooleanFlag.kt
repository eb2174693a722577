package app.callbacks

/** Shrunk name of CameraX's ImageProxy: the frame that the scan analyzer reads. */
typealias BooleanFlag = androidx.camera.core.ImageProxy
