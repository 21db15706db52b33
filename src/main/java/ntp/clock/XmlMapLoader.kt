/*
 * Reads every entry element of the auth_values XML resource into an insertion-ordered map, taking
 * the text of each entry's key and value children. A child left out of an entry keeps its default.
 * A repeated key overwrites the earlier value but keeps its first position. On a parse failure the
 * parser is still closed, an error is logged, and the entries read so far are returned.
 */
package ntp.clock

import android.content.Context
import com.zalvovik.testapp.R
import app.util2.ConstantsHolder
import org.xmlpull.v1.XmlPullParser

class XmlMapLoader(private val context: Context) {

    fun load(): Map<String, String> {
        val parser = context.resources.getXml(R.xml.auth_values)
        val map = LinkedHashMap<String, String>()
        runCatching {
            var event = parser.next()
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.name == "entry") {
                    var key = ""
                    var value = ""
                    // Scans the entry's children until its closing tag. Tags other than key and
                    // value are skipped.
                    while (true) {
                        event = parser.next()
                        if (event == XmlPullParser.END_TAG && parser.name == "entry") {
                            break
                        }
                        if (event == XmlPullParser.START_TAG) {
                            when (parser.name) {
                                "key" -> key = parser.nextText()
                                "value" -> value = parser.nextText()
                            }
                        }
                    }
                    map.put(key, value)
                }
                event = parser.next()
            }
        }.also { parser.close() }.onFailure {
            ConstantsHolder.defaultInstance.error()
        }
        return map
    }
}
