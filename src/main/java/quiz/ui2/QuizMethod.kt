/*
 * Holds a quiz method's display texts and layout settings; every field has a default, so empty
 * construction works.
 */
package quiz.ui2

data class QuizMethod(
    val title: String? = null,
    val description: String? = null,
    val infoHtml: String? = null,
    val infoLinkLabel: String? = null,
    val infoLink: String? = null,
    val multipleResponseLayoutType: MultipleResponseLayoutType = MultipleResponseLayoutType.YesNo,
    val mediaVariantId: String = "",
    val shortId: String = ""
)
