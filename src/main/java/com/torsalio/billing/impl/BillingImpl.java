package com.torsalio.billing.impl;

import com.torsalio.billing.BillingInterface;
import com.torsalio.billing.BillingParameters;
import com.torsalio.billing.constants.BillingRequestTypes;
import com.torsalio.billing.constants.Constants;
import com.torsalio.billing.utils.BillingException;
import com.torsalio.billing.utils.PropertyReader;
import com.torsalio.billing.utils.RTCIResponse;
import com.torsalio.billing.utils.Utils;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * This class will be used to construct the Libs implementation which will be used in Billing Interface to interact with RTCI
 */
public class BillingImpl implements BillingInterface {

    private static final Logger CHARGING_LOGGER = Logger.getLogger("CHARGING");
    private static final Logger logger = Logger.getLogger(BillingImpl.class);    

    /**
     * This method will be used to set the dbill properties
     */
    public static void setBillingProperties(Properties value) {
        PropertyReader.setBillingProperties(value);
    }

    /**
     * To cancel previously reserve charge amount from subscriber account
     */
    public RTCIResponse doCancelPreviouslyReserveChargeAmount(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST);
    }

    /**
     * To commit reserve charge amount to Subscriber
     */
    public RTCIResponse doCommitReserveChargeAmounttoSubscriberAccount(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST);
    }

    /**
     * To credit charge amount from subscriber account
     */
    public RTCIResponse doCreditChargeAmountToSubscriberAccount(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST);
    }

    /**
     * To debit charge amount from subscriber account
     */
    public RTCIResponse doDebitChargeAmountFromSubscriberAccount(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST);
    }

    /**
     * To reserve charge amount from subscriber account
     */
    public RTCIResponse doReserveChargeAmount(BillingParameters billingParameter)
        throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.RESERVE_CHARGE_AMOUNT_REQUEST);
    }

    /**
     * To get subscriber account balance from RTCI
     */
    public RTCIResponse doSubscriberAccountBalanceRequest(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.SUBSCRIBER_ACCOUNT_BALANCE_REQUEST);
    }

    /**
     * To get subscriber type whether the subscriber is prepaid or postpaid from RTCI
     */
    public RTCIResponse doSubscriberTypePrepaidOrPostpaidRequest(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.SUBSCRIBER_TYPE_REQUEST);
    }

    /**
     * To get Subscription Advice of Charge from RTCI
     */
    public RTCIResponse doSubscriptionAdviceOfChargeRequest(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.SUBSCRIPTION_ADVICE_OF_CHARGE_REQUEST);
    }

    /**
     * To get Subscription Charging Request from RTCI
     */
    public RTCIResponse doSubscriptionChargingRequest(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.SUBSCRIPTION_CHARGING_REQUEST);
    }

    /**
     * To get Subscription Refund from RTCI
     */
    public RTCIResponse doSubscriptionRefundRequest(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.SUBSCRIPTION_REFUND_REQUEST);
    }

    /**
     * To get Tariff or Advice of charge
     */
    public RTCIResponse doTariffOrAdviceofChargeRequest(
        BillingParameters billingParameter) throws Exception {
        return handleBillingRequest(billingParameter,
            BillingRequestTypes.TARIFF_OR_ADVICE_OF_CHARGE_REQUEST);
    }

    /**
     * This method will be responsible for generate the request buffer and call the transport interface class according to the configured protocol type
     * 
     * @param billingParameter
     * @param requestType
     * @throws Exception
     */
    private RTCIResponse handleBillingRequest(
        BillingParameters billingParameter, int requestType) throws Exception {
        // The request code drives validation, the local shortcut and buffer building, so each
        // public method must keep its own distinct code.
        logger.debug("@handleBillingRequest : ");
        if (billingParameter == null)
            throw new BillingException("Invalid BillingParameters object");
        String validationResponse = Utils.validateInputData(billingParameter,
            requestType);
        RTCIResponse rtciResponse = null;
        logger.debug("@validationResponse : " + validationResponse);
        // A null result means the input passed; any other string becomes the BillingException
        // message.
        if (validationResponse != null)
            throw new BillingException(validationResponse);

        /*Here we are performing the optional check :
        1. Subscriber type check
        2. Balance check*/
        rtciResponse = handleOptionalConditionalChecks(billingParameter,
            requestType);
        // A non-null result is a locally built response: nothing is sent, and the partial-success
        // rewrite below is skipped.
        if (rtciResponse != null)
            return rtciResponse;

        // Runs before the buffer is built, so the buffer is prepared after scpNodeID has been
        // filled in. It overwrites any scpNodeID the caller set, while the local shortcut above
        // has already copied the caller's value.
        handleServiceId(billingParameter);

        String requestBuffer = Utils.prepareRequestBuffer(billingParameter,
            requestType);

        if (CHARGING_LOGGER.isInfoEnabled())
            CHARGING_LOGGER.info("REQUEST : " + requestBuffer);

        // Service types 0 (XML), 1 (SOAP) and 2 (character separated) send the request; any other
        // value, or an interface type other than 0 or 1, leaves rtciResponse null and null is returned.
        switch (BillingRequestTypes.getServiceType()) {
        case BillingRequestTypes.SERVICE_TYPE_SOAP_BUFFER:
        case BillingRequestTypes.SERVICE_TYPE_HTTP_BUFFER: /*XML*/
            rtciResponse = Utils.postXMLRTCIRequest(
                billingParameter.getRtciURL(), requestBuffer);
            break;
        case BillingRequestTypes.SERVICE_TYPE_CHARSEP_BUFFER:
            if (logger.isInfoEnabled())
                logger.info("@charsep buffer : ");

            if (BillingRequestTypes.getInterfaceType() == BillingRequestTypes.INTERFACE_TYPE_HTTP)
                rtciResponse = Utils.postCharSeparatedRTCIRequest(
                    billingParameter.getRtciURL(), requestBuffer);
            else if (BillingRequestTypes.getInterfaceType() == BillingRequestTypes.INTERFACE_TYPE_UDP)
                // The reply is matched by the id it carries back: reqTxnId in format 6, else the sequence number
                rtciResponse = Utils.postOverUDP(
                    billingParameter.getBillingIP(),
                    billingParameter.getBillingPort(), requestBuffer,
                    Utils.getCharSeparatorBillingResponseFormatType() == 6
                        ? billingParameter.getReqTransId() : billingParameter.getSequenceNumber(),
                    billingParameter.getMaxWaitTimeForResponse());
        }
        updatePartialSuccessCodeResponse(rtciResponse, requestType);
        return rtciResponse;
    }

    /**
     * This method will be used to update the partial success charging code response , if for the particular code the optional charging code is enabled
     * @param rtciResponse
     * @param requestType
     */
    private void updatePartialSuccessCodeResponse(RTCIResponse rtciResponse,
        int requestType) {

        // Only debit responses are rewritten: an error code listed in Utils.successCodes is
        // reported as "0". If successCodes is null, nothing changes.
        if (requestType == BillingRequestTypes.DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST
            && Utils.successCodes != null
            && rtciResponse != null
            && Utils.successCodes.contains(rtciResponse.getErrorCode())) {
            rtciResponse.setErrorCode("0");
        }

    }

    /**
     * This method will be used to perform the optional conditional check:
     * 1. Subscriber type check
     * 2. User Balance check
     * If the check is not required, a default response is built locally instead of querying the billing system.
     * 
     * @param billingParameter
     * @param requestType
     * @return RtciResponse object, or null if the request has to be sent
     */
    private RTCIResponse handleOptionalConditionalChecks(
        BillingParameters billingParameter, int requestType) {
        RTCIResponse rtciResponse = null;
        // Only balance and subscriber-type requests can be answered locally; every other code
        // returns null and goes to the billing system.
        if (requestType == BillingRequestTypes.SUBSCRIBER_TYPE_REQUEST
            || requestType == BillingRequestTypes.SUBSCRIBER_ACCOUNT_BALANCE_REQUEST) {

            /*If subscriberTypeCheckRequired is 1 the subscriber type request is sent to the billing system*/
            if (requestType == BillingRequestTypes.SUBSCRIBER_TYPE_REQUEST
                && Utils.subscriberTypeCheckRequired == 1)
                return rtciResponse;

            /*If balanceCheckRequired is 1 the balance request is sent to the billing system*/
            else if (requestType == BillingRequestTypes.SUBSCRIBER_ACCOUNT_BALANCE_REQUEST
                && Utils.balanceCheckRequired == 1)
                return rtciResponse;
            // Reached when the matching flag is anything but 1. Fields with no local value get
            // "-1"; identifiers, calling party, service type and service id are copied from the
            // request.
            rtciResponse = new RTCIResponse();
            rtciResponse.setSequenceNo(billingParameter.getSequenceNumber());
            rtciResponse.setScpTransactionID(billingParameter
                .getScpTransactionID());
            rtciResponse.setScpNodeID(billingParameter.getScpNodeID());
            rtciResponse.setResultText("-1");
            rtciResponse.setErrorCode("0");
            // A locally answered subscriber-type request always reports prepaid.
            if (requestType == BillingRequestTypes.SUBSCRIBER_TYPE_REQUEST)
                rtciResponse.setSubsType(Constants.SUBSCRIBER_TYPE_PREPAID_STR);
            else
                rtciResponse.setSubsType("-1");
            rtciResponse.setSubsStatus("-1");
            rtciResponse.setSubsCharge("-1");
            rtciResponse.setChargeUnit("-1");
            rtciResponse.setCallingParty(billingParameter.getCallingParty());
            rtciResponse.setCalledParty("-1");
            rtciResponse.setPortedCalledParty("-1");
            rtciResponse.setSdpID("-1");
            rtciResponse.setOrigVLR("-1");
            rtciResponse.setDestVLR("-1");
            rtciResponse.setTimeSliceCallingParty("-1");
            rtciResponse.setServiceType(billingParameter.getServiceType());
            rtciResponse.setServiceId(billingParameter.getServiceId());
            rtciResponse.setCallDuration("-1");
            rtciResponse.setCallDirection("-1");
            rtciResponse.setBalance("-1");
            rtciResponse.setChargingInterfaceName("-1");
            rtciResponse.setChargingStatusCode("-1");
        }
        return rtciResponse;
    }

    /**
     * This method will be used to get the scp node id according to the service id
     * @param billingParameter
     */
    private void handleServiceId(BillingParameters billingParameter) {
        String inId = null;
        // Precondition: setBillingProperties must have been called, otherwise the lookups below
        // fail on a null Properties.
        Properties billingProperties = PropertyReader.getBillingProperties();
            CHARGING_LOGGER.debug("ServiceId : "
                + billingParameter.getServiceId());
        // The service id itself is the property key. A missing id or missing key falls back to
        // DEFAULT_INID, and if that is absent too, scpNodeID becomes null.
        if (billingParameter.getServiceId() != null) {
            inId = billingProperties.getProperty(billingParameter.getServiceId());
            if (inId == null) {
                CHARGING_LOGGER
                    .debug("inId is null so fetching default value");
                inId = billingProperties
                    .getProperty("DEFAULT_INID");
            }
        } else {
            CHARGING_LOGGER.debug("ServiceId is null so fetching default value");
            inId = billingProperties.getProperty("DEFAULT_INID");
        }

        CHARGING_LOGGER.info("inId : " + inId);
        billingParameter.setScpNodeID(inId);
    }

}
