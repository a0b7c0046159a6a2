/*
 * Tests billing requests sent as XML over HTTP under PROTOCOL_TYPE 0 against one in-process peer
 * shared by both tests. Class setup switches the library to that protocol and starts the peer. The
 * peer echoes the request's sequenceNo element in a fixed reply, or answers with plain text when
 * the service type is PLAIN.
 */
package com.torsalio.billing;

import static com.torsalio.billing.BillingTestSupport.call;
import static com.torsalio.billing.BillingTestSupport.parameters;
import static com.torsalio.billing.BillingTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torsalio.billing.impl.BillingImpl;
import com.torsalio.billing.utils.RTCIResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.SAXException;

/**
 * XML requests over HTTP (PROTOCOL_TYPE 0) and their replies.
 */
public class XmlRequestTest {

    private static BillingTestSupport.HttpPeer peer;

    @BeforeClass
    public static void start() throws Exception {
        BillingImpl.setBillingProperties(settings("PROTOCOL_TYPE=0"));
        // The peer copies the request's sequenceNo element into the reply, so the response carries
        // the sequence number that was sent.
        peer = new BillingTestSupport.HttpPeer(request -> request.contains("<serviceType>PLAIN<") ? "not xml"
            : "<?xml version=\"1.0\"?><ocsResponse>" + request.replaceAll(".*(<sequenceNo>\\w+</sequenceNo>).*", "$1")
                + "<errorCode>0</errorCode><result>OK</result><subsType>1</subsType><calledParty/>"
                + "<account><accountBalance>42</accountBalance></account></ocsResponse>");
    }

    @Test
    public void debitSendsEveryValueSetAsAnElementAndReadsTheReply() throws Exception {
        BillingParameters parameters = parameters(peer.url);
        parameters.setInId("IN1");
        parameters.setContentId("C1");
        parameters.setShortCode("555");
        parameters.setMsgKeyword("JOKE");
        // Request type 4 shows up as <requestType>4</requestType> in the body checked below.
        RTCIResponse response = call(4, parameters);

        String sent = peer.last();
        // Elements for values not set in this test must come from what parameters(peer.url) fills
        // in.
        for (String element : new String[] {"<requestType>4</requestType>", "<callingParty>919876543210</callingParty>",
            "<scpNodeID>2</scpNodeID>", "<subsChargeAmount>10.0</subsChargeAmount>", "<inId>IN1</inId>",
            "<contentId>C1</contentId>", "<shortCode>555</shortCode>", "<msgKeyword>JOKE</msgKeyword>",
            "<sequenceNo>" + response.getSequenceNo() + "</sequenceNo>"})
            assertTrue(element + " in " + sent, sent.contains(element));
        assertEquals("0", response.getErrorCode());
        assertEquals("OK", response.getResultText());
        assertEquals("1", response.getSubsType());
        assertEquals("42", response.getBalance());
        // The empty <calledParty/> element must read as null rather than an empty string.
        assertNull(response.getCalledParty());
    }

    @Test(expected = SAXException.class)
    public void aReplyThatIsNotXmlThrows() throws Exception {
        BillingParameters parameters = parameters(peer.url);
        // PLAIN makes the peer answer "not xml", so parsing the reply fails.
        parameters.setServiceType("PLAIN");
        call(4, parameters);
    }
}
