package app.model

/** An item sent as media (ChatService.sendMedia). */
class OutgoingItem
