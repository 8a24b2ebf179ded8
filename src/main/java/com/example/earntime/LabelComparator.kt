package com.example.earntime

import java.util.Comparator
import java.util.Locale

/**
 * Case-insensitive label order using Locale.ROOT, so "apple" precedes "Banana" whatever the device
 * locale.
 */
object LabelComparator : Comparator<InstalledAppItem> {
    override fun compare(o1: InstalledAppItem, o2: InstalledAppItem): Int {
        val s1: String = o1.label.lowercase(Locale.ROOT)
        val s2: Comparable<*> = o2.label.lowercase(Locale.ROOT)
        return compareValues(s1, s2)
    }

}
