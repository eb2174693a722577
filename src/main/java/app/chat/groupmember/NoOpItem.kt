/*
 * Data-free singleton of the ChannelContact hierarchy, alongside MemberItem.
 */
package app.chat.groupmember

object NoOpItem : ChannelContact()
