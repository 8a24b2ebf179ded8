package com.example.earntime

import androidx.compose.foundation.layout.d0
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.h0
import androidx.compose.material3.u
import androidx.compose.runtime.f
import androidx.compose.runtime.g
import androidx.compose.runtime.i
import androidx.compose.runtime.internal.b

import com.example.earntime.ui.theme.EarnTimeColors
import com.example.earntime.ui.theme.EarnTimeType

/**
 * Each lambda is a val of this object, so every use reads the same shared instance instead of
 * building a new one.
 */
object `ComposableSingletons$MainActivityKt` {
    /**
     * The integer key appears twice, in b.b and in i.h. The two must stay equal, and each lambda
     * here has its own key.
     */
    internal val `lambda$-752706`: Function2<g, Int, Unit> = b.b(-752706, false) { composer: g, changed: Int ->
        i.d(composer, "C670@33031L47:MainActivity.kt#em4yuu")
        // With mask 3 the test is false only when the low two bits are binary 10, for example
        // changed = 2 or 6. In that case the body is skipped and composer.f() runs instead.
        if (composer.i((changed and 3) != 2, changed and 1)) {
            if (i.c()) {
                i.h(
                    -752706, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-752706.<anonymous> (MainActivity.kt:670)"
                )
            }
            // 196608 is 3 shl 16 (0x30000) and 15 is binary 1111. The same call with the same
            // flags appears in three more lambdas below.
            androidx.compose.material3.a.a_3.a(
                null,
                0f,
                0f,
                null,
                EarnTimeColors.borderActive,
                composer,
                196608, 15
            )
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            // This else branch is reached only when the condition above is false, so nothing is
            // drawn on that pass.
            composer.f()
        }
    }


