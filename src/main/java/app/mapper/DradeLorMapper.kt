package app.mapper

import id.co.velrotro.app.data.remote.response.ApiDradeLor

/**
 * The packs of a sticker-pack search page.
 */
object DradeLorMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiDradeLor).toStickerPacks()
}
