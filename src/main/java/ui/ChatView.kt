package ui

/** The view a live one-to-one chat is shown in (ChatService.cloudChatFetchServerLive1v1chat). */
class ChatView
