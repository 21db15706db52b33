// Library internals (coil's bitmap decoder, kotlinx.serialization descriptors, work-manager enqueueing) and branches reading app classes not in the tree or in the legacy account screen, a settings version delegate that stands nowhere, merged into ActionInvoker by the decompiler; no caller passes these kinds; kept out of the build.
package app.dispatch

import app.logging.Logger
import app.settings.settingsViewModelCoroutine
import com.zalvovik.testapp.ui.settings.SettingsFragment

import com.zalvovik.testapp.ui.account.legacy.LegacyAccountFragment

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.ComposeView
import bitmaps.BitmapConfigs
import bytes.Buffers
import bytes.PeekingSource
import bytes.SourceInputStream
import callbacks.CallbackInvoker
import compose.ComposeUtils
import app.config4.Accolade
import config.ConfigType
import app.contentbuilder.ContentBuilderItem
import contentbuilder.ContentType
import decoding.DecodeDefaults
import decoding.DecodeRequest
import decoding.DecodeResult
import decoding.ExceptionCatchingSource
import decoding.ExifData
import decoding.ExifStream
import decoding.ExifSupport
import decoding.ResourceMetadata
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.DescriptorKind
import exif.ExifReader
import holder.Holder
import kotlinx.coroutines.launch
import loader.Wrapper
import app.ui.compose.QuizResultViewModel
import app.ui.compose.RedoQuizCoroutine
import serializers.DescriptorHashing
import serializers.SingletonSerializer
import size.TargetSize
import sizing.Dimensions
import state.StateHolder
import app.ui2.AppUtils
import com.zalvovik.testapp.ui.account.settings.AccountFragment
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The branches of ActionInvoker.invoke() for the kinds no caller constructs, as they stood there.
 */
private class ActionInvokerParts(val target: Any?, val kind: Int) {

