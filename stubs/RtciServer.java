// Stand-in for the RTCI / DBILL billing server, which cannot be had here. It is no part of the
// library, and nothing in src/main uses it. It keeps no accounts and rates nothing: it answers each
// request with error code 0, in the form that the caller's billing.properties sets, so that the
// library's code runs end to end.
//
//   java stubs/RtciServer.java <billing.properties> <http port> <udp port>
//
// HTTP takes the POST body; UDP replies go to UDP_RECV_IP and UDP_RECV_PORT of that file.

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtciServer {

    private static final Properties settings = new Properties();

    public static void main(String[] args) throws Exception {
        try (InputStream in = new FileInputStream(args[0])) {
            settings.load(in);
        }

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        http.createContext("/", exchange -> {
            byte[] reply = answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        http.start();

        InetSocketAddress replyTo = new InetSocketAddress(setting("UDP_RECV_IP", "127.0.0.1"),
            Integer.parseInt(setting("UDP_RECV_PORT", "9100")));
        try (DatagramSocket udp = new DatagramSocket(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[2])))) {
            System.out.println("RTCI stand-in: HTTP on 127.0.0.1:" + args[1] + ", UDP on 127.0.0.1:" + args[2]);
            byte[] buffer = new byte[4096];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                byte[] reply = answer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(reply, reply.length, replyTo));
            }
        }
    }

    private static String setting(String key, String defaultValue) {
        return settings.getProperty(key, defaultValue).trim();
    }

    private static synchronized String answer(String request) {
        System.out.println("REQUEST " + request);
        String reply;
        switch (setting("PROTOCOL_TYPE", "2")) {
        case "0": // XML: the values are elements
            reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + xmlReply(find(request, "<sequenceNo>([^<]*)<"), find(request, "<callingParty>([^<]*)<"));
            break;
        case "1": // SOAP: the values are attributes of ocsRequest
            reply = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
                + xmlReply(find(request, "sequenceNo=\"([^\"]*)\""), find(request, "callingParty=\"([^\"]*)\""))
                + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
            break;
        default:
            reply = charSeparatedReply(request);
        }
        System.out.println("REPLY   " + reply);
        return reply;
    }

    private static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static String xmlReply(String sequenceNo, String callingParty) {
        return "<ocsResponse><sequenceNo>" + sequenceNo + "</sequenceNo><callingParty>" + callingParty
            + "</callingParty><errorCode>0</errorCode><result>SUCCESS</result><accountBalance>0</accountBalance></ocsResponse>";
    }

    private static String charSeparatedReply(String request) {
        String[] fields = request.split(Pattern.quote(setting("CHAR_SEPARATED_REQ_DELIMETER", "||")));
        int requestFormat = Integer.parseInt(setting("CHAR_SEPARATOR_BILLING_REQUEST_FORMAT_TYPE", "1"));
        String id;
        String callingParty;
        if (requestFormat >= 5) {
            // Formats 5 and 6 follow the REQUEST_HOLDER templates: key=value fields
            Map<String, String> pairs = new HashMap<>();
            for (String field : fields) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2)
                    pairs.put(pair[0], pair[1]);
            }
            id = pairs.get(requestFormat == 6 ? "reqTxnId" : "sequenceNo");
            callingParty = pairs.get("callingParty");
        } else {
            id = fields[1];
            callingParty = fields[requestFormat == 1 ? 4 : 3];
        }

        String delimiter = setting("CHAR_SEPARATED_RESP_DELIMETER", "||");
        int responseFormat = Integer.parseInt(setting("CHAR_SEPARATOR_BILLING_RESPONSE_FORMAT_TYPE", "1"));
        if (responseFormat == 6)
            return String.join(delimiter, "reqTxnId=" + id, "callingParty=" + callingParty,
                "responseCode=0", "responseDesc=SUCCESS", "accountBalance=0");
        // Positional: sequence number 0, result 3, error code 4, calling party 9 in format 1 and 8
        // in the others, balance last (20 in format 1, 12 in formats 2 and 3)
        String[] reply = new String[responseFormat == 1 ? 21 : 13];
        Arrays.fill(reply, "-1");
        reply[0] = id;
        reply[3] = "SUCCESS";
        reply[4] = "0";
        reply[responseFormat == 1 ? 9 : 8] = callingParty;
        reply[reply.length - 1] = "0";
        return String.join(delimiter, reply);
    }
}
