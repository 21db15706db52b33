/*
 * Holds one question's content, where every field except the question text has a default, and
 * derives display strings from it on demand. Reading and writing go through QuestionSerializer,
 * which takes the collection serializers from the companion array by element index. The derived
 * values are lazy: each is computed on first access and then cached, so it reflects the fields as
 * they were at that moment.
 */
package app.content

import app.util2.Decodable
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Constructor parameters must stay in descriptor order, indices 0 to 16, because
 * QuestionSerializer builds instances positionally; only question lacks a default.
 */
@Serializable(with = QuestionSerializer::class)
data class Question(
    override var id: String = "",
    val classes: Map<String, String> = emptyMap(),
    val question : String,
    val type: String = "",
    val options : List<QuestionOption> = emptyList(),
    val statements : List<ResponseStatement> = emptyList(),
    val imageReferences : List<String> = emptyList(),
    val explanationImageReferences : List<String> = emptyList(),
    val explanationVideoReferences : List<String> = emptyList(),
    val explanation : String = "",
    val htmlExplanation : String = "",
    val filters : Map<String, String> = emptyMap(),
    val subtopicReferences : List<String> = emptyList(),
    val signReferences : List<String> = emptyList(),
    val signReference : String = "",
    val locale : String = "",
    val translated : Boolean = false,
) : Decodable() {
    /**
     * Computed once on first access from type; null when type names no QuestionType.
     */
    val detail: QuestionType? by lazy {
        questionType
    }
    /**
     * True only when signReference equals this literal exactly; the empty default gives false.
     */
    private val flag by lazy{signReference == "A000"}
    fun isFlag() : Boolean = flag
    private val localizedQuestion: String by lazy{
        return@lazy rawComputed()
    }

    val questionText: String by lazy {
        return@lazy rawComputed()
    }

    /**
     * The raw question comes back when locale equals Locale.getDefault().language or translated is
     * true; otherwise a placeholder label is built, e.g. device language nl, locale en, translated
     * false gives Engelse vraag, and any untranslated locale other than nl or en gives Arabische
     * vraag.
     */
    private fun rawComputed() : String {
        if (locale == Locale.getDefault().language)
            return question
        return if (translated)
            question
        else
            "${
                when(locale) {
                    "nl" -> "Nederlandse"
                    "en" -> "Engelse"
                    else -> "Arabische"
                }
            } vraag"
    }

    /**
     * Every <image> marker becomes an image URL built from id with a .jpg suffix; since id is a
     * var and this value is cached, changing id after the first read leaves text unchanged.
     */
    val text: String by lazy {
        question.replace(
            "<image>",
            "https://bucket-staging.example/questions/${id}.jpg"
        )
    }

    /**
     * Null entries belong to string and boolean elements, which the serializer handles directly;
     * PUBLICATION mode lets concurrent first reads each build an instance while all readers get
     * the one published first.
     */
    companion object {
        // Lazily created serializers for the collection-typed elements, indexed like the descriptor
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(QuestionOptionSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ResponseStatementSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            null,
            null
        )
    }
}
