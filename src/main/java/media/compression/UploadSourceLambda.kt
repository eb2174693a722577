/*
 * Ignores the path it receives and returns whatever the ChunkPageSupplier, held as a no-argument
 * function, produces on each call.
 */
package media.compression

import app.chat.message.DocumentContent
import kotlin.jvm.internal.Lambda

class UploadSourceLambda(
        supplier: ChunkPageSupplier) :
        Lambda<dv.a0_2<DocumentContent>>(1), (String) -> dv.a0_2<DocumentContent> {

    @JvmField val sourceProvider: () -> dv.w_2<DocumentContent> = supplier

    override fun invoke(p1: String): dv.a0_2<DocumentContent> = sourceProvider.invoke()
}
