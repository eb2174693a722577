package app.overlay

import android.graphics.ColorMatrix
import app.state.events.StateEventListener
import geometry.CropRect
import geometry.ShowStateTransformation
import ly.img.android.lannovo.backend.model.config.TextStickerConfig
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.lannovo.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

/*
 * The shrunk names under which the text layers read and write their settings: a delegate field
 * (k0, U, ...) read with g and written with h for a property of the settings' property list
 * (s0, j0, n0), and the getters and setters of the values.
 */

/** Reads ([g]) or writes ([h]) the settings property [property] of [settings]. */
object SettingsAccess {
    @Suppress("UNCHECKED_CAST")
    fun g(settings: Any, property: KProperty1<*, *>): Any? = (property as KProperty1<Any, Any?>).get(settings)

    @Suppress("UNCHECKED_CAST")
    fun h(settings: Any, property: KProperty1<*, *>, value: Any?) = (property as KMutableProperty1<Any, Any?>).set(settings, value)
}

fun <T : Any> MutableSet<T>.q(callback: T) = add(callback)

// SpriteLayerSettings: position, rotation, mirror, colour matrix, its listeners and events.
val SpriteLayerSettings.U get() = SettingsAccess
val SpriteLayerSettings.V get() = SettingsAccess
val SpriteLayerSettings.X get() = SettingsAccess
fun SpriteLayerSettings.x0(): Double = normalizedXValue
fun SpriteLayerSettings.y0(): Double = normalizedYValue
fun SpriteLayerSettings.q0(): Float = rotationValue
fun SpriteLayerSettings.A0(rotation: Float) { rotationValue = rotation }
fun SpriteLayerSettings.z0(): Boolean = horizontalMirrored
fun SpriteLayerSettings.g0() = flipHorizontal()
fun SpriteLayerSettings.h0(): ColorMatrix = colorMatrix()

/** Selected: the layer's handles show and its gestures move it. */
val ly.img.android.lannovo.backend.model.state.AbsLayerSettings.S: Boolean get() = R()

/** Settings bound to no state handler (a saved copy) take no listeners. */
val SpriteLayerSettings.isFrozen: Boolean @JvmName("isFrozenValue") get() = !hasStateHandler()
fun SpriteLayerSettings.isFrozen(): Boolean = isFrozen

/** Dispatches [event] and tells the layer's listeners ([SpriteLayerSettings.d]). */
fun SpriteLayerSettings.a(event: String, async: Boolean) {
    dispatchEvent(event, async)
    d.forEach { it.onEvent(event) }
}

fun SpriteLayerSettings.l(listener: StateEventListener) = d.remove(listener)

// ObviLixLayerSettings (a text design): size, padding, inverted, design, text, seed, colour.
private val obviLixProperties = arrayOf<KMutableProperty1<ObviLixLayerSettings, *>>(
    ObviLixLayerSettings::sizeValue, ObviLixLayerSettings::padding, ObviLixLayerSettings::isObviLixInverted,
    ObviLixLayerSettings::stickerConfigValue, ObviLixLayerSettings::text, ObviLixLayerSettings::seed,
    ObviLixLayerSettings::color,
)
val ObviLixLayerSettings.Companion.s0 get() = obviLixProperties
val ObviLixLayerSettings.k0 get() = SettingsAccess
val ObviLixLayerSettings.l0 get() = SettingsAccess
val ObviLixLayerSettings.n0 get() = SettingsAccess
val ObviLixLayerSettings.o0 get() = SettingsAccess
val ObviLixLayerSettings.p0 get() = SettingsAccess

/** The width over height of the last rendered design; negative before the first render. */
var ObviLixLayerSettings.r0: Double
    get() = cachedSize
    set(value) { cachedSize = value }
fun ObviLixLayerSettings.B0(): Int = color
fun ObviLixLayerSettings.C0(): Double = padding
fun ObviLixLayerSettings.E0(): Double = sizeValue
fun ObviLixLayerSettings.F0(): Double = getClampedSize()
fun ObviLixLayerSettings.G0(): Boolean = isObviLixInverted

// TextLayerSettings: text size, width (negative: fitted to the text), text config.
private val textProperties = arrayOf<KMutableProperty1<TextLayerSettings, *>>(
    TextLayerSettings::stickerTextSizeValue, TextLayerSettings::stickerWidthValue, TextLayerSettings::stickerConfig,
)
val TextLayerSettings.Companion.n0 get() = textProperties
val TextLayerSettings.Companion.o0 get() = TextLayerSettings.MIN_TEXT_SIZE
val TextLayerSettings.Companion.p0 get() = TextLayerSettings.MAX_TEXT_SIZE
val TextLayerSettings.l0 get() = SettingsAccess
fun TextLayerSettings.B0(): TextStickerConfig = stickerConfig
fun TextLayerSettings.C0(): Double = stickerTextSizeValue
fun TextLayerSettings.E0(): Double = stickerWidthValue
fun TextLayerSettings.F0(x: Double, y: Double, textSize: Float, width: Float, rotation: Float) =
    applyPosition(x, y, textSize.toDouble(), width.toDouble(), rotation)

// TransformSettings: the visible crop in [transformation]'s space, and whether the image is mirrored.
fun TransformSettings.C0(transformation: ShowStateTransformation): CropRect = obtainCropRect(transformation)
fun TransformSettings.v0(): Boolean = horizontalFlippedValue

// The handles the text design layer finds by kind and place.
val app.handle.FileIndexAction.type: Int get() = id
fun app.handle.FileIndexAction.position(): FloatArray = floatArrayOf(x, y)

