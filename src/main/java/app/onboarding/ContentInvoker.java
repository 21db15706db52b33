/*
 * Captures the arguments of a ContentRenderer.render call so Compose can run it again as a restart
 * lambda that takes a Composer and a changed-flags integer. invoke forwards every captured value
 * in its stored order. The Composer is inserted before the last two integers.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.config4.AppConfig;
import app.quiz.QuizSection;
import app.render.ContentRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
	public final AppConfig navigator;
	public final String label;
	public final Modifier colors;
	public final boolean enabled;
	public final long backgroundColor;
	public final QuizSection modifier;
	public final long contentColor;
	public final long disabledColor;
	public final TextStyle textStyle;
	public final Alignment shape;
	public final int maxLines;
	public final int overflow;

	public ContentInvoker(
			AppConfig appConfig,
			String str,
			Modifier modifier,
			boolean z,
			long j,
			QuizSection quizSection,
			long j2,
			long j3,
			TextStyle textStyle,
			Alignment shape,
			int i,
			int i2) {
		this.navigator = appConfig;
		this.label = str;
		this.colors = modifier;
		this.enabled = z;
		this.backgroundColor = j;
		this.modifier = quizSection;
		this.contentColor = j2;
		this.disabledColor = j3;
		this.textStyle = textStyle;
		this.shape = shape;
		this.maxLines = i;
		this.overflow = i2;
	}

	@Override
	public final Object invoke(Object par1, Object par2) {
		Composer composer = (Composer) par1;
		((Integer) par2).getClass();
		// The captured maxLines value has its lowest bit set by OR-ing in 1, and
		// updateChangedFlags adjusts the result before it goes to the restarted render call. The
		// overflow value is forwarded as it was captured.
		ContentRenderer.render(
				this.navigator,
				this.label,
				this.colors,
				this.enabled,
				this.backgroundColor,
				this.modifier,
				this.contentColor,
				this.disabledColor,
				this.textStyle,
				this.shape,
				composer,
				RecomposeScopeImplKt.updateChangedFlags(this.maxLines | 1),
				this.overflow);
		return Unit.INSTANCE;
	}
}
