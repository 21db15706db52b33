/*
 * Plays the video named by the launching intent's "video_url" extra, while the activity manages
 * its own Hilt component and saved-state holder. The player is attached in onStart and released in
 * onStop. Its play-when-ready flag and position are saved in onSaveInstanceState and restored into
 * the controller in onCreate. Control visibility is always collected in lifecycleScope, and end of
 * playback is collected only when "close_on_video_end" is set. The button finishes the activity.
 */
package com.zalvovik.testapp.ui.other

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.helpers.Parameters
import components.ComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import display.resetWindow
import display.setUpActivity
import display.setUpWindow
import display.setupFocusMode
import app.ui2.AppUtils
import feedback.setupButtonFeedback
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import injection.InjectionListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.login.VideoBinding
import app.util2.ConstantsHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.player.VideoPlayerController
import views.CollectControlsVisibility
import views.CollectVideoEnd
import views.ControlsVisibilityAction
import views.VideoEndAction

class VideoPlayerActivity : AppCompatActivity(), ComponentManager {
    /**
     * Saved-state holder taken from the component manager in injectOnCreate and cleared in
     * destroyInjectionHelper; it stays null when the application is not a generated component
     * manager.
     */
    private var injectionHelper: SavedStateHandleHolder? = null
    @Inject
    lateinit var videoPlayerHandler: VideoPlayerController
    private val componentLock = Any()

    /**
     * Volatile so that a thread passing the unlocked null check in getComponentManager sees a
     * fully assigned manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    internal var injected = false
    lateinit var viewDataBinding: VideoBinding

    /**
     * Context-available listeners run during super.onCreate, which injectOnCreate calls first, so
     * whatever this listener sets up is in place before the rest of onCreate.
     */
    init {
        // Registers the injection listener for when a context becomes available
        addOnContextAvailableListener(InjectionListener(this, 5))
    }

    /**
     * The outer check skips the lock once the manager exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager as ActivityComponentManager
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppUtils.createViewModelFromActivity(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: it makes the super.onCreate call, and the injected controller is used
        // further down.
        injectOnCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        setUpActivity(this)

        val Logger = ConstantsHolder.defaultInstance
        Logger.log(*arrayOfNulls<Any>(0))

        setUpWindow(window)
        // Bind the layout
        viewDataBinding = DataBindingUtil.setContentView<VideoBinding>(
            this,
            R.layout.activity_video_player,
        )
        Logger.log()
        // Only a recreated activity has a bundle; missing keys fall back to playing immediately
        // from position 0.
        savedInstanceState?.let { bundle ->
            videoPlayerHandler.parameters = Parameters(
                playWhenReady = bundle.getBoolean("player_is_ready_state", true),
                playbackPosition = bundle.getLong("seek_position", 0L)
            )
        }

        setupFocusMode(
            this,
            true
        )


        setupButtonFeedback(viewDataBinding.button, 3)


        val controller = videoPlayerHandler
        val controlsVisibilityAction = ControlsVisibilityAction(this, null)
        lifecycleScope.launch(
            block = CollectControlsVisibility(
                this,
                controller.controlsVisibility,
                controlsVisibilityAction,
                null
            )
        )

        viewDataBinding.button.setOnClickListener {
            finish()       }

        // Defaults to false, so the end-of-video collector starts only when the caller asks for
        // it.
        if (intent.getBooleanExtra("close_on_video_end", false)) {
            val playbackEnded = videoPlayerHandler.playbackEnded
            val videoEndAction = VideoEndAction(this, null)
            lifecycleScope.launch(
                block = CollectVideoEnd(
                    this,
                    playbackEnded,
                    videoEndAction,
                    null
                )
            )
        }
    }

    fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val wrapperHolder = getComponentManager().getSavedStateHandleHolder()
            injectionHelper = wrapperHolder
            // Extras are handed to the holder only when it reports itself invalid; otherwise the
            // holder is left untouched.
            if (wrapperHolder.isInvalid()) {
                val extras = defaultViewModelCreationExtras
                injectionHelper?.setExtras(extras)
            }
        }
    }




    override fun onSaveInstanceState(outState: Bundle) {
        ConstantsHolder.defaultInstance.log(*arrayOfNulls<Any>(0))

        VideoPlayerController.saveToBundle(videoPlayerHandler, outState)
        super.onSaveInstanceState(outState)
    }

    public override fun onStart() {
        super.onStart()
        // Without a "video_url" extra nothing is attached, and the attach is also skipped if the
        // controller field was never injected. onStart runs again after each onStop, so each
        // release in onStop is followed by a fresh attach here.
        intent.getStringExtra("video_url")?.let {
            "Video url $it"
            ConstantsHolder.defaultInstance.log(*arrayOfNulls<Any>(0))

            if (::videoPlayerHandler.isInitialized) {
                videoPlayerHandler.attachPlayer(
                    playerView = viewDataBinding.playerView,
                    videoUrl = it,
                    lifecycleOwner = this,
                    isLandscape = true
                )
            }
        }
    }

    public override fun onStop() {
        super.onStop()
        ConstantsHolder.defaultInstance.log(*arrayOfNulls<Any>(0))

        videoPlayerHandler.release()
    }

    override fun onDestroy() {
        // destroyInjectionHelper makes the super.onDestroy call; the window is reset after it.
        destroyInjectionHelper()
        ConstantsHolder.defaultInstance.log(*arrayOfNulls<Any>(0))
        ConstantsHolder.defaultInstance.log()
        val window = window
        resetWindow(window)
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun destroyInjectionHelper() {
        super.onDestroy()
        injectionHelper?.clear()
    }

    companion object {
        const val defaultIndex = 0
    }
}
