/*
 * Runs a full-screen hazard perception test. It plays the attempt video through the injected
 * player handler, switches that same player to the explanation video when playback ends, and draws
 * score-window and tap markers over the player view. Lifecycle callbacks drive the player: onStart
 * attaches a video, onStop stops it, and player state is saved to and restored from the
 * instance-state bundle through the handler. Observers on the view model's streams and on player
 * events redraw markers, toggle the loading UI, or finish on a failed result. Ending the test
 * records the result once through a synchronous use case and then shows the score in a
 * bottom-sheet dialog.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldenix.knowfastapp.androidframework.util.ObserverWhileStartedImpl
import com.zaldenix.knowfastapp.core.models.userresults.ScoreAndTimeInterval
import com.zalvovik.testapp.R
import com.zaldenix.theorypaluk.databinding.ActivityHazardPerceptionTestBinding
import com.zaldenix.theorypaluk.databinding.DialogMisaToResultBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Collections
import javax.inject.Inject

/**
 * Hilt injects fields while super.onCreate runs, so videoPlayerHandler may only be touched after
 * that call.
 */
@AndroidEntryPoint
class HazardPerceptionTestActivity : ComponentActivity() {

    companion object

    /**
     * Comes from viewModels(), so the test, the attempts and the started flag live in the view
     * model rather than in this activity.
     */
    val viewModel: HazardPerceptionTestViewModel by viewModels()

    @Inject
    lateinit var videoPlayerHandler: HazardPerceptionVideoPlayerHandler

    lateinit var viewDataBinding: ActivityHazardPerceptionTestBinding

