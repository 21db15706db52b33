/*
 * One Function2 class that acts as nine small composables, picking its body by the index given at
 * construction. The static fields are the shared instances for indexes 0 to 8. Indexes 0, 1, 3 and
 * 4 show a string resource as text. Indexes 2 and 6 draw a vector icon that is built on first use
 * and cached in a static field of AppUtils. Indexes 5 and 7 show HTML text with an optional link.
 * All of these return Unit, while the default branch, reached by index 8, returns zero window
 * insets instead.
 */
package quiz.ui2;

import androidx.compose.runtime.Composer;
import material.Icons;
import material.Texts;
import app.ui2.AppUtils;
import app.text.HtmlTexts;
import material.VectorBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.ArrayList;
import androidx.compose.material3.ColorScheme;

public final class ScreenLambdaFactory implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Any value other than 0 to 7 falls to the default branch.
     */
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
            // Indexes 0, 1, 3 and 4 differ only in the string resource id. Each skips when the low
            // two bits of the change mask are 2 and the composer allows skipping.
            case 0: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Texts.INSTANCE.text(StringResources_androidKt.stringResource(2132017468, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Texts.INSTANCE.text(StringResources_androidKt.stringResource(2132017648, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The vector is built at most once while AppUtils.cachedIcon stays set, and
                    // later compositions reuse the stored ImageVector.
                    ImageVector arrowBackIos = AppUtils.cachedIcon;
                    if (AppUtils.cachedIcon == null) {
                        VectorBuilder builder = new VectorBuilder("Filled.ArrowBackIosNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int tint = VectorBuilder.DefaultFillType;
                        VectorBuilder.Fill brush = new VectorBuilder.Fill(VectorBuilder.Black);
                        ArrayList instructions = new ArrayList<>(32);
                        // Traced in the 24 by 24 viewport: from (17.77, 3.77) the relative lines
                        // reach (16, 2), (6, 12), (16, 22), (17.77, 20.23) and (9.54, 12). Close
                        // then returns to the start, giving a left-pointing chevron.
                        instructions.add(new PathNode.MoveTo(17.77f, 3.77f));
                        instructions.add(new PathNode.RelativeLineTo(-1.77f, -1.77f));
                        instructions.add(new PathNode.RelativeLineTo(-10.0f, 10.0f));
                        instructions.add(new PathNode.RelativeLineTo(10.0f, 10.0f));
                        instructions.add(new PathNode.RelativeLineTo(1.77f, -1.77f));
                        instructions.add(new PathNode.RelativeLineTo(-8.23f, -8.23f));
                        instructions.add(PathNode.Close.INSTANCE);
                        VectorBuilder.addPath(builder, instructions, brush);
                        ImageVector icon = builder.build();
                        AppUtils.cachedIcon = icon;
                        arrowBackIos = icon;
                    }
                    // The content description is fixed English text. The tint is the secondary
                    // colour of the colour scheme read from the current composition.
                    Icons.INSTANCE.icon(arrowBackIos, "Previous question", null, material.ColorSchemes.INSTANCE.secondary((ColorScheme) composer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme())), composer, 48, 4);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Texts.INSTANCE.text(StringResources_androidKt.stringResource((int)2132017890, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Texts.INSTANCE.text(StringResources_androidKt.stringResource((int)2132017883, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Indexes 5 and 7 differ only in this first string resource. The link target
                    // and label resources are shared.
                    String textStart = StringResources_androidKt.stringResource(2132017653, composer, 0);
                    String url = StringResources_androidKt.stringResource(2132017789, composer, 0);
                    String linkText = StringResources_androidKt.stringResource(2132017652, composer, 0);
                    // Append the link only when both its target and its label are set
                    if (url.length() > 0 && linkText.length() > 0) {
                        // For example, text T, target U and label L give T<a href='U'>L</a>.
                        textStart = textStart + "<a href='" + url + "'>" + linkText + "</a>";
                    }
                    HtmlTexts.INSTANCE.text(textStart, null, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, null, false, true, null, 0, null, null, composer, 0, 12582912, 4063230);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) object;
                if ((((Number)object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {

                                ImageVector moreVertIcon = AppUtils.cachedMoreIcon;
                    // Same lazy build as the back icon, stored in AppUtils.cachedMoreIcon.
                    if (AppUtils.cachedMoreIcon == null) {
                        VectorBuilder b = new VectorBuilder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int tint = VectorBuilder.DefaultFillType;
                        VectorBuilder.Fill brush = new VectorBuilder.Fill(VectorBuilder.Black);
                        PathBuilder pathBuilder = new PathBuilder();
                        // Three closed subpaths each trace a circle of radius 2 centred at x 12.
                        // The first goes from (12, 8) through (14, 6), (12, 4) and (10, 6) around
                        // (12, 6). The next two circle (12, 12) and (12, 18).
                        pathBuilder.moveTo(12.0f, 8.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0f, 10.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0f, 16.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        VectorBuilder.addPath(b, pathBuilder.getNodes(), brush);
                        ImageVector icon = b.build();
                        AppUtils.cachedMoreIcon = icon;
                        moreVertIcon = icon;
                    }
                    // An empty string is passed as the content description.
                    Icons.INSTANCE.icon(moreVertIcon, "", null, 0L, composer, 48, 12);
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
                    // Same rule as index 5: the anchor is appended only when both the target and
                    // the label are non-empty.
                    if (link.length() > 0 && linkText2.length() > 0) {
                        textStart2 = textStart2 + "<a href='" + link + "'>" + linkText2 + "</a>";
                    }
                    HtmlTexts.INSTANCE.text(textStart2, null, 0L, 0L, null, 0L, 0, 0L, 0, false, 0, null, null, false, true, null, 0, null, null, composer, 0, 12582912, 4063230);


                }
                return unit;
            }
            // Reached by index 8 and by any other unlisted value. It does not check the change
            // mask or skip. It returns a WindowInsets with 0 on all four sides rather than Unit,
            // so callers must treat its result as insets.
            default:
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // The two nested replace groups are opened and closed in matching order around the
                // insets creation, so the composer's group structure stays balanced.
                composer.startReplaceGroup(-1393959902);
                composer.startReplaceGroup(1961229609);
                androidx.compose.foundation.layout.WindowInsets rememberQuizMenuBottomSheetState = androidx.compose.foundation.layout.WindowInsetsKt.WindowInsets(0, 0, 0, 0);
                composer.endReplaceGroup();
                composer.endReplaceGroup();
                return rememberQuizMenuBottomSheetState;
        }
    }
}
