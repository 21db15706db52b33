package quiz.ui2;

import androidx.compose.runtime.Composer;
import Z.D0_2;
import Z.y2_2;
import app.scheduling.DocumentRefFactory;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.ArrayList;
import androidx.compose.material3.ColorScheme;

/**
 * One class serves nine composable bodies, chosen by index; the shared static instances below are
 * the only ones the holders use.
 */
public final class ScreenLambdaFactory implements kotlin.jvm.functions.Function2 {
    public final int index;


    public static final ScreenLambdaFactory titleTextLambda = new ScreenLambdaFactory(0);
    public static final ScreenLambdaFactory secondTextLambda = new ScreenLambdaFactory(1);
    public static final ScreenLambdaFactory backIconLambda = new ScreenLambdaFactory(2);
    public static final ScreenLambdaFactory thirdTextLambda = new ScreenLambdaFactory(3);
    public static final ScreenLambdaFactory fourthTextLambda = new ScreenLambdaFactory(4);
    public static final ScreenLambdaFactory linkTextLambda = new ScreenLambdaFactory(5);
    public static final ScreenLambdaFactory moreIconLambda = new ScreenLambdaFactory(6);
    public static final ScreenLambdaFactory secondLinkTextLambda = new ScreenLambdaFactory(7);

    public static final ScreenLambdaFactory emptyContentLambda = new ScreenLambdaFactory(8);

    public ScreenLambdaFactory(int type) {
        this.index = type;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) object;
                // Skip when no argument changed and the composer allows it.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Shows a single string resource with every text style argument left at its
                    // default, which the 131070 mask marks.
                    y2_2.b(StringResources_androidKt.stringResource(2132017468, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    y2_2.b(StringResources_androidKt.stringResource(2132017648, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    C0.f_2 arrowBackIos = DocumentRefFactory.cachedIcon;
                    // The back arrow is built lazily and cached in a static field shared across
                    // compositions.
                    if (DocumentRefFactory.cachedIcon == null) {
                        C0.e_2 builder = new C0.e_2("Filled.ArrowBackIosNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int tint = C0.I_2.a;
                        w0.V brush = new w0.V(w0.v_2.b);
                        ArrayList instructions = new ArrayList<>(32);
                        // Traces a chevron: a move, five relative lines, then a close.
                        instructions.add(new C0.o_2(17.77f, 3.77f));
                        instructions.add(new C0.v_2(-1.77f, -1.77f));
                        instructions.add(new C0.v_2(-10.0f, 10.0f));
                        instructions.add(new C0.v_2(10.0f, 10.0f));
                        instructions.add(new C0.v_2(1.77f, -1.77f));
                        instructions.add(new C0.v_2(-8.23f, -8.23f));
                        instructions.add(C0.k.c);
                        C0.e_2.a(builder, instructions, brush);
                        C0.f_2 icon = builder.b();
                        DocumentRefFactory.cachedIcon = icon;
                        arrowBackIos = icon;
                    }
                    // The icon is tinted with a colour read from the composition local, so it
                    // follows theme changes.
                    D0_2.b(arrowBackIos, "Previous question", null, ((ColorScheme) composer.consume(Z.Y_2.a)).f, composer, 48, 4);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    y2_2.b(StringResources_androidKt.stringResource((int)2132017890, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    y2_2.b(StringResources_androidKt.stringResource((int)2132017883, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String textStart = StringResources_androidKt.stringResource(2132017653, composer, 0);
                    String url = StringResources_androidKt.stringResource(2132017789, composer, 0);
                    String linkText = StringResources_androidKt.stringResource(2132017652, composer, 0);
                    // Append the link only when both its target and its label are set
                    if (url.length() > 0 && linkText.length() > 0) {
                        // The text is built as HTML markup that linkText renders; resource values
                        // are inserted without escaping.
                        textStart = textStart + "<a href='" + url + "'>" + linkText + "</a>";
                    }
                    DocumentRefFactory.linkText(textStart, null, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, null, false, true, null, 0, null, null, composer, 0, 12582912, 4063230);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) object;
                if ((((Number)object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {

                                C0.f_2 moreVertIcon = E9.u_2.c;
                    if (E9.u_2.c == null) {
                        C0.e_2 b = new C0.e_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int tint = C0.I_2.a;
                        w0.V brush = new w0.V(w0.v_2.b);
                        C0.g_2 pathBuilder = new C0.g_2(0);
                        pathBuilder.k(12.0f, 8.0f);
                        pathBuilder.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.m(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.m(-2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.m(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.d();
                        pathBuilder.k(12.0f, 10.0f);
                        pathBuilder.f(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.m(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.m(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.m(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.d();
                        pathBuilder.k(12.0f, 16.0f);
                        pathBuilder.f(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.m(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.m(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.m(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.d();
                        C0.e_2.a(b, pathBuilder.b, brush);
                        C0.f_2 icon = b.b();
                        E9.u_2.c = icon;
                        moreVertIcon = icon;
                    }
                    // The empty content description means this icon gets no spoken label of its
                    // own.
                    D0_2.b(moreVertIcon, "", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String textStart2 = StringResources_androidKt.stringResource(2132017654, composer, 0);
                    String link = StringResources_androidKt.stringResource(2132017789, composer, 0);
                    String linkText2 = StringResources_androidKt.stringResource(2132017652, composer, 0);
                    if (link.length() > 0 && linkText2.length() > 0) {
                        textStart2 = textStart2 + "<a href='" + link + "'>" + linkText2 + "</a>";
                    }
                    DocumentRefFactory.linkText(textStart2, null, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, null, false, true, null, 0, null, null, composer, 0, 12582912, 4063230);


                }
                return unit;
            }
            // Any index without its own case returns a new bottom sheet state instead of Unit, so
            // callers that use this index have to cast the result.
            default:
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Two groups are opened and then closed in reverse order; the counts must stay
                // balanced.
                composer.startReplaceGroup(-1393959902);
                composer.startReplaceGroup(1961229609);
                androidx.compose.foundation.layout.WindowInsets rememberQuizMenuBottomSheetState = androidx.compose.foundation.layout.WindowInsetsKt.WindowInsets(0, 0, 0, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                return rememberQuizMenuBottomSheetState;
        }
    }
}
