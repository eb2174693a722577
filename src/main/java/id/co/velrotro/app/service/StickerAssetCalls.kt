package id.co.velrotro.app.service

import app.model.DownloadState
import app.model.Rating
import app.repository.StickerStore
import app.sticker3.StickerPack
import com.google.gson.Gson

/** The JSON text parsed as [T] with a default Gson. */
internal inline fun <reified T> String.fromJson(): T = Gson().fromJson(this, T::class.java)

/** Saves the pack with its download state, kept by the store as a rating (see StickerPackAdapter). */
fun StickerStore.saveStickerPack(stickerPack: StickerPack, state: DownloadState) = saveStickerSet(
    stickerPack,
    when (state) {
        DownloadState.DownloadStateSuccess -> Rating.Positive
        DownloadState.DownloadStateInProgress -> Rating.Negative
        else -> Rating.Neutral
    },
)
