/*
 * Draws the app's one screen: the balance, a row of buttons that open bottom sheets, and the
 * protected apps, each of which goes through a countdown-and-hold screen before it is launched.
 * MainScreen owns all shared state and hands MutableState objects and callbacks to the sheets, so
 * feedback text, the device list and the balance are written from several places and read by
 * whichever view is showing. Balance and devices arrive through reload, run on every resume, and
 * through the sheets' actions; spending happens only when the friction screen confirms.
 */
package com.example.earntime

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.util.UUID
import kotlinx.coroutines.launch

import com.example.earntime.ui.theme.EarnTimeColors
import com.example.earntime.ui.theme.EarnTimeType

/**
 * Seconds the friction screen counts down before the confirm button accepts a hold.
 */
private const val MINDFUL_SECONDS = 10
/**
 * Balance cost of one launch: 15 × 60 = 900 seconds, shown to the user as 15 minutes.
 */
private const val SESSION_SECONDS = 15 * 60

/**
 * Key function for the app lists; it casts its argument, so it only suits lists of
 * InstalledAppItem, and keys by package name, which loadLaunchableApps makes unique.
 */
private val appKey: (Any?) -> Any? = { (it as InstalledAppItem).packageName }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(activity: MainActivity) {
    val scope = rememberCoroutineScope()
    // -1 means no balance has been loaded yet and shows as a dash; any other value is seconds.
    var balance by remember { mutableIntStateOf(-1) }
    val onBalanceChanged: (Int) -> Unit = { balance = it }
    // Mirrors TimeSyncManager.backendType as Compose state so the settings chips recompose; every
    // change writes both.
    val currentBackend = remember { mutableStateOf(TimeSyncManager.backendType) }
    val isLoadingDevices = remember { mutableStateOf(false) }
    val devices = remember { mutableStateOf(emptyList<PairedDevice>()) }
    val feedbackText = remember { mutableStateOf<String?>(null) }
    val isFeedbackError = remember { mutableStateOf(false) }
    // Key of the open bottom sheet (qr, devices, apps or settings), or null when none is open.
    var sheet by remember { mutableStateOf<String?>(null) }
    // When set, the friction screen replaces the whole main screen for this app.
    var frictionApp by remember { mutableStateOf<InstalledAppItem?>(null) }
    // Queried once and remembered, so the list does not follow installs made while the screen is
    // shown.
    val apps = remember { activity.loadLaunchableApps() }
    // Loaded from preferences once; onToggleApp then keeps this state and the stored set in step
    // by writing both.
    var protectedPackages by remember { mutableStateOf(activity.protectedPackages) }
    // enabled is the app's current protection, so true removes the package and false adds it; each
    // toggle builds a new set instead of changing the one read from preferences.
    val onToggleApp: (InstalledAppItem, Boolean) -> Unit = { app, enabled ->
        protectedPackages = if (enabled) protectedPackages - app.packageName else protectedPackages + app.packageName
        activity.protectedPackages = protectedPackages
    }
    val reload = {
        reloadDevicesIfSupabase(currentBackend, scope, onBalanceChanged, isLoadingDevices, devices, feedbackText, isFeedbackError)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Adding an observer to a lifecycle that is already resumed replays the events up to
        // RESUMED, so reload also runs once right after the first composition, not only on later
        // resumes.
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) reload() }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            // Copied to a local so the smart cast to non-null holds inside the lambdas below.
            val app = frictionApp
            if (app != null) {
                MindfulFrictionScreen(app, feedbackText, isFeedbackError, onCancel = { frictionApp = null }) {
                    scope.launch {
                        // A fresh random idempotency key per confirmation: a repeat of this one
                        // request is spent once, but every new confirmation spends again.
                        val left = TimeSyncManager.spendSeconds(SESSION_SECONDS, app.packageName, UUID.randomUUID().toString())
                        // A negative result is the failure value, with the reason left in
                        // lastError.
                        if (left >= 0) {
                            balance = left
                            frictionApp = null
                            // getLaunchIntentForPackage gives null for a package with no launch
                            // activity; then the spend stands and nothing is started.
                            activity.packageManager.getLaunchIntentForPackage(app.packageName)?.let(activity::startActivity)
                        } else {
                            feedbackText.value = TimeSyncManager.lastError
                            isFeedbackError.value = true
                        }
                    }
                }
                // Returning from the Surface content keeps the main column out of composition
                // while the friction screen is up.
                return@Surface
            }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Баланс", style = EarnTimeType.body)
                Text(if (balance >= 0) activity.formatBalanceTime(balance) else "—", fontSize = 40.sp)
                // The devices and settings sheets draw their own Feedback, so the main copy is
                // hidden while any sheet is open.
                if (sheet == null) Feedback(feedbackText, isFeedbackError)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val entries = listOf("qr" to "Показать QR", "devices" to "Устройства", "apps" to "Приложения", "settings" to "Настройки")
                    // Opening a sheet clears the previous message so stale feedback is not carried
                    // into it.
                    for ((key, label) in entries) OutlinedButton(onClick = { feedbackText.value = null; sheet = key }) { Text(label) }
                }
                Text("Защищённые приложения", style = EarnTimeType.cta)
                // Only apps that loadLaunchableApps still finds are listed; a stored package that
                // is no longer launchable stays in the set but is not shown.
                for (protectedApp in apps.filter { it.packageName in protectedPackages }.sortedWith(LabelComparator)) {
                    Text(
                        protectedApp.label,
                        Modifier.fillMaxWidth().clickable { feedbackText.value = null; frictionApp = protectedApp }.padding(8.dp),
                        style = EarnTimeType.body
                    )
                }
            }
        }
        // Nothing more is drawn when no sheet is open; an unknown key falls through to the
        // settings sheet in both when blocks.
        val shown = sheet ?: return@MaterialTheme
        val handle = when (shown) {
            "qr" -> ComposableSingletons.qrSheetHandle
            "devices" -> ComposableSingletons.devicesSheetHandle
            "apps" -> ComposableSingletons.appsSheetHandle
            else -> ComposableSingletons.settingsSheetHandle
        }
        // skipPartiallyExpanded opens the sheet fully; dismissing it by swipe or scrim sets sheet
        // back to null.
        ModalBottomSheet(
            onDismissRequest = { sheet = null },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            dragHandle = { handle(currentComposer, 0) }
        ) {
            when (shown) {
                "qr" -> QrSheet()
                "devices" -> DevicesSheet(devices, isLoadingDevices, feedbackText, isFeedbackError) { dev ->
                    scope.launch {
                        unlinkPairedDevice(dev, feedbackText, isFeedbackError, scope, onBalanceChanged, isLoadingDevices, devices)
                    }
                }
                "apps" -> AppsSheet(activity, apps, protectedPackages, onToggleApp)
                else -> SettingsSheet(activity, currentBackend, onBalanceChanged, feedbackText, isFeedbackError, reload)
            }
        }
    }
}

