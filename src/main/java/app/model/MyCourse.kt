package app.model

/** An item that ChatService.parseUnreadCount reads. */
class MyCourse
