package saver

import android.os.SystemClock
import app.state.events.StateHandlerHolder
import geometry.CropRect
import geometry.RecycleMark
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.calls.RoxSaveOperation
import app.request.Request
import imaging.ImageSource as GlTexture
import threading.WorkerThread
import kotlin.reflect.KProperty

abstract class AbstractRoxSaver(private val saveOperation: RoxSaveOperation) :
    StateHandlerHolder {
    /**
     * Check if the current process was started
     */
    var isStarted: Boolean = false
        private set

    /**
     * Check if the current process has finished
     */
    @Volatile
    var isFinished: Boolean = false
        private set

    /**
     * Whether the export runs in low priority mode.
     *
     * It is taken from the current thread when the process starts. In low priority mode
     * several chunks are processed per call of [doAChunkOfWork].
     */
    var lowPriority: Boolean = false

    /**
     * Used to store the current saver iteration step
     */
    private var iterationStep: Int = 0

    /**
     * Whether the setup blocks got initialized for the current OpenGL context.
     */
    private var glContextInitialized = false

    override var stateHandler: StateHandler = saveOperation.stateHandler

    /**
     * The current preview texture updated with [updatePreviewTexture]
     */
    private var previewTexture: GlTexture? = null

    /**
     * List of all setup classes that need to get initialized before the process begins
     */
    private val setupBlocks: MutableList<SetupInit<*>> = mutableListOf()

    /**
     * Method to start or continue with the process.
     *
     * In low priority mode, chunks are processed until the process is finished or the time slot
     * is used up, otherwise only one chunk is processed per call.
     *
     * @return Returns the preview texture set by [updatePreviewTexture] during this call, or null.
     */
    fun doAChunkOfWork(): GlTexture? {
        if (isStarted.not()) {
            val thread = Thread.currentThread()
            val lowPriorityThread = thread as? WorkerThread
            // Only a WorkerThread can switch on low priority mode; any other thread processes one
            // chunk per call.
            lowPriority = lowPriorityThread?.isLowPriorityTask == true
            iterationStep = 0
            isStarted = true
            glContextInitialized = true
            // All setup blocks are initialized before onGlContextCreated and startExport, so both
            // can already read delegated SetupInit values.
            setupBlocks.forEach {
                it.value = it.initializer()
            }
            onGlContextCreated()
            startExport()
        } else if (!glContextInitialized) {
            glContextInitialized = true
            // On a restored context, only blocks flagged reinitOnContext are rebuilt; the others
            // keep their values.
            setupBlocks.forEach {
                if (it.reinitOnContext) {
                    it.value = it.initializer()
                }
            }
            onGlContextCreated()
        }
        startChunkBench()
        // Time slot of 100 ms
        val timeOnEnd = SystemClock.uptimeMillis() + 100

        // The loop always runs at least one chunk; it only repeats in low priority mode, until
        // DONE or until 100 ms past the start of this call. INIT_PHASE leaves iterationStep
        // unchanged, so the same iteration is passed again on the next pass or call.
        do {
            when (processChunk(iterationStep)) {
                ChunkStatus.INIT_PHASE -> isFinished = false
                ChunkStatus.PROCESSING -> iterationStep++
                ChunkStatus.DONE -> isFinished = true
            }

        } while (isFinished.not() && lowPriority && timeOnEnd >= SystemClock.uptimeMillis())

        interruptChunkBench()

        if (isFinished) {
            finishingExport()
        }
        // The preview texture is handed out once and then cleared, so a call whose chunk sets none
        // returns null.
        val texture = previewTexture
        previewTexture = null
        return texture
    }

    /**
     * Called if the opengl context is created or restored
     */
    open fun onGlContextCreated() {}

    override fun installStateHandler(handler: StateHandler) {
        super.installStateHandler(handler)
    }

    /**
     * Sets the updated preview texture
     */
    fun updatePreviewTexture(glTexture: GlTexture) {
        previewTexture = glTexture
    }

    /**
     * Process a chunk of the process.
     *
     * @param iteration Number of chunks processed so far.
     * This value gets reset every time a new process starts.
     */
    abstract fun processChunk(iteration: Int): ChunkStatus

    /**
     * Called before a process Call of [processChunk] happen
     */
    abstract fun startChunkBench()

    /**
     * Called after a process Call of [processChunk] finished
     */
    abstract fun interruptChunkBench()

    /**
     * Called before the first iteration step
     */
    abstract fun startExport()

    /**
     * Called if the process has finished
     */
    abstract fun finishingExport()

    /**
     * Inits a variable to the current Roxsaver
     */
    @Suppress("LeakingThis")
    inner class SetupInit<T : Any>(
            val initializer: () -> T) {

        /**
         * Whether the value gets reinitialized on a new opengl context
         */
        val reinitOnContext: Boolean = true
        // Standard it's a unset object
        var value: Any? = UninitializedValue

        init {
            // Every SetupInit registers itself while the outer saver is being constructed, so
            // doAChunkOfWork initializes each delegated property.
            setupBlocks.add(this)
        }

        // Until the initializer has run, this returns the UninitializedValue marker under an
        // unchecked cast.
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value as T
        }

        override fun toString(): String {
            return (value as T).toString()
        }
    }

    /**
     * The marker tells an uninitialized block apart from any real value, which can never be null
     * because T is bound to Any.
     */
    private object UninitializedValue

    /**
     * Current state of the operation
     */
    enum class ChunkStatus {
        /**
         * Init phase, the required input is not ready yet
         */
        INIT_PHASE,
        /**
         * A chunk got processed
         */
        PROCESSING,
        /**
         * Processing has finished
         */
        DONE
    }

    /**
     * Request or request again the given tile rect
     *
     * @param area The tile rect with at the final target resolution
     * @param tileZoom Zoom level of the tile compared to the requested rect
     * @return The rendered texture of the given area, or null if it is not available yet
     */
    fun requestTile(area: CropRect, tileZoom: Float = 1f): GlTexture? {
        val request = RecycleMark.POOL.take()
        val texture = saveOperation.requestSourceAsTextureIfDone(
                Request.POOL.obtainFor(request).apply {
                    withRegion(area)
                    previewMode = false
                    baseScale = tileZoom
                }
        )
        // The pooled mark goes back to the pool as soon as the texture request returns.
        request.recycle()
        return texture
    }

    companion object {
        private const val TARGET_PREVIEW_FPS: Int = 10
    }
}
