package com.torsalio.billing;

import com.sun.net.httpserver.HttpServer;
import com.torsalio.billing.impl.BillingImpl;
import com.torsalio.billing.utils.PropertyReader;
import com.torsalio.billing.utils.RTCIResponse;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Settings, parameters and peers on 127.0.0.1 for the tests.
 */
public class BillingTestSupport {

    /** The shipped billing.properties with the given KEY=value pairs changed. */
    public static Properties settings(String... changes) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = BillingTestSupport.class.getClassLoader()
            .getResourceAsStream(PropertyReader.BILLING_PROPERTIES)) {
            settings.load(in);
        }
        // Each change splits at its first '='. A value may therefore hold '=', as the Format6Test
        // templates do. A change with no '=' makes indexOf return -1, and substring throws.
        for (String change : changes)
            settings.setProperty(change.substring(0, change.indexOf('=')), change.substring(change.indexOf('=') + 1));
        return settings;
    }

    /** Every value that one of the eleven calls makes mandatory. */
    public static BillingParameters parameters(String url) {
        // Fixed values let format tests predict each field: times 1000 and 2000 ms, duration 30,
        // amount 10. Called party and service id are both 55555, which the settings map to SCP
        // node 2.
        BillingParameters parameters = new BillingParameters();
        parameters.setRtciURL(url);
        parameters.setServicevcNode("VAS");
        parameters.setCallingParty("919876543210");
        parameters.setCalledParty("55555");
        parameters.setCpcgFlag(0);
        parameters.setStartTime(1000L);
        parameters.setEndTime(2000L);
        parameters.setServiceId("55555");
        parameters.setServiceType("SMS");
        parameters.setCallDuration(30);
        parameters.setCallDirection("MO");
        parameters.setSubsChargingFlag("1");
        parameters.setSubsChargeAmount(10);
        parameters.setScpNodeID("2");
        parameters.setScpTransactionID("T7");
        return parameters;
    }

    /** Makes the call of the given generic request code, 1 to 11. */
    public static RTCIResponse call(int code, BillingParameters parameters) throws Exception {
        BillingInterface billing = new BillingImpl();
        switch (code) {
        case 1: return billing.doReserveChargeAmount(parameters);
        case 2: return billing.doCancelPreviouslyReserveChargeAmount(parameters);
        case 3: return billing.doCommitReserveChargeAmounttoSubscriberAccount(parameters);
        case 4: return billing.doDebitChargeAmountFromSubscriberAccount(parameters);
        case 5: return billing.doCreditChargeAmountToSubscriberAccount(parameters);
        case 6: return billing.doTariffOrAdviceofChargeRequest(parameters);
        case 7: return billing.doSubscriptionAdviceOfChargeRequest(parameters);
        case 8: return billing.doSubscriptionChargingRequest(parameters);
        case 9: return billing.doSubscriptionRefundRequest(parameters);
        case 10: return billing.doSubscriberAccountBalanceRequest(parameters);
        // Any code outside 1 to 10, such as 0 or 12, falls to the subscriber-type call.
        default: return billing.doSubscriberTypePrepaidOrPostpaidRequest(parameters);
        }
    }

    public static int freePort() throws Exception {
        // Port 0 makes the system pick a free UDP port. The socket is closed on return, so only
        // the number is kept.
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Records each POST body and answers 200 with what reply makes of it, or status alone. */
    public static class HttpPeer {
        public final List<String> requests = new CopyOnWriteArrayList<String>();
        public final String url;
        public volatile int status = 200;

        public HttpPeer(Function<String, String> reply) throws Exception {
            // Port 0 picks a free port. The URL is built from the port actually bound, after
            // start.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // The \A delimiter makes next() return the whole body as one token.
                String request = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                requests.add(request);
                byte[] body = reply.apply(request).getBytes(StandardCharsets.UTF_8);
                // The reply body is sent with whatever status is current, so a 500 still carries
                // text. The status field is volatile because the server thread reads it.
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/rtci";
        }

        public String last() {
            // Throws IndexOutOfBoundsException if nothing has been received yet.
            return requests.get(requests.size() - 1);
        }
    }

    /**
     * Records each datagram and sends what reply makes of it, if anything, to replyPort, where the
     * library's UDP receiver listens.
     */
    public static class UdpPeer extends Thread {
        public final List<String> requests = new CopyOnWriteArrayList<String>();
        /**
         * Bound at construction to a system-chosen port. parameters() points the library at that
         * port.
         */
        public final DatagramSocket socket = new DatagramSocket(0);
        private final int replyPort;
        private final Function<String, String> reply;

        public UdpPeer(int replyPort, Function<String, String> reply) throws Exception {
            this.replyPort = replyPort;
            this.reply = reply;
            // Daemon, so the endless receive loop does not keep the test JVM running. The thread
            // starts only after both final fields are set.
            setDaemon(true);
            start();
        }

        /** Every mandatory value, sent to this peer. */
        public BillingParameters parameters() {
            // No URL is set, and billing IP and port name this peer, so the call goes over UDP in
            // tests whose settings choose that transport.
            BillingParameters parameters = BillingTestSupport.parameters(null);
            parameters.setBillingIP("127.0.0.1");
            parameters.setBillingPort(socket.getLocalPort());
            return parameters;
        }

        public String last() {
            return requests.get(requests.size() - 1);
        }

        public void run() {
            try {
                while (true) {
                    // A fresh 4096-byte buffer per datagram. A longer datagram is cut to 4096
                    // bytes.
                    DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
                    socket.receive(packet);
                    String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                    requests.add(request);
                    String answer = reply.apply(request);
                    // A null answer sends nothing, which lets a test stand in for a peer that
                    // never replies.
                    if (answer != null) {
                        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(body, body.length, new InetSocketAddress("127.0.0.1", replyPort)));
                    }
                }
            } catch (Exception e) {
                // Any socket error ends the loop by throwing on this thread.
                throw new IllegalStateException(e);
            }
        }
    }
}
