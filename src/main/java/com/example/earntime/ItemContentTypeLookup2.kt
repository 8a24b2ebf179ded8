/*
 * Maps an index to contentType(items[index]), working over its own list.
 */
package com.example.earntime

class ItemContentTypeLookup2(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
