package app.model

/** The chat preferences that ChatService.providePreference gives. */
class ChatPreference
