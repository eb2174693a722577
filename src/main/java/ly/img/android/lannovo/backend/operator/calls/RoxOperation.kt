/*
 * Base class for one step of an image pipeline, linked into a preview chain and an export chain by
 * forward links whose setters also keep back links. Rendering is pulled from the tail: doOperation
 * asks its predecessor for input, which renders in turn. render lazily runs setup, then either
 * recomputes its result or returns a cached preview result. Dirtiness is checked backward through
 * isDirtyFor, and flagAsDirty notifies the callback. SetupInit delegates let subclasses declare
 * values that are rebuilt on every setup pass.
 */
package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import render.RenderConfig
import app.request.PooledResult
import app.request.Request
import app.request.RequestInfo
import app.request.RequestSource
import app.request.ResultSource
import app.request.ResultTarget
import app.state.events.StateHandlerHolder
import imaging.ImageSource as Texture
import kotlin.math.max
import kotlin.reflect.KProperty

@Suppress("LeakingThis")
abstract class RoxOperation : RenderConfig(), StateHandlerHolder {
  private val sourceTextureId: Int = -1

  val uiDensity = AppContext.resources.displayMetrics.density
  override lateinit var stateHandler: StateHandler

  /**
   * Assigning also sets the successor's back link, which isDirtyFor, getNecessaryMemory and
   * requestSourceAnswer follow toward the head.
   */
  var nextOperation: RoxOperation? = null
    set(value) {
      field = value
      value?.prevOperation = this
    }
  private var prevOperation: RoxOperation? = null


  var nextExportOperation: RoxOperation? = null
    set(value) {
      field = value
      value?.prevExportOperation = this
    }
  private var prevExportOperation: RoxOperation? = null

  // Caching is only possible if the whole preceding chain can cache as well.
  var canCache = true
    get() = field && prevOperation?.canCache == true

  var isDirty = true

  /**
   * This is true after construction and after onRelease; render clears it and runs the setup pass
   * before doing any work.
   */
  var needSetup = true
    private set

  var isHeadlessRendered = false

  private var callback: Callback? = null


  /**
   * Preview results are kept here together with the request that produced them, and are reused
   * while an equal request arrives.
   */
  var cache : PooledResult = PooledResult.obtain()
  var cachedRequest : Request = Request.obtain()

  fun setCallback(callback: Callback) {
    this.callback = callback
  }

  open fun flagAsDirty() {
    isDirty = true
    callback?.onDirtied(this)
  }

  /**
   * Takes the largest factor over this operation and every preview predecessor, floored at 0;
   * factors 1.0, 2.5 and 1.5 give 2.5.
   */
  fun getNecessaryMemory(): Float {
    var op: RoxOperation? = this
    var maxFactor = 0f
    while (op != null) {
      maxFactor = max(maxFactor, op.getEstimatedMemoryConsumptionFactor())
      op = op.prevOperation
    }
    return maxFactor
  }

  fun hasPrevOperation(isExport: Boolean) =
      (!isExport && prevOperation != null)
          || (isExport && prevExportOperation != null)

  abstract fun getEstimatedMemoryConsumptionFactor(): Float


  /**
   * Any one of these forces a recomputation: caching is off, the dirty flag is set, the request is
   * for export, there is no cached result, the request differs, or a preview predecessor is dirty
   * (checked recursively).
   */
  open fun isDirtyFor(requested: RequestInfo): Boolean {
    return (!canCache || isDirty || !requested.isPreviewMode ||
        cache.state == ResultSource.ResultState.None ||
        !cachedRequest.equals(requested) ||
        (prevOperation?.isDirtyFor(requested) == true))
  }


  abstract fun setup()

  open fun onOperatorReleased() {}

  override fun onRelease() {
    needSetup = true
    isDirty = true
  }

  open fun render(requested: RequestInfo): ResultTarget {

    // Initializers run before setup() so that setup can read the SetupInit values.
    if (needSetup) {
      needSetup = false
      setupBlocks.forEach {
        it.value = it.initializer()
      }
      setup()
    }

    // The caller owns this pooled result and must recycle it, as render(isPreview) does.
    val answer = PooledResult.obtain()

    if (isDirtyFor(requested)) {
      // The flag is cleared before doOperation, so a flagAsDirty raised during the operation
      // leaves it set for the next render.
      isDirty = false

      doOperation(requested, answer)
      if(canCache && requested.isPreviewMode) {
        cache.setResult(answer)
        cachedRequest.copyFrom(requested)
      }
    } else {
      answer.setResult(cache)
    }



    return answer

  }

