/*
 * Gives a Positive download state to every sticker pack whose id is in the given list.
 */
package app.chat2

import app.model.Rating
import app.sticker3.StickerPack
import io.reactivex.functions.BiFunction

internal class MarkPacksSelectedBiFunction() : BiFunction<ArrayList<StickerPack>, List<Int>, List<StickerPack>> {

    override fun apply(t1: ArrayList<StickerPack>, t2: List<Int>): List<StickerPack> {
        val packs = t1
        val ids = t2
        // Packs are replaced in place in the input list, and that same list is returned. Each
        // contains call scans the whole id list.
        for (i in packs.indices) if (ids.contains(packs[i].id))
            packs[i] = packs[i].copy(downloadState = Rating.Positive)

        return packs
    }
}
