package app.chat2

import app.model.Rating
import io.reactivex.functions.BiFunction as BiMapper
import app.sticker3.StickerPack

class PackMerger : BiMapper<ArrayList<StickerPack>, List<Long>, ArrayList<StickerPack>> {
    override fun apply(t: ArrayList<StickerPack>, u: List<Long>): ArrayList<StickerPack> {
        // Edits t in place: packs whose id appears in u become Positive and have createdAt
        // cleared.
        t.forEachIndexed { index, pack ->
            if (u.contains(pack.id)) {
                t[index] = pack.copy(downloadState = Rating.Positive, createdAt = null)
            }
        }

        return t
    }
}
