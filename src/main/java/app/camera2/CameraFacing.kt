/*
 * Names which way the camera faces: back or front.
 */
package app.camera2

enum class CameraFacing {
    Back,
    Front
}
