/*
 * Builds, caches and speaks the texts read aloud for a quiz question. speakQuestion builds two
 * keyed, insertion-ordered maps once per question id and stores them in explanationsCache. The
 * question part holds the question text plus its statements or chosen options. The explanation
 * part holds statement explanations, the explanation text and image descriptions. It then picks
 * from these parts by StatementFilter, stops current speech and stores the selection as the
 * SpeechController's pendingTexts, creating the engine when none exists or starting again when the
 * last run is COMPLETE.
 */
package quiz.ui2

import android.content.res.Resources
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.content.Image
import app.content.Question
import app.content.QuestionType
import app.content.formattedExplanation
import app.di.AppDefaults
import app.tts.SpeechController
import app.tts.SpeechInitListener
import app.tts.SpeechStatus
import app.tts.startSpeaking
import app.text.parseHtml
import com.zalvovik.testapp.R
import kotlinx.coroutines.flow.MutableStateFlow

class QuizExplanationController(
    val resources: Resources,
    val ttsHelper: SpeechController,
    val explanationContentTypes: List<ContentType>,
    val imagesState: State<Map<String, Image>>,
    @JvmField
    val speechProgressState: State<Any?>,
    val audioModeEnabledState: State<Boolean>,
    @JvmField
    val setAudioMode: (Boolean) -> Any?,
    val voiceDataInstallDialogVisibleState: MutableState<Boolean>,
    @JvmField
    val ttsNotInstalledDialogVisibleState: MutableState<Boolean>,
) {

    @JvmField
    val explanationState = MutableStateFlow<Any?>(null)

    // Texts to speak per question id, split into the question part and the explanation part.
    val explanationsCache: MutableMap<String, Map<ExplanationPart, Map<String, CharSequence>>> by lazy {
        mutableMapOf()
    }

    /**
     * Its effect is the text queued on ttsHelper; randomOptionIndices only shapes the cached
     * option list, answersMap only drives the two answer-based filters, and isAutoAdvance decides
     * whether failure callbacks reach the speech setup.
     */
    fun speakQuestion(
        question: Question,
        randomOptionIndices: List<Int> = emptyList(),
        answersMap: Map<Int, Boolean> = emptyMap<Int, Boolean>(),
        mode: StatementFilter,
        isAutoAdvance: Boolean = false,
    ) {
        val cache = explanationsCache
        // Built only on the first call for a question id; later calls reuse the stored maps even
        // if randomOptionIndices or imagesState have changed since.
        val translations = cache.getOrPut(question.id) {
            // Position of the first statement with a non-empty explanation, or -1 when none has
            // one; it gates the explanation part and is where the explanation loop starts.
            val index = question.statements.indexOfFirst { it.explanation.isNotEmpty() }
            val questionTranslations = buildMap<String, CharSequence> {
                put("${question.id}:question", parseHtml(question.question))
                when (question.detail) {
                    QuestionType.MultipleResponse -> {
                        // One entry per statement, keyed by its position; the answer-based filters
                        // below look these keys up by index.
                        question.statements.forEachIndexed { statementIndex, statement ->
                            put(
                                "${question.id}:statement:$statementIndex",
                                parseHtml(statement.statement),
                            )
                        }
                    }

                    QuestionType.SingleResponse, QuestionType.MultipleChoice -> {
                        // Options follow the order of randomOptionIndices and indices past the
                        // option list are skipped, e.g. indices [2, 0] on three options give
                        // option:2 then option:0.
                        randomOptionIndices.forEach { optionIndex ->
                            question.options.getOrNull(optionIndex)?.let {
                                put("${question.id}:option:$optionIndex", parseHtml(it.option))
                            }
                        }
                    }

                    else -> {}
                }
            }
            // The explanation part is built only when content types are configured and the
            // question has a formatted explanation, image references or a statement explanation;
            // otherwise it is empty.
            val explanationTranslations: Map<String, CharSequence> =
                if (explanationContentTypes.isNotEmpty() &&
                    (
                        question.formattedExplanation.isNotEmpty() ||
                            question.explanationImageReferences.isNotEmpty() ||
                            index != -1
                        )
                ) {
                    val explanationsTranslations = if (index != -1) {
                        buildMap<String, CharSequence> {
                            // Each non-empty statement explanation adds a label numbered from 1
                            // followed by its text; explanations on statements 0 and 2 give
                            // label:0, explanation:0, label:2, explanation:2, with labels reading
                            // 1 and 3.
                            for (loopIndex in index until question.statements.size) {
                                question.statements.getOrNull(loopIndex)
                                    ?.explanation
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.let { explanation ->
                                        put(
                                            "${question.id}:statement:explanation:label:$loopIndex",
                                            resources.getString(
                                                R.string.question_statement_explanation,
                                                loopIndex + 1,
                                            ),
                                        )
                                        put(
                                            "${question.id}:statement:explanation:$loopIndex",
                                            parseHtml(explanation),
                                        )
                                    }
                            }
                        }
                    } else {
                        emptyMap()
                    }
                    // Folds over the content types in their configured order, so Text and Images
                    // entries appear in that order; any other type adds nothing.
                    val explanationsContentTranslations =
                        explanationContentTypes.fold(emptyMap<String, CharSequence>()) { acc, contentType ->
                            when (contentType) {
                                ContentType.Text -> {
                                    if (question.formattedExplanation.isNotEmpty()) {
                                        acc.plus(
                                            "${question.id}:explanation" to parseHtml(question.formattedExplanation),
                                        )
                                    } else {
                                        acc
                                    }
                                }

                                ContentType.Images -> {
                                    acc.plus(
                                        question.explanationImageReferences.mapNotNull {
                                            // References with no entry in the current images map
                                            // are dropped before numbering, so index2 counts only
                                            // images that were found.
                                            imagesState.value[it]
                                        }.foldIndexed(emptyMap<String, CharSequence>()) { index2, acc2, image ->
                                            val description: CharSequence =
                                                image.htmlDescription.takeIf { it.isNotEmpty() }?.let { parseHtml(it) }
                                                    ?: image.description.takeIf { it.isNotEmpty() } ?: ""
                                            // The HTML description is preferred, the plain one is
                                            // the fallback, and an image with neither adds nothing
                                            // yet still uses its number, e.g. a found image
                                            // without text at 0 and one with text at 1 give one
                                            // label numbered 2.
                                            if (description.isNotEmpty()) {
                                                acc2.plus(
                                                    "${question.id}:explanationImage:label:$index2" to resources.getString(
                                                        R.string.question_explanation_image_description,
                                                        index2 + 1,
                                                    )
                                                )
                                                    .plus(
                                                        "${question.id}:explanationImage:$index2" to description,
                                                    )
                                            } else {
                                                acc2
                                            }
                                        },
                                    )
                                }

                                else -> acc
                            }
                        }
                    // Statement explanations come first; the general heading is added only before
                    // text or image entries, and the part is empty when neither produced anything.
                    if (explanationsTranslations.isNotEmpty() || explanationsContentTranslations.isNotEmpty()) {
                        buildMap {
                            putAll(explanationsTranslations)
                            if (explanationsContentTranslations.isNotEmpty()) {
                                put(
                                    "${question.id}:explanation:label",
                                    resources.getString(R.string.question_explanation),
                                )
                                putAll(explanationsContentTranslations)
                            }
                        }
                    } else {
                        emptyMap()
                    }
                } else {
                    emptyMap()
                }
            mapOf(
                ExplanationPart.Question to questionTranslations,
                ExplanationPart.Explanation to explanationTranslations,
            )
        }
        (when (mode) {
            // A null selection skips everything below, including stopping current speech, while an
            // empty one stops speech and starts nothing. All speaks the question part followed by
            // the explanation part.
            StatementFilter.All -> {
                translations[ExplanationPart.Question]?.plus(
                    translations[ExplanationPart.Explanation] ?: emptyMap(),
                )
            }

            StatementFilter.QuestionAndOptions -> translations[ExplanationPart.Question]
            // When answersMap holds as many entries as there are statements, the whole question
            // part is spoken; otherwise the question text and statements up to and including the
            // first unanswered one, e.g. four statements answered at 0 and 1 give the question and
            // statements 0, 1 and 2.
            StatementFilter.QuestionUntilNextUnreadStatements -> {
                val questionTranslations = translations[ExplanationPart.Question]
                questionTranslations?.let { value ->
                    val questionKey = "${question.id}:question"
                    if (answersMap.size != question.statements.size) {
                        buildMap {
                            value[questionKey]?.let { put(questionKey, it) }
                            for (i in 0 until question.statements.size) {
                                val statementKey = "${question.id}:statement:$i"
                                if (answersMap.containsKey(i)) {
                                    value[statementKey]?.let { put(statementKey, it) }
                                } else {
                                    value[statementKey]?.let { put(statementKey, it) }
                                    break
                                }
                            }
                        }
                    } else {
                        value
                    }
                }
            }

            // Starts at the statement after the last key of answersMap and stops at the first
            // unanswered index, without the question text: four statements answered at 0 and 1
            // give only statement 2. A last key on the final statement yields null, and answers at
            // 0 and 2 stop at unanswered 1 before reaching 3, giving an empty map.
            StatementFilter.CurrentAnswer -> {
                translations[ExplanationPart.Question]
                    ?.let { value ->
                        answersMap.keys.lastOrNull()
                            ?.let { number ->
                                if (number + 1 >= question.statements.size) null else number + 1
                            }
                            ?.let { number ->
                                buildMap {
                                    for (i in 0 until question.statements.size) {
                                        if (i >= number) {
                                            val statementKey = "${question.id}:statement:$i"
                                            value[statementKey]?.let { put(statementKey, it) }
                                        }
                                        if (!answersMap.containsKey(i)) {
                                            break
                                        }
                                    }
                                }
                            }
                    }
            }

            StatementFilter.Explanation -> translations[ExplanationPart.Explanation]
        })?.let { value ->
            ttsHelper.stopSpeaking()
            if (value.isNotEmpty()) {
                val supportedLocales = AppDefaults.languageLocales
                // Callbacks for missing voice data and a missing engine are only passed in
                // auto-advance mode; otherwise both are null.
                val onMissingVoiceData: LoadingCoroutine? = if (isAutoAdvance) {
                    LoadingCoroutine(this)
                } else {
                    null
                }
                val onTtsNotInstalled: SetLoadingLambda? = if (isAutoAdvance) {
                    SetLoadingLambda(this, null)
                } else {
                    null
                }
                // Stored before either branch below, replacing any earlier selection even when
                // neither branch starts speaking.
                ttsHelper.pendingTexts = value
                if (ttsHelper.tts == null) {
                    // The engine is created lazily; speaking starts once it has initialized.
                    ttsHelper.status = SpeechStatus.WAITING
                    ttsHelper.tts = TextToSpeech(
                        ttsHelper.context,
                        SpeechInitListener(ttsHelper, supportedLocales, onMissingVoiceData, onTtsNotInstalled),
                    )
                } else if (ttsHelper.status == SpeechStatus.COMPLETE) {
                    // An existing engine starts again only from COMPLETE status; in any other
                    // status only pendingTexts was replaced.
                    ttsHelper.startSpeaking(supportedLocales, onMissingVoiceData, onTtsNotInstalled)
                }
            }
        }
    }
}
