package app.chat2

import app.model.Rating
import io.reactivex.functions.BiFunction as BiMapper
import app.sticker3.StickerPack

class PackMerger : BiMapper<ArrayList<StickerPack>, List<Int>, ArrayList<StickerPack>> {
    override fun apply(t: ArrayList<StickerPack>, u: List<Int>): ArrayList<StickerPack> {
        // Edits t in place: packs whose id appears in u become Positive (downloaded).
        t.forEachIndexed { index, pack ->
            if (u.contains(pack.id)) {
                t[index] = pack.copy(downloadState = Rating.Positive)
            }
        }

        return t
    }
}
