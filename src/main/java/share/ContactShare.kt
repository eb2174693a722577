package share

/** A contact card shared into a chat (ChatService.shareContact). */
class ContactShare
