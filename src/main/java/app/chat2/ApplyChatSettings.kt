package app.chat2

import app.model.ChatSettings
import kotlin.jvm.internal.Lambda

class ApplyChatSettings(val chatController: ChatInteractor) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val items = (p1 as ChatSettings)
        // An empty aesKey never reaches setKeyAlias; the three setters below run on every call.
        if (items.aesKey.isNotEmpty()) chatController.securityRepository.setPublicKeyLabel(items.aesKey)
        chatController.securityRepository.setPublicKeyMap(items.displayFields.orEmpty())
        chatController.dataRepository.setStickers(items.items.orEmpty())
        chatController.dataRepository.setProfile(items.chatNews)
        return Unit
    }
}
