/*
 * Runs a phone-number sign-in flow across the Start, Phone and Verification pages and exposes
 * every piece of UI state as RxData built from private MutableStateFlows or a Channel. Navigation
 * is a stack of pages: pushing or popping it emits a direction-tagged page, and popping clears the
 * state of the page being left. Requesting an SMS stores a nonce, moves to Verification and runs a
 * 120-second resend countdown. verifySms then trades the nonce and the six-digit code for a token,
 * stores it through preferenceStorage.login and signals loginSuccess. A fixed test number skips
 * SMS entirely. Failures go to the error flows and set the matching button to Disabled until the
 * user edits the input.
 */
package com.brivonia.swg.shared.viewModel

import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.login
import com.brivonia.swg.shared.isProdTestAccount
import com.brivonia.swg.shared.entity.DomainError
import com.brivonia.swg.shared.network.AuthClient
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.util.BuildConfigProvider
import com.brivonia.swg.shared.util.Environment
import com.brivonia.swg.shared.util.RxData
import com.brivonia.swg.shared.util.TextInfo
import com.brivonia.swg.shared.util.ViewModelCore
import com.brivonia.swg.shared.viewModel.util.ButtonData
import com.brivonia.swg.shared.viewModel.util.ButtonState
import com.brivonia.swg.shared.viewModel.util.PageDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class AuthViewModel(
  private val authClient: AuthClient,
  private val preferenceStorage: PreferenceStorage,
  private val meManager: MeManager,
  private val buildConfigProvider: BuildConfigProvider
) : ViewModelCore() {

  enum class Page{
    Start, Phone, Verification
  }

  // page state
  private val pageStack = mutableListOf(Page.Start)

  /**
   * Starts as None(Start), then carries Front from toPage or Back from back, so the collector can
   * tell which way the navigation moved.
   */
  private val currentPageSource = MutableStateFlow<PageDirection<Page>>(PageDirection.None(pageStack.last()))
  val currentPageState = currentPageSource.asRxData()

  // phone page state
  var countryCode: String = ""
  var phone: String = ""
    private set

  /**
   * Any edit clears the previous error. Non-blank input re-enables the send button, which is the
   * only way here to undo the Disabled state set after a failed request.
   */
  fun setPhone(phone: String) {
    this.phone = phone
    phoneErrorStateSource.value = TextInfo.empty
    if(phone.isNotBlank()){
      sendPhoneStateSource.value = ButtonState.Enabled
    }else{
      sendPhoneStateSource.value = ButtonState.Disabled
    }
  }

  private val phoneErrorStateSource = MutableStateFlow<TextInfo>(TextInfo.empty)
  val phoneErrorState = phoneErrorStateSource.asRxData()

  private val sendPhoneStateSource = MutableStateFlow(ButtonState.Enabled)
  val sendPhoneButtonState = sendPhoneStateSource.asRxData()

  private val loginSuccessSource = Channel<Unit>()
  val loginSuccess = loginSuccessSource.receiveAsFlow().asRxData()

  // Verification page state
  private var nonceString: String? = null

  /**
   * Enables sending only at exactly six characters, so "12345" gives Disabled and "123456" gives
   * Enabled. Each change also clears the verification error.
   */
  var code: String = ""
    set(value) {
      field = value
      if(value.length == 6){
        sendVerificationCodeSource.value = ButtonState.Enabled
      }else{
        sendVerificationCodeSource.value = ButtonState.Disabled
      }
      verificationCodeErrorSource.value = TextInfo.empty
    }

  private val sendVerificationCodeSource = MutableStateFlow(ButtonState.Disabled)
  val sendVerificationCodeState = sendVerificationCodeSource.asRxData()

  private val verificationCodeErrorSource = MutableStateFlow<TextInfo>(TextInfo.empty)
  val verificationCodeError = verificationCodeErrorSource.asRxData()

  /**
   * Evaluated once, when the view model is constructed.
   */
  val showDevLogin = buildConfigProvider.environment == Environment.DEV

  internal val resendButtonStateSource = MutableStateFlow(ButtonData(TextInfo.I18N("resend_verification_code_button"), true, false))
  val resendButtonState = resendButtonStateSource.asRxData()

  private val notRegisteredLayoutVisibleSource = MutableStateFlow(false)
  val notRegisteredLayoutVisible = notRegisteredLayoutVisibleSource.asRxData()

  private var countDownJob: Job? = null

  /**
   * Pushes without checking what is already on the stack. The resend path avoids calling this, so
   * Verification is not stacked twice.
   */
  fun toPage(page: Page) {
    pageStack.add(page)
    currentPageSource.value = PageDirection.Front(page)
  }

  /**
   * Returns false when only the root page is left, so the caller can handle back itself. Leaving
   * Verification drops the nonce and cancels the countdown, and leaving Phone clears the number.
   */
  fun back(): Boolean {
    if (pageStack.size == 1) return false

    when(pageStack.last()){
      Page.Phone -> {
        phone = ""
      }
      Page.Verification -> {
        nonceString = null
        countDownJob?.cancel()
        countDownJob = null
      }
      Page.Start -> {}
    }

    pageStack.removeLast()
    currentPageSource.value = PageDirection.Back(pageStack.last())
    return true
  }

  private val prodTestPhone = "+886999999999"

  /**
   * A leading 0 is dropped only for "+886", then everything but digits is stripped. For example,
   * "+886" with "0912-345" gives "+886912345".
   */
  fun getFullPhoneNumber(): String {
    val formattedPhone =
      if (countryCode == "+886" && phone.startsWith("0")) {
        phone.removePrefix("0")
      } else {
        phone
      }
    val numbers = formattedPhone.filter { it.isDigit() }
    return countryCode + numbers
  }


  fun devLogin(){
    vmScope.launch {
      try {
        val token = authClient.devPhoneLogin(getFullPhoneNumber())
        preferenceStorage.login(token.string)
        loginSuccessSource.send(Unit)
      }catch (error: Throwable){
        sendPhoneStateSource.value = ButtonState.Disabled
        phoneErrorStateSource.value = TextInfo.error(error)
      }
    }
  }

  /**
   * With resend = true the user stays on the current page, and only a new nonce and a restarted
   * countdown result.
   */
  fun requestSmsVerification(resend: Boolean = false) {
    vmScope.launch {
      sendPhoneStateSource.value = ButtonState.Loading
      val fullPhoneNumber = getFullPhoneNumber()

      // test phone number logs in directly as the prod test account
      if(fullPhoneNumber == prodTestPhone){
          try {
            // This branch sets isProdTestAccount before storing the token and returns without a
            // nonce or the Verification page.
            val token = authClient.devPhoneLogin(fullPhoneNumber)
            preferenceStorage.isProdTestAccount = true
            preferenceStorage.login(token.string)
            loginSuccessSource.send(Unit)
          }catch (error: Throwable){
            sendPhoneStateSource.value = ButtonState.Disabled
            phoneErrorStateSource.value = TextInfo.error(error)
          }
        return@launch
      }

      // normal phone number
      runCatching {
        authClient.requestSmsVerification(fullPhoneNumber)
      }.onSuccess { nonce ->
        sendPhoneStateSource.value = ButtonState.Enabled
        nonceString = nonce.string
        if (resend.not()) toPage(Page.Verification)
        // Suspends this coroutine until the countdown finishes or back cancels it.
        startCountDownResend()
      }.onFailure { error ->
        sendPhoneStateSource.value = ButtonState.Disabled
        phoneErrorStateSource.value = TextInfo.error(error)
        // The not-registered layout is shown only for this error code. Nothing in this class hides
        // it again.
        if(error is DomainError && error.errorBody.code == "USER_NOT_REGISTERED_ERROR"){
          notRegisteredLayoutVisibleSource.value = true
        }
      }
    }
  }

  /**
   * coroutineScope keeps the caller waiting for the launched job, and countDownJob holds that job
   * so back can cancel it.
   */
  private suspend fun startCountDownResend() = coroutineScope {
    countDownJob = launch {
      val seconds = 120
      resendButtonStateSource.value =
        ButtonData(TextInfo.raw("$seconds sec"), false, false)
      // Counts from 119 down to 0 with a one-second delay each step, so the label goes "120 sec"
      // through "0 sec" before the original resend label and flags return.
      for (i in seconds-1 downTo 0){
        delay(1000)
        withContext(Dispatchers.Main){
          resendButtonStateSource.value =
            ButtonData(TextInfo.raw("$i sec"), false, false)
        }
      }
      resendButtonStateSource.value =
          ButtonData(TextInfo.I18N("resend_verification_code_button"), true, false)
      }
  }

  /**
   * Requires the nonce set by a successful requestSmsVerification. Without it, the launched
   * coroutine throws before the button turns Loading.
   */
  fun verifySms() {
    vmScope.launch {
      val nonce = nonceString ?:
        throw IllegalStateException("try verify sms code when no nonce")
      sendVerificationCodeSource.value = ButtonState.Loading
      runCatching {
        authClient.verifySms(nonce, code)
      }.onSuccess { token ->
        sendVerificationCodeSource.value = ButtonState.Disabled
        preferenceStorage.login(token.string)
        // Only this login path updates the FCM token, and it does so before success is signalled.
        meManager.updateFCMToken()
        loginSuccessSource.send(Unit)
      }.onFailure { error ->
        sendVerificationCodeSource.value = ButtonState.Disabled
        verificationCodeErrorSource.value = TextInfo.error(error)
      }
    }
  }

}
