/*
 * Gson type token that captures Collection<Any> for reflective serialization calls.
 */
package id.co.velrotro.app.extension

import com.google.gson.reflect.TypeToken

class CollectionToJsonTypeToken : TypeToken<Collection<Any>>()
