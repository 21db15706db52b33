package quiz.ui2;

import androidx.compose.runtime.Composer;
import Z.D0_2;

import java.util.ArrayList;

/**
 * Composable body that shows one of two voice-over icons, chosen only by the playing flag captured
 * at construction.
 */
public final class VoiceOverIconLambda implements kotlin.jvm.functions.Function2 {
    public final boolean playing;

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
            C0.f_2 stopPlayingIcon = android.support.v4.media.session.b.a_3;
            // The icon is built once and kept in a static field, so later recompositions reuse it;
            // two threads racing here would only build it twice.
            if (android.support.v4.media.session.b.a_3 == null) {
                C0.e_2 builder = new C0.e_2("Filled.VoiceOverOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int n = C0.I_2.a;
                w0.V solidColor = new w0.V(w0.v_2.b);
                C0.g_2 pathBuilder = new C0.g_2(0);
                pathBuilder.k(12.99f, 9.18f);
                pathBuilder.f(0.0f, -0.06f, 0.01f, -0.12f, 0.01f, -0.18f);
                pathBuilder.f(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f);
                pathBuilder.f(-0.06f, 0.0f, -0.12f, 0.01f, -0.18f, 0.01f);
                pathBuilder.j(4.17f, 4.17f);
                pathBuilder.d();
                pathBuilder.k(6.89f, 5.62f);
                pathBuilder.i(4.27f, 3.0f);
                pathBuilder.i(3.0f, 4.27f);
                pathBuilder.j(2.62f, 2.62f);
                pathBuilder.e(5.23f, 7.5f, 5.0f, 8.22f, 5.0f, 9.0f);
                pathBuilder.f(0.0f, 2.21f, 1.79f, 4.0f, 4.0f, 4.0f);
                pathBuilder.f(0.78f, 0.0f, 1.5f, -0.23f, 2.11f, -0.62f);
                pathBuilder.i(19.73f, 21.0f);
                pathBuilder.i(21.0f, 19.73f);
                pathBuilder.j(-8.62f, -8.62f);
                pathBuilder.j(-5.49f, -5.49f);
                pathBuilder.d();
                pathBuilder.k(9.0f, 15.0f);
                pathBuilder.f(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                pathBuilder.o(2.0f);
                pathBuilder.h(16.0f);
                pathBuilder.o(-2.0f);
                pathBuilder.f(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                pathBuilder.d();
                pathBuilder.k(16.76f, 5.36f);
                pathBuilder.j(-1.68f, 1.69f);
                pathBuilder.f(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f);
                pathBuilder.j(1.68f, 1.69f);
                pathBuilder.f(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f);
                pathBuilder.d();
                pathBuilder.k(20.07f, 2.0f);
                pathBuilder.j(-1.63f, 1.63f);
                pathBuilder.f(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f);
                pathBuilder.i(20.07f, 16.0f);
                pathBuilder.f(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f);
                pathBuilder.d();
                // The path must be fully closed before it is added to the builder, because only
                // pathBuilder.b at this point becomes part of the icon.
                C0.e_2.a(builder, pathBuilder.b, solidColor);
                stopPlayingIcon = builder.b();
                android.support.v4.media.session.b.a_3 = stopPlayingIcon;
            }
            // The content description is what accessibility services announce, so it has to match
            // the action the tap performs.
            D0_2.b(stopPlayingIcon, "Stop playing", null, 0L, composer, 48, 12);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1207528997);
            C0.f_2 playAudioIcon = K5.v_2.b_2;
            if (K5.v_2.b_2 == null) {
                // This icon is drawn from two paths: a filled circle for the head, then the body
                // and sound waves.
                C0.e_2 builder2 = new C0.e_2("Filled.RecordVoiceOver", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int n2 = C0.I_2.a;
                w0.V solidColor2 = new w0.V(w0.v_2.b);
                ArrayList nodes2 = new ArrayList<>(32);
                nodes2.add(new C0.o_2(9.0f, 9.0f));
                nodes2.add(new C0.w_2(-4.0f, 0.0f));
                // Two half arcs of radius 4 make a full circle: from (5,9) to (13,9) and back.
                nodes2.add(new C0.s_2(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f));
                nodes2.add(new C0.s_2(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f));
                C0.e_2.a(builder2, nodes2, solidColor2);
                w0.V solidColor3 = new w0.V(w0.v_2.b);
                C0.g_2 pathBuilder2 = new C0.g_2(0);
                pathBuilder2.k(9.0f, 15.0f);
                pathBuilder2.f(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                pathBuilder2.o(2.0f);
                pathBuilder2.h(16.0f);
                pathBuilder2.o(-2.0f);
                pathBuilder2.f(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                pathBuilder2.d();
                pathBuilder2.k(16.76f, 5.36f);
                pathBuilder2.j(-1.68f, 1.69f);
                pathBuilder2.f(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f);
                pathBuilder2.j(1.68f, 1.69f);
                pathBuilder2.f(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f);
                pathBuilder2.d();
                pathBuilder2.k(20.07f, 2.0f);
                pathBuilder2.j(-1.63f, 1.63f);
                pathBuilder2.f(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f);
                pathBuilder2.i(20.07f, 16.0f);
                pathBuilder2.f(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f);
                pathBuilder2.d();
                C0.e_2.a(builder2, pathBuilder2.b, solidColor3);
                playAudioIcon = builder2.b();
                K5.v_2.b_2 = playAudioIcon;
            }
            // The content description names the action, not the icon.
            D0_2.b(playAudioIcon, "Play audio", null, 0L, composer, 48, 12);
            composer.endReplaceGroup();
        }
        return kotlin.Unit.INSTANCE;
    }
}
