/*
 * Supplies default kotlinx.serialization Decoder and Encoder behaviour for subclasses.
 * Element-level calls forward to single-value methods, which subclasses implement. Decoding an
 * untyped boolean, float, char, enum, double or string throws SerializationException unless a
 * subclass overrides it, while int, long, byte and short decoding is abstract. Each encode-element
 * call runs encodeElement before writing its value, so a subclass can record its position there.
 * The class also declares abstract hooks for socket events, typefaces, points, paths and shape
 * references, plus a ByteBuffer entry point L that checks the buffer and then hands it to
 * decodeBuffer.
 */
package unnamed

import android.graphics.Path
import android.graphics.Point
import android.graphics.Typeface

import c00.e_2

import c30.e0_2
import c30.j0_2

import e00.a0_2

import ex.d_2

import ez.ElementHandle
import ez.ElementPath

import g00.i_2

import hz.ShapeRef

import ie.MediaSerializable

import id.co.velrotro.app.R

import jh.SharedCache.SharedCacheConfig

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.ui.panels.item.k_2
import ly.img.android.lannovo.ui.panels.item.l_2
import ly.img.android.lannovo.ui.panels.item.FontItem

import app.items.DataSourceIdItemList

import q30.h_2

import u0.LazyValue

import java.nio.ByteBuffer

