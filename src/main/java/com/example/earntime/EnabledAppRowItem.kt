/*
 * Draws a row for an app in the enabled group. Clicking it calls onToggleApp with true through an
 * EnableAppAction.
 */
package com.example.earntime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.earntime.ui.theme.EarnTimeColors
import com.example.earntime.ui.theme.EarnTimeDimens

// Lazy list item: an AppToggleRow(enabled = true) followed by a divider
class EnabledAppRowItem(
    private val items: List<*>,
    private val mainActivity: MainActivity,
    private val onToggleApp: (InstalledAppItem, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The cast throws if items holds anything other than an InstalledAppItem at this index.
        val app = items[index] as InstalledAppItem
        mainActivity.AppToggleRow(
            app,
            true,
            remember(onToggleApp, app) { EnableAppAction(onToggleApp, app) }
        )
        HorizontalDivider(
            thickness = EarnTimeDimens.DividerWidth,
            color = EarnTimeColors.BorderDivider
        )
    }

}