    /**
     * feedbackVisible and feedbackJob work as a pair: the job hides the message after a delay, and
     * the flag lets hideFeedbackMessage cancel the job and hide the view only while a message is
     * showing.
     */
    private var feedbackVisible: Boolean = false
    private var feedbackJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any listener or observer below touches viewDataBinding.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_hazard_perception_test)

        Log.debug("onCreate called")

        // Player state is restored only when the activity is recreated with a saved bundle, and it
        // must come after super.onCreate because the handler is injected there.
        if (savedInstanceState != null) {
            videoPlayerHandler.restore(savedInstanceState)
        }

        // Sensor orientation lets the screen follow the device in both portrait and landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        val window = window

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(android.R.color.background_dark)

        // isLandscape is read once per onCreate, so it reflects the orientation at creation time.
        viewDataBinding.isLandscape = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        setFullScreen(this, true)

        // Tapping the result text ends the test with both the next and the retry buttons hidden in
        // the dialog.
        viewDataBinding.resultText.setOnClickListener {
            finishAndShowResult(false, false)
        }

        viewModel.attemptsState.observe(this) {
            drawScoreMarkers()
        }

        // A successful result is ignored here; only a failure closes the activity.
        ObserverWhileStartedImpl(this, viewModel.resultEvents) { result ->
            // we ignore the result response at this stage. we just show the results as feedback and exit
            if (result.isFailure) {
                finish()
            }
        }

        viewDataBinding.nextButton.setOnClickListener {
            finishAndShowResult(true, false)
        }

        viewDataBinding.retryButton.setOnClickListener {
            finishAndShowResult(true, true)
        }

        // While loading, the controller is turned off. It is turned back on only in
        // showExplanationVideo, not when loading ends.
        ObserverWhileStartedImpl(this, viewModel.isLoadingEvents) { isLoading ->
            this.invalidateOptionsMenu()

            if (isLoading) {
                viewDataBinding.progressDialog.visibility = View.VISIBLE
                viewDataBinding.labelText.visibility = View.VISIBLE
                viewDataBinding.labelText.text = getString(R.string.hazard_perimagecept_test_loading_label)
                viewDataBinding.playerView.setUseController(false)
            } else {
                viewDataBinding.progressDialog.visibility = View.GONE
                viewDataBinding.labelText.visibility = View.GONE
            }
        }

        // When the player becomes ready, the markers are redrawn. When playback ends, the same
        // player moves on to the explanation video.
        ObserverWhileStartedImpl(this, videoPlayerHandler.events) {
            Log.debug("player event is $it")
            if (it is PlayerReadyEvent) {
                drawScoreMarkers()
            }

            if (it is PlayerEndedEvent) {
                showExplanationVideo()
            }
        }
    }

    /**
     * Playback is paused before anything else. While loading, the activity exits without asking.
     * Otherwise the dialog is launched in lifecycleScope. "No" resumes the handler's player, and
     * "Yes" releases the handler before finishing.
     */
    fun confirmExit() {
        videoPlayerHandler.pausePlaying()

        if (viewModel.isLoadingState.value == true) {
            finish()
        } else {
            val message = getString(R.string.message_cancel_hazard_test)
            val title = getString(R.string.general_confirm_popup_title)
            val yesButtonText = getString(R.string.button_yes)
            val noButtonText = getString(R.string.button_no)
            lifecycleScope.launch {
                showConfirmDialog(
                    message = message,
                    title = title,
                    yesButtonText = yesButtonText,
                    noButtonText = noButtonText,
                    onNoText = { this@HazardPerceptionTestActivity.videoPlayerHandler.player?.play() },
                    onYesText = {
                        this@HazardPerceptionTestActivity.videoPlayerHandler.release()
                        this@HazardPerceptionTestActivity.finish()
                    }
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.debug("onSaveInstanceState called")

        // Player state is written before super.onSaveInstanceState so the bundle holds it when the
        // framework stores it.
        videoPlayerHandler.save(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        Log.debug("onStart called")

        // Nothing is attached while the test is null. A true loading flag sends control to the
        // explanation video. Otherwise the attempt video is attached and starts on its own.
        if (viewModel.hazardPerceptionTest != null) {
            if (viewModel.isLoadingEvents.value == true) {
                showExplanationVideo()
            } else {
                videoPlayerHandler.attach(
                    viewDataBinding.playerView,
                    url = viewModel.hazardPerceptionTest!!.attemptVideo.url,
                    autoStart = true,
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()

        Log.debug("onStop called")

        // The player is stopped on every onStop, and onStart attaches a video again.
        this.videoPlayerHandler.stop()
    }

    @Suppress("DEPRECATION")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // System bars are hidden again each time the window regains focus. On API 30 and above
        // this goes through the insets controller, where a swipe shows the bars briefly. Older
        // versions use the deprecated immersive flags.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = this.window.insetsController
                controller?.let {
                    it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    it.hide(WindowInsets.Type.systemBars())
                }
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE
            }
        }
    }

    /**
     * The overlays and the retry button are hidden before the explanation plays. The rest runs
     * only when a test is loaded.
     */
    fun showExplanationVideo() {
        viewDataBinding.feedbackText.visibility = View.GONE
        viewDataBinding.resultText.visibility = View.GONE
        viewDataBinding.retryButton.visibility = View.GONE

        viewModel.hazardPerceptionTest?.let {

            if (videoPlayerHandler.player != null) {
                Log.debug("showExplanationVideo : player was initialized")
                // we simply reuse the same videoPlayer handler if we already have one in use and replace its source
                val videoUrl = it.explanationVideo.url
                // The source is swapped only if the URL differs, and setMediaItems with
                // resetPosition true starts it from the beginning. If resolving or setting the
                // item throws, the error is logged and the current item is still prepared and
                // played.
                if (videoUrl != videoPlayerHandler.currentUrl) {
                    try {
                        val source: MediaItem = MediaItem.fromUri(
                            videoPlayerHandler.mediaUrlResolver.dataSourceUrl(videoUrl)
                        )
                        videoPlayerHandler.player?.setMediaItems(Collections.singletonList(source), true)
                    } catch (t: Exception) {
                        Log.error(t)
                    }
                }
                videoPlayerHandler.player?.prepare()
                videoPlayerHandler.player?.play()
            } else {
                videoPlayerHandler.attach(
                    viewDataBinding.playerView,
                    url = it.explanationVideo.url,
                    autoStart = true
                )
            }

            // The controller stays visible for the explanation: it is shown now, never shown
            // automatically, and not hidden by touch.
            viewDataBinding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            viewDataBinding.playerView.setUseController(true)
            viewDataBinding.playerView.showController()
            viewDataBinding.playerView.setControllerAutoShow(false)
            viewDataBinding.playerView.controllerHideOnTouch = false

            drawScoreMarkers()
        }
    }

    /**
     * Both marker views are looked up inside playerView. If either is absent, its part is skipped.
     */
    fun drawScoreMarkers() {
        viewModel.hazardPerceptionTest?.let {
            // 1 - get indicator
            val scoreView = viewDataBinding.playerView.findViewById<HazardScoresView>(R.id.hazard_scores_view)
            if (scoreView != null) {
                // 2 - Extract Score Markers from test
                val scoreMarkers = it.scoreMarkers

                scoreView.setScoreMarkerFractions(scoreMarkers.value)

                // Each attempt position is divided by the test's duration() to place its tap. With
                // no attempts, only the score markers are set.
                viewModel.attemptsState.value?.let { attempts ->
                    // calculate previous attempts fraction
                    val tapPositionsFractions = attempts.map { attempt ->
                        attempt.position / it.duration()
                    }
                    // The first two markers are read as the start and end of the score window. For
                    // example, markers 0.40 and 0.55 give a scoreDurationFraction of 0.15, which
                    // is passed along with the score box width.
                    val length = scoreMarkers.value.take(2)
                    val indicator = viewDataBinding.playerView
                        .findViewById<HazardTapsIndicateAtPositionView>(R.id.hazard_taps_results_indicator)

                    indicator?.let { indicator1 ->
                        val scoreBoxWidth = scoreView.getScoreBoxWidth()
                        // 3 calculate locations of markers to be drawn
                        val x = length[0]
                        val y = length[1]
                        val scoreDurationFraction = y - x

                        indicator1.tapPositionsFractions = tapPositionsFractions
                        indicator1.bitmapWidth = scoreBoxWidth
                        indicator1.scoreDurationFraction = scoreDurationFraction

                        indicator1.invalidate() // so that it can be redrawn
                    }
                }
            }
        }
    }

    fun finishAndShowResult(showNextTest: Boolean, showRetry: Boolean) {
        videoPlayerHandler.pausePlaying()

        // The result is sent at most once per view model, because started is set right after the
        // call. Attempts are sent as an empty list when there is no result or the score is 0.
        // Otherwise a single ScoreAndTimeInterval is sent with the result's score and time.
        if (!viewModel.started) {

            viewModel.hazardPerceptionTest?.let {
                val result = viewModel.addMisaToResultUseCaseSync(
                    MisaToResultRequest(
                        testId = viewModel.hazardPerceptionTest!!.id,
                        attempts = if (viewModel.resultState.value != null) {
                            if (viewModel.resultState.value?.score == 0) {
                                emptyList()
                            } else {
                                listOf(
                                    ScoreAndTimeInterval(
                                        viewModel.resultState.value!!.score,
                                        viewModel.resultState.value!!.time
                                    )
                                )
                            }
                        } else {
                            emptyList()
                        }
                    )
                )
                Log.debug("addMisaToResultUseCaseSync result $result")

                viewModel.started = true
            }
        }

        // The dialog shows the stored result if there is one, else the first recorded attempt,
        // else a zero-score TOO_EARLY attempt at position 0.
        if (viewModel.resultState.value != null) {
            showResultDialog(viewModel.resultState.value!!, showNextTest, showRetry)
        } else {
            viewModel.attemptsState.value?.let { list ->
                val first = list.firstOrNull()
                first?.let {
                    showResultDialog(first, showNextTest, showRetry)
                    return
                }
            }

            // show empty result probably an attempt that was too early at beginning of test
            val attempt = HazardAttempt(position = 0L, status = AttemptStatus.TOO_EARLY, score = 0)
            showResultDialog(attempt, showNextTest, showRetry)
        }
    }

    override fun onBackPressed() {
        // The back button asks for confirmation instead of closing at once.
        confirmExit()
    }

    fun showFeedbackMessage(message: String, backgroundColor: Int, immediate: Boolean) {
        // Any message already showing is hidden first, which also cancels its pending auto-hide
        // job.
        hideFeedbackMessage()

        viewDataBinding.feedbackText.text = message

        val background = viewDataBinding.feedbackText.background
        // SRC_ATOP tints the existing background drawable with backgroundColor.
        // BlendModeColorFilter is used from API 29 up, and PorterDuffColorFilter below that.
        val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter(backgroundColor, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        }

        background.colorFilter = filter

        feedbackVisible = true
        setVisible(viewDataBinding.feedbackText, true)

        // A non-immediate message hides itself after 1000 ms. An immediate one stays until
        // hideFeedbackMessage is called.
        if (!immediate) {
            feedbackJob = lifecycleScope.launch {
                delay(1_000)
                hideFeedbackMessage()
            }
        }
    }

    fun hideFeedbackMessage() {
        if (feedbackVisible) {
            feedbackJob?.cancel()

            feedbackVisible = false

            viewDataBinding.feedbackText.visibility = View.GONE
        }
    }

    fun showResultDialog(result: HazardAttempt, showNextTest: Boolean, showRetry: Boolean) {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)

        val dialogBinding = DialogMisaToResultBinding.inflate(layoutInflater, null, false)

        dialogBinding.scoreText.text = getString(R.string.hazard_perception_score_format, result.score)
        // A score of 3 or more counts as cleared. For example, a score of 3 is shown in the
        // correct colour with no retry button, while a score of 2 with showRetry true is shown in
        // the fail colour with a retry button.
        if (result.score >= 3) {
            dialogBinding.scoreText.setTextColor(getColor(R.color.correctAnswer))
            dialogBinding.statusText.text = getString(R.string.label_cleared)
        } else {
            dialogBinding.scoreText.setTextColor(getColor(R.color.failColor))
            dialogBinding.statusText.text = getString(R.string.label_not_cleared)
        }

        dialogBinding.nextButton.visibility = if (showNextTest) View.VISIBLE else View.GONE
        dialogBinding.retryButton.visibility = if (showRetry && result.score < 3) View.VISIBLE else View.GONE

        // Close finishes the activity, while next and retry only dismiss the dialog.
        dialogBinding.closeButton.setOnClickListener {
            finish()
        }

        dialogBinding.nextButton.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.retryButton.setOnClickListener {
            dialog.dismiss()
        }

        // With outside taps ignored and the sheet neither hideable nor draggable, the dialog
        // closes only through its buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            // The sheet is opened fully expanded with no top offset. The lookup relies on the
            // Material dialog layout containing design_bottom_sheet once the content is set.
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isFitToContents = false
                expandedOffset = 0
                isHideable = false
                isDraggable = false
                setUpdateImportantForAccessibilityOnSiblings(true)
            }
        }

        // The content is set before show so the layout exists when the show listener runs.
        dialog.setContentView(dialogBinding.root)

        dialog.show()
    }
}
