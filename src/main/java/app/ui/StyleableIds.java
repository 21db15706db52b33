package app.ui;

/**
 * Attribute id arrays for obtainStyledAttributes; the position of each id is the index used to
 * read its value.
 */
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

    static
    {

        // Small ids are platform attributes and large ones app attributes; existing entries must
        // not be reordered or removed, since readers index by position.
        prefixAttrs = new int[] {
                16843534, 2130969684
        };

        switchAttrs = new int[] {
                16843247, 16843248, 16843249, 2130969006, 2130969823, 2130969824
        };

        compoundButtonAttrs = new int[] {
                16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968999, 2130969000,
                2130969001, 2130969005, 2130969541, 2130969608
        };

        dividerAttrs = new int[] {
                2130970024
        };

        // Same as preferenceLayoutAttrs plus one trailing id, so shared indices line up between
        // the two arrays.
        preferenceAttrs = new int[] {
                16842930, 16843256, 2130969065, 2130969066, 2130970024
        };

        preferenceLayoutAttrs = new int[] {
                16842930, 16843256, 2130969065, 2130969066
        };

        recyclerAttrs = new int[] {
                16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
                16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968629, 2130968631,
                2130968991, 2130968995, 2130969050, 2130969052, 2130969167, 2130969211, 2130969216, 2130969253, 2130969286,
                2130969298, 2130969558, 2130969587, 2130969683, 2130969721, 2130969757, 2130969822, 2130969964, 2130970045
        };

        seekBarAttrs = new int[] {
                16842994, 16843049, 16843050, 2130968630
        };

        spinnerAttrs = new int[] {
                16843239, 2130969247, 2130969559
        };

        textAttrs = new int[] {
                16843039, 16843040, 2130969462, 2130969468
        };

        toolbarAttrs = new int[] {
                16842994, 16843062, 2130968622, 2130969475, 2130969680, 2130969733, 2130970019
        };

        themeAttrs = new int[] {
                16843247, 16843248, 16843249, 16843627, 16843628, 2130969006, 2130969823, 2130969824,
                2130969832, 2130969833
        };

        // Identical in content to themeAttrs; change both together if they must stay in step.
        themeOverlayAttrs = new int[] {
                16843247, 16843248, 16843249, 16843627, 16843628, 2130969006, 2130969823, 2130969824,
                2130969832, 2130969833
        };
    }
}
