/*
 * Stateless ChannelDetailType case; toChannelType maps it to ChannelType.GroupType.
 */
package app.model

object GroupChannelType : ChannelDetailType()
