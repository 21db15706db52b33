/*
 * Shared composable bodies for the search bar and top bar, picked by kind: a search icon, a close
 * icon, a back arrow and a title text. Each body takes the Composer and the changed flags, then
 * either skips or emits one icon or text labelled from a string resource. The five static
 * instances are wrapped as composable lambdas by SignsComposables and SignsComposablesTop, so each
 * kind renders the same content wherever it is used.
 */
package app.purchase.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import kotlin.jvm.functions.Function2;
import app.ui2.AppUtils;
import kotlin.Unit;
import material.Texts;
import material.VectorBuilder;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ComposableSingletons implements Function2 {
    public static final ComposableSingletons SEARCH_TITLE = new ComposableSingletons(3);
    public static final ComposableSingletons NAVIGATION_ICON = new ComposableSingletons(4);
    public static final ComposableSingletons BACK_ICON = new ComposableSingletons(2);
    public static final ComposableSingletons CLOSE_ICON = new ComposableSingletons(1);
    public static final ComposableSingletons SEARCH_ICON = new ComposableSingletons(0);
    /**
     * Picks which body invoke runs: 0 is the search icon, 1 the close icon, 2 the back arrow, 3
     * the title, and any other value the back arrow.
     */
    public final int kind;

    public ComposableSingletons(int i) {
        this.kind = i;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // The Composer arrives as the first argument and the changed flags as the second. Every
        // branch returns Unit.
        Unit unit = Unit.INSTANCE;
        Composer composer;
        Composer composer2;
        switch (kind) {
            case 0:
                composer = (Composer) obj;
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, nothing changed since the last composition, so the group is skipped
                // instead of re-emitted. Each branch below repeats this check.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The "Filled.Search" vector is built on first use and cached afterwards
                    ImageVector searchIcon = AppUtils.cachedSearchIcon;
                    // The vector is kept in a static field of AppUtils. The path is built only by
                    // the first composition that finds the field null, and later compositions
                    // reuse it.
                    if (searchIcon == null) {
                        // Sets up a 24 by 24 canvas; all path coordinates below are in that space.
                        VectorBuilder builder = new VectorBuilder("Filled.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = VectorBuilder.DefaultFillType;
                        VectorBuilder.Fill fill = new VectorBuilder.Fill(VectorBuilder.Black);
                        PathBuilder path = new PathBuilder();
                        path.moveTo(15.5F, 14.0F);
                        path.horizontalLineToRelative(-0.79F);
                        path.lineToRelative(-0.28F, -0.27F);
                        path.curveTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
                        path.curveTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
                        path.reflectiveCurveTo(3.0F, 5.91F, 3.0F, 9.5F);
                        path.reflectiveCurveTo(5.91F, 16.0F, 9.5F, 16.0F);
                        path.curveToRelative(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                        path.lineToRelative(0.27F, 0.28F);
                        path.verticalLineToRelative(0.79F);
                        path.lineToRelative(5.0F, 4.99F);
                        path.lineTo(20.49F, 19.0F);
                        path.lineToRelative(-4.99F, -5.0F);
                        path.close();
                        path.moveTo(9.5F, 14.0F);
                        path.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                        path.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
                        path.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
                        path.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
                        path.close();
                        // The finished path is added with a plain fill. Only then does build
                        // produce the ImageVector that gets cached.
                        VectorBuilder.addPath(builder, path.getNodes(), fill);
                        searchIcon = builder.build();
                        AppUtils.cachedSearchIcon = searchIcon;
                    }
                    // The icon's content description comes from the same string resource that kind
                    // 3 shows as its title text.
                    material.Icons.INSTANCE.icon(searchIcon, StringResources_androidKt.stringResource(2132017423, composer, 0), null, 0L, composer, 0, 12);
                }
                return unit;
            case 1:
                composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The close icon comes from the Material icon set, so nothing is built or
                    // cached here.
                    material.Icons.INSTANCE.icon(CloseKt.getClose(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(2132017201, composer2, 0), null, 0L, composer2, 0, 12);
                }
                return unit;
            case 2:
                composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The auto-mirrored arrow flips in right-to-left layouts.
                    material.Icons.INSTANCE.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(2132017201, composer2, 0), null, 0L, composer2, 0, 12);
                }
                return unit;
            case 3:
                composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Shows the title as plain text, using the same string resource as the search
                    // icon's description.
                    Texts.INSTANCE.text(StringResources_androidKt.stringResource(2132017423, composer, 0), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            // Reached for kind 4 (NAVIGATION_ICON) and for any unknown kind. It draws the same
            // back arrow as kind 2.
            default:
                composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    material.Icons.INSTANCE.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(2132017201, composer2, 0), null, 0L, composer2, 0, 12);
                }
                return unit;
        }
    }
}
