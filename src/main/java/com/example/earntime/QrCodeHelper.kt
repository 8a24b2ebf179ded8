/*
 * Converts between text and QR form: one function encodes a string into an ARGB Bitmap with ZXing
 * and returns null on any failure, and the other pulls pairing-code digits out of scanned text.
 */
package com.example.earntime

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeHelper {
    /**
     * Генерирует Bitmap QR-кода из строки.
     */
    fun generateQrBitmap(content: String, sizePx: Int = 512): Bitmap? {
        return try {
            // A margin of 1 keeps a thin quiet border, so the code fills more of the bitmap.
            val hints = mapOf(EncodeHintType.MARGIN to 1)
            val writer = QRCodeWriter()
            // Any exception thrown here, for example for content too long to encode, ends in the
            // catch below, which returns null.
            val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints)

            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)

            val foregroundColor = 0xFF09090B.toInt() // Почти чёрный
            val backgroundColor = 0xFFFFFFFF.toInt() // Чисто белый

            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Row-major index: with width 512, pixel (5, 2) lands at 2 * 512 + 5 = 1029.
                    pixels[offset + x] = if (bitMatrix.get(x, y)) foregroundColor else backgroundColor
                }
            }

            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Извлекает 6-значный код подключения из содержимого QR-кода.
     * Поддерживает форматы:
     * - "code=582-419" → 582419
     * - "582-419" → 582419
     * - "582419" → 582419
     */
    fun extractPairingCode(scannedText: String): String {
        val trimmed = scannedText.trim()

        // Формат: code=582-419 или code=582419
        val codeParam = Regex("""code=([0-9\-]+)""").find(trimmed)
        if (codeParam != null) {
            val raw = codeParam.groupValues[1]
            // Keeps every digit of the match with no cut to six; "code=582-419&x=1" gives "582419"
            // because the group stops at '&'.
            return raw.replace(Regex("[^0-9]"), "")
        }

        // Если это уже просто цифры (возможно с дефисом)
        val digitsOnly = trimmed.replace(Regex("[^0-9]"), "")
        // Without code=, all digits are joined and cut to six: "12 3456-78" gives "123456", and
        // digit-free text gives "".
        return digitsOnly.take(6)
    }
}
