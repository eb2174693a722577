package mapper

import id.co.velrotro.app.data.remote.response.ApiDradeLor

/**
 * The packs of the user's sticker records.
 */
object StickerRecordsMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiDradeLor).toStickerPacks()
}
