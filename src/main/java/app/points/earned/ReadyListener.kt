package app.points.earned

import w3.z_2

class ReadyListener(private val fragment: PointEarnedFragment) : z_2.c_2 {

    /**
     * Sets the flag to true. Nothing in this class sets it back to false.
     */
    override fun b() {
        fragment.isReady = true
    }
}
