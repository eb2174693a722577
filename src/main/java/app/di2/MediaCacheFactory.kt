/*
 * Creates a new DocumentDownloader on each call, with no dependencies.
 */
package app.di2

import c50.f
import app.mapper.DocumentDownloader
import z40.a_2

object MediaCacheFactory : (f, a_2) -> DocumentDownloader {

    override fun invoke(scope: f, parameters: a_2): DocumentDownloader =
        DocumentDownloader()

}
