package app.mapper

import app.chat.message.PoiMetadata
import app.model.Contact
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import share.ShareData

/**
 * Emits the metadata of a shared place, with the [contact] who shares it. [reference] tells which
 * call site created it.
 */
class PoiShareOnSubscribe(
    private val poi: ShareData,
    private val contact: Contact,
    val reference: Int,
) : SingleOnSubscribe<Pair<Contact, PoiMetadata>> {
    override fun subscribe(emitter: SingleEmitter<Pair<Contact, PoiMetadata>>) {
        emitter.onSuccess(Pair(contact, PoiMetadata(poi.poiId, poi.imageUrls, poi.name, poi.lat, poi.lng)))
    }
}
