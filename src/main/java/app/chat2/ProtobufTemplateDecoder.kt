/*
 * Builds display items from a payload. The token returned by buildUrl is decrypted, and the stream
 * from u30.b_2 over it is read in full. The result is then parsed as a flat run of length-prefixed
 * string fields, keyed by field number. Values are ordered by field number and paired by position
 * with the attribute names in the pair's first list. Each template in the second list then takes
 * its value and becomes an image, link or text item, or is dropped.
 */
package app.chat2

import app.template.LorreDexItem
import app.template.ImageItem
import app.template.LinkItem
import app.template.TemplateItem
import app.template.TextItem
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * Decodes the compressed protobuf payload and fills the display templates with its values.
 */
class ProtobufTemplateDecoder(
    private val owner: RepositoryBundle,
    private val payloadKey: String,
    private val dynamicValue: String,
) : (Pair<List<String>, List<TemplateItem>>) -> List<LorreDexItem>,
    io.reactivex.functions.Function<Pair<List<String>, List<TemplateItem>>, List<LorreDexItem>> {
    /**
     * If buildUrl returns null, the !! throws NullPointerException before any decoding.
     */
    override fun invoke(pair: Pair<List<String>, List<TemplateItem>>): List<LorreDexItem> = with(pair) {
        val token = owner.systemRepository.buildUrl(payloadKey, "payload")!!.let {
            owner.systemRepository.decryptToken(it)
        }
        // The use blocks close all three streams even if reading throws. A read of -1 ends the
        // copy.
        val tokenDecompressed = ByteArrayInputStream(token).use { ios ->
            u30.b_2(ios).use { input ->
                ByteArrayOutputStream().use { output ->
                    val chunk = ByteArray(1024)
                    while (true) {
                        val read = input.read(chunk)
                        if (read == -1) {
                            break
                        }
                        output.write(chunk, 0, read)
                    }
                    output.toByteArray()
                }
            }
        }
        val buf = ByteBuffer.wrap(tokenDecompressed)
        val result = mutableMapOf<Int, String>()
        // each entry: varint key (field number << 3 | wire type), varint length, UTF-8 bytes
        while (buf.hasRemaining()) {
            // Each byte adds its low seven bits at position vi times 7, and a set high bit means
            // another byte follows. For example, the bytes 0x96 0x01 give 22 or (1 shl 7), which
            // is 150.
            var fieldNum = 0
            var vi = 0
            do {
                val b = buf.get().toInt() and 0xFF
                fieldNum = fieldNum or ((b and 0x7F) shl (vi * 7))
                vi++
            } while (b and 0x80 != 0)
            // Shifting right by 3 drops the wire-type bits, so key 0x0A becomes field 1. The wire
            // type is not checked, so every field is read as a length and bytes.
            fieldNum = fieldNum.shr(3)

            var strLen = 0
            var vi2 = 0
            do {
                val b = buf.get().toInt() and 0xFF
                strLen = strLen or ((b and 0x7F) shl (vi2 * 7))
                vi2++
            } while (b and 0x80 != 0)
            // A length or varint that runs past the end makes buf.get throw
            // BufferUnderflowException.
            val stringBuf = ByteArray(strLen)
            buf.get(stringBuf)
            // If a field number repeats, only its last value is kept.
            result[fieldNum] = String((stringBuf), Charset.forName("utf-8"))
        }
        // Fields 1 up to the highest number become a dense list, and gaps become empty strings:
        // fields {1,3} give [v1, "", v3]. No fields gives an empty list, and field 0 is never
        // used.
        val plainValues = mutableListOf<String>()
        for (i in 1..(result.keys.maxOrNull() ?: 0)) {
            plainValues.add(result[i] ?: "")
        }
        // zip stops at the shorter list, so surplus names or values are dropped. A repeated
        // attribute name keeps the later value.
        val kv = first.zip(plainValues).toMap()

        second.mapNotNull { templateItem ->
            // if null, use default; if empty and ignorable, skip; replace [ID] if dynamic
            val rawValue = kv[templateItem.attribute].let {
                if (it == null) {
                    templateItem.defaultValue
                } else {
                    it
                }
            }.let {
                // An empty ignorable value is skipped before the dynamic check. An empty value
                // that is not ignorable passes through as an empty string.
                when {
                    it.isEmpty() && templateItem.ignorable -> null
                    templateItem.dynamic -> it.replace("[ID]", dynamicValue)
                    else -> it
                }
            } ?: return@mapNotNull null

            // Types other than image, link and string give null, and mapNotNull then drops the
            // template.
            val item = when (templateItem.type) {
                "image" -> ImageItem(rawValue)
                "link" -> {
                    // A value counts as a link if URL parsing yields a protocol, or else if URI
                    // parsing yields a non-empty scheme. The value "abc" has neither, so it
                    // becomes text.
                    val validUrlHost = try {
                        URL(rawValue).protocol
                    } catch (e: Exception) {
                        try {
                            URI(rawValue).scheme
                        } catch (e2: Exception) {
                            null
                        }
                    }
                    // A valid link shows the link text only when it is non-empty. Otherwise the
                    // item is plain text showing the link text, or the raw value when the link
                    // text is empty.
                    if (!validUrlHost.isNullOrEmpty()) {
                        LinkItem(
                            url = rawValue,
                            displayText = templateItem.linkText.takeIf { it.isNotEmpty() })
                    } else {
                        TextItem(text = templateItem.linkText.run {
                            if (isNotEmpty()) {
                                templateItem.linkText
                            } else {
                                rawValue
                            }
                        })
                    }
                }
                "string" -> TextItem(text = rawValue)
                else -> null
            }
            item?.let {
                // The attribute name serves as the item id, and the label becomes the title only
                // when it is non-empty.
                LorreDexItem(
                    id = templateItem.attribute,
                    title = templateItem.label.takeIf { it.isNotEmpty() },
                    content = it,
                )
            }
        }
    }

    /**
     * apply runs the same logic when the decoder is used as an RxJava mapping function.
     */
    override fun apply(pair: Pair<List<String>, List<TemplateItem>>) = invoke(pair)
}
