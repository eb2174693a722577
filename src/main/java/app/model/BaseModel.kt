/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.model

abstract class BaseModel {

}
