package cameraupdate

import com.google.android.gms.maps.CameraUpdate

/** The camera move a factory built, ready to pass to the map. */
fun CameraMove(update: CameraUpdate): CameraUpdate = update
