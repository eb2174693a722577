/*
 * Koin definition that builds StickerDownloadService, resolving each of its four constructor
 * arguments by parameter type at lookup time.
 */
package app.di2

import app.chat2.StickerDownloadService
import org.koin.core.definition.Definition

val StickerDownloadServiceDefinition: Definition<StickerDownloadService> = {
    StickerDownloadService(get(), get(), get(), get())
}
