package app.model

/** Information kept about a chat (ChatService.saveChatInfo, SessionApi.setCountryCodeList). */
class ChatInfo