    /**
     * Same body as lambda$-752706, with only the key changed.
     */
    internal val `lambda$-550255577`: Function2<g, Int, Unit> = b.b(-550255577, false) { composer: g, changed: Int ->
        i.d(composer, "C732@35713L47:MainActivity.kt#em4yuu")
        if (composer.i((changed and 3) != 2, changed and 1)) {
            if (i.c()) {
                i.h(
                    -550255577, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-550255577.<anonymous> (MainActivity.kt:732)"
                )
            }
            androidx.compose.material3.a.a_3.a(
                null,
                0f,
                0f,
                null,
                EarnTimeColors.borderActive,
                composer,
                196608, 15
            )
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }


    /**
     * Same body as lambda$-752706, with only the key changed.
     */
    internal val `lambda$1951429635`: Function2<g, Int, Unit> = b.b(1951429635, false) { composer: g, changed: Int ->
        i.d(composer, "C912@43385L47:MainActivity.kt#em4yuu")
        if (composer.i((changed and 3) != 2, changed and 1)) {
            if (i.c()) {
                i.h(
                    1951429635, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$1951429635.<anonymous> (MainActivity.kt:912)"
                )
            }
            androidx.compose.material3.a.a_3.a(
                null,
                0f,
                0f,
                null,
                EarnTimeColors.borderActive,
                composer,
                196608, 15
            )
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }


    internal val `lambda$1299286119`: Function2<g, Int, Unit> = b.b(1299286119, false) { composer: g, changed: Int ->
        i.d(composer, "C953@45120L198:MainActivity.kt#em4yuu")
        if (composer.i((changed and 3) != 2, changed and 1)) {
            if (i.c()) {
                i.h(
                    1299286119, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$1299286119.<anonymous> (MainActivity.kt:953)"
                )
            }
            // The flag 131066 differs from the 131070 used by the plain labels only in the bit
            // worth 4. This call and the "582-419" label are the ones that pass a colour as the
            // third argument.
            u.b(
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
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }


    /**
     * The scope parameter is never read in the body.
     */
    internal val `lambda$-1896003819`: Function3<androidx.compose.foundation.lazy.b, g, Int, Unit> = b.b(-1896003819, false) { scope: androidx.compose.foundation.lazy.b, composer: g, changed: Int ->
        i.d(composer, "C1041@49218L41:MainActivity.kt#em4yuu")
        // Three-parameter lambdas test mask 17 (binary 10001) against 16. The body is skipped only
        // when bit 4 is set and bit 0 is clear, for example changed = 16 or 18.
        if (composer.i((changed and 17) != 16, changed and 1)) {
            if (i.c()) {
                i.h(
                    -1896003819, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-1896003819.<anonymous> (MainActivity.kt:1041)"
                )
            }
            h0.a(g0.h(androidx.compose.ui.g.a_3, androidx.compose.ui.unit.a.b(16f)), composer, 6)
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }


    internal val `lambda$2076626870`: Function3<d0, g, Int, Unit> = b.b(2076626870, false) { scope: d0, composer: g, changed: Int ->
        i.d(composer, "C1399@64477L49:MainActivity.kt#em4yuu")
        if (composer.i((changed and 17) != 16, changed and 1)) {
            if (i.c()) {
                i.h(
                    2076626870, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$2076626870.<anonymous> (MainActivity.kt:1399)"
                )
            }
            // Only the text and style are given. The colour stays 0L, and 131070 keeps the bit
            // worth 4 set, unlike the muted labels.
            u.b(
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
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }


    /**
     * Same body as lambda$-752706, with only the key changed.
     */
    internal val `lambda$-1644676494`: Function2<g, Int, Unit> = b.b(-1644676494, false) { composer: g, changed: Int ->
        i.d(composer, "C1602@72913L47:MainActivity.kt#em4yuu")
        if (composer.i((changed and 3) != 2, changed and 1)) {
            if (i.c()) {
                i.h(
                    -1644676494, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-1644676494.<anonymous> (MainActivity.kt:1602)"
                )
            }
            androidx.compose.material3.a.a_3.a(
                null,
                0f,
                0f,
                null,
                EarnTimeColors.borderActive,
                composer,
                196608, 15
            )
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }


    internal val `lambda$-1921085792`: Function3<d0, g, Int, Unit> = b.b(-1921085792, false) { scope: d0, composer: g, changed: Int ->
        i.d(composer, "C1711@78471L60:MainActivity.kt#em4yuu")
        if (composer.i((changed and 17) != 16, changed and 1)) {
            if (i.c()) {
                i.h(
                    -1921085792, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$-1921085792.<anonymous> (MainActivity.kt:1711)"
                )
            }
            // Uses the body style, not cta, although it sits in the same kind of three-parameter
            // lambda as "Оставить защиту".
            u.b("Сохранить и проверить LAN",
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
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }


    /**
     * "582-419" has the same form that extractPairingCode documents as input.
     */
    internal val `lambda$1678990038`: Function2<g, Int, Unit> = b.b(1678990038, false) { composer: g, changed: Int ->
        i.d(composer, "C1865@87109L244:MainActivity.kt#em4yuu")
        if (composer.i((changed and 3) != 2, changed and 1)) {
            if (i.c()) {
                i.h(
                    1678990038, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$1678990038.<anonymous> (MainActivity.kt:1865)"
                )
            }
            // The style copy changes only one value, the second argument. Its mask 16777213 is
            // 2^24 - 3, which clears only the bit worth 2.
            u.b("582-419",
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
                androidx.compose.ui.text.c.a(EarnTimeType.devMono, 0L, androidx.compose.ui.unit.b.c(15), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null),
                composer,
                6,
                0,
                131066
            )
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }


    /**
     * Same style and flags as the LAN label, and scope is unused here too.
     */
    internal val `lambda$597611149`: Function3<d0, g, Int, Unit> = b.b(597611149, false) { scope: d0, composer: g, changed: Int ->
        i.d(composer, "C1905@89458L41:MainActivity.kt#em4yuu")
        if (composer.i((changed and 17) != 16, changed and 1)) {
            if (i.c()) {
                i.h(
                    597611149, changed, -1,
                    "com.example.earntime.ComposableSingletons\$MainActivityKt.lambda\$597611149.<anonymous> (MainActivity.kt:1905)"
                )
            }
            u.b("Ввести",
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
            if (i.c()) {
                i.g()
            }
            Unit
        } else {
            composer.f()
        }
    }

}
