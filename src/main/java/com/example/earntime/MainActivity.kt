/*
 * Starts the app: the activity initialises TimeSyncManager and composes MainScreen, which calls
 * back into it for the launchable app list, the stored protected packages, balance formatting and
 * app rows. The protected set is read from and written to the earntime preferences file on every
 * access, never held in the activity.
 */
package com.example.earntime

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.earntime.ui.theme.EarnTimeType

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContent, because MainScreen reads TimeSyncManager settings, which
        // need the preferences set up by init.
        TimeSyncManager.init(this)
        setContent { MainScreen(this) }
    }

    /**
     * Hours are not wrapped at 24: 3725 gives 1:02:05 and 90000 gives 25:00:00.
     */
    fun formatBalanceTime(seconds: Int): String =
        "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)

    /** The launchable apps that PackageManager reports, this app left out. */
    fun loadLaunchableApps(): List<InstalledAppItem> = packageManager
        .queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        .filter { it.activityInfo.packageName != packageName }
        .map { InstalledAppItem(it.activityInfo.packageName, it.loadLabel(packageManager).toString()) }
        .distinctBy { it.packageName }

    /**
     * A missing set reads as empty; the setter writes asynchronously with apply.
     */
    var protectedPackages: Set<String>
        get() = getSharedPreferences("earntime", MODE_PRIVATE).getStringSet("protected_apps", null) ?: emptySet()
        set(value) = getSharedPreferences("earntime", MODE_PRIVATE).edit().putStringSet("protected_apps", value).apply()

    /**
     * The row and its switch both call onClick and the switch's new value is ignored, so the
     * caller decides which way to flip.
     */
    @Composable
    fun AppToggleRow(app: InstalledAppItem, enabled: Boolean, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(app.label, Modifier.weight(1f), style = EarnTimeType.body)
            Switch(checked = enabled, onCheckedChange = { onClick() })
        }
    }
}
