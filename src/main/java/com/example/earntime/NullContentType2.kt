/*
 * Content-type function that returns null for any item it is given.
 */
package com.example.earntime

object NullContentType2 : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