// The text design: its random choices (elements), reseeded together, and its layout of a text.
val app.obvilix.AbstractObviLix.elements: Set<randomness.Resettable> get() = observers
fun randomness.Resettable.setSeed(seed: Long) = reset(seed)
fun app.obvilix.AbstractObviLix.createLayout(text: String): model.TextBlock = layoutText(text)

fun ShowStateTransformation.inverted(): ShowStateTransformation = v()

// The image's size, as the text layer reads it: width (a), height (b), not yet known (b()).
val app.playback.ImageSize.a: Int get() = width
val app.playback.ImageSize.b: Int get() = height
fun app.playback.ImageSize.b(): Boolean = isEmpty()

// A drawing pass's scope: handed out by the pool (n), holding (c, l) and owning (p) its temporaries.
fun <T : Any> app.geometry.RectPool.Recycler<T>.n(): T = obtain()
val app.geometry.RectPool.Scope.c: MutableList<Any> get() = tracked
fun MutableList<Any>.l(value: Any) = add(value)
fun app.geometry.RectPool.Scope.p(value: Any) = mark(value)

// The snapping helper: snap points (b, c), snaps (d turn, e x, f y), guides (a draws, g clears),
// its threshold (h), angles (i) and switches (o turn, p x, q y).
fun app.snap.SnapHelper.a(canvas: android.graphics.Canvas, layerTransform: ly.img.android.lannovo.utils.m0_2, layer: android.graphics.RectF, rotatedLayer: android.graphics.RectF, range: android.graphics.RectF) =
    drawGuides(canvas, layerTransform, layer, rotatedLayer, range)
fun app.snap.SnapHelper.b(range: android.graphics.RectF, layer: android.graphics.RectF) = xSnapPoints(range, layer)
fun app.snap.SnapHelper.c(range: android.graphics.RectF, layer: android.graphics.RectF) = ySnapPoints(range, layer)
fun app.snap.SnapHelper.d(angle: Float, radius: Float, rotating: Boolean) = snapRotation(angle, radius, rotating)
fun app.snap.SnapHelper.e(x: Float, range: android.graphics.RectF, layer: android.graphics.RectF) = snapX(x, range, layer)
fun app.snap.SnapHelper.f(y: Float, range: android.graphics.RectF, layer: android.graphics.RectF) = snapY(y, range, layer)
fun app.snap.SnapHelper.g() = resetGuides()
val app.snap.SnapHelper.h: Float get() = snapThreshold
val app.snap.SnapHelper.i: FloatArray get() = rotationSnapAngles
val app.snap.SnapHelper.o: Boolean get() = snapRotationEnabled
val app.snap.SnapHelper.p: Boolean get() = snapXEnabled
val app.snap.SnapHelper.q: Boolean get() = snapYEnabled
fun app.math.SnapMath.q(value: Float, threshold: Float, inclusive: Boolean, points: FloatArray) = snap(value, threshold, inclusive, points)
fun app.math.SnapMath.g(radius: Float, threshold: Float) = angleThreshold(radius, threshold)

// The text layer's frame: shown through (o, inverse p), laid out again (b, x), centred (r, s),
// sized (j, k; measured l(), j()), drawn (a), its handle under a point (w) and placement (h).
var app.handle.RotationHandles.o: ShowStateTransformation?
    get() = transformation
    set(value) { transformation = value }
var app.handle.RotationHandles.p: ShowStateTransformation?
    get() = inverseTransformation
    set(value) { inverseTransformation = value }
fun app.handle.RotationHandles.a(canvas: android.graphics.Canvas) = draw(canvas)
fun app.handle.RotationHandles.b() = update()
fun app.handle.RotationHandles.r(centerX: Float) = setCenterX(centerX)
fun app.handle.RotationHandles.s(centerY: Float) = setCenterY(centerY)
var app.handle.RotationHandles.j: Float
    get() = width
    set(value) { width = value }
var app.handle.RotationHandles.k: Float
    get() = height
    set(value) { height = value }
fun app.handle.RotationHandles.l() = measureWidth()
fun app.handle.RotationHandles.j() = measureHeight()
fun app.handle.RotationHandles.x(width: Float, height: Float) = layout(width, height)
fun app.handle.RotationHandles.w(point: FloatArray) = findHandle(point)
fun app.handle.RotationHandles.h() = currentTransformation()
val app.handle.RotationHandles.Companion.N: Int get() = app.handle.RotationHandles.TYPE_RESIZE
val app.handle.FileIndexAction.z: Int get() = id
fun app.handle.FileIndexAction.k(): FloatArray = position()
fun app.math.SnapMath.r(diff: ly.img.android.lannovo.utils.l0_2.Diff, x: Float, y: Float) = distance(diff, x, y)
fun CropRect.p(amount: Float) = expand(amount)

// Rects of the text layer: scaled about the origin (Y), copied (e0), corners listed top-left,
// bottom-left, top-right, bottom-right, with top and bottom swapped when [flipped] (y).
fun CropRect.Y(scale: Float) = set(left * scale, top * scale, right * scale, bottom * scale)
fun CropRect.e0(other: android.graphics.RectF) = copyFrom(other)
fun CropRect.y(corners: FloatArray, flipped: Boolean) {
    val t = if (flipped) bottom else top
    val b = if (flipped) top else bottom
    floatArrayOf(left, t, left, b, right, t, right, b).copyInto(corners)
}

/** Whether the event's first pointer, mapped back through [transform], lies in [rect]. */
fun ly.img.android.lannovo.utils.l0_2.t(rect: android.graphics.RectF, transform: android.graphics.Matrix): Boolean {
    val inverse = android.graphics.Matrix().also { transform.invert(it) }
    val point = r().copyOf(2).also { inverse.mapPoints(it) }
    return rect.contains(point[0], point[1])
}