    /**
     * Picks a branch by kind and casts target to the type that branch expects, so a target of
     * another type throws ClassCastException; any kind not listed, including unknown numbers,
     * falls to the last branch.
     */
    fun invoke(): Any? {
        when (kind) {
            28 -> {
                Logger.debug()
                val mother = target as SettingsFragment
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled once
                // that lifecycle is destroyed; the branch itself returns at once without waiting
                // for it.
                mother.lifecycleScope.launch { settingsViewModelCoroutine(mother) }
                return Unit
            }
            5 -> {
                val mother = target as LegacyAccountFragment

                mother.getLegacyViewModel().start()
                return Unit
            }
            6 -> {
                val mother = target as ComposeView

                ComposeUtils.configureWindow(mother).dismiss()
                return Unit
            }
            7 -> {
                val mother = target as AccountFragment

                AppUtils.setConsent(
                    mother.requireActivity(), false, mother.accountHelper, true
                )
                return Unit
            }
            10 -> {
                // The cycle check runs before any database work, so a continuation whose ids
                // appear among its own prerequisites throws without writing anything.
                val thisContinuation = target as WorkContinuationImpl
                // A continuation has cycles when one of its own ids is among its prerequisites
                val ids = HashSet<String>()
                ids.addAll(thisContinuation.ids)
                val prerequisiteIds = WorkContinuationImpl.prerequisitesFor(thisContinuation)
                var hasCycles = false
                for (id in ids) {
                    if (prerequisiteIds.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    ids.removeAll(thisContinuation.ids)
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($thisContinuation)")
                }
                val runner = thisContinuation.workManagerImpl
                val workDatabase = runner.workDatabase
                val configuration = runner.configuration
                // Enqueueing and processing share one transaction: if either throws,
                // setTransactionSuccessful is skipped and endTransaction rolls both back.
                workDatabase.beginTransaction()
                val needsScheduling = try {
                    WorkEnqueue.enqueue(workDatabase, configuration, thisContinuation)
                    val processed = WorkEnqueue.process(thisContinuation)
                    workDatabase.setTransactionSuccessful()
                    processed
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling runs only when processing reported work to schedule, and only after
                // the transaction has ended, so the schedulers read committed rows.
                if (needsScheduling) {
                    Schedulers.schedule(configuration, runner.workDatabase, runner.schedulers)
                }
                return Unit
            }
            11 -> {
                val runner = target as WorkManagerImpl

                // Cancel every scheduled job before resetting the scheduled state and rescheduling
                val sdk = Build.VERSION.SDK_INT
                val context = runner.applicationContext
                // On API 34 and later the namespace's jobs are cancelled as a whole first; then
                // each pending job listed for the plain scheduler is cancelled by id.
                if (sdk >= 34) {
                    WorkJobs.forNamespace(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val pendingJobs = WorkJobs.pendingJobs(context, jobScheduler)
                // A null or empty list of pending jobs skips the per-id cancels.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        WorkJobs.cancelJob(jobScheduler, info.id)
                    }
                }

                val workDatabase = runner.workDatabase
                // After every job is cancelled, the stored scheduled state is reset with one
                // update statement so that the next schedule call treats the work as not yet
                // scheduled.
                val pendingWorkDao = workDatabase.scheduledStateReset()
                val database = pendingWorkDao.database
                database.assertNotSuspendingTransaction()
                val statement = pendingWorkDao.resetStatement
                // The statement is shared, so it is released in the outer finally even when the
                // update or the transaction throws.
                val compiled = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        compiled.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(compiled)
                }
                // Rescheduling comes last, after the reset has committed, so every job is
                // scheduled again from a clean state.
                Schedulers.schedule(runner.configuration, workDatabase, runner.schedulers)
                return Unit
            }
            13 -> {
                val mother = target as DescriptorImpl
                return DescriptorHashing.hashCodeOf(mother, mother.typeParameterDescriptors)
            }
            14 -> {
                val mother = target as SingletonSerializer

                // A descriptor named "kotlin.Unit" of kind OBJECT with no element descriptors; the
                // callback of kind 9 is handed to the builder with the serializer.
                return AppUtils.buildDescriptor(
                    "kotlin.Unit", DescriptorKind.OBJECT, arrayOf<Descriptor>(), CallbackInvoker(mother, 9)
                )
            }
            22 -> {
                val mother = target as Holder

                mother.progress.update(0.0f)
                return Unit
            }
            23 -> {
                val mother = target as Wrapper

                return mother.defaults.value
            }
            24 -> {
                val mother = target as QuizResultViewModel

                // A redo launches only when the result state has at least one item; with an empty
                // list nothing happens.
                if (!(mother.state.items as Collection<*>).isEmpty()) {
                    mother.scope.launch(block = RedoQuizCoroutine(mother, null))
                }
                return Unit
            }
            25 -> {
                // One Options object carries the whole decode: the bounds pass fills outWidth,
                // outHeight and outMimeType, which the config and sampling steps below read before
                // the final decode.
                val options = BitmapFactory.Options()
                val mother = target as DecodeRequest
                val imageSource = mother.source
                // The wrapper's exception field is checked after each read pass, so a failure of
                // the underlying source surfaces as that exception instead of as a missing or null
                // bitmap.
                val countingStream = ExceptionCatchingSource(imageSource.openSource())
                val source = Buffers.buffer(countingStream)

                // Bounds are read from a peeked copy so the source can still be decoded afterwards
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(
                    SourceInputStream(Buffers.buffer(PeekingSource(source))),
                    null,
                    options
                )
                val boundsException = countingStream.exception
                if (boundsException != null) {
                    throw boundsException
                }
                options.inJustDecodeBounds = false

                val srcMimeType = options.outMimeType
                // Policy ordinal 0 never reads EXIF, 1 reads it only for a mime type listed in
                // ExifSupport.mimeTypes (an unknown mime type reads none), and 2 always reads it.
                val readExif = when (mother.exifPolicy.ordinal) {
                    0 -> false
                    1 -> srcMimeType != null && ExifSupport.mimeTypes.contains(srcMimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifData = if (readExif) {
                    val exif = ExifReader(
                        ExifStream(SourceInputStream(Buffers.buffer(PeekingSource(source))))
                    )
                    // A missing or non-numeric Orientation counts as 1, which gives no flip and 0
                    // degrees.
                    val flipAttribute = exif.attribute("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.intValue(exif.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Orientation values give flip and rotation together: 2 is a flip only, 4 is a
                    // flip and 180, 5 is a flip and 270, 7 is a flip and 90, 3 is 180, 6 is 90 and
                    // 8 is 270.
                    val isFlipped = flipOrientation == 2 || flipOrientation == 7 ||
                            flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.attribute("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.intValue(exif.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    val rotationDegrees = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(rotationDegrees, isFlipped)
                } else {
                    ExifData.NONE
                }
                val exifException = countingStream.exception
                if (exifException != null) {
                    throw exifException
                }

                options.inMutable = false

                val sdk = Build.VERSION.SDK_INT
                val decodeOptions = mother.options
                // inPreferredColorSpace exists only from API 26, so older devices skip the
                // requested color space.
                if (sdk >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        options.inPreferredColorSpace = colorSpace
                    }
                }

                options.inPremultiplied = decodeOptions.premultipliedAlpha

                val exifRotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                var config = decodeOptions.config
                // Transformed bitmaps are drawn on a canvas, which a hardware config does not allow
                if ((isFlipped || exifRotationDegrees > 0) &&
                    (config == null || BitmapConfigs.isHardware(config))
                ) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is used only when it is allowed, the chosen config is ARGB_8888 and the
                // source is JPEG, a format that stores no alpha channel.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // A source already decoded as RGBA_F16 keeps that config unless HARDWARE was asked
                // for, so its wider range is not narrowed.
                options.inPreferredConfig =
                    if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                val metadata = imageSource.metadata()
                val context = decodeOptions.context
                val targetSize = decodeOptions.size
                // A resource asked for at original size is not subsampled; BitmapFactory scales it
                // from the resource's density to the display's density.
                if (metadata is ResourceMetadata && targetSize == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // When the bounds pass gave no usable size, the image decodes at full size
                    // with no scaling.
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 or 270 degrees the sides are swapped, because the bitmap is
                        // rotated after decoding: a 4000x3000 source rotated by 90 is sized as
                        // 3000x4000.
                        val srcWidth = if (exifRotationDegrees != 90 && exifRotationDegrees != 270) outWidth else outHeight
                        val srcHeight = if (exifRotationDegrees != 90 && exifRotationDegrees != 270) outHeight else outWidth
                        val scale = decodeOptions.scale
                        val dstWidth = if (targetSize == TargetSize.ORIGINAL) {
                            srcWidth
                        } else {
                            Dimensions.toPx(targetSize.width, scale)
                        }
                        val dstHeight = if (targetSize == TargetSize.ORIGINAL) {
                            srcHeight
                        } else {
                            Dimensions.toPx(targetSize.height, scale)
                        }
                        // highestOneBit rounds each integer ratio down to a power of two: source
                        // 4000x3000 against target 1000x1000 gives ratios 4 and 3, so 4 and 2;
                        // scale ordinal 0 takes 2, ordinal 1 takes 4.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale.ordinal) {
                            0 -> min(widthRatio, heightRatio)
                            1 -> max(widthRatio, heightRatio)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A target larger than the source gives a ratio of 0, and highestOneBit(0)
                        // is 0, so the sample size is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize

                        val sampled = sampleSize.toDouble()
                        // The remaining scale is measured against the subsampled size: with sample
                        // 2 the example is 2000x1500, giving 0.5 for width and about 0.667 for
                        // height; ordinal 0 keeps 0.667, ordinal 1 keeps 0.5.
                        val widthScale = dstWidth / (srcWidth / sampled)
                        val heightScale = dstHeight / (srcHeight / sampled)
                        var multiplier = when (scale.ordinal) {
                            0 -> max(widthScale, heightScale)
                            1 -> min(widthScale, heightScale)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With allowInexactSize, upscaling is capped at 1.0, so a source smaller
                        // than the target keeps its own size.
                        if (decodeOptions.allowInexactSize && multiplier > 1.0) {
                            multiplier = 1.0
                        }
                        val isExact = multiplier == 1.0
                        options.inScaled = !isExact
                        // BitmapFactory scales by inTargetDensity/inDensity, so Int.MAX_VALUE is
                        // put on the larger side for precision: a multiplier of 0.5 gives
                        // inDensity MAX and inTargetDensity about MAX/2.
                        if (!isExact) {
                            if (multiplier > 1.0) {
                                options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // use closes the buffered source after the final decode, whether or not decoding
                // succeeds.
                var bitmap = source.use {
                    BitmapFactory.decodeStream(SourceInputStream(it), null, options)
                }
                val decodeException = countingStream.exception
                if (decodeException != null) {
                    throw decodeException
                }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // The bitmap is marked with the display's density so that the drawable draws it at
                // its pixel size.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || exifRotationDegrees > 0) {
                    // The matrix flips around the center and then rotates; mapRect then finds the
                    // transformed bounds, and the translation moves their top-left corner to the
                    // origin so the result lands inside the new bitmap.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (exifRotationDegrees > 0) {
                        matrix.postRotate(exifRotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    // The output bitmap swaps width and height for 90 and 270 degrees and falls
                    // back to ARGB_8888 when the decoded bitmap reports no config.
                    val outputBitmap = if (exifRotationDegrees != 90 && exifRotationDegrees != 270) {
                        Bitmap.createBitmap(
                            bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(outputBitmap).drawBitmap(bitmap, matrix, DecodeDefaults.paint)
                    // The decoded bitmap is recycled only after it has been drawn into the output,
                    // and the output replaces it from here on.
                    bitmap.recycle()
                    bitmap = outputBitmap
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The result counts as sampled when it was subsampled or density-scaled, so it may
                // hold fewer pixels than the source.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeResult(drawable, isSampled)
            }
            26 -> {
                val mother = target as StateHolder

                // True once the page state's int value is greater than 2, that is from 3 upward.
                return (mother.pageState.current as MutableIntState).intValue > 2
            }
            27 -> {
                val mother = target as ContentBuilderItem

                return try {
                    // valueOf throws for a name that is not an enum constant, and that case yields
                    // null instead of an exception.
                    ContentType.valueOf(mother.type)
                } catch (e: Exception) {
                    null
                }
            }
            else -> {
                val mother = target as Accolade

                // The same null-on-unknown lookup as the branch above, here for the Accolade's
                // type.
                return try {
                    ConfigType.valueOf(mother.type)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
