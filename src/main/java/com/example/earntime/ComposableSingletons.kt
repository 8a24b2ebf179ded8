/*
 * Holds single, lazily built instances of small composable lambdas, so callers can pass the same
 * lambda object on every recomposition instead of creating a new one. Each lambda follows one
 * sequence: record source information, ask composer.shouldExecute whether to run, open a trace
 * section only while tracing is on, emit one element, close the trace, and otherwise skip to the
 * end of its group. The elements are drag handles colored EarnTimeColors.borderActive, fixed
 * Russian text labels styled from EarnTimeType, and a 16 dp spacer. Lambdas that take a RowScope
 * or LazyItemScope receiver test a different bit mask than those without one.
 */
package com.example.earntime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DragHandle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.earntime.ui.theme.EarnTimeColors
import com.example.earntime.ui.theme.EarnTimeType

/**
 * Opts in to InternalComposeApi for the runtime calls below that require it.
 */
@OptIn(InternalComposeApi::class)
object ComposableSingletons {
    /**
     * The integer key appears twice, in composableLambdaInstance and in traceEventStart. The two
     * must stay equal, and each lambda here has its own key.
     */
    internal val qrSheetHandle: ComposableLambda = composableLambdaInstance(-752706, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C670@33031L47:MainActivity.kt#em4yuu")
        // With mask 3 the test is false only when the low two bits are binary 10, for example
        // changed = 2 or 6. In that case the body is skipped and composer.skipToGroupEnd() runs
        // instead.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Tracing is optional, so the start call is made only while a trace is being recorded;
            // the matching end call below has the same guard.
            if (isTraceInProgress()) {
                // The label string embeds the same key, so changing a key means editing three
                // places: composableLambdaInstance, this first argument and the label.
                traceEventStart(
                    -752706, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-752706.<anonymous> (MainActivity.kt:670)"
                )
            }
            // Of the arguments before composer, only the color is set from the theme; the others
            // are null or zero.
            DragHandle(
                null,
                0f,
                0f,
                null,
                EarnTimeColors.borderActive,
                composer,
                196608, 15
            )
            // Closes the section opened by traceEventStart after the content, so the trace spans
            // the DragHandle call.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached when shouldExecute returns false; the composer skips this group and keeps
            // what it emitted last time, so the handle stays on screen without its body running
            // again.
            composer.skipToGroupEnd()
        }
    }


    /**
     * Same body as qrSheetHandle, with only the key changed.
     */
    internal val devicesSheetHandle: ComposableLambda = composableLambdaInstance(-550255577, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C732@35713L47:MainActivity.kt#em4yuu")
        // Same test as in qrSheetHandle: changed = 0 or 1 runs the body, changed = 2 skips it.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -550255577, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-550255577.<anonymous> (MainActivity.kt:732)"
                )
            }
            // All four sheet handles read EarnTimeColors.borderActive, so a change to that color
            // reaches each of them.
            DragHandle(
                null,
                0f,
                0f,
                null,
                EarnTimeColors.borderActive,
                composer,
                196608, 15
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }


    /**
     * Same body as qrSheetHandle, with only the key changed.
     */
    internal val appsSheetHandle: ComposableLambda = composableLambdaInstance(1951429635, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C912@43385L47:MainActivity.kt#em4yuu")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1951429635, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$1951429635.<anonymous> (MainActivity.kt:912)"
                )
            }
            DragHandle(
                null,
                0f,
                0f,
                null,
                EarnTimeColors.borderActive,
                composer,
                196608, 15
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }


    /**
     * Takes no receiver, so it tests mask 3 like the handles; it draws a fixed Russian string and
     * reads no state, so every run emits the same text.
     */
    internal val appSearchPlaceholder: ComposableLambda = composableLambdaInstance(1299286119, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C953@45120L198:MainActivity.kt#em4yuu")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1299286119, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$1299286119.<anonymous> (MainActivity.kt:953)"
                )
            }
            // The third argument sets the color to textMuted; the RowScope labels below pass 0L in
            // that position instead.
            Text(
                "Поиск приложения...",
                null,
                EarnTimeColors.textMuted,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                EarnTimeType.body,
                composer,
                6,
                0,
                131066
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }


    /**
     * Takes a LazyItemScope receiver and, like every receiver lambda in this object, tests mask 17
     * instead of 3.
     */
    internal val appListEndSpacer: ComposableLambda = composableLambdaInstance(-1896003819, false) { scope: LazyItemScope, composer: Composer, changed: Int ->
        sourceInformation(composer, "C1041@49218L41:MainActivity.kt#em4yuu")
        // (changed and 17) equals 16 only when bit 16 is set and bit 1 is clear: changed = 16 or
        // 18 gives 16 and skips, while changed = 0, 1 or 17 runs the body.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1896003819, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-1896003819.<anonymous> (MainActivity.kt:1041)"
                )
            }
            // Only the height is set, so the spacer adds 16 dp of vertical space and no width.
            Spacer(Modifier.height(16f.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }


    /**
     * RowScope label in the EarnTimeType.cta style; the other two RowScope labels use
     * EarnTimeType.body.
     */
    internal val keepProtectionLabel: ComposableLambda = composableLambdaInstance(2076626870, false) { scope: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer, "C1399@64477L49:MainActivity.kt#em4yuu")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2076626870, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$2076626870.<anonymous> (MainActivity.kt:1399)"
                )
            }
            // The string is a literal, so this label is the same on every run.
            Text(
                "Оставить защиту",
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                EarnTimeType.cta,
                composer,
                6,
                0,
                131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }


    /**
     * Same body as qrSheetHandle, with only the key changed.
     */
    internal val settingsSheetHandle: ComposableLambda = composableLambdaInstance(-1644676494, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C1602@72913L47:MainActivity.kt#em4yuu")
        // Same mask-3 test as the other three sheet handles.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1644676494, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-1644676494.<anonymous> (MainActivity.kt:1602)"
                )
            }
            // The four handles differ only in key and source label, so a change to the handle's
            // look must be repeated in each copy.
            DragHandle(
                null,
                0f,
                0f,
                null,
                EarnTimeColors.borderActive,
                composer,
                196608, 15
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }


    /**
     * Built like keepProtectionLabel, but with a different literal and the EarnTimeType.body
     * style.
     */
    internal val saveAndCheckLanLabel: ComposableLambda = composableLambdaInstance(-1921085792, false) { scope: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer, "C1711@78471L60:MainActivity.kt#em4yuu")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1921085792, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-1921085792.<anonymous> (MainActivity.kt:1711)"
                )
            }
            Text("Сохранить и проверить LAN",
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                EarnTimeType.body,
                composer,
                6,
                0,
                131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }


    /**
     * Takes no receiver, so it tests mask 3; it shows a fixed literal in textMuted with a
     * monospaced style.
     */
    internal val pairingCodePlaceholder: ComposableLambda = composableLambdaInstance(1678990038, false) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C1865@87109L244:MainActivity.kt#em4yuu")
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1678990038, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$1678990038.<anonymous> (MainActivity.kt:1865)"
                )
            }
            // The style copy changes only the font size.
            Text("582-419",
                null,
                EarnTimeColors.textMuted,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                EarnTimeType.devMono.copy(fontSize = 15.sp),
                composer,
                6,
                0,
                131066
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }


    /**
     * RowScope label that uses mask 17; like saveAndCheckLanLabel, it passes 0L for color and uses
     * EarnTimeType.body.
     */
    internal val enterCodeLabel: ComposableLambda = composableLambdaInstance(597611149, false) { scope: RowScope, composer: Composer, changed: Int ->
        sourceInformation(composer, "C1905@89458L41:MainActivity.kt#em4yuu")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    597611149, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$597611149.<anonymous> (MainActivity.kt:1905)"
                )
            }
            Text("Ввести",
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                EarnTimeType.body,
                composer,
                6,
                0,
                131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // As in every lambda here, skipping leaves the text emitted last time in place.
            composer.skipToGroupEnd()
        }
    }

}
