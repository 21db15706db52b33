package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp

/** The copyright notice of an image, given as HTML, as the content of a sheet. */
@Composable
fun CopyrightSheet(copyrightHtml: String) {
    Text(text = AnnotatedString.fromHtml(copyrightHtml), modifier = Modifier.padding(16.dp))
}
