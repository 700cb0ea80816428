/*
 * Shows a screen with a QR code built from a QRCodeInfo carried in the launching Intent. The info
 * is handed to the application's view model factory, and onPostCreate binds static texts, observes
 * the location and QR image streams, and routes the button's click through the view model. The
 * view model then calls back the lesson or meal listeners, which open the matching detail screen.
 * Launch it through intentOf, since the view model cannot be created without the extra.
 */
package com.brivonia.swg.androidApp.maintab.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import com.brivonia.swg.androidApp.R
import com.brivonia.swg.androidApp.SWGApplication
import com.brivonia.swg.androidApp.databinding.ActivityQRCodeBinding
import com.brivonia.swg.androidApp.maintab.lesson.LessonDetailActivity
import com.brivonia.swg.androidApp.maintab.meal.checkout.MealCheckoutActivity
import com.brivonia.swg.androidApp.util.Screen
import com.brivonia.swg.androidApp.util.bindClick
import com.brivonia.swg.androidApp.util.bindI18N
import com.brivonia.swg.androidApp.util.bindVisible
import com.brivonia.swg.androidApp.util.rootLayout
import com.brivonia.swg.shared.dto.QRCodeInfo
import com.brivonia.swg.shared.viewModel.QRCodeViewModel
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder

class QRCodeActivity : AppCompatActivity(R.layout.activity_q_r_code) {

    /**
     * The factory runs on first access to viewModel, reading the extra then; a missing extra fails
     * there with IllegalStateException.
     */
    private val viewModel by viewModels<QRCodeViewModel> {
        (application as SWGApplication).qrCodeViewModelFactory(intent.getQrCodeInfo())
    }
    private val barcodeEncoder = BarcodeEncoder()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        val binding = ActivityQRCodeBinding.bind(rootLayout)
        super.onPostCreate(savedInstanceState)
        window.attributes.screenBrightness = 1.0f

        binding.run {
            ticketTypeTextView.bindI18N(viewModel.ticketTypeText)

            // Visibility is set once from the current value, so a null additional text hides the
            // view for the life of the screen.
            additionInfoTextView.isVisible = viewModel.additionalInfoText != null
            additionInfoTextView.bindI18N(viewModel.additionalInfoText)

            descriptionTextView.bindI18N(viewModel.descriptionText)

            viewModel.locationText.asLiveData().observe(this@QRCodeActivity) {
                locationTextView.bindI18N(it)
            }

            viewModel.qrCodeString.observe(this@QRCodeActivity) {
                when (it) {
                    // When vaccination is required, a fixed drawable replaces the code image and
                    // no bitmap is generated.
                    QRCodeViewModel.QRCodeImage.NeedVaccinated -> qrCodeImageView.setImageResource(R.drawable.ic_not_vaccinated)
                    is QRCodeViewModel.QRCodeImage.QRCodeString -> qrCodeImageView.setImageBitmap(generateQRCodeBitmap(it.string))
                }
            }

            lessonInfoButton.bindVisible(viewModel.isButtonVisible)
            lessonInfoButton.bindI18N(viewModel.buttonText)
            lessonInfoButton.bindClick(viewModel::clickButton)

            // The view model invokes these listeners, so clicks that should open lesson or meal
            // details only work once they are registered here.
            viewModel.setShowLessonInfoListener { lesson ->
                startActivity(LessonDetailActivity.createIntent(this@QRCodeActivity, lesson))
            }
            viewModel.setShowMealInfoListener { mealOrder ->
                startActivity(MealCheckoutActivity.intentOf(this@QRCodeActivity, MealCheckoutViewModel.Argument.Created(mealOrder, false)))
            }

            toolbar.setNavigationOnClickListener { finish() }

            when (viewModel.descriptionSize) {
                // Big is 24sp and Small is 14sp; any other case would need a new branch because
                // the when covers both values.
                QRCodeViewModel.DescriptionSize.Big -> descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                QRCodeViewModel.DescriptionSize.Small -> descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
    }

    private fun generateQRCodeBitmap(qrCodeString: String): Bitmap {
        // The code is square and takes the screen width minus 160 dp; for example, on a 1080 px
        // wide screen where 160 dp comes to 440 px, each side is 640 px.
        val size = Screen.devicePxSize.width - Screen.dpToPx(80 * 2)
        // Fixing QR version 4 keeps the symbol at 33 by 33 modules, and level H adds the highest
        // error correction; together they cap the data length, and ZXing throws a WriterException
        // for longer strings. MARGIN 0 removes the quiet zone around the modules.
        return barcodeEncoder.encodeBitmap(
            qrCodeString, BarcodeFormat.QR_CODE, size, size,
            mapOf(
                EncodeHintType.QR_VERSION to 4,
                EncodeHintType.MARGIN to 0,
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            )
        )
    }

    companion object {
        private const val QRCODE_INFO_KEY = "QRCODE_INFO_KEY"

        fun intentOf(context: Context, qrCodeInfo: QRCodeInfo): Intent =
            Intent(context, QRCodeActivity::class.java).apply {
                setQrCodeInfo(qrCodeInfo)
            }

        private fun Intent.setQrCodeInfo(value: QRCodeInfo) =
            putExtra(QRCODE_INFO_KEY, value)

        /**
         * The extra must have been written by setQrCodeInfo; otherwise checkNotNull throws
         * IllegalStateException with the given message.
         */
        private fun Intent.getQrCodeInfo(): QRCodeInfo =
            checkNotNull(extras?.getParcelable<QRCodeInfo>(QRCODE_INFO_KEY)) {
                "must provide QRCodeInfo"
            }
    }
}
