/*
 * Serializable list states with two stateless singleton cases, Loading and Empty.
 */
package announce.list

import java.io.Serializable

sealed class ListState : Serializable {
    object Loading : ListState()
    object Empty : ListState()
}
