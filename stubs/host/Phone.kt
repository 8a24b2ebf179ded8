// Stand-in for the phone: Robolectric with the launchable apps named on the command line
// (package=Label) and MainActivity's content in a desktop window; prints each intent it starts.
package com.example.earntime.standin

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.awt.ComposeWindow
import com.example.earntime.MainActivity
import javax.swing.SwingUtilities
import javax.swing.WindowConstants
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object Phone {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("phone.apps", args.joinToString("\n"))
        val result = JUnitCore.runClasses(PhoneSession::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class PhoneSession {
    @Test
    fun run() {
        System.setProperty("java.awt.headless", "false")
        for (app in System.getProperty("phone.apps").lines().filter { it.isNotBlank() }) {
            installLaunchableApp(RuntimeEnvironment.getApplication().packageManager, app.substringBefore('='), app.substringAfter('='))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        lateinit var window: ComposeWindow
        SwingUtilities.invokeAndWait {
            window = ComposeWindow()
            window.title = "EarnTime"
            window.setSize(420, 860)
            window.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
            window.setContent { activity.content!!() }
            window.isVisible = true
        }
        while (window.isDisplayable) {
            // The main looper runs only here, every 100 ms, rather than continuously as on a
            // device.
            shadowOf(Looper.getMainLooper()).idle()
            // Started intents are only printed and dropped, so no other app opens as it would on a
            // phone.
            shadowOf(activity).nextStartedActivity?.let { println("Started: $it") }
            Thread.sleep(100)
        }
        controller.pause().stop().destroy()
    }
}

/** Installs a launchable app (ACTION_MAIN, CATEGORY_LAUNCHER) in Robolectric's package manager. */
fun installLaunchableApp(packageManager: PackageManager, pkg: String, label: String) {
    val shadow = shadowOf(packageManager)
    shadow.installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply {
            packageName = pkg
            nonLocalizedLabel = label
        }
    })
    // Each app gets one activity named pkg.MainActivity and no code, so starting it opens nothing.
    val component = ComponentName(pkg, "$pkg.MainActivity")
    shadow.addActivityIfNotPresent(component)
    shadow.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}
