/*
 * Coroutine lambda that receives a Result and updates two TextViews for a HomeFragment. For a
 * Success carrying a CourseProgress, it shows the remaining video time as hours and minutes
 * through a string resource, and the share of answered questions as a percentage. For any other
 * Result, both views are hidden. create copies the captured views and fragment into a fresh
 * instance that holds the Result in value, and invoke runs that instance's invokeSuspend once, so
 * each call works on its own copy.
 */
package app.home.ui;


import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvovik.testapp.ui.home.HomeFragment;

import app.course.CourseProgress;

import app.util2.ConstantsHolder;

import app.logging.Logger;


import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.result.Result;

import app.result.Success;

public final class CountdownLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TextView countdownView;
    public final TextView progressView;
    public final HomeFragment fragment;
    public Object value;

    public CountdownLambda(TextView countdownView, TextView progressView, HomeFragment fragment, Continuation completion) {
        super(2, completion);
        this.countdownView = countdownView;
        this.progressView = progressView;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object input, Continuation completion) {
        TextView progressView = this.progressView;
        HomeFragment fragment = this.fragment;
        CountdownLambda lambda = new CountdownLambda(this.countdownView, progressView, fragment, completion);
        lambda.value = input;
        return lambda;
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        CountdownLambda lambda = (CountdownLambda)this.create((Result)input, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure. invoke passes Unit here, so that call goes
        // through.
        kotlin.ResultKt.throwOnFailure($result);
        Result result = (Result)value;
        TextView countdownView = this.countdownView;
        TextView progressView = this.progressView;
        if (result instanceof Success) {
            CourseProgress cp = (CourseProgress)((Success)result).value;
            long totalRemainingMs = cp.videoRemainingDuration;
            String text;
            // A remaining duration of zero or less hides the countdown view instead of showing
            // zero hours.
            if (totalRemainingMs > 0L) {
                Object[] args = new Object[2];
                kotlin.time.DurationUnit seconds = kotlin.time.DurationUnit.SECONDS;
                long duration = kotlin.time.DurationKt.toDuration(cp.videoRemainingDuration, seconds);
                Fragment fragment = this.fragment;
                // The duration is treated as seconds. For example, 3725 gives 1 hour and 62
                // minutes, of which % 60 keeps 2, so the format arguments are (1, 2).
                long hours = java.util.concurrent.TimeUnit.SECONDS.toHours(totalRemainingMs);
                int minutes = (int) (java.util.concurrent.TimeUnit.SECONDS.toMinutes(totalRemainingMs) % 60);
                try {
                    args[0] = (Long.valueOf(hours));
                    args[1] = (Integer.valueOf(minutes));
                    text = fragment.getString(2132017875, args);
                } catch (Exception exception) {
                    ConstantsHolder.defaultInstance.getClass();
                    Logger.Companion.error();
                    text = "";
                }
                countdownView.setText(text);
                countdownView.setVisibility(View.VISIBLE);
            } else {
                countdownView.setVisibility(View.GONE);
            }
            int completed = cp.answeredQuestionCount;
            int total = cp.totalQuestionCount;
            int percent = 100;
            // This branch also covers a total of zero when completed is not negative, so no
            // division by zero happens. "100%" is shown only from this branch, that is, when every
            // question is answered.
            if (completed >= total) {
                text = "100%";
            } else {
                // Example: 1 of 3 gives 100 / 3.0 = 33.33, which rounds to 33 and shows "33%". 199
                // of 200 gives 99.5, which rounds to 100 and is then held at 99.
                int rounded = kotlin.math.MathKt.roundToInt((completed * 100) / (float) total);
                // An unfinished course never shows 100%
                percent = (rounded == 100 ? 99 : rounded);
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(percent));
                sb.append('%');
                text = sb.toString();
            }
            progressView.setText(text);
            progressView.setVisibility(View.VISIBLE);
        } else {
            countdownView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
