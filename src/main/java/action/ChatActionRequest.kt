package action

/** A request made in a chat (ChatService.sendChatRequest). */
class ChatActionRequest
