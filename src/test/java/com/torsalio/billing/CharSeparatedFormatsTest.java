/*
 * Checks where the request builders for formats 2 to 5 put each value, and where the reply parser
 * for formats 1 to 6 reads each field. The static Utils methods are called directly, with no peer.
 * The request test compares whole strings built from one parameter set. Format 2 is format 3 with
 * service id and subscriber type appended, format 4 has its own order and value forms, and format
 * 5 fills a template given by the caller. The reply test switches the static reply format through
 * parse, whose finally restores format 1 for other tests.
 */
package com.torsalio.billing;

import static com.torsalio.billing.BillingTestSupport.parameters;
import static com.torsalio.billing.BillingTestSupport.settings;
import static org.junit.Assert.assertEquals;

import com.torsalio.billing.impl.BillingImpl;
import com.torsalio.billing.utils.RTCIResponse;
import com.torsalio.billing.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Where request formats 2 to 5 put each value, and where reply formats 1 to 6 read it.
 */
public class CharSeparatedFormatsTest {

    @BeforeClass
    public static void setUp() throws Exception {
        // The expected strings depend on the shipped settings, so none are overridden.
        BillingImpl.setBillingProperties(settings());
    }

    @Test
    public void requestFormats2To5PutEachValueInItsField() {
        // An empty URL, because the builders are called directly and nothing is sent.
        BillingParameters parameters = parameters("");
        parameters.setSubscriberType((byte) 2);
        parameters.setImsi("40401");
        parameters.setUssdRequest("*123");
        parameters.setCellId("C9");

        // Everything after the sequence number that formats 2 and 3 share. The sequence number
        // itself is read from the parameters after building.
        String common = "||4||919876543210||55555||-1||-1||1000||SMS||30||MO||-1||-1||9100||-1||10.0";
        String type2 = Utils.prepareCharSeparatedBillingRequestType2(parameters, 4);
        assertEquals("VAS||" + parameters.getSequenceNumber() + common + "||55555||2", type2);
        String type3 = Utils.prepareCharSeparatedBillingRequestType3(parameters, 4);
        assertEquals("VAS||" + parameters.getSequenceNumber() + common, type3);

        // Format 4 sends the start time as yyyyMMddHHmmss in the default time zone, shortens MO to
        // O, and appends # to the USSD string.
        String start = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(1000L));
        String type4 = Utils.prepareCharSeparatedBillingRequestType4(parameters, 4);
        assertEquals(Arrays.asList("VAS", parameters.getSequenceNumber(), "4", "919876543210", "55555", "0", "",
            start, "SMS", "30", "O", "40401", "*123#", "9100", "65530", "", "", "C9"), Arrays.asList(type4.split("\\|\\|")));

        // Each <NAME> placeholder is replaced by its value, and the template's single | separators
        // are kept.
        String template = "<SERVICE_NODE>|<SEQUENCE_NO>|<REQUEST_TYPE*>|<CALLING_PARTY>|<CALLED_PARTY>|<START_TIME_MILLIS>|<SERVICE_ID>|<CHARGE_AMOUNT>";
        String type5 = Utils.prepareCharSeparatedBillingRequestType5(parameters, 4, template);
        assertEquals("VAS|" + parameters.getSequenceNumber() + "|4|919876543210|55555|1000|55555|10.0", type5);
        // With called party and service id unset, their placeholders become -1.
        parameters.setCalledParty(null);
        parameters.setServiceId(null);
        type5 = Utils.prepareCharSeparatedBillingRequestType5(parameters, 4, template);
        assertEquals("VAS|" + parameters.getSequenceNumber() + "|4|919876543210|-1|1000|-1|10.0", type5);
    }

    private static RTCIResponse parse(int format, String reply) {
        // The reply format is a static Utils setting, so it is reset to 1 in finally even if
        // parsing throws.
        Utils.setCharSeparatorBillingResponseFormatType(format);
        try {
            return Utils.parseCharSeparatedRTCIResponseBuffer(reply);
        } finally {
            Utils.setCharSeparatorBillingResponseFormatType(1);
        }
    }

    @Test
    public void replyFormats1To6ReadEachFieldFromItsPlace() {
        // Format 1 reads fields by position, for example the error code at index 4, the calling
        // party at 9, SDP at 12 and the balance at 20.
        RTCIResponse format1 = parse(1, "S1||T1||N1||OK||0||1||A||5||U||9198||55||-1||SDP||-1||-1||-1||SMS||777||30||MO||88||DBILL||200");
        assertEquals(Arrays.asList("S1", "T1", "N1", "OK", "0", "1", "9198", "SDP", "SMS", "777", "88", "DBILL", "200"),
            Arrays.asList(format1.getSequenceNo(), format1.getScpTransactionID(), format1.getScpNodeID(),
                format1.getResultText(), format1.getErrorCode(), format1.getSubsType(), format1.getCallingParty(),
                format1.getSdpID(), format1.getServiceType(), format1.getServiceId(), format1.getBalance(),
                format1.getChargingInterfaceName(), format1.getChargingStatusCode()));

        // Formats 2 to 5 share these twelve leading fields. The thirteenth value, 99, is the
        // balance in formats 2 and 3, but formats 4 and 5 report 0.0 and 0 instead.
        String twelveFields = "S2||T2||N2||OK||5||2||A||3||9198||55||-1||SDP";
        for (int format : new int[] {2, 3}) {
            RTCIResponse reply = parse(format, twelveFields + "||99");
            assertEquals(Arrays.asList("S2", "5", "2", "9198", "SDP", "99"), Arrays.asList(reply.getSequenceNo(),
                reply.getErrorCode(), reply.getSubsType(), reply.getCallingParty(), reply.getSdpID(), reply.getBalance()));
        }
        // In format 4 the second field holds the originating VLR where the others hold a
        // transaction id.
        RTCIResponse format4 = parse(4, twelveFields.replace("T2", "VLR") + "||99");
        assertEquals(Arrays.asList("S2", "VLR", "9198", "0.0"), Arrays.asList(format4.getSequenceNo(),
            format4.getOrigVLR(), format4.getCallingParty(), format4.getBalance()));
        RTCIResponse format5 = parse(5, twelveFields + "||99");
        assertEquals(Arrays.asList("S2", "5", "SDP", "0"), Arrays.asList(format5.getSequenceNo(),
            format5.getErrorCode(), format5.getSdpID(), format5.getBalance()));

        // Format 6 is name=value pairs. reqTxnId fills both the sequence number and the request
        // transaction id, inId fills the SCP node id, and the field noValue without '=' does not
        // stop the parse.
        RTCIResponse format6 = parse(6, "serviceNode=X||reqTxnId=R6||responseCode=3||responseDesc=LOW||inId=4"
            + "||callingParty=9198||subscriberType=1||balanceBefore=9||balanceAfter=4||noValue");
        assertEquals(Arrays.asList("R6", "R6", "3", "LOW", "4", "9198", "1", "9", "4", "0"), Arrays.asList(
            format6.getSequenceNo(), format6.getReqTransId(), format6.getErrorCode(), format6.getResultText(),
            format6.getScpNodeID(), format6.getCallingParty(), format6.getSubsType(), format6.getBalanceBefore(),
            format6.getBalanceAfter(), format6.getBalance()));
    }
}
