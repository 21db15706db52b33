/*
 * Chooses one of the two colors in AppColors when invoked and wraps it in a Color. When limit is
 * -1 the choice compares count with threshold; any other limit compares index with limit.
 */
package app.progress;

import graphics.Color;

import theme.AppColors;

import kotlin.jvm.functions.Function0;

public final class QuizDurationProvider implements Function0 {
    public final int limit;
    public final int count;
    public final int threshold;
    public final AppColors timing;
    public final int index;

    public QuizDurationProvider(int limit, int limit2, int threshold, AppColors timing, int index) {
        this.limit = limit;
        this.count = limit2;
        this.threshold = threshold;
        this.timing = timing;
        this.index = index;
    }

    @Override public final Object invoke() {
        long l = 0;
        // With limit 3, index 3 gives activeColor and index 2 gives inactiveColor. With limit -1,
        // count 5 and threshold 5 give activeColor.
        if (limit == -1) {
            l = count >= threshold ? timing.activeColor : timing.inactiveColor;

        } else {
            l = index >= limit ? timing.activeColor : timing.inactiveColor;
        }
        return new Color(l);
    }
}
