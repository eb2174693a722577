/*
 * Another shared AbstractSerialCodec object, also constructed with the argument 0.
 */
package app.support

import unnamed.AbstractSerialCodec

object Function1Singleton : AbstractSerialCodec(0)
