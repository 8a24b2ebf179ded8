/*
 * Colours, text styles and sizes shared by the screens.
 */
package com.example.earntime.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object EarnTimeColors {
    val BorderDivider = Color(0xFFE4E4E7)

    // Packed colour values, as ComposableSingletons passes them.
    val borderActive: Long = Color(0xFF6D28D9).value.toLong()
    /**
     * MainScreen turns these back into colours with Color(value.toULong()).
     */
    val textMuted: Long = Color(0xFF71717A).value.toLong()
}

object EarnTimeType {
    val body = TextStyle(fontSize = 15.sp)
    val cta = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val devMono = TextStyle(fontSize = 13.sp, fontFamily = FontFamily.Monospace)
}

object EarnTimeDimens {
    val DividerWidth = 1.dp
}
