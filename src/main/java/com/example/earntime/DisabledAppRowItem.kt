/*
 * Draws one row of a lazy app list as an AppToggleRow with the enabled flag set to false, followed
 * by a themed divider. Its click action calls onToggleApp with false.
 */
package com.example.earntime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.earntime.ui.theme.EarnTimeColors
import com.example.earntime.ui.theme.EarnTimeDimens

class DisabledAppRowItem(
    private val items: List<*>,
    private val mainActivity: MainActivity,
    private val onToggleApp: (InstalledAppItem, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The cast throws if the entry at index is not an InstalledAppItem.
        val app = items[index] as InstalledAppItem
        mainActivity.AppToggleRow(
            app,
            false,
            remember(onToggleApp, app) { DisableAppAction(onToggleApp, app) }
        )
        HorizontalDivider(
            thickness = EarnTimeDimens.DividerWidth,
            color = EarnTimeColors.BorderDivider
        )
    }

}
