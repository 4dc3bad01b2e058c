/*
 * Drives the credit and subscription purchase flows of anasayfa: c_2 is given products and later
 * handed purchases, the dialog's grd adapter is read and clicked, and the google_pay,
 * google_response and google_signature parameters the app then sends to BackendServer are checked.
 * Each test first calls signedIn, then a helper that opens the matching dialog and waits until it
 * shows.
 */
package com.ralrivio.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import c.a.a.a.c_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends AppTestBase {

    static SkuDetails sku(String id, String type, String price) throws Exception {
        // Builds the product JSON by plain concatenation, so id, type and price must not contain
        // quotes; type inapp marks a one-time product and subs a subscription.
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"" + price + "\"}");
    }

    static Purchase purchase(String token, boolean acknowledged) throws Exception {
        // The signature is signature- plus the token, which lets a test recognise it in the
        // google_signature parameter.
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"purchaseState\":1,\"purchaseToken\":\"" + token
                + "\",\"acknowledged\":" + acknowledged + "}", "signature-" + token);
    }

    /** Taps the credit icon, with the store knowing two credit packages, and waits for the credit dialog. */
    static anasayfa creditDialog() throws Exception {
        c_2.setSetupResponseCode(0);
        // Two products only, so the grid has rows 0 and 1; the details hold ids and prices but no
        // titles such as 250 Credits.
        c_2.setSkuDetails(sku("credits_100", "inapp", "€0.99"), sku("credits_250", "inapp", "€1.99"));
        anasayfa main = openMain();
        main.img_crdt.performClick();
        // Both conditions are needed: dialog is still null until it is created, and created before
        // it shows.
        waitUntil(() -> main.dialog != null && main.dialog.isShowing());
        return main;
    }

    @Test
    public void creditIconWithoutBillingSaysSoAndClosesTheProgress() {
        signedIn();
        anasayfa main = openMain();
        main.img_crdt.performClick();
        // Without the setSetupResponseCode call that creditDialog makes, the click ends in the
        // iexit toast, the progress closed and dialog never assigned.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context().getString(R.string.iexit), ShadowToast.getTextOfLatestToast());
        assertFalse(anasayfa.pgrs.isShowing());
        assertEquals(null, main.dialog);
    }

    @Test
    public void creditDialogListsThePackagesAndItsFlowBuysNothing() throws Exception {
        signedIn();
        anasayfa main = creditDialog();
        assertEquals(2, main.grd.getAdapter().getCount());
        View row = main.grd.getAdapter().getView(1, null, main.grd);
        // Row 1 pairs the price of credits_250 with the 250 Credits title, so rows follow the
        // order the products were given.
        assertEquals("€1.99", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("250 Credits", ((TextView) row.findViewById(R.id.tAmount)).getText().toString());
        row.findViewById(R.id.lyt_kredi_1).performClick();
        // A package click sets purchaseLimit to 1 and closing sets it to -1; with no purchase
        // delivered in between, no google_pay request is ever made.
        assertEquals(1, main.purchaseLimit);
        idle(100);
        assertFalse(anasayfa.pgrs.isShowing());
        main.clsBtn.performClick();
        assertEquals(-1, main.purchaseLimit);
        waitUntil(() -> !main.dialog.isShowing());
        assertEquals(null, lastRequestWith("google_pay"));
    }

    @Test
    public void deliveredCreditPurchaseIsConsumedAndSentForVerification() throws Exception {
        signedIn();
        anasayfa main = creditDialog();
        main.grd.getAdapter().getView(1, null, main.grd).findViewById(R.id.lyt_kredi_1).performClick();
        idle(100);
        Purchase bought = purchase("tok1", true);
        // The purchase arrives only after the row click, and the request names the product of that
        // row, credits_250.
        c_2.deliverPurchases("inapp", bought);
        waitUntil(() -> lastRequestWith("google_pay") != null);
        Map<String, String> sent = lastRequestWith("google_pay");
        assertEquals("credits_250", sent.get("google_pay"));
        assertEquals(bought.a, sent.get("google_response"));
        assertEquals("signature-tok1", sent.get("google_signature"));
        // The flow ends in the failure text with purchaseStep back at 0 and the progress hidden.
        waitUntil(() -> shows(main, "The store purchase could not be verified"));
        assertEquals(0, main.purchaseStep);
        assertFalse(anasayfa.pgrs.isShowing());
    }

    /** Opens the Subscriptions item with the store knowing the data file's two subscriptions. */
    static anasayfa subscriptionsDialog() throws Exception {
        c_2.setSetupResponseCode(0);
        c_2.setSkuDetails(sku("vip_weekly", "subs", "€2.99"), sku("gold_monthly", "subs", "€9.99"));
        anasayfa main = openMain();
        pick(main, "Subscriptions");
        waitUntil(() -> main.dialog != null && main.dialog.isShowing());
        return main;
    }

    @Test
    public void subscriptionsItemShowsItsPanelAndOneRowPerSubscription() throws Exception {
        signedIn();
        anasayfa main = subscriptionsDialog();
        assertEquals(View.VISIBLE, main.lnsubs.getVisibility());
        assertEquals(2, main.grd.getAdapter().getCount());
        View row = main.grd.getAdapter().getView(1, null, main.grd);
        // Row 1 shows gold_monthly's price and the name Gold monthly; the product id itself is not
        // on the row.
        assertEquals("€9.99", ((TextView) row.findViewById(R.id.subs_weekly_price)).getText().toString());
        assertEquals("Gold monthly", ((TextView) row.findViewById(R.id.subname)).getText().toString());
        main.clsBtn.performClick();
        waitUntil(() -> !main.dialog.isShowing());
    }

    @Test
    public void deliveredSubscriptionIsAcknowledgedAndAsksForARestart() throws Exception {
        signedIn();
        anasayfa main = subscriptionsDialog();
        // The control with id subs_weekly buys the row it sits on, here the monthly one.
        main.grd.getAdapter().getView(1, null, main.grd).findViewById(R.id.subs_weekly).performClick();
        idle(100);
        c_2.deliverPurchases("subs", purchase("tok2", false));
        waitUntil(() -> lastRequestWith("google_pay") != null);
        assertEquals("gold_monthly", lastRequestWith("google_pay").get("google_pay"));
        // resetApp put updateAttempts at 0, so 1 means exactly one attempt came from this
        // purchase; purchaseStep 1 belongs to the path that ends in the req_restart prompt.
        assertEquals(1, splash.updateAttempts);
        waitUntil(() -> shows(main, context().getString(R.string.req_restart)));
        assertEquals(1, main.purchaseStep);
    }
}
