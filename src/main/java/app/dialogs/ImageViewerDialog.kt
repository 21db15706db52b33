package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.effects.applyClickEffect
import app.logging.Logger
import app.login.ImageViewerBinding
import app.display.setupDialogWindow
import app.display.immerse
import coil.load
import com.zalvovik.testapp.R

/**
 * Argument keys; a value missing from the arguments falls back to the defaults used in
 * onViewCreated.
 */
private const val KEY_IS_LEGACY = "image_is_legacy"
private const val KEY_ID = "question_number"
private const val KEY_LOADER = "image_loader"
private const val KEY_COPYRIGHT = "image_copyright_html"

/** A dialog fragment showing an image & an option to display copyright. */
class ImageViewerDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, which includes reads by listeners that
     * fire before the view exists.
     */
    lateinit var viewDataBinding: ImageViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs before any view exists, so it must not touch viewDataBinding.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewDataBinding = DataBindingUtil.inflate<ImageViewerBinding>(inflater, R.layout.dialog_image_select, container, false)
            .also { it.lifecycleOwner = viewLifecycleOwner }
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Immersion is reapplied on each resume, because the bar state can change while the dialog
        // is in the background.
        dialog?.window?.immerse()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setupDialogWindow()
        // Apply click effect to both buttons.
        applyClickEffect(viewDataBinding.secondaryButton, 1)
        applyClickEffect(viewDataBinding.primaryButton, 1)
        // Obtain data that must be displayed.
        val legacyImage = arguments?.getBoolean(KEY_IS_LEGACY, false) ?: false
        val imageId = arguments?.getString(KEY_ID, "") ?: ""
        // The stored int is used as an ordinal into ImageLoader, with 1 as the default. A value
        // outside the enum's range throws here.
        val imageLoader = ImageLoader.values()[arguments?.getInt(KEY_LOADER, 1) ?: 1]
        val copyrightHtml = arguments?.getString(KEY_COPYRIGHT, "") ?: ""
        // State-loss dismissal lets the close button work even after the host has saved its state.
        viewDataBinding.secondaryButton.setOnClickListener { dismissAllowingStateLoss() }
        // Check if copyright information is present, if so show its button
        if (copyrightHtml.isNotEmpty()) {
            viewDataBinding.primaryButton.visibility = View.VISIBLE
            viewDataBinding.primaryButton.setOnClickListener(
                DialogButtonClickListener(
                    fragment = this,
                    copyrightHtml = copyrightHtml,
                    kind = 0
                )
            )
        }
        // Load the image.
        Logger.log("Loading image with loader $imageLoader")
        // imageId is passed to Coil as the load data, and the placeholder shows until the request
        // finishes.
        viewDataBinding.image.load(imageId) {
            placeholder(R.drawable.placeholder)
        }
        viewDataBinding.image.setOnClickListener(
            DialogButtonClickListener(
                fragment = this,
                copyrightHtml = copyrightHtml,
                kind = 1
            )
        )
    }
}
