/*
 * Tests all eleven billing calls against a local HTTP peer that answers in character-separated
 * format 1, with SUCCESS_CODES set to 0,7. The peer copies the request's sequence number into
 * reply field 0 and request field 4 into reply field 9, where format 1 reads the calling party. It
 * fixes the result text OK and balance 75, and takes the error code from the shared errorCode
 * field. Further tests cover which values each call requires, local answers when checks are off,
 * success-code mapping, service id to SCP node mapping, and null on transport failure. Tests that
 * change the shared peer status, errorCode or Utils flags restore them in finally so the other
 * tests see the defaults.
 */
package com.torsalio.billing;

import static com.torsalio.billing.BillingTestSupport.call;
import static com.torsalio.billing.BillingTestSupport.parameters;
import static com.torsalio.billing.BillingTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.torsalio.billing.impl.BillingImpl;
import com.torsalio.billing.utils.BillingException;
import com.torsalio.billing.utils.RTCIResponse;
import com.torsalio.billing.utils.Utils;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The eleven calls and the rules they rest on, in the shipped mode: character-separated format 1
 * over HTTP.
 */
public class BillingImplTest {

    private static BillingTestSupport.HttpPeer peer;
    /**
     * The HTTP server thread reads this while building each reply, so it is volatile.
     */
    private static volatile String errorCode = "0";

    @BeforeClass
    public static void start() throws Exception {
        // Listing 7 lets the debit test see reply code 7 treated as success.
        BillingImpl.setBillingProperties(settings("SUCCESS_CODES=0,7"));
        peer = new BillingTestSupport.HttpPeer(request -> {
            // 21 fields set to -1. Index 0 is the sequence number, 3 the result text, 4 the error
            // code, 9 the calling party and 20 the balance, the positions format 1 reads.
            String[] reply = new String[21];
            Arrays.fill(reply, "-1");
            reply[0] = request.split("\\|\\|")[1];
            reply[3] = "OK";
            reply[4] = errorCode;
            reply[9] = request.split("\\|\\|")[4];
            reply[20] = "75";
            return String.join("||", reply);
        });
    }

    private static String[] lastSent() {
        return peer.last().split("\\|\\|");
    }

    /**
     * Checks that the request carried the code in field 2, and that the reply's sequence number
     * equals the one sent in field 1. It also checks that the error code, calling party and
     * balance came back through the reply.
     */
    private static void assertSent(int code) throws Exception {
        RTCIResponse response = call(code, parameters(peer.url));
        assertEquals(String.valueOf(code), lastSent()[2]);
        assertEquals(lastSent()[1], response.getSequenceNo());
        assertEquals("0", response.getErrorCode());
        assertEquals("919876543210", response.getCallingParty());
        assertEquals("75", response.getBalance());
    }

    @Test public void reserve() throws Exception { assertSent(1); }
    @Test public void cancel() throws Exception { assertSent(2); }
    @Test public void commit() throws Exception { assertSent(3); }
    @Test public void debit() throws Exception { assertSent(4); }
    @Test public void credit() throws Exception { assertSent(5); }
    @Test public void tariffOrAdviceOfCharge() throws Exception { assertSent(6); }
    @Test public void subscriptionAdviceOfCharge() throws Exception { assertSent(7); }
    @Test public void subscriptionCharging() throws Exception { assertSent(8); }
    @Test public void subscriptionRefund() throws Exception { assertSent(9); }
    @Test public void accountBalance() throws Exception { assertSent(10); }
    @Test public void subscriberType() throws Exception { assertSent(11); }

    /**
     * For each code, unsets one value, using -1 for numbers and null for strings. The call must
     * throw the missing-parameters message, and the peer's request count must stay the same,
     * proving nothing was sent.
     */
    private static void assertMissing(Consumer<BillingParameters> unset, int... codes) throws Exception {
        for (int code : codes) {
            BillingParameters parameters = parameters(peer.url);
            unset.accept(parameters);
            int sent = peer.requests.size();
            try {
                call(code, parameters);
                fail("request " + code + " was not refused");
            } catch (BillingException e) {
                assertEquals("Mandatory parameters are missing.", e.getMessage());
            }
            assertEquals(sent, peer.requests.size());
        }
    }

