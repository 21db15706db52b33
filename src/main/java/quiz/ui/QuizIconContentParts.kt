// Dead type 1 of quiz.ui.QuizIconContent (iconTextContent, read only by QuizComposables.LambdaFirst, which nothing reads; getIcon stands nowhere in the tree), moved verbatim; kept out of the build.
package quiz.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R

class QuizIconContentParts(private val type: Int) {
    @Composable
    fun Content() {
        when(type){
            1 -> Icon(imageVector = getIcon(), contentDescription = stringResource(R.string.list_view_selected_count_label_res))
        }
    }
}
