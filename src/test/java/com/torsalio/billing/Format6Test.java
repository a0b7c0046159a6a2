/*
 * Runs format 6 requests over UDP against a peer that answers each with the request's own
 * reqTxnId, response code 0 and balance 50. The settings add one REQUEST_HOLDER template per
 * request kind, plus one with an empty suffix. They also set DBILL version 2, country code 91 and
 * 12-digit numbers. Each template starts with its own suffix, so the text the peer records shows
 * which template was used. Each call sets reqTxnId to T plus its code, and the test expects the
 * reply arriving on receivePort to be matched by that id.
 */
package com.torsalio.billing;

import static com.torsalio.billing.BillingTestSupport.call;
import static com.torsalio.billing.BillingTestSupport.freePort;
import static com.torsalio.billing.BillingTestSupport.settings;
import static org.junit.Assert.assertEquals;

import com.torsalio.billing.impl.BillingImpl;
import com.torsalio.billing.utils.RTCIResponse;
import com.torsalio.billing.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Character-separated format 6 over UDP: a template per request type, DBILL2 request codes, the
 * country code, and the reply matched to its request by reqTxnId.
 */
public class Format6Test {

    private static int receivePort;
    private static BillingTestSupport.UdpPeer peer;

    /**
     * For example, template("_DEBIT") yields
     * REQUEST_HOLDER_DEBIT=_DEBIT||requestType=<REQUEST_TYPE*>||..., so a debit request starts
     * with _DEBIT.
     */
    private static String template(String name) {
        return "REQUEST_HOLDER" + name + "=" + name + "||requestType=<REQUEST_TYPE*>||reqTxnId=<REQ_TXN_ID>"
            + "||callingParty=<CALLING_PARTY>||respUdpPort=<RESPONSE_PORT>";
    }

    @BeforeClass
    public static void start() throws Exception {
        receivePort = freePort();
        BillingImpl.setBillingProperties(settings("TRANSPORT_INTERFACE_TYPE=1", "UDP_RECV_PORT=" + receivePort,
            "CHAR_SEPARATOR_BILLING_REQUEST_FORMAT_TYPE=6", "CHAR_SEPARATOR_BILLING_RESPONSE_FORMAT_TYPE=6",
            "DBILL_VERSION=2", "COUNTRY_CODE_REQ_FLAG=true", "COUNTRY_CODE=91", "MSISDN_LENGTH=12",
            template(""), template("_DEBIT"), template("_CREDIT"), template("_RESERVE"), template("_COMMIT"),
            template("_CANCEL"), template("_SUBSCRIBER_ACCOUNT"), template("_SUBSCRIBER_TYPE")));
        peer = new BillingTestSupport.UdpPeer(receivePort, request ->
            request.replaceAll(".*(reqTxnId=\\w+).*", "serviceNode=BILL||$1||responseCode=0||accountBalance=50"));
    }

    private static RTCIResponse send(int code) throws Exception {
        BillingParameters parameters = peer.parameters();
        // Ten digits. With COUNTRY_CODE_REQ_FLAG set, the test expects it to be sent as
        // 919876543210.
        parameters.setCallingParty("9876543210");
        parameters.setReqTransId("T" + code);
        return call(code, parameters);
    }

    @Test
    public void debitGetsTheReplyCarryingItsReqTxnId() throws Exception {
        RTCIResponse response = send(4);
        assertEquals("_DEBIT||requestType=1||reqTxnId=T4||callingParty=919876543210||respUdpPort=" + receivePort,
            peer.last());
        assertEquals("T4", response.getReqTransId());
        assertEquals("0", response.getErrorCode());
        assertEquals("50", response.getBalance());
    }

    @Test
    public void eachRequestTypeTakesItsTemplateAndDbill2Code() throws Exception {
        // Indexed by generic request code, and null entries are skipped. Code 8 takes the template
        // with the empty suffix. DBILL2 codes differ from the generic ones: debit 4 is sent as 1,
        // and reserve 1 as 3.
        String[] expected = {null, "_RESERVE||requestType=3", "_CANCEL||requestType=5", "_COMMIT||requestType=4",
            "_DEBIT||requestType=1", "_CREDIT||requestType=2", null, null, "||requestType=8", null,
            "_SUBSCRIBER_ACCOUNT||requestType=6", "_SUBSCRIBER_TYPE||requestType=7"};
        for (int code = 1; code < expected.length; code++) {
            if (expected[code] == null)
                continue;
            assertEquals("T" + code, send(code).getReqTransId());
            // Compares only the part before reqTxnId, that is, the template marker and request
            // type.
            assertEquals(expected[code], peer.last().replaceAll("\\|\\|reqTxnId.*", ""));
        }
    }

    @Test
    public void theCountryCodeIsAddedToAShortCallingPartyOrStrippedFromAFullOne() {
        // The leading space is dropped and 91 added to the ten digits. With false, 91 is stripped
        // from a twelve-digit number, and a ten-digit one is left as it is.
        assertEquals("919876543210", Utils.getMsisdnBasedOnCCRequirement(" 9876543210", true));
        assertEquals("919876543210", Utils.getMsisdnBasedOnCCRequirement("919876543210", true));
        assertEquals("9876543210", Utils.getMsisdnBasedOnCCRequirement("919876543210", false));
        assertEquals("9876543210", Utils.getMsisdnBasedOnCCRequirement("9876543210", false));
    }
}
