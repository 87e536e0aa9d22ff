/*
 * Watches the QR login view model's state and shows each changed, non-null code as a QR image and
 * as grouped text on the fragment's view. Codes come from QrCodeFlow through
 * PlayerFlows.distinctUntilChanged, and collectCodes suspends for as long as collection runs, so
 * it has to be called from a coroutine while the fragment has a view.
 */
package app.ui.bindings

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import app.viewmodels.QrLoginViewModel
import br.umtelecom.playtv.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import eu.obvano.tv.fragments.QrLoginFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.collect

internal class QrLoginCodeCollector(
    private val fragment: QrLoginFragment,
) {

    private val QrLoginFragment.viewModel: QrLoginViewModel
        get() = QrLoginFragment.viewModelOf(this)

    suspend fun collectCodes() {
        val flow = PlayerFlows.distinctUntilChanged(QrCodeFlow(fragment.viewModel.stateFlow))
        flow.collect { qrCode ->
            if (qrCode != null) {
                val writer = MultiFormatWriter()
                try {
                    // Encodes the code's decimal string as a QR code, asking for 200 by 200
                    // pixels.
                    val bitMatrix = writer.encode(qrCode.toString(), BarcodeFormat.QR_CODE, 200, 200, null)
                    val width = bitMatrix.width
                    val height = bitMatrix.height
                    // Pixels are row-major: index = row * width + column, so with width 200, row 3
                    // and column 5 map to 605. The matrix is read as [x, y], which is why j comes
                    // first.
                    val pixels = IntArray(width * height)
                    // Render the bit matrix as black modules on a white background
                    for (i in 0 until height) {
                        val offset = i * width
                        for (j in 0 until width) {
                            pixels[offset + j] = if (bitMatrix[j, i]) Color.BLACK else Color.WHITE
                        }
                    }
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                    fragment.requireView().findViewById<ImageView>(R.id.imageViewQrCode).setImageBitmap(bitmap)
                } catch (e: WriterException) {
                    // A failed encoding keeps the previous image, but the text below is still
                    // updated.
                    e.printStackTrace()
                }

                // Groups digits in fours, for example 12345678 becomes "1234 5678" and 123456
                // becomes "1234 56".
                fragment.requireView().findViewById<TextView>(R.id.textViewCode).text =
                    qrCode.toString().chunked(4).joinToString(" ")
            }
        }
    }
}
