/*
 * Checks that a pairing link's QR bitmap uses only two colors, and that extractPairingCode takes
 * six digits from a link, a query string or a bare code, with or without dash and spaces.
 */
package com.example.earntime

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCodeHelperTest {
    @Test
    fun qrBitmapHasDarkAndLightModules() {
        val bitmap = QrCodeHelper.generateQrBitmap("earntime://pair?code=582-419", 200)!!
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The set holds exactly the dark and the light color, so no blended pixels appear.
        assertEquals(setOf(0xFF09090B.toInt(), 0xFFFFFFFF.toInt()), pixels.toSet())
    }

    @Test
    fun extractPairingCodeReadsEachFormOrGivesShortResult() {
        for (text in listOf("earntime://pair?code=582-419", "code=582419&v=1", " 582-419 ", "582419")) {
            assertEquals(text, "582419", QrCodeHelper.extractPairingCode(text))
        }
        assertEquals("", QrCodeHelper.extractPairingCode("  "))
        // Text without six digits gives a short result rather than throwing.
        assertTrue(QrCodeHelper.extractPairingCode("код 58-41").length < 6)
    }
}
