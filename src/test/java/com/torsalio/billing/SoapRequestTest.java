/*
 * Sets PROTOCOL_TYPE 1 and sends a balance request to a local HTTP peer. It checks that the SOAP
 * envelope carries the request type, calling party, amount and sequence number as attributes. The
 * peer copies the sent sequenceNo into an ocsResponse element with error code 0 and balance 42,
 * and the test expects the library to read its reply from those elements.
 */
package com.torsalio.billing;

import static com.torsalio.billing.BillingTestSupport.call;
import static com.torsalio.billing.BillingTestSupport.parameters;
import static com.torsalio.billing.BillingTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsalio.billing.impl.BillingImpl;
import com.torsalio.billing.utils.RTCIResponse;

import org.junit.Test;

/**
 * SOAP requests over HTTP (PROTOCOL_TYPE 1) and their replies.
 */
public class SoapRequestTest {

    @Test
    public void balanceIsSentAsASoapEnvelopeAndItsReplyRead() throws Exception {
        BillingImpl.setBillingProperties(settings("PROTOCOL_TYPE=1"));
        BillingTestSupport.HttpPeer peer = new BillingTestSupport.HttpPeer(request ->
            "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body><ocsResponse>"
                + request.replaceAll(".* sequenceNo=\"(\\w+)\".*", "<sequenceNo>$1</sequenceNo>")
                + "<errorCode>0</errorCode><accountBalance>42</accountBalance></ocsResponse></SOAP-ENV:Body></SOAP-ENV:Envelope>");

        RTCIResponse response = call(10, parameters(peer.url));

        String sent = peer.last();
        assertTrue(sent, sent.startsWith("<SOAP-ENV:Envelope") && sent.contains(" requestType=\"10\"")
            && sent.contains(" callingParty=\"919876543210\"") && sent.contains("\" subsChargeAmount=\"10.0\"")
            && sent.contains(" sequenceNo=\"" + response.getSequenceNo() + "\""));
        assertEquals("0", response.getErrorCode());
        assertEquals("42", response.getBalance());
    }
}
