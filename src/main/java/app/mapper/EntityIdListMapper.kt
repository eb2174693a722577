/*
 * Converts stored message entities to models one by one via toModel, keeping their order.
 */
package app.mapper

import app.entity.EntityMessage
import app.model.Message

object EntityIdListMapper : (List<EntityMessage>) -> List<Message> {
  override fun invoke(list: List<EntityMessage>): List<Message> {
    return list.map {
      it.toModel()
    }
  }
}
