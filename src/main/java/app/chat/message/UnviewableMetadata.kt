package app.chat.message

/**
 * Built for SystemType messages whose subType is "SysMsg_UnableToViewMessage"; it carries nothing.
 */
class UnviewableMetadata : ChatMessage()
