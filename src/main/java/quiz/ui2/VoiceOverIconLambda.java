/*
 * Composable body that shows one of two audio-mode icons depending on the playing flag fixed at
 * construction. When playing, it shows a struck-through voice icon described by the
 * audio_mode_stop string; otherwise it shows a voice icon described by audio_mode_play. Each
 * icon's vector is built on first need and kept in a private static field, so all instances share
 * the same two ImageVector objects.
 */
package quiz.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import material.Icons;
import material.VectorBuilder;
import androidx.compose.ui.res.StringResources_androidKt;
import com.zalvovik.testapp.R;

import java.util.ArrayList;

public final class VoiceOverIconLambda implements kotlin.jvm.functions.Function2 {
    /**
     * True selects the stop icon and description, false the play one. A new instance is needed to
     * switch between them.
     */
    public final boolean playing;
    // The two icons, built once.
    private static ImageVector voiceOverOffIcon;
    private static ImageVector recordVoiceOverIcon;

    public VoiceOverIconLambda(boolean playing) {
        this.playing = playing;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Nothing changed and the composer may skip this group
        if (((((Number)object2).intValue() & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.playing) {
            // Opens a replaceable group; the group keys differ between the two branches so the
            // composer tells the branches apart, and every start is closed by the endReplaceGroup() below.
            composer.startReplaceGroup(1207409337);
            // Later compositions reuse voiceOverOffIcon instead of rebuilding the paths.
            ImageVector stopPlayingIcon = voiceOverOffIcon;
            if (voiceOverOffIcon == null) {
                VectorBuilder builder = new VectorBuilder("Filled.VoiceOverOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int n = VectorBuilder.DefaultFillType;
                VectorBuilder.Fill solidColor = new VectorBuilder.Fill(VectorBuilder.Black);
                PathBuilder pathBuilder = new PathBuilder();
                // From (12.99, 9.18) the path curves through (13, 9) and (9, 5) to (8.82, 5.01).
                // The relative line (4.17, 4.17) lands back on the start, so close adds no visible
                // edge.
                pathBuilder.moveTo(12.99f, 9.18f);
                pathBuilder.curveToRelative(0.0f, -0.06f, 0.01f, -0.12f, 0.01f, -0.18f);
                pathBuilder.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f);
                pathBuilder.curveToRelative(-0.06f, 0.0f, -0.12f, 0.01f, -0.18f, 0.01f);
                pathBuilder.lineToRelative(4.17f, 4.17f);
                pathBuilder.close();
                // Diagonal bar plus the rest of the head. The path runs from (4.27, 3) to (3,
                // 4.27), around the head through (5, 9) and (9, 13) to (11.11, 12.38), then to the
                // far end of the bar at (19.73, 21) and (21, 19.73). It then returns through
                // (12.38, 11.11) to the start.
                pathBuilder.moveTo(6.89f, 5.62f);
                pathBuilder.lineTo(4.27f, 3.0f);
                pathBuilder.lineTo(3.0f, 4.27f);
                pathBuilder.lineToRelative(2.62f, 2.62f);
                pathBuilder.curveTo(5.23f, 7.5f, 5.0f, 8.22f, 5.0f, 9.0f);
                pathBuilder.curveToRelative(0.0f, 2.21f, 1.79f, 4.0f, 4.0f, 4.0f);
                pathBuilder.curveToRelative(0.78f, 0.0f, 1.5f, -0.23f, 2.11f, -0.62f);
                pathBuilder.lineTo(19.73f, 21.0f);
                pathBuilder.lineTo(21.0f, 19.73f);
                pathBuilder.lineToRelative(-8.62f, -8.62f);
                pathBuilder.lineToRelative(-5.49f, -5.49f);
                pathBuilder.close();
                // The body runs from (9, 15) down to (1, 19), along the base at y 21 from x 1 to x
                // 17, and back up. The same subpath appears in the play icon.
                pathBuilder.moveTo(9.0f, 15.0f);
                pathBuilder.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(16.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                pathBuilder.close();
                // The two arcs on the right, starting at (16.76, 5.36) and (20.07, 2), are
                // repeated unchanged in the play icon.
                pathBuilder.moveTo(16.76f, 5.36f);
                pathBuilder.lineToRelative(-1.68f, 1.69f);
                pathBuilder.curveToRelative(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f);
                pathBuilder.lineToRelative(1.68f, 1.69f);
                pathBuilder.curveToRelative(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f);
                pathBuilder.close();
                pathBuilder.moveTo(20.07f, 2.0f);
                pathBuilder.lineToRelative(-1.63f, 1.63f);
                pathBuilder.curveToRelative(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f);
                pathBuilder.lineTo(20.07f, 16.0f);
                pathBuilder.curveToRelative(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f);
                pathBuilder.close();
                // The path must be fully closed before it is added to the builder, because only
                // pathBuilder.getNodes() at this point becomes part of the icon.
                VectorBuilder.addPath(builder, pathBuilder.getNodes(), solidColor);
                stopPlayingIcon = builder.build();
                voiceOverOffIcon = stopPlayingIcon;
            }
            Icons.INSTANCE.icon(stopPlayingIcon, StringResources_androidKt.stringResource(R.string.audio_mode_stop, composer, 0), null, 0L, composer, 48, 12);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1207528997);
            ImageVector playAudioIcon = recordVoiceOverIcon;
            // Built once, like the stop icon, and kept in recordVoiceOverIcon.
            if (recordVoiceOverIcon == null) {
                VectorBuilder builder2 = new VectorBuilder("Filled.RecordVoiceOver", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int n2 = VectorBuilder.DefaultFillType;
                VectorBuilder.Fill solidColor2 = new VectorBuilder.Fill(VectorBuilder.Black);
                ArrayList nodes2 = new ArrayList<>(32);
                // The relative move to (5, 9) and two half arcs of radius 4, each spanning 8
                // units, trace a full circle centred at (9, 9) for the head.
                nodes2.add(new PathNode.MoveTo(9.0f, 9.0f));
                nodes2.add(new PathNode.RelativeMoveTo(-4.0f, 0.0f));
                nodes2.add(new PathNode.RelativeArcTo(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f));
                nodes2.add(new PathNode.RelativeArcTo(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f));
                // Adding this path before the second builder starts keeps the head and the body as
                // two paths, each with its own fill.
                VectorBuilder.addPath(builder2, nodes2, solidColor2);
                VectorBuilder.Fill solidColor3 = new VectorBuilder.Fill(VectorBuilder.Black);
                PathBuilder pathBuilder2 = new PathBuilder();
                pathBuilder2.moveTo(9.0f, 15.0f);
                pathBuilder2.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                pathBuilder2.verticalLineToRelative(2.0f);
                pathBuilder2.horizontalLineToRelative(16.0f);
                pathBuilder2.verticalLineToRelative(-2.0f);
                pathBuilder2.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                pathBuilder2.close();
                pathBuilder2.moveTo(16.76f, 5.36f);
                pathBuilder2.lineToRelative(-1.68f, 1.69f);
                pathBuilder2.curveToRelative(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f);
                pathBuilder2.lineToRelative(1.68f, 1.69f);
                pathBuilder2.curveToRelative(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f);
                pathBuilder2.close();
                pathBuilder2.moveTo(20.07f, 2.0f);
                pathBuilder2.lineToRelative(-1.63f, 1.63f);
                pathBuilder2.curveToRelative(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f);
                pathBuilder2.lineTo(20.07f, 16.0f);
                pathBuilder2.curveToRelative(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f);
                pathBuilder2.close();
                VectorBuilder.addPath(builder2, pathBuilder2.getNodes(), solidColor3);
                playAudioIcon = builder2.build();
                recordVoiceOverIcon = playAudioIcon;
            }
            Icons.INSTANCE.icon(playAudioIcon, StringResources_androidKt.stringResource(R.string.audio_mode_play, composer, 0), null, 0L, composer, 48, 12);
            composer.endReplaceGroup();
        }
        return kotlin.Unit.INSTANCE;
    }
}
