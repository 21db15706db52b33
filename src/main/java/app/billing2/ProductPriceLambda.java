/*
 * Reports a purchase's price to analytics: the purchase's first product ID is looked up in the map
 * held by the repository's productsFlow, that product's micros amount becomes a two-decimal
 * BigDecimal paired with a Currency, and both go to the AnalyticsTracker. Any missing piece ends
 * the lambda with Unit, and a conversion error is logged, not thrown.
 */
package app.billing2;

import app.analytics.AnalyticsTracker;
import app.analytics.DeferredTask;
import app.analytics.TaskAction;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import com.android.billingclient.api.Purchase;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Map;
import app.logging.Logger;

public final class ProductPriceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Purchase purchase;
    public final BillingViewModel repository;

    public ProductPriceLambda(BillingViewModel purchaseManager, Purchase purchase, Continuation completion) {
        super(2, completion);
        this.repository = purchaseManager;
        this.purchase = purchase;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProductPriceLambda(this.repository, this.purchase, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ProductPriceLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Only the first product of the purchase is reported; an empty product list gives null and
        // skips the report.
        String productId = (String) CollectionsKt.firstOrNull(this.purchase.getProducts());
        if (productId != null) {
            // dataOrNull yields null when the current Result holds no data map, and the report is
            // then skipped.
            Map<String, InAppProduct> inAppProductMap = (Map) app.result.ResultKt.dataOrNull((app.result.Result) this.repository.productsFlow.getValue());
            if (inAppProductMap != null) {
                final InAppProduct product = inAppProductMap.get(productId);
                if (product != null) {
                    final AnalyticsTracker analyticsService = this.repository.analyticsService;
                    Object result;
                    // Works like runCatching: any Throwable from the price or currency step
                    // becomes a kotlin Result failure value instead of escaping.
                    try {
                        // Price is stored in micros
                        BigDecimal price = new BigDecimal(product.priceAmountMicros / 1E06).setScale(2, RoundingMode.HALF_EVEN);
                        // Example: 12500000 micros becomes 12.5 and then 12.50 at scale 2.
                        // Currency.getInstance throws for a code it does not know, and that lands
                        // in the catch below.
                        Currency currency = Currency.getInstance(product.billingPeriod);
                        result = new Pair(price, currency);
                    } catch (Throwable e) {
                        result = ResultKt.createFailure(e);
                    }
                    Throwable exceptionOrNull = result instanceof Failure ? ((Failure) result).exception : null;
                    if (exceptionOrNull != null) {
                        Logger.Companion.error("product price calculation", exceptionOrNull);
                    }
                    // A failure yields null, so the dispatch below runs only when both price and
                    // currency were built.
                    final Pair priceInfo = (Pair) (result instanceof Failure ? null : result);
                    if (priceInfo != null) {
                        BigDecimal price = (BigDecimal) priceInfo.getFirst();
                        Currency currency = (Currency) priceInfo.getSecond();
                        analyticsService.dispatch(new DeferredTask(analyticsService, price, currency, product, 0), new TaskAction(product, price, currency, 0), null);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
