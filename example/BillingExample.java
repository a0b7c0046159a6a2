// Example caller of the billing library: loads billing.properties from the class path, hands it to
// the library, makes the call named on the command line and prints the reply.
//
//   java -cp target/billing-1.0.jar:<log4j jar> example/BillingExample.java <call> [callingParty] [amount]
//
// <call>: reserve, cancel, commit, debit, credit, tariff, subscription-advice, subscription-charge,
// refund, balance or subscriber-type.

import com.torsalio.billing.BillingInterface;
import com.torsalio.billing.BillingParameters;
import com.torsalio.billing.impl.BillingImpl;
import com.torsalio.billing.utils.BillingException;
import com.torsalio.billing.utils.PropertyReader;
import com.torsalio.billing.utils.RTCIResponse;

import java.io.InputStream;
import java.util.Properties;

/**
 * Runnable only with billing.properties on the class path, since every connection setting below is
 * read from it.
 */
public class BillingExample {

    /**
     * Builds one BillingParameters from the settings and the arguments, makes the chosen call and
     * prints the reply's fields. It exits with 2 for an unknown call, 1 for a BillingException and
     * 0 otherwise.
     */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        // If billing.properties is missing, in is null and Properties.load throws
        // NullPointerException before any request is built.
        try (InputStream in = BillingExample.class.getClassLoader().getResourceAsStream(PropertyReader.BILLING_PROPERTIES)) {
            settings.load(in);
        }
        // The library gets the whole settings before any call is made. RTCI_URL, BILLING_IP and
        // BILLING_PORT are also copied into the parameters below.
        BillingImpl.setBillingProperties(settings);

        BillingParameters parameters = new BillingParameters();
        parameters.setRtciURL(settings.getProperty("RTCI_URL"));
        parameters.setBillingIP(settings.getProperty("BILLING_IP"));
        // BILLING_PORT must be present and numeric, or parseInt throws NumberFormatException here.
        parameters.setBillingPort(Integer.parseInt(settings.getProperty("BILLING_PORT")));
        parameters.setServicevcNode("EXAMPLE");
        // args[1] is the calling party and args[2] the amount. The amount is parsed as a double,
        // so 2.5 is accepted and a non-number throws NumberFormatException.
        if (args.length > 1)
            parameters.setCallingParty(args[1]);
        if (args.length > 2)
            parameters.setSubsChargeAmount(Double.parseDouble(args[2]));
        parameters.setCalledParty("55555");
        parameters.setCpcgFlag(0);
        // Start and end come from two separate clock reads, so the end may be a millisecond after
        // the start.
        parameters.setStartTime(System.currentTimeMillis());
        parameters.setEndTime(System.currentTimeMillis());
        parameters.setServiceId("55555");
        parameters.setServiceType("SMS");
        parameters.setCallDuration(0);
        parameters.setCallDirection("MO");
        parameters.setSubsChargingFlag("1");
        // Cancel, commit and credit name the transaction that an earlier reserve or debit made
        parameters.setScpNodeID("2");
        parameters.setScpTransactionID("1");
        // EX followed by the current milliseconds, so two runs a millisecond apart send different
        // ids.
        parameters.setReqTransId("EX" + System.currentTimeMillis());

        BillingInterface billing = new BillingImpl();
        RTCIResponse response = null;
        try {
            // With no arguments the switch sees an empty string and falls to the usage message.
            switch (args.length > 0 ? args[0] : "") {
            case "reserve": response = billing.doReserveChargeAmount(parameters); break;
            case "cancel": response = billing.doCancelPreviouslyReserveChargeAmount(parameters); break;
            case "commit": response = billing.doCommitReserveChargeAmounttoSubscriberAccount(parameters); break;
            case "debit": response = billing.doDebitChargeAmountFromSubscriberAccount(parameters); break;
            case "credit": response = billing.doCreditChargeAmountToSubscriberAccount(parameters); break;
            case "tariff": response = billing.doTariffOrAdviceofChargeRequest(parameters); break;
            case "subscription-advice": response = billing.doSubscriptionAdviceOfChargeRequest(parameters); break;
            case "subscription-charge": response = billing.doSubscriptionChargingRequest(parameters); break;
            case "refund": response = billing.doSubscriptionRefundRequest(parameters); break;
            case "balance": response = billing.doSubscriberAccountBalanceRequest(parameters); break;
            case "subscriber-type": response = billing.doSubscriberTypePrepaidOrPostpaidRequest(parameters); break;
            default:
                System.out.println("Usage: BillingExample <call> [callingParty] [amount]");
                // Exiting here keeps the null response from being printed as No reply.
                System.exit(2);
            }
        } catch (BillingException e) {
            // A refused request, such as one missing a mandatory value, ends the run with code 1.
            System.out.println("BillingException: " + e.getMessage());
            System.exit(1);
        }

        // The tests show a null reply for an empty URL, a failed HTTP status or a UDP reply that
        // never comes.
        if (response == null)
            System.out.println("No reply");
        else
            System.out.println("sequenceNo=" + response.getSequenceNo() + " errorCode=" + response.getErrorCode()
                + " result=" + response.getResultText() + " callingParty=" + response.getCallingParty()
                + " balance=" + response.getBalance() + " subsType=" + response.getSubsType());
        // The library's UDP receiver thread keeps the JVM alive
        System.exit(0);
    }
}