    /**
     * The opposite of assertMissing: with these values unset, the call still reaches the peer and
     * succeeds.
     */
    private static void assertSentWithout(Consumer<BillingParameters> unset, int code) throws Exception {
        BillingParameters parameters = parameters(peer.url);
        unset.accept(parameters);
        assertEquals("0", call(code, parameters).getErrorCode());
        assertEquals(String.valueOf(code), lastSent()[2]);
    }

    @Test
    public void eachRequestTypeRefusesAMissingMandatoryValue() throws Exception {
        try {
            // A null parameter object is refused with its own message rather than the
            // missing-parameters one.
            new BillingImpl().doDebitChargeAmountFromSubscriberAccount(null);
            fail();
        } catch (BillingException e) {
            assertEquals("Invalid BillingParameters object", e.getMessage());
        }
        assertMissing(p -> p.setServicevcNode(null), 2, 4);
        assertMissing(p -> p.setCallingParty(null), 2, 10);
        assertMissing(p -> p.setCpcgFlag(-1), 4);
        assertMissing(p -> p.setStartTime(-1), 11);
        assertMissing(p -> p.setServiceType(null), 6);
        assertMissing(p -> p.setCallDuration(-1), 1, 3, 5, 6);
        assertMissing(p -> p.setCallDirection(null), 4);
        assertMissing(p -> p.setCalledParty(null), 2);
        assertMissing(p -> p.setSubsChargingFlag(null), 7);
        assertMissing(p -> p.setSubsChargeAmount(-1), 8, 9);
        assertMissing(p -> p.setScpTransactionID(null), 5);
        assertMissing(p -> p.setScpNodeID(null), 3);
    }

    @Test
    public void eachRequestTypeSendsWithoutWhatItDoesNotNeed() throws Exception {
        assertSentWithout(p -> { p.setCpcgFlag(-1); p.setStartTime(-1); p.setServiceId(null); }, 2);
        assertSentWithout(p -> { p.setServiceId(null); p.setServiceType(null); }, 10);
        assertSentWithout(p -> { p.setCallDuration(-1); p.setScpTransactionID(null); }, 4);
        assertSentWithout(p -> { p.setCalledParty(null); p.setCallDirection(null); }, 8);
    }

    @Test
    public void balanceAndSubscriberTypeAreAnsweredLocallyWhenNoCheckIsRequired() throws Exception {
        // These Utils flags are static and shared. With 0 and 2, calls 10 and 11 answer without
        // sending. The balance reply carries -1 for balance and type, and the type reply carries 2
        // and the calling party.
        Utils.balanceCheckRequired = 0;
        Utils.subscriberTypeCheckRequired = 2;
        try {
            int sent = peer.requests.size();
            RTCIResponse balance = call(10, parameters(peer.url));
            RTCIResponse type = call(11, parameters(peer.url));
            assertEquals(sent, peer.requests.size());
            assertEquals("0", balance.getErrorCode());
            assertEquals("-1", balance.getBalance());
            assertEquals("-1", balance.getSubsType());
            assertEquals("2", type.getSubsType());
            assertEquals("919876543210", type.getCallingParty());
        } finally {
            Utils.balanceCheckRequired = 1;
            Utils.subscriberTypeCheckRequired = 1;
        }
    }

    @Test
    public void aDebitReplyCodeListedInSuccessCodesIsReportedAsSuccess() throws Exception {
        // With reply code 7 in SUCCESS_CODES, a debit reports 0 while a credit passes 7 through
        // unchanged.
        errorCode = "7";
        try {
            assertEquals("0", call(4, parameters(peer.url)).getErrorCode());
            assertEquals("7", call(5, parameters(peer.url)).getErrorCode());
        } finally {
            errorCode = "0";
        }
    }

    @Test
    public void theServiceIdIsMappedToScpNodeIdThroughTheSettings() throws Exception {
        // Service id 55555 is sent as SCP node 2 in request field 18, and 777 as 1, through the
        // shipped settings.
        BillingParameters parameters = parameters(peer.url);
        call(4, parameters);
        assertEquals("2", lastSent()[18]);
        parameters.setServiceId("777");
        call(4, parameters);
        assertEquals("1", lastSent()[18]);
    }

    @Test
    public void anEmptyUrlOrAFailedHttpReplyGivesNull() throws Exception {
        // An empty URL gives null. The peer status is then set to 500 to show a failed HTTP reply
        // also gives null, and it is put back to 200 in finally.
        assertNull(call(4, parameters("")));
        peer.status = 500;
        try {
            assertNull(call(4, parameters(peer.url)));
        } finally {
            peer.status = 200;
        }
    }
}
