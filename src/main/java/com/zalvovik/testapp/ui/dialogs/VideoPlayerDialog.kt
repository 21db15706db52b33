/*
 * Shows a full-screen dialog that plays a single video from the "video_url" argument through an
 * injected VideoPlayerController. onCreateView restores saved playback parameters into the
 * controller. onViewCreated prepares the window, applies an optional orientation and wires the
 * close button and state flows. onStart attaches the player and onStop releases it, so playback
 * follows the visible lifecycle. On dismiss it applies an optional second orientation and clears
 * the busy flag of a hosting QuizActivity.
 */
package com.zalvovik.testapp.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.di.HiltDialogFragment
import androidx.media3.common.Player
import flows.collectWithLifecycle
import dialogs.DialogHost
import app.display.immerse
import app.display.keepScreenOn
import app.display.setFullscreen
import app.display.setupDialogWindow
import app.logging.Logger
import app.player.PlaybackState
import app.player.ControlsVisibility
import com.zalvovik.testapp.ui.helpers.Parameters
import app.login.PlayerBinding
import app.util2.ConstantsHolder
import app.views.blockDoubleTap
import app.player.VideoPlayerController
import com.zalvovik.testapp.ui.quiz.QuizActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoPlayerDialog : HiltDialogFragment() {

    /**
     * Set only when the host activity implements DialogHost; read in onDismiss.
     */
    private var dismissListener: DialogHost? = null

    @Inject
    lateinit var videoPlayerHandler: VideoPlayerController

    internal lateinit var viewDataBinding: PlayerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment framework adds the returned
        // root.
        viewDataBinding = PlayerBinding.inflate(inflater, container, false)

        savedInstanceState?.let {
            ConstantsHolder.defaultInstance.log()

            it.getLong("seek_position", 0L)
            Logger.debug()
            // The controller gets the ready flag (default true) and seek position (default 0) read
            // back from the bundle, so onStart can resume from them.
            videoPlayerHandler.parameters = Parameters(
                it.getBoolean("player_is_ready_state", true),
                it.getLong("seek_position", 0L),
            )
        }

        return viewDataBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ConstantsHolder.defaultInstance.log()

        if (context is DialogHost) {
            dismissListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConstantsHolder.defaultInstance.log()

        // The fullscreen no-title theme must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        ConstantsHolder.defaultInstance.log()

    }

    override fun onDestroy() {
        super.onDestroy()
        ConstantsHolder.defaultInstance.log()

        dialog?.window?.setFullscreen()
    }

    override fun onStart() {
        super.onStart()
        ConstantsHolder.defaultInstance.log()

        // Without a URL argument nothing is attached and the dialog stays empty.
        val videoUrl = arguments?.getString("video_url") ?: return

        if (::videoPlayerHandler.isInitialized) {
            videoPlayerHandler.attachPlayer(
                viewDataBinding.playerView,
                videoUrl,
                requireActivity(),
                true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ConstantsHolder.defaultInstance.log()

        dialog?.window?.apply {
            // Window setup runs here, once the dialog and its window exist.
            setupDialogWindow()
            immerse()
        }

        viewDataBinding.button.blockDoubleTap()

        // -1 means no orientation was passed in the arguments
        arguments?.getInt("orientation", -1)?.let { orientation ->
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                // ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED is -1, so a missing key falls
                // through with no change.
                requireActivity().requestedOrientation = orientation
        }

        // Keeps the close button's visibility in step with the player controls.
        videoPlayerHandler.controlsVisibility.collectWithLifecycle(this) { visible ->
            viewDataBinding.button.isVisible = visible == ControlsVisibility.VISIBLE
        }

        viewDataBinding.button.setOnClickListener {
            dismiss()
        }

        videoPlayerHandler.playbackStatus.collectWithLifecycle(this) { playbackState ->
            if (playbackState == PlaybackState.ENDED) {
                // The player is released before dismissing once playback reaches ENDED.
                videoPlayerHandler.release()

                dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        ConstantsHolder.defaultInstance.log()

        // Pairs with attachPlayer in onStart, so a restarted dialog attaches a fresh player.
        videoPlayerHandler.release()
    }

    override fun onResume() {
        super.onResume()
        ConstantsHolder.defaultInstance.log()
        // Keeps the screen awake only while the dialog is resumed; onPause turns this off again.
        requireActivity().keepScreenOn(true)
    }

    override fun onPause() {
        super.onPause()
        ConstantsHolder.defaultInstance.log()
        requireActivity().keepScreenOn(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ConstantsHolder.defaultInstance.log()
        // The controller's state is written before the superclass saves, for onCreateView to read
        // back.
        VideoPlayerController.saveToBundle(videoPlayerHandler, outState)

        super.onSaveInstanceState(outState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ConstantsHolder.defaultInstance.log()

        // Uses the same -1 default as the "orientation" argument, so a missing key leaves
        // orientation unchanged.
        arguments?.getInt("orientation_on_dismiss", -1)?.let { orientation ->
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                requireActivity().requestedOrientation = orientation
        }

        // Only a QuizActivity host has its view model's busy state reset; other DialogHost hosts
        // are left alone.
        dismissListener?.let {
            (it as? QuizActivity)?.let { activity -> activity.getQuizViewModel().isBusyState.value = false }
        }
    }
}
