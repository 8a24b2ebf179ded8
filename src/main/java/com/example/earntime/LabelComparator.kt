/*
 * Orders apps by label, ignoring case; Locale.ROOT keeps the order independent of the device
 * locale.
 */
package com.example.earntime

import java.util.Comparator
import java.util.Locale

object LabelComparator : Comparator<InstalledAppItem> {
    override fun compare(o1: InstalledAppItem, o2: InstalledAppItem): Int {
        return compareValues(o1.label.lowercase(Locale.ROOT), o2.label.lowercase(Locale.ROOT))
    }

}
