package action

/** An action sent into a chat (ChatService.sendChatAction). */
class ChatAction