  fun last(): RoxOperation {
    var op = this
    while (op.nextOperation != null) {
      op = op.nextOperation!!
    }
    return op
  }

  fun lastAtExport(): RoxOperation {
    var op = this
    while (op.nextExportOperation != null) {
      op = op.nextExportOperation!!
    }
    return op
  }

  fun render(isPreview: Boolean) {
    // When called on the head, a successor makes rendering jump to the chain's tail. The tail's
    // own call then takes the else branch and renders a fresh request, pulling its inputs backward
    // through the chain.
    val operation: RoxOperation? = if (isPreview) nextOperation else nextExportOperation
    if (operation != null) {
      if (isPreview) {
        last().render(true)
      } else {
        lastAtExport().render(false)
      }
    } else {
      val request = Request.obtain()
      request.previewMode = isPreview
      render(request).recycle()
      request.recycle()
    }
  }

  abstract fun doOperation(
    requested: RequestInfo,
    target: ResultTarget
  )

  fun requestSourceAsTexture(dependOn: RequestInfo, block: (RequestSource) -> Unit): Texture? {
    val request = Request.obtain(dependOn)
    block(request)
    val texture = requestSourceAsTexture(request)
    request.recycle()
    return texture
  }

  open fun requestSourceAnswer(requestI: RequestSource): ResultSource {
    val request = requestI.asRequest()
    val prev = if (request.previewMode) {
      prevOperation
    } else {
      prevExportOperation
    }

    // An export request with no export predecessor falls back to the preview predecessor; with
    // neither, the !! throws.
    val result = prev?.render(request)?.asResult() ?: prevOperation!!.render(request).asResult()
    return result
  }

  open fun requestSourceAsTexture(requestI: RequestSource): Texture? {
    val result = requestSourceAnswer(requestI)
    val image = result.image
    result.recycle()
    return image
  }

  open fun requestSourceAsBitmap(requestI: RequestSource): Bitmap? {
    val result = requestSourceAnswer(requestI)
    val bitmap = result.bitmap
    result.recycle()
    return bitmap
  }

  open fun requestSourceAsTextureOrNull(requestI: RequestSource): Texture? {
    val result = requestSourceAnswer(requestI)
    val image = if(result.state != ResultSource.ResultState.None) {
      result.image
    }else {
      null
    }
    result.recycle()
    return image
  }

  open fun requestSourceAsTextureIfDone(requestI: RequestSource): Texture? {
    val result = requestSourceAnswer(requestI)
    val image = if(result.isReady) {
      result.image
    }else {
      null
    }
    result.recycle()
    return image
  }

  fun sourceTextureAsRequested(dependOn: RequestInfo): Texture? {
    val request = Request.obtain(dependOn)
    val texture = requestSourceAsTexture(request)
    request.recycle()
    return texture
  }

  fun sourceTextureAsRequestedOrNull(dependOn: RequestInfo): Texture? {
    // The export flag is the inverse of preview mode, so the predecessor in the matching chain is
    // checked; without one this returns null instead of throwing.
    return if (hasPrevOperation(!dependOn.isPreviewMode)) {
      val request = Request.obtain(dependOn)
      val texture = requestSourceAsTextureOrNull(request)
      request.recycle()
      texture
    } else {
      null
    }
  }

  interface Callback {
    fun onDirtied(operation: RoxOperation)
  }

  override fun toString(): String {
    return "RoxOperation{id=${this::class.java.name}}"
  }


  /**
   * SetupInit instances fill this list; subclass delegated properties create them only after this
   * base constructor has run.
   */
  private val setupBlocks = mutableListOf<SetupInit<*>>()


  @Suppress("UNCHECKED_CAST")
  inner class SetupInit<T>(
      val initializer: () -> T
  ) {
    // Holds UnsetValue until the first setup pass in render assigns the initializer's result.
    var value: Any? = UnsetValue

    init {
      setupBlocks.add(this)
    }

    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ) = value as T

    override fun toString(): String {
      return (value as T).toString()
    }
  }

  object UnsetValue
}