@Composable
private fun Feedback(feedbackText: MutableState<String?>, isFeedbackError: MutableState<Boolean>) {
    // Emits nothing when there is no message; an error uses the theme's error colour, anything
    // else the fixed colour.
    val text = feedbackText.value ?: return
    Text(text, color = if (isFeedbackError.value) MaterialTheme.colorScheme.error else Color(0xFF15803D), style = EarnTimeType.body)
}

@Composable
private fun QrSheet() {
    // null while the code request runs, then the success or failure of createPairingCode.
    var result by remember { mutableStateOf<Result<PairingCodeInfo>?>(null) }
    // Keyed on Unit, so a new pairing code is requested each time the sheet opens and never again
    // while it stays open.
    LaunchedEffect(Unit) { result = TimeSyncManager.createPairingCode() }
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // While loading, the column shows only a spinner and returns early.
        val shown = result ?: return@Column CircularProgressIndicator()
        shown.onSuccess { info ->
            val bitmap = remember(info) { QrCodeHelper.generateQrBitmap("earntime://pair?code=${info.formattedCode}") }
            // A null bitmap skips the image while the code text below is still shown.
            bitmap?.let { Image(it.asImageBitmap(), "QR-код", Modifier.size(240.dp)) }
            Text(info.formattedCode, style = EarnTimeType.devMono.copy(fontSize = 32.sp))
            // Whole minutes by integer division: a ttl of 600 shows 10, one of 90 shows 1.
            Text("Код действует ${info.ttlSeconds / 60} мин", style = EarnTimeType.body)
        }.onFailure {
            // A failure without a message shows an empty line.
            Text(it.message ?: "", color = MaterialTheme.colorScheme.error, style = EarnTimeType.body)
        }
    }
}

