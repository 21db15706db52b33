/*
 * Attribute-id arrays for reading the styled attributes of preference widgets. Each array's order
 * fixes the index used to read each attribute back from the styled values, so moving an entry
 * shifts every index after it. In every array that has both kinds, the literal platform ids come
 * before the app's R.attr entries.
 */
package app.ui;

import com.zalvovik.testapp.R;

public abstract class StyleableIds {
    public static final int[] compoundButtonAttrs;

    public static final int[] dividerAttrs;
    public static final int[] prefixAttrs;
    public static final int[] preferenceAttrs;

    public static final int[] switchAttrs;
    public static final int[] preferenceLayoutAttrs;
    public static final int[] recyclerAttrs;
    public static final int[] seekBarAttrs;
    public static final int[] spinnerAttrs;

    public static final int[] textAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] themeAttrs;
    public static final int[] themeOverlayAttrs;

    /**
     * The arrays are shared and mutable, so writing into one changes it for every reader.
     */
    static
    {

        prefixAttrs = new int[] {
                16843534, R.attr.selectableItemBackground
        };

        switchAttrs = new int[] {
                16843247, 16843248, 16843249, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn
        };

        // Twelve entries: six platform ids at indices 0 to 5, then the dialog attributes from
        // dialogIcon at index 6 to positiveButtonText at index 11.
        compoundButtonAttrs = new int[] {
                16843250, 16843251, 16843252, 16843253, 16843254, 16843255, R.attr.dialogIcon, R.attr.dialogLayout,
                R.attr.dialogMessage, R.attr.dialogTitle, R.attr.negativeButtonText, R.attr.positiveButtonText
        };

        dividerAttrs = new int[] {
                R.attr.useSimpleSummaryProvider
        };

        // Matches preferenceLayoutAttrs with useSimpleSummaryProvider added at index 4, so indices
        // 0 to 3 mean the same in both arrays.
        preferenceAttrs = new int[] {
                16842930, 16843256, R.attr.entries, R.attr.entryValues, R.attr.useSimpleSummaryProvider
        };

        preferenceLayoutAttrs = new int[] {
                16842930, 16843256, R.attr.entries, R.attr.entryValues
        };

        // Sixteen platform ids fill indices 0 to 15, so the first R.attr entry, allowDividerAbove,
        // is read at index 16 and widgetLayout at index 35.
        recyclerAttrs = new int[] {
                16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
                16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, R.attr.allowDividerAbove, R.attr.allowDividerBelow,
                R.attr.defaultValue, R.attr.dependency, R.attr.enableCopying, R.attr.enabled, R.attr.fragment, R.attr.icon, R.attr.iconSpaceReserved, R.attr.isPreferenceVisible, R.attr.key,
                R.attr.layout, R.attr.order, R.attr.persistent, R.attr.selectable, R.attr.shouldDisableView, R.attr.singleLineTitle, R.attr.summary, R.attr.title, R.attr.widgetLayout
        };

        seekBarAttrs = new int[] {
                16842994, 16843049, 16843050, R.attr.allowDividerAfterLastItem
        };

        spinnerAttrs = new int[] {
                16843239, R.attr.initialExpandedChildrenCount, R.attr.orderingFromXml
        };

        textAttrs = new int[] {
                16843039, 16843040, R.attr.maxHeight, R.attr.maxWidth
        };

        // After two platform ids, holds adjustable, min, seekBarIncrement, showSeekBarValue and
        // updatesContinuously at indices 2 to 6.
        toolbarAttrs = new int[] {
                16842994, 16843062, R.attr.adjustable, R.attr.min, R.attr.seekBarIncrement, R.attr.showSeekBarValue, R.attr.updatesContinuously
        };

        // themeAttrs and themeOverlayAttrs hold the same ten ids in separate arrays; if their
        // indices must stay aligned, change both together.
        themeAttrs = new int[] {
                16843247, 16843248, 16843249, 16843627, 16843628, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn,
                R.attr.switchTextOff, R.attr.switchTextOn
        };

        themeOverlayAttrs = new int[] {
                16843247, 16843248, 16843249, 16843627, 16843628, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn,
                R.attr.switchTextOff, R.attr.switchTextOn
        };
    }
}
