/*
 * Converts each channel entity into its domain Channel, one per entry, keeping list order.
 */
package app.mapper

import app.entity.EntityChannel
import app.model.Channel

internal object ItemValueListMapper : (List<EntityChannel>) -> List<Channel> {
  public override fun invoke(it: List<EntityChannel>): List<Channel> {
    return it.map(transform = { item ->
        item.toDomainModel()
      })
  }
}
