/*
 * Contract for building a non-null T from a class reference and a raw argument list.
 */
package app.serial

import java.util.ArrayList

interface ArgsDecoder<T : Any> {

    fun decodeArgs(filters: kotlin.jvm.internal.ClassReference, args: ArrayList<*>): T
}
