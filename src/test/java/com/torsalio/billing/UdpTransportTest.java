/*
 * Sends format 1 requests over UDP to a local peer and checks that each reply is matched to its
 * request by sequence number. The peer answers with a 21-field reply: the request's sequence
 * number, error code 0 and balance 99. It stays silent for any request containing SILENT, so the
 * second test can see the call give null once its wait of 300 runs out.
 */
package com.torsalio.billing;

import static com.torsalio.billing.BillingTestSupport.call;
import static com.torsalio.billing.BillingTestSupport.freePort;
import static com.torsalio.billing.BillingTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torsalio.billing.impl.BillingImpl;
import com.torsalio.billing.utils.RTCIResponse;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Character-separated format 1 over UDP (TRANSPORT_INTERFACE_TYPE 1): the reply comes back to
 * UDP_RECV_PORT and is matched to its request by the sequence number.
 */
public class UdpTransportTest {

    private static int receivePort;
    private static BillingTestSupport.UdpPeer peer;

    @BeforeClass
    public static void start() throws Exception {
        // The port is chosen before the settings are loaded, so the library listens on it and the
        // peer replies to it.
        receivePort = freePort();
        BillingImpl.setBillingProperties(settings("TRANSPORT_INTERFACE_TYPE=1", "UDP_RECV_PORT=" + receivePort));
        peer = new BillingTestSupport.UdpPeer(receivePort, request -> {
            if (request.contains("SILENT"))
                return null;
            String[] reply = new String[21];
            Arrays.fill(reply, "-1");
            reply[0] = request.split("\\|\\|")[1];
            reply[4] = "0";
            reply[20] = "99";
            return String.join("||", reply);
        });
    }

    @Test
    public void debitGetsTheReplyCarryingItsSequenceNumber() throws Exception {
        // Three calls in a row each get their own sequence number back.
        for (int i = 0; i < 3; i++) {
            BillingParameters parameters = peer.parameters();
            RTCIResponse response = call(4, parameters);
            assertEquals(parameters.getSequenceNumber(), response.getSequenceNo());
            assertEquals("99", response.getBalance());
            String sent = peer.last();
            assertTrue(sent, sent.endsWith("||2||UDP&127.0.0.1&" + receivePort));
        }
    }

    @Test
    public void noReplyWithinTheWaitGivesNull() throws Exception {
        BillingParameters parameters = peer.parameters();
        // SILENT then appears in the request text, so the peer sends nothing back.
        parameters.setServiceType("SILENT");
        parameters.setMaxWaitTimeForResponse(300);
        assertNull(call(4, parameters));
    }
}
