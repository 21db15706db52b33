package util;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Typed reads of a stored document's fields; a missing field reads as null, or -1 for a number.
 */
public final class Utils {
    public static String getString(DocumentSnapshot doc, String key) {
        return doc.getString(key);
    }

    public static Boolean getBoolean(DocumentSnapshot doc, String key) {
        return (Boolean) doc.get(key);
    }

    public static double getNumber(DocumentSnapshot doc, String key) {
        Number number = (Number) doc.get(key);
        return number == null ? -1 : number.doubleValue();
    }
}
