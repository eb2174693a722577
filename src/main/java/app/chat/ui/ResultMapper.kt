/*
 * Serves as one mapping function for two different streams, chosen by kind. Kind 0 expects a
 * StickerViewModel owner and a StickerPack, and wraps the pack's stickers in a new MutableLiveData
 * of VoSticker items tagged with the pack id. Any other kind expects a list of channels and
 * summarises it as a SelectionState. A kind paired with the wrong owner or source type fails with
 * ClassCastException.
 */
package app.chat.ui

import dv.q
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model.Channel
import app.model.isRead
import app.selection.SelectionState
import app.sticker3.StickerPack
import androidx.arch.core.util.Function
import io.reactivex.BackpressureStrategy

class ResultMapper(
    private val owner: BaseViewModel,
    private val kind: Int,
) : Function<Any?, Any> {
    override fun apply(source: Any?): Any =
        when (kind) {
            0 ->
                (owner as StickerViewModel).run {
                    MutableLiveData(
                        (source as StickerPack).run {
                            stickers.map {
                                VoSticker(
                                    packId = id,
                                    sticker = it,
                                    onChanged = sendTrigger.q(BackpressureStrategy.BUFFER)
                                )
                            }
                        }
                    )
                }
            else ->
                (source as List<Channel>).run {
                    // The flags are non-empty, some unread and all read. [read, unread] gives
                    // (true, true, false), and an empty list gives all false because the last flag
                    // also needs a non-empty list.
                    SelectionState(
                        isNotEmpty(),
                        any { !it.isRead },
                        isNotEmpty() && all { it.isRead }
                    )
                }
        }
}
