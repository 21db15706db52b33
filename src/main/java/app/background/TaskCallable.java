/*
 * Runs one of several background jobs chosen by an integer kind, using an owner object and an
 * input object fixed at construction. Kinds 0 and 1 page through in-app purchase data from a
 * billing service held by a BillingConnection, collecting every page before passing the result to
 * a callback, and return null. Kinds 5 and 6 ask an AnalyticsService, through an AnalyticsBridge,
 * for stored instance data or a bundle. Every other kind returns an app instance id, but only when
 * analytics storage consent is granted. The owner and input types must match the kind, or call
 * fails with a ClassCastException.
 */
package app.background;

import app.billing.ParsedResult;

import android.database.Cursor;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.zalvovik.testapp.AppDatabase_Impl;
import com.zalvovik.testapp.data.QuestionEntity;
import com.zalvovik.testapp.data.QuizEntity;
import com.zalvovik.testapp.data.SubtopicQuestionProgress;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.measurement.internal.zzq;

import androidx.room.util.DBUtil;
import app.core.PurchaseResult;
import app.common.TaggedResult;
import app.home.QuestionType;
import app.holder.SubtopicDaoHolder;
import app.holder.TypedHolder;
import app.holder.WrapperHolder;
import app.ui2.AppUtils;
import app.analytics.AnalyticsBridge;
import app.analytics.AnalyticsService;
import app.analytics.AppInstanceStore;
import app.analytics.ConsentSettings;
import app.analytics.ConsentType;
import purchases.viewmodel.PurchaseHistoryListener;
import app.database.DbQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Callable covers every job, so the pair passed to the constructor must suit the kind: the
 * casts in call are unchecked until the matching branch runs.
 */
public final class TaskCallable implements Callable {
    /**
     * Selects the branch in call: 0 for owned purchases, 1 for purchase history, 5 and 6 for
     * analytics lookups, and any other value, including 2 to 4, for the app instance id path.
     */
    public final int kind;
    /**
     * Holds a TypedHolder for kind 0, a PurchaseHistoryListener for kind 1, a String for kind 5,
     * and a zzq for kind 6 and the default branch.
     */
    public final Object input;
    /**
     * Holds a BillingConnection for kinds 0 and 1, an AnalyticsBridge for kinds 5 and 6, and an
     * AnalyticsService for all other kinds.
     */
    public final Object owner;

