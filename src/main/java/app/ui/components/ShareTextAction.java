/*
 * Runs one of two actions on a string with an Android Context, chosen by constructor. The (String,
 * Context) constructor sets id 0, which shares the string as plain text through an ACTION_SEND
 * intent. The (Context, String) constructor sets id 1, which hands both values to LinkOpener.open.
 */
package app.ui.components;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import links.LinkOpener;
import app.logging.Logger;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareTextAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ String $url;

    public ShareTextAction(String url, Context context) {
        this.$r8$classId = 0;
        this.$url = url;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                Context context = this.$context;
                Unit unit = Unit.INSTANCE;
                String url = this.$url;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", url);
                intent.setType("text/plain");
                Object result;
                // Any Throwable from startActivity, such as having no activity to handle the
                // intent, is caught and wrapped as a Result failure instead of escaping.
                try {
                    context.startActivity(intent);
                    result = unit;
                } catch (Throwable error) {
                    result = ResultKt.createFailure(error);
                }
                // A failure only triggers Logger.Companion.error(). Unit is returned either way,
                // so callers never see the error.
                if (result instanceof Result.Failure) {
                    Logger.Companion.error();
                }
                return unit;
            default:
                LinkOpener.open(this.$context, this.$url);
                return Unit.INSTANCE;
        }
    }

    public ShareTextAction(Context context, String url) {
        this.$r8$classId = 1;
        this.$context = context;
        this.$url = url;
    }
}
