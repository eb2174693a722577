package payload

/** The payload of a location chat (ChatService.sendLocChat). */
class ChatPayload
