package startup

import app.base.MainViewModel
import app.sticker3.StickerPack

/** Installs the user's sticker packs that are not installed on this device yet (a hot start). */
class SettingsHandler(private val viewModel: MainViewModel) : (List<StickerPack>) -> Unit {
    override fun invoke(packs: List<StickerPack>) {
        val store = viewModel.stickerUseCase.stickerRepository
        packs.filterNot { store.isInstalled(it.id) }.forEach { store.installStickerPack(it.id) }
    }
}