@Composable
private fun DevicesSheet(
    devices: MutableState<List<PairedDevice>>, isLoadingDevices: MutableState<Boolean>,
    feedbackText: MutableState<String?>, isFeedbackError: MutableState<Boolean>,
    onUnlink: (PairedDevice) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // connectedDevicesCount is a plain field, not Compose state, so this text takes its value
        // whenever the sheet recomposes, e.g. when devices or isLoadingDevices change.
        Text("Подключено устройств: ${TimeSyncManager.connectedDevicesCount}", style = EarnTimeType.cta)
        // The current list stays visible under the progress bar while a reload runs.
        if (isLoadingDevices.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        for (dev in devices.value) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val current = if (dev.isCurrent) " (это устройство)" else ""
                Text("${dev.deviceName}$current · ${dev.platform}", Modifier.weight(1f), style = EarnTimeType.body)
                // Every device, the current one included, gets an unlink button; the callback
                // decides what unlinking does.
                TextButton(onClick = { onUnlink(dev) }) { Text("Отвязать") }
            }
        }
        Feedback(feedbackText, isFeedbackError)
    }
}

@Composable
private fun AppsSheet(
    activity: MainActivity, apps: List<InstalledAppItem>, protectedPackages: Set<String>,
    onToggleApp: (InstalledAppItem, Boolean) -> Unit
) {
    var query by remember { mutableStateOf("") }
    // The query is trimmed only for matching; an empty or blank query matches every app, since
    // every label contains the empty string.
    val found = apps.filter { it.label.contains(query.trim(), ignoreCase = true) }
    // Sorting before partition keeps both halves in label order; protected apps are listed first.
    val (enabledApps, disabledApps) = found.sortedWith(LabelComparator).partition { it.packageName in protectedPackages }
    OutlinedTextField(
        query, { query = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), singleLine = true,
        placeholder = { ComposableSingletons.appSearchPlaceholder(currentComposer, 0) }
    )
    val enabledRow = EnabledAppRowItem(enabledApps, activity, onToggleApp)
    val disabledRow = DisabledAppRowItem(disabledApps, activity, onToggleApp)
    val enabledKey = ItemKeyLookup(appKey, enabledApps)
    val disabledKey = ItemKeyLookup2(appKey, disabledApps)
    LazyColumn {
        // The key lookups give Any?, LazyListScope takes a non-null key.
        items(enabledApps.size, { enabledKey(it)!! }, ItemContentTypeLookup(NullContentType, enabledApps)) { enabledRow(this, it) }
        items(disabledApps.size, { disabledKey(it)!! }, ItemContentTypeLookup2(NullContentType2, disabledApps)) { disabledRow(this, it) }
        // A trailing item after both groups.
        item { ComposableSingletons.appListEndSpacer(this, currentComposer, 0) }
    }
}

