/*
 * Subclasses Gson's TypeToken so that the captured type argument is Collection<Any>.
 */
package id.co.velrotro.domain.extension

import com.google.gson.reflect.TypeToken

class ListToJsonTypeToken: TypeToken<Collection<Any>>()
