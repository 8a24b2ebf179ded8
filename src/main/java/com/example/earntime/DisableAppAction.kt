/*
 * Click action that passes the row's app to onToggleApp with false.
 */
package com.example.earntime

class DisableAppAction(
    private val onToggleApp: (InstalledAppItem, Boolean) -> Unit,
    private val app: InstalledAppItem
) : Function0<Unit> {
    override fun invoke() {
        onToggleApp(app, false)
    }

}
