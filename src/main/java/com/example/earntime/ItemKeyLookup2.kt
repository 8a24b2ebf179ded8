/*
 * Maps an index to key(items[index]); out-of-range indexes throw.
 */
package com.example.earntime

class ItemKeyLookup2(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
