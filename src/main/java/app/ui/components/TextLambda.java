/*
 * Composable text body with four forms chosen by a variant tag, each drawing the captured string
 * through material.Texts.text. Every form first checks the call flags and skips the whole body
 * when the composer allows it.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.material3.Typography;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final String $content;

    public TextLambda(String content, int variant) {
        this.$variant = variant;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        switch (this.$variant) {
            case 0:
                // Skips only when the low two flag bits equal 2 and the composer reports skipping;
                // otherwise the text is emitted again.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Variant 0 shows the string as is, styled with labelLarge from the current
                    // Typography.
                    material.Texts.INSTANCE.text((String) this.$content, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(material.TypographyLocals.INSTANCE.getLocalTypography())).getLabelLarge(), composer, 0, 0, 65534);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Variant 1 shows a string resource formatted with the captured string as its
                    // single argument, using the default style.
                    material.Texts.INSTANCE.text(StringResources_androidKt.stringResource(2132017649, new Object[]{(String) this.$content}, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Variant 2 pads the text by 4 on every side and styles it with bodySmall from
                    // the current Typography.
                    androidx.compose.ui.Modifier paddedModifier = Paddings.all(androidx.compose.ui.Modifier.Companion, 4);
                    material.Texts.INSTANCE.text((String) this.$content, paddedModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(material.TypographyLocals.INSTANCE.getLocalTypography())).getBodySmall(), composer, 48, 0, 65532);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The default variant appends a string resource directly after the captured
                    // string, with no separator. For example, "Total" is shown immediately
                    // followed by the resource text.
                    String str = (String) this.$content;
                    String composeString = StringResources_androidKt.stringResource(2132017827, composer, 0);
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    sb.append(composeString);
                    material.Texts.INSTANCE.text(sb.toString(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
