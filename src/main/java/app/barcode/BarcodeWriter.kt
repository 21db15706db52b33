package app.barcode

import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

/** Draws [contents] as a barcode of the given format into a bit matrix. */
interface BarcodeWriter {
    fun encode(contents: String, format: Int, hints: EnumMap<EncodeHintType, Any>): BitMatrix
}