@Composable
private fun SettingsSheet(
    activity: MainActivity, currentBackend: MutableState<BackendType>, onBalanceChanged: (Int) -> Unit,
    feedbackText: MutableState<String?>, isFeedbackError: MutableState<Boolean>, reload: () -> Unit
) {
    // This sheet's own scope, so its requests are cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    var code by remember { mutableStateOf("") }
    // Initialised from the stored address once; edits stay local until the save button writes
    // them.
    var lanAddress by remember { mutableStateOf(TimeSyncManager.lanAddress) }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Код сопряжения", style = EarnTimeType.cta)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                code, { code = it }, Modifier.weight(1f), singleLine = true,
                placeholder = { ComposableSingletons.pairingCodePlaceholder(currentComposer, 0) }
            )
            Button(onClick = {
                scope.launch {
                    // On success the result is the joined wallet's balance, which replaces the
                    // shown one before the device list and balance are reloaded.
                    TimeSyncManager.claimPairingCode(code).onSuccess {
                        onBalanceChanged(it)
                        feedbackText.value = "Устройство привязано"
                        isFeedbackError.value = false
                        reload()
                    }.onFailure {
                        feedbackText.value = it.message
                        isFeedbackError.value = true
                    }
                }
            }) { ComposableSingletons.enterCodeLabel(this, currentComposer, 0) }
        }
        Text("Сервер", style = EarnTimeType.cta)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (type in BackendType.entries) {
                // Selecting a chip persists the backend, updates the chip state and reloads
                // against the newly chosen server, which keeps its own stored session.
                FilterChip(currentBackend.value == type, onClick = {
                    TimeSyncManager.backendType = type
                    currentBackend.value = type
                    reload()
                }, label = { Text(if (type == BackendType.LAN) "LAN" else "EarnTime Cloud") })
            }
        }
        OutlinedTextField(lanAddress, { lanAddress = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("Адрес локального сервера") })
        // Address and backend are stored before the coroutine starts, because every request builds
        // its URL from both at call time.
        Button(onClick = {
            TimeSyncManager.lanAddress = lanAddress
            TimeSyncManager.backendType = BackendType.LAN
            currentBackend.value = BackendType.LAN
            scope.launch {
                // Its result is also left in TimeSyncManager.supabaseBalance, and any failure in
                // lastError.
                TimeSyncManager.fetchWalletBalance()
                activity.refreshLanBalance(onBalanceChanged, feedbackText, isFeedbackError)
            }
        }) { ComposableSingletons.saveAndCheckLanLabel(this, currentComposer, 0) }
        Feedback(feedbackText, isFeedbackError)
    }
}

@Composable
private fun MindfulFrictionScreen(
    app: InstalledAppItem, feedbackText: MutableState<String?>, isFeedbackError: MutableState<Boolean>,
    onCancel: () -> Unit, onConfirm: () -> Unit
) {
    // Counts down from 10; the confirm button accepts holds only at 0.
    val secondsLeft = remember { mutableIntStateOf(MINDFUL_SECONDS) }
    val isHoldingConfirm = remember { mutableStateOf(false) }
    val holdProgress = remember { mutableFloatStateOf(0f) }
    val haptic = LocalHapticFeedback.current
    // Keyed on the current value, so the effect restarts after each change, one step at a time.
    LaunchedEffect(secondsLeft.intValue) { tickMindfulCountdown(secondsLeft) }
    // Restarts whenever the holding flag flips; the effect started for the previous value is
    // cancelled, so a release interrupts whatever the press began.
    LaunchedEffect(isHoldingConfirm.value) { runHoldToConfirm(haptic, onConfirm, isHoldingConfirm, holdProgress) }
    val canConfirm = secondsLeft.intValue == 0
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Осознанная пауза", style = EarnTimeType.cta)
        Text(
            if (canConfirm) "Открыть ${app.label} за ${SESSION_SECONDS / 60} мин из баланса?"
            else "${app.label} можно будет открыть через ${secondsLeft.intValue} с",
            style = EarnTimeType.body
        )
        val color = if (canConfirm) EarnTimeColors.borderActive else EarnTimeColors.textMuted
        // The packed theme colour is turned back into a Color via toULong.
        Box(
            Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(28.dp)).background(Color(color.toULong()))
                .pointerInput(canConfirm, true, MindfulFrictionHoldHandler(canConfirm, true, isHoldingConfirm)),
            contentAlignment = Alignment.Center
        ) {
            Text(if (canConfirm) "Удерживайте, чтобы открыть" else "Подождите", color = Color.White, style = EarnTimeType.cta)
        }
        // The lambda form reads holdProgress while drawing, so progress changes redraw the bar
        // without recomposing the screen.
        LinearProgressIndicator({ holdProgress.floatValue }, Modifier.fillMaxWidth())
        Feedback(feedbackText, isFeedbackError)
        OutlinedButton(onClick = onCancel) { ComposableSingletons.keepProtectionLabel(this, currentComposer, 0) }
    }
}