abstract class AbstractSerialCodec : Decoder, CompositeDecoder, Encoder, CompositeEncoder,
	l9.b_2, MediaSerializable {

	constructor()

	constructor(value: Int)

	/**
	 * The LazyValue built here is not stored in any field of this class.
	 */
	constructor(initializer: () -> Any?) {
		LazyValue(initializer)
	}

	companion object {
		/**
		 * As a JvmField in the companion, this is one mutable static slot shared by every instance
		 * and subclass, and it starts out null.
		 */
		@JvmField
		var cache: SharedCacheConfig? = null
	}

	override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
		// Calling encodeElement before encodeBoolean lets the subclass see the descriptor and
		// index before the value is written; the other encode-element methods keep the same order.
		encodeElement(descriptor, index)
		encodeBoolean(value)
	}

	open fun getCurrentTag(): String? {
		return null
	}

	/**
	 * The decode-element methods ignore descriptor and index and read the next value in sequence,
	 * so the caller must request elements in stream order.
	 */
	override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
		return decodeChar()
	}

	override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
		return decodeByte()
	}

	override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
		return deserializer.deserialize(this)
	}

	/**
	 * Inline values are decoded by this same instance, with no separate decoder.
	 */
	override fun decodeInline(inlineDescriptor: a0_2): Decoder {
		return this
	}

	override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
		return decodeBoolean()
	}

	override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
		return decodeString()
	}

	/**
	 * Returning true always means that decodeNullableSerializableElement reads a String, unless a
	 * subclass overrides this method.
	 */
	override fun decodeNotNullMark(): Boolean {
		return true
	}

	override fun L(request: l9.d_2): l9.a_2? {
		// The !! throws NullPointerException when request.c is null, before any checks run.
		val buffer = request.c!!
		// The check passed to ra.a_2.b is true only when the buffer is at position 0, is backed by
		// an array, and has an array offset of 0.
		ra.a_2.b(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
		return when {
			// When request.o() is true, no decoding happens and null is returned.
			request.o() -> {
				null
			}

			else -> {
				decodeBuffer(request, buffer)
			}
		}
	}

	override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
		return decodeShort()
	}

	override fun close() {
	}

	/**
	 * The collection is passed unchanged to member.u0.
	 */
	fun addMembers(member: nx.b_2, collection: Collection<Any>) {
		member.u0(collection)
	}

	// element 2 holds a nullable string, written through the json encoder
	override fun encodeNullableSerializableElement(descriptor: SerialDescriptor, value: String?) {
		encodeElement(descriptor, 2)
		// This cast throws ClassCastException for any subclass that is not a g00.l_2.
		val encoder = this as g00.l_2
		if (value == null) {
			encoder.encodeNull()
		} else {
			// A non-null value goes through the built-in String serializer rather than
			// encodeString, so the subclass's encodeSerializableValue handles it.
			encoder.encodeSerializableValue(String.serializer(), value)
		}
	}

	override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
		return decodeDouble()
	}

	override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
		encodeElement(descriptor, index)
		encodeShort(value)
	}

	override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
		encodeElement(descriptor, index)
		encodeDouble(value)
	}

	/**
	 * Structures are neither opened nor closed here, which matches beginStructure returning this.
	 */
	override fun endStructure(descriptor: SerialDescriptor) {
	}

	override fun decodeNullableSerializableElement(
		descriptor: SerialDescriptor,
		previousValue: Any?,
	): Any? {
		return when {
			decodeNotNullMark() -> {
				decodeSerializableValue(String.serializer())
			}

			else -> {
				decodeNull()
			}
		}
	}

	/**
	 * Nested structures reuse this instance, so the encoding has no separate per-structure state.
	 */
	override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
		return this
	}

	override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
		encodeElement(descriptor, index)
		encodeLong(value)
	}

	override fun decodeBoolean(): Boolean {
		return failUntyped()
	}

	override fun decodeFloat(): Float {
		return failUntyped()
	}

	override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
		encodeElement(descriptor, index)
		encodeByte(value)
	}

	override fun encodeStringElement(descriptor: SerialDescriptor, value: String) {
		// The element index is always 0, because this signature has no index parameter.
		encodeElement(descriptor, 0)
		encodeString(value)
	}

	override fun decodeChar(): Char {
		return failUntyped()
	}

	override fun decodeEnum(enumDescriptor: e_2): Int {
		return failUntyped()
	}

	override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
		encodeElement(descriptor, index)
		encodeChar(value)
	}

	override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
		return decodeFloat()
	}

	override fun <T> decodeSerializableElement(
		descriptor: SerialDescriptor,
		index: Int,
		deserializer: DeserializationStrategy<T>,
		previousValue: T?,
	): T {
		// previousValue is ignored, so every call decodes a fresh value instead of merging into an
		// existing one.
		return decodeSerializableValue(deserializer)
	}

	override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
		return decodeLong()
	}

	override fun decodeDouble(): Double {
		return failUntyped()
	}

	override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
		encodeElement(descriptor, index)
		encodeFloat(value)
	}

	/**
	 * The parameter order here is index, value, descriptor, which differs from the other
	 * encode-element methods; callers must pass arguments in this order.
	 */
	override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
		encodeElement(descriptor, index)
		encodeInt(value)
	}

	/**
	 * The Nothing return type lets every typed decode method delegate here. The message begins
	 * with the runtime class, for example a subclass named Foo yields "class Foo can't retrieve
	 * untyped values".
	 */
	fun failUntyped(): Nothing =
		throw SerializationException(this@AbstractSerialCodec::class.toString() + " can't retrieve untyped values")

	override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
		return decodeInt()
	}

	/**
	 * The tag getters all return null unless a subclass overrides them.
	 */
	open fun getParentTag(): String? {
		return null
	}

	/**
	 * The null is returned without consuming input; decodeNullableSerializableElement calls this
	 * only when decodeNotNullMark is false.
	 */
	override fun decodeNull(): Nothing? {
		return null
	}

	open fun getLastTag(): String? {
		return null
	}

	override fun <T> encodeSerializableElement(
		descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T,
	) {
		encodeElement(descriptor, index)
		encodeSerializableValue(serializer, value)
	}

	override fun decodeString(): String {
		return failUntyped()
	}

	abstract fun serializerFor(value: Any?, type: d_2<*>): KSerializer<*>
	abstract fun onMemberPair(first: nx.b_2, second: nx.b_2)
	abstract fun onSocketCode(socket: j0_2, code: Int, text: String)
	abstract fun onSocketText(socket: j0_2, text: String)
	abstract fun onSocketError(socket: j0_2, error: Throwable, detail: e0_2)
	abstract override fun decodeLong(): Long
	abstract fun onIntValue(value: Int)
	abstract fun applyTypeface(typeface: Typeface, flag: Boolean)
	abstract fun onSocketMessage(socket: j0_2, text: String)
	abstract fun onSocketBytes(socket: j0_2, bytes: h_2)
	abstract fun toHandle(ref: ShapeRef): ElementHandle
	abstract fun toPath(ref: ShapeRef): ElementPath
	abstract fun perform()
	abstract fun onPoint(point: Point)
	abstract override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)
	abstract override fun encodeInt(value: Int)
	abstract override fun encodeLong(value: Long)
	abstract override fun decodeByte(): Byte
	abstract override fun decodeShort(): Short
	abstract override fun encodeDouble(value: Double)
	abstract override fun encodeShort(value: Short)
	abstract override fun encodeString(value: String)
	abstract override fun encodeByte(value: Byte)
	abstract override fun encodeBoolean(value: Boolean)
	abstract fun onMember(member: nx.b_2)
	/**
	 * L calls this only after the buffer check and only when request.o() is false; a null result
	 * is passed straight back to L's caller.
	 */
	abstract fun decodeBuffer(request: l9.d_2, buffer: ByteBuffer): l9.a_2?
	abstract override fun encodeFloat(value: Float)
	abstract fun accept(value: i_2)
	abstract override fun decodeInt(): Int
	// called before each element is written
	abstract fun encodeElement(descriptor: SerialDescriptor, index: Int)
	abstract fun serializerOf(type: d_2<*>): KSerializer<*>
	abstract override fun encodeChar(value: Char)
	/**
	 * Subclasses return an instance of their own codec type.
	 */
	abstract fun newInstance(): AbstractSerialCodec
	abstract fun makePath(x1: Float, y1: Float, x2: Float, y2: Float): Path
	abstract fun deserializerFor(name: String, type: d_2<*>): DeserializationStrategy<*>
}
