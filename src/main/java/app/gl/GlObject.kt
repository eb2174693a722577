package app.gl

/** An object of the GL context (a program, a shape): its GL resources are made on the GL thread ([prepare]) and given back with [release]. */
abstract class GlObject {

    /** Whether the GL resources exist. */
    var isPrepared = false
        private set

    protected abstract fun onPrepare()

    protected abstract fun onRelease()

    fun release() {
        if (isPrepared) {
            isPrepared = false
            onRelease()
        }
    }

    companion object {
        /** Makes the GL resources of [glObject] now, on the GL thread; with [force] they are made again even when they exist. */
        @JvmStatic
        fun prepare(glObject: GlObject, force: Boolean) {
            if (glObject.isPrepared && !force) return
            glObject.release()
            glObject.onPrepare()
            glObject.isPrepared = true
        }
    }
}
