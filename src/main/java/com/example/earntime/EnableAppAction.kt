package com.example.earntime

// Click action of a row in the first app list: calls onToggleApp(app, true)
class EnableAppAction(
    private val onToggleApp: (InstalledAppItem, Boolean) -> Unit,
    private val app: InstalledAppItem
) : Function0<Unit> {
    /**
     * Keeps no state beyond its constructor arguments, so every invoke makes the same call.
     */
    override fun invoke() {
        onToggleApp(app, true)
    }

}
