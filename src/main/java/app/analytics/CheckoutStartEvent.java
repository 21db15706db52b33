/*
 * Sends a Kochava event that describes an in-app product when invoked. Kind 0 reports a checkout
 * error and any other kind reports a checkout start. Both branches copy the product's name, id,
 * price and billing period into the event before calling send.
 */
package app.analytics;

import app.billing2.InAppProduct;
import com.kochava.tracker.events.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckoutStartEvent implements Function0 {
    public final int kind;
    public final InAppProduct data;

    public CheckoutStartEvent(InAppProduct p, int kind) {
        super();
        this.kind = kind;
        this.data = p;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        InAppProduct product = this.data;
        switch (this.kind) {
            case 0: {
                Event event = Event.buildWithEventName("salescreen_error_checkout");
                // The error event accepts a null product; it is then sent carrying only its event
                // name.
                if (product != null) {
                    event.setName(product.itemName);
                    event.setContentId(product.productId);
                    event.setPrice(product.priceAmount);
                    event.setCurrency(product.billingPeriod);
                }
                event.send();
                break;
            }
            default: {
                Event event = Event.buildWithEventName("Checkout Start");
                // Unlike the error branch, this branch does not check for null, so a null product
                // throws NullPointerException here and nothing is sent.
                event.setName(product.itemName);
                event.setContentId(product.productId);
                event.setPrice(product.priceAmount);
                event.setCurrency(product.billingPeriod);
                event.send();
                break;
            }
        }
        return result;
    }
}
