/*
 * Lookup table for switching on CaseStudyTab, indexed by ordinal: CaseStudies maps to 1 and every
 * other constant stays 0.
 */
package app.ui.compose;

import content.CaseStudyTab;

public abstract class CaseStudyNavMap {
    public static final int[] $SwitchMap$content$CaseStudyTab;

    static {
        int[] numArray = new int[CaseStudyTab.values().length];
        // NoSuchFieldError is swallowed so the class still loads if CaseStudies is absent, leaving
        // all entries at 0.
        try {
            numArray[CaseStudyTab.CaseStudies.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$content$CaseStudyTab = numArray;
    }
}
