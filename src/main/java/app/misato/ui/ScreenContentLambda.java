package app.misato.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material.icons.filled.CloseKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * One class serves four bodies chosen by kind: 0 to 2 draw content, and any other kind builds a
 * WindowInsets.
 */
public final class ScreenContentLambda implements Function2 {
    public static final ScreenContentLambda SCORE_CONTENT = new ScreenContentLambda(0);
    public static final ScreenContentLambda LABEL_CONTENT = new ScreenContentLambda(1);
    public static final ScreenContentLambda CAPTION_CONTENT = new ScreenContentLambda(2);
    public static final ScreenContentLambda OBJECT_FACTORY = new ScreenContentLambda(3);
    public final int kind;

    public ScreenContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // When the low two bits of changedArg equal 2 and composer.getSkipping() holds, the body
                    // is skipped through skipToGroupEnd().
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Kinds 0 and 1 differ only in the resource id they pass to stringResource.
                        material.Texts.INSTANCE.text(StringResources_androidKt.stringResource(2132017648, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        material.Texts.INSTANCE.text(StringResources_androidKt.stringResource(2132017883, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The tint is read from the current ColorScheme value on each run, so it follows ColorScheme
                        // changes.
                        material.Icons.INSTANCE.icon(CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Close", null, material.ColorSchemes.INSTANCE.tertiary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), composer, 48, 4);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every kind above 2 lands here. The two startReplaceGroup calls open groups that
                    // the two endReplaceGroup() calls close, so keep them paired and in this order.
                    Composer composer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    composer.startReplaceGroup(-54776200);
                    composer.startReplaceGroup(1961229609);
                    WindowInsets value = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    return value;
                }
        }
    }
}