    /**
     * The second constructor argument becomes owner and the third becomes input, the reverse of
     * the field order.
     */
    public TaskCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.input = obj2;
        this.owner = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                BillingConnection billingConnection = (BillingConnection) this.owner;
                // getClass() throws a NullPointerException here if owner is null, before any
                // request is made.
                billingConnection.getClass();
                String str = "inapp";
                zze.zzk("BillingClient", "Querying owned items, item type: ".concat(str));
                ArrayList arrayList = new ArrayList();
                boolean z = billingConnection.extraParamsSupported;
                boolean z2 = billingConnection.apiVersion19Supported;
                billingConnection.clientParams.getClass();
                billingConnection.clientParams.getClass();
                Long l = billingConnection.sessionId;
                // The extra-params bundle is built once from the connection's flags, library
                // version and session id, then reused for every page.
                Bundle extraParams = zze.zzd(z, z2, true, false, billingConnection.libraryVersion, l);
                // Continuation token: null for the first page, then the token returned by the
                // previous page.
                String str2 = null;
                TaggedResult ownedResult;
                // Page through the owned purchases until no continuation token is returned.
                ownedLoop:
                while (true) {
                    Bundle purchasesBundle;
                    try {
                        zzan service;
                        // The service reference is read under serviceLock so that a concurrent
                        // reset is seen. The local copy is used after the lock is released.
                        synchronized (billingConnection.serviceLock) {
                            service = billingConnection.service;
                        }
                        if (service == null) {
                            ownedResult = billingConnection.ownedPurchasesFailure(BillingResponses.SERVICE_DISCONNECTED, 119, "Service has been reset to null", null);
                            break;
                        }
                        // With extra params supported, the request uses API version 19 when
                        // apiVersion19Supported is true and 9 otherwise, and passes extraParams.
                        // Without them, it falls back to version 3 with no bundle. For example,
                        // both flags true gives zzj(19, ...).
                        purchasesBundle = billingConnection.extraParamsSupported ? service.zzj(true == billingConnection.apiVersion19Supported ? 19 : 9, billingConnection.context.getPackageName(), str, str2, extraParams) : service.zzi(3, billingConnection.context.getPackageName(), str, str2);
                    } catch (DeadObjectException e2) {
                        // A DeadObjectException means the remote process is gone, so it maps to
                        // SERVICE_DISCONNECTED. Any other exception maps to ERROR. Both use code
                        // 52.
                        ownedResult = billingConnection.ownedPurchasesFailure(BillingResponses.SERVICE_DISCONNECTED, 52, "Got exception trying to get purchases try to reconnect", e2);
                        break;
                    } catch (Exception e3) {
                        ownedResult = billingConnection.ownedPurchasesFailure(BillingResponses.ERROR, 52, "Got exception trying to get purchases try to reconnect", e3);
                        break;
                    }
                    ParsedResult parsedResult = AppUtils.checkResponse(purchasesBundle, "getPurchase()");
                    ResponseCode responseCode = (ResponseCode) parsedResult.value;
                    if (responseCode != BillingResponses.OK) {
                        // A non-OK response ends paging at once, and the helper decides what the
                        // callback receives.
                        ownedResult = billingConnection.ownedPurchasesFailure(responseCode, parsedResult.code, "Purchase bundle invalid", null);
                        break;
                    }
                    // The three lists are parallel: the same index refers to the same item's id,
                    // purchase JSON and signature. The loop runs over the data list's size.
                    ArrayList<String> stringArrayList = purchasesBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> stringArrayList2 = purchasesBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> stringArrayList3 = purchasesBundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    int i = 0;
                    for (int i2 = 0; i2 < stringArrayList2.size(); i2++) {
                        String str3 = stringArrayList2.get(i2);
                        String str4 = stringArrayList3.get(i2);
                        zze.zzk("BillingClient", "Sku is owned: ".concat(String.valueOf((String) stringArrayList.get(i2))));
                        Purchase purchase;
                        try {
                            purchase = new Purchase(str3, str4);
                        } catch (JSONException e) {
                            // One record that fails to parse aborts the whole query, including
                            // pages already collected.
                            ownedResult = billingConnection.ownedPurchasesFailure(BillingResponses.ERROR, 51, "Got an exception trying to decode the purchase!", e);
                            break ownedLoop;
                        }
                        JSONObject jSONObject = purchase.c;
                        // The token is read from "token", falling back to "purchaseToken". A
                        // purchase with an empty token is still added, but the page is flagged.
                        if (TextUtils.isEmpty(jSONObject.optString("token", jSONObject.optString("purchaseToken")))) {
                            zze.zzl("BillingClient", "BUG: empty/null token!");
                            i = 1;
                        }
                        arrayList.add(purchase);
                    }
                    if (i != 0) {
                        // Reported once per page that held at least one empty token, not once per
                        // purchase.
                        billingConnection.logResponse(26, 9, BillingResponses.ERROR);
                    }
                    str2 = purchasesBundle.getString("INAPP_CONTINUATION_TOKEN");
                    zze.zzk("BillingClient", "Continuation token: ".concat(String.valueOf(str2)));
                    // A null or empty token ends paging. The list gathered across all pages is
                    // returned with OK, tagged 3.
                    if (TextUtils.isEmpty(str2)) {
                        ownedResult = new TaggedResult(3, BillingResponses.OK, arrayList);
                        break;
                    }
                }
                ArrayList arrayList2 = (ArrayList) ownedResult.items;
                // If the result carries no list, the holder gets zzco.zzl() instead of null.
                if (arrayList2 != null) {
                    ((TypedHolder) this.input).submitRequest((ResponseCode) ownedResult.result, arrayList2);
                } else {
                    ((TypedHolder) this.input).submitRequest((ResponseCode) ownedResult.result, zzco.zzl());
                }
                return null;
            case 1:
                BillingConnection billingConnection2 = (BillingConnection) this.owner;
                billingConnection2.getClass();
                String str5 = "inapp";
                zze.zzk("BillingClient", "Querying purchase history, item type: ".concat(str5));
                ArrayList arrayList3 = new ArrayList();
                boolean z3 = billingConnection2.extraParamsSupported;
                boolean z4 = billingConnection2.apiVersion19Supported;
                billingConnection2.clientParams.getClass();
                billingConnection2.clientParams.getClass();
                Long l2 = billingConnection2.sessionId;
                Bundle extraParams2 = zze.zzd(z3, z4, true, false, billingConnection2.libraryVersion, l2);
                PurchaseResult historyResult;
                String str6 = null;
                // Page through the purchase history until no continuation token is returned.
                historyLoop:
                while (true) {
                    // Checked on each pass. When unsupported, the first pass stops with
                    // FEATURE_NOT_SUPPORTED and null records.
                    if (!billingConnection2.historySupported) {
                        zze.zzl("BillingClient", "getPurchaseHistory is not supported on current device");
                        historyResult = new PurchaseResult(BillingResponses.FEATURE_NOT_SUPPORTED, null);
                        break;
                    }
                    Bundle historyBundle;
                    try {
                        zzan historyService;
                        synchronized (billingConnection2.serviceLock) {
                            historyService = billingConnection2.service;
                        }
                        if (historyService == null) {
                            historyResult = billingConnection2.purchaseHistoryFailure(BillingResponses.SERVICE_DISCONNECTED, 119, "Service reset to null", null);
                            break;
                        }
                        // History is always requested with API version 6 and the shared
                        // extra-params bundle, one page per token.
                        historyBundle = historyService.zzh(6, billingConnection2.context.getPackageName(), str5, str6, extraParams2);
                    } catch (DeadObjectException e6) {
                        // A DeadObjectException maps to SERVICE_DISCONNECTED and any other
                        // exception to ERROR. Both use code 59.
                        historyResult = billingConnection2.purchaseHistoryFailure(BillingResponses.SERVICE_DISCONNECTED, 59, "Got exception trying to get purchase history", e6);
                        break;
                    } catch (Exception e7) {
                        historyResult = billingConnection2.purchaseHistoryFailure(BillingResponses.ERROR, 59, "Got exception trying to get purchase history", e7);
                        break;
                    }
                    ParsedResult parsedResult2 = AppUtils.checkResponse(historyBundle, "getPurchaseHistory()");
                    ResponseCode responseCode4 = (ResponseCode) parsedResult2.value;
                    if (responseCode4 != BillingResponses.OK) {
                        // Unlike the owned-purchases branch, a non-OK history response is logged
                        // directly with the parsed code and 11, and yields null records.
                        billingConnection2.logResponse(parsedResult2.code, 11, responseCode4);
                        historyResult = new PurchaseResult(responseCode4, null);
                        break;
                    }
                    ArrayList<String> stringArrayList4 = historyBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> stringArrayList5 = historyBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> stringArrayList6 = historyBundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean z5 = false;
                    for (int i3 = 0; i3 < stringArrayList5.size(); i3++) {
                        String str7 = stringArrayList5.get(i3);
                        String str8 = stringArrayList6.get(i3);
                        zze.zzk("BillingClient", "Purchase record found for sku : ".concat(String.valueOf((String) stringArrayList4.get(i3))));
                        PurchaseHistoryRecord purchaseHistoryRecord;
                        try {
                            purchaseHistoryRecord = new PurchaseHistoryRecord(str7, str8);
                        } catch (JSONException e5) {
                            historyResult = billingConnection2.purchaseHistoryFailure(BillingResponses.ERROR, 51, "Got an exception trying to decode the purchase!", e5);
                            // A parse failure on any record abandons every record gathered so far.
                            break historyLoop;
                        }
                        JSONObject jSONObject2 = purchaseHistoryRecord.c;
                        if (TextUtils.isEmpty(jSONObject2.optString("token", jSONObject2.optString("purchaseToken")))) {
                            zze.zzl("BillingClient", "BUG: empty/null token!");
                            z5 = true;
                        }
                        arrayList3.add(purchaseHistoryRecord);
                    }
                    if (z5) {
                        // As in the owned path, one report per page with an empty token, here
                        // tagged 11.
                        billingConnection2.logResponse(26, 11, BillingResponses.ERROR);
                    }
                    str6 = historyBundle.getString("INAPP_CONTINUATION_TOKEN");
                    zze.zzk("BillingClient", "Continuation token: ".concat(String.valueOf(str6)));
                    // Paging ends on a null or empty continuation token. Records from all pages go
                    // back together with OK.
                    if (TextUtils.isEmpty(str6)) {
                        historyResult = new PurchaseResult(BillingResponses.OK, arrayList3);
                        break;
                    }
                }
                ((PurchaseHistoryListener) this.input).onPurchaseHistoryResponse((ResponseCode) historyResult.result, (ArrayList) historyResult.records);
                return null;
            case 5:
                AnalyticsService bridgedService = ((AnalyticsBridge) this.owner).service;
                // The service is started before its instance store is touched.
                bridgedService.ensureRunning();
                AppInstanceStore appInstanceStore = bridgedService.instanceStore;
                // Fails here if the store is not initialized, so loadForApp only runs on a ready
                // store. The input string is the lookup key.
                AnalyticsService.checkInitialized(appInstanceStore);
                return appInstanceStore.loadForApp((String) this.input);
            case 6:
                AnalyticsBridge analyticsBridge = (AnalyticsBridge) this.owner;
                // Ensures the service is running before it builds the bundle that is wrapped and
                // returned.
                analyticsBridge.service.ensureRunning();
                return new com.google.android.gms.measurement.internal.zzan(analyticsBridge.service.buildBundle(((zzq) this.input).a));
            default:
                // Reached for every kind not matched above, including 2, 3 and 4.
                zzq appInfo = (zzq) this.input;
                String str9 = appInfo.a;
                // Throws if the app id in the input is null, before any consent lookup.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(str9);
                AnalyticsService analyticsService = (AnalyticsService) this.owner;
                if (analyticsService.getConsentSettings(str9).isGranted(ConsentType.ANALYTICS_STORAGE) && ConsentSettings.parse(100, appInfo.I).isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    return analyticsService.getAppMetadata(appInfo).getAppInstanceId();
                }
                // The denial is logged on the service's log channel before null is returned, so
                // callers see null rather than an exception.
                analyticsService.zzj().logChannel.log("Analytics storage consent denied. Returning null app instance id");
                return null;
        }
    }
}
