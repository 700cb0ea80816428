/*
 * Opens the QR code of a member's last pass card and checks what it shows. A vaccinated member
 * gets a scannable code along with the details of their credit. The member on UNVACCINATED_PHONE
 * gets a fixed image and a refusal text instead. openLastPass logs in, waits for the Gym tab's
 * pass cards and taps the program button of the last one.
 */
package com.brivonia.swg.androidApp.qrcode

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brivonia.swg.androidApp.AppTest
import com.brivonia.swg.androidApp.MainActivity
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.maintab.MainTabActivity
import com.brivonia.swg.androidApp.maintab.qrcode.QRCodeActivity
import com.brivonia.swg.stub.Credit
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class QRCodeTest : AppTest() {

    /** Logs in, opens the Gym tab and the QR code of the last pass card. */
    private fun openLastPass(phone: String): QRCodeActivity {
        loginAs(phone)
        val tabs = follow(launch(MainActivity::class.java), MainTabActivity::class.java)
        val passes = tabs.findViewById<ViewGroup>(R.id.branchPassesLayout)
        waitUntil("the passes") { passes.childCount > 0 }
        // The last card is used; for the unvaccinated member, that is the credit the test adds
        // before logging in.
        passes.getChildAt(passes.childCount - 1).findViewById<View>(R.id.programButton).performClick()
        return follow(tabs, QRCodeActivity::class.java)
    }

    @Test
    fun aVaccinatedMemberGetsTheCodeOfTheirCredit() {
        val qr = openLastPass(MEMBER_PHONE)
        val image = qr.findViewById<ImageView>(R.id.qrCodeImageView)
        waitUntil("the code") { image.drawable is BitmapDrawable }
        assertEquals(qr.getString(R.string.one_day_ticket), qr.text(R.id.ticketTypeTextView))
        assertEquals(qr.getString(R.string.remain_quantity, "30"), qr.text(R.id.additionInfoTextView))
        assertEquals("SWG 健身館", qr.text(R.id.locationTextView))
        assertEquals(View.GONE, qr.findViewById<View>(R.id.lessonInfoButton).visibility)

        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Copies the bitmap into ARGB ints, row by row, the form RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // decode throws if no QR code can be found in the image, which fails the test.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // 18 characters from the ticket and the time, a checksum and the time window's last digit.
        assertTrue(code, Regex("[A-Z0-9]{19}[0-9]").matches(code))
    }

    @Test
    fun anUnvaccinatedMemberGetsTheImageInsteadOfACode() {
        // Gives the member a credit of 5 on branch 1 before login, so there is a pass card to
        // open.
        server.read { members.first { it.phone == UNVACCINATED_PHONE }.credits += Credit(1, 5f, "CRDB3N4P5Q6R7S8T9U0V") }
        val qr = openLastPass(UNVACCINATED_PHONE)
        val image = qr.findViewById<ImageView>(R.id.qrCodeImageView)
        waitUntil("the image") { image.drawable != null }
        // The shadow records the resource id the drawable was loaded from, so the image is checked
        // by its source rather than its pixels.
        assertEquals(R.drawable.ic_not_vaccinated, shadowOf(image.drawable).createdFromResId)
        assertEquals(qr.getString(R.string.cant_get_in), qr.text(R.id.ticketTypeTextView))
        assertEquals(qr.getString(R.string.need_vaccinated_description), qr.text(R.id.descriptionTextView))
        assertEquals("SWG 健身館", qr.text(R.id.locationTextView))
    }

    companion object {
        const val UNVACCINATED_PHONE = "+886911222333"
    }
}
