/*
 * Returns a new, argument-free LinkPreviewParser on each call and ignores both the scope and the
 * parameters.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.mapper.LinkPreviewParser

object EmptyServiceFactory : Lambda<LinkPreviewParser>(2), (c50.f, z40.a_2) -> LinkPreviewParser {
    override fun invoke(scope: c50.f, parameters: z40.a_2): LinkPreviewParser {
        return LinkPreviewParser()
    }
}
