/*
 * Tells the paged list when two shared media items are the same entry and when a row needs
 * rebinding.
 */
package id.co.velrotro.app.page.shared_media

import androidx.recyclerview.widget.DiffUtil

class SharedMediaDiffCallback : DiffUtil.ItemCallback<SharedMediaItem>() {

  /**
   * Identity here is plain equality, so two items count as the same only when equals holds.
   */
  override fun areItemsTheSame(oldItem: SharedMediaItem, newItem: SharedMediaItem) =
    oldItem == newItem

  /**
   * Image pairs and video pairs match on message id, client message id and media url, so an image
   * whose url changed is rebound. Headers and mixed pairs match only when they are the same
   * object.
   */
  override fun areContentsTheSame(oldItem: SharedMediaItem, newItem: SharedMediaItem) =
      ((oldItem is SharedMediaItem.ImageItem && newItem is SharedMediaItem.ImageItem)
          && oldItem.message.id == newItem.message.id
          && oldItem.message.clientMessageId == newItem.message.clientMessageId
          && oldItem.image.url == newItem.image.url
          )||
      ((oldItem is SharedMediaItem.VideoItem && newItem is SharedMediaItem.VideoItem)
          && oldItem.message.id == newItem.message.id
          && oldItem.message.clientMessageId == newItem.message.clientMessageId
          && oldItem.video.url == newItem.video.url)
          ||
          oldItem === newItem
}
