/*
 * Starts a quiz screen. It reads the parcelable result or quiz parameters from the launching
 * intent, passes whichever is present to the shared QuizSessionViewModel, and from that picks
 * which Compose destination opens first. Dependency setup happens in inject, called at the start
 * of onCreate. inject brings up the lazily created component manager and its saved-state holder,
 * which onDestroy clears again. The view model comes from viewModelLazy through a factory that
 * wraps the default one, so getQuizViewModel returns the same instance on every call.
 */
package com.zalvovik.testapp.ui.quiz

import display.setUpActivity
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import com.zalvovik.testapp.ui.quiz.quiz.QuizParameters
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters
import app.util2.ConstantsHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dialogs.DialogHost
import androidx.core.content.IntentCompat
import intents.IntentExtras
import listeners.QuizActivityContextListener
import app.logging.Logger
import javax.inject.Provider
import app.ui.store.PaywallViewModel
import app.quiz.callbacks.QuizActivityAction
import app.quiz.callbacks.QuizActivityCallback
import app.quiz.callbacks.QuizActivityGetter
import quizscreen.QuizContent
import app.quiz.QuizSessionViewModel
import app.shop.ShopUtils
import app.recaptcha.RecaptchaCallWrapper
import app.player.VideoPlayerController
import app.tts.SpeechController

class QuizActivity : AppCompatActivity(), DialogHost, GeneratedComponentManager<Any> {
  /**
   * Set only in inject, and only when the application is a GeneratedComponentManager; otherwise it
   * stays null, which is why onDestroy checks it.
   */
  @JvmField
  var callbackHolder: SavedStateHandleHolder? = null

  /**
   * Volatile so the unlocked first check in getComponentManager sees a manager that another thread
   * has fully published.
   */
  @Volatile
  @JvmField
  var componentManager: ActivityComponentManager? = null

  @JvmField
  val componentLock = Any()

  @JvmField
  var isInjected = false

  lateinit var saleViewModelProvider: Provider<PaywallViewModel>

  lateinit var appTextToSpeechServiceProvider: Provider<SpeechController>

  lateinit var videoPlayerHandlerProvider: Provider<VideoPlayerController>

  @JvmField
  var secondaryColors: Provider<*>? = null

  lateinit var analyticsService: AnalyticsTracker

  lateinit var signInHandler: RecaptchaCallWrapper

  /**
   * Registered in the constructor so the listener is already in place when the activity's context
   * first becomes available.
   */
  init {
    addOnContextAvailableListener(QuizActivityContextListener(this, 7))
  }

  override fun generatedComponent(): Any =
    getComponentManager().generatedComponent()


  /**
   * Builds the view model on first access of value and returns that same instance on every later
   * read.
   */
  @JvmField
  val viewModelLazy = ViewModelLazy(
    QuizSessionViewModel::class,
    QuizActivityGetter(this, 1),
    QuizActivityGetter(this, 0),
    QuizActivityGetter(this, 2))

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
    DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  /**
   * inject must run first, because it calls super.onCreate and prepares the saved-state holder
   * before anything reads the view model.
   */
  public override fun onCreate(bundle: Bundle?) {
    inject(bundle)
    setUpActivity(this)
    requestedOrientation = 1
    val viewModel = getQuizViewModel()
    IntentExtras.attachAnalytics(this, viewModel, this@QuizActivity.analyticsService)
    val intent: Intent = getIntent()
    val logger: Logger = ConstantsHolder.defaultInstance
    QuizResultParameters::class.java.toString()
    val args = arrayOf<Any>()
    Logger.debug(args)
    // The result extra is checked before the quiz extra, so if both are present the result screen
    // wins.
    val resultParameters = IntentCompat.getParcelableExtra(intent, "extra_quiz_result", QuizResultParameters::class.java) as QuizResultParameters?
    val quizIntent: Intent = getIntent()
    QuizParameters::class.java.toString()
    Logger.log()
    val quizParameters = IntentCompat.getParcelableExtra(quizIntent, "extra_quiz", QuizParameters::class.java) as QuizParameters?
    if (supportFragmentManager
        .findFragmentByTag("video_player_dialog") != null
    ) {
      // If a dialog with this tag already exists, the view model is flagged busy before the
      // content is built.
      Logger.log()
      val busyViewModel = getQuizViewModel()
      busyViewModel.isBusyState.value = true
    }
    val startDestination: String
    // For example, with extra_quiz_result present the start is "result"; with only extra_quiz
    // present it is "quiz"; with neither it is "customization".
    if (resultParameters != null) {
      getQuizViewModel().setCurrentQuizResultParameters(resultParameters)
      startDestination = "result"
    } else if (quizParameters != null) {
      getQuizViewModel().setCurrentQuizParameters(quizParameters)
      startDestination = "quiz"
    } else {
      startDestination = "customization"
    }
    setContent {
      QuizContent(startDestination, this)
    }
    // Snackbar events from the view model are collected in a coroutine tied to this activity.
    ShopUtils.launchCoroutine(getQuizViewModel().snackbarManager.events(), this) { QuizActivityAction(this, 0)() }
    signInHandler.launchLogin(this, null, QuizActivityCallback(this, 0))
  }

  /**
   * super.onDestroy runs before the holder is cleared.
   */
  override fun onDestroy() {
    super.onDestroy()
    val holder = callbackHolder
    if (holder != null) {
      holder.clear()
    }
  }

  fun getQuizViewModel(): QuizSessionViewModel = viewModelLazy.value

  /**
   * Double-checked locking: the outer check avoids taking the lock once the manager exists, and
   * the inner check stops two threads from each creating one.
   */
  fun getComponentManager(): ActivityComponentManager {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = ActivityComponentManager(this)
        }
      }
    }
    // Not null here, because the block above assigns it whenever it was missing.
    return componentManager!!
  }

  /**
   * Calls super.onCreate itself, so onCreate must not call it again; the holder's extras are set
   * only when it reports isInvalid.
   */
  fun inject(bundle: Bundle?) {
    super.onCreate(bundle)
    val application = application
    if (application is GeneratedComponentManager<*>) {
      callbackHolder = getComponentManager().savedStateHandleHolder
      if (callbackHolder!!.isInvalid) {
        callbackHolder!!.setExtras(defaultViewModelCreationExtras)
      }
    }
  }
  companion object {
    const val STATE_DEFAULT: Int = 0
  }
}
