/*
 * Stateless ChannelContact singleton; every use refers to this one instance.
 */
package app.chat.groupmember

object EmptyItem : ChannelContact()
