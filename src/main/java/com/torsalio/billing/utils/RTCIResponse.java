/*
 * Carries one billing reply as plain String fields, each with a getter and setter that store and
 * return it as is, without parsing or checks. BillingImpl fills one either from a transport reply
 * or locally, for balance and subscriber-type requests whose remote check is switched off; in that
 * case most fields get the text "-1" to mean no value. For debit requests BillingImpl may then
 * overwrite errorCode with "0". Any field no setter has reached is null.
 */
package com.torsalio.billing.utils;

/**
 * RTCIResponse.java
 * 
 * Responsibility : This class works as response to be send by <i>RTCI</i>.
 */

/**
 * This class will hold the received response from RTCI
 */
public class RTCIResponse {

    /**
     * On the local path this echoes the request's sequence number unchanged.
     */
    private String sequenceNo;
    private String scpTransactionID;
    /**
     * A locally built reply is returned before handleServiceId runs, so it carries the node id
     * already on the request, not the one looked up from DEFAULT_INID or the service-id property.
     */
    private String scpNodeID;
    private String resultText;
    /**
     * Holds the outcome code as text. "0" is stored both by the local path and by the debit
     * partial-success rewrite, which matches this exact string against Utils.successCodes with
     * contains, so spacing or padding changes the match.
     */
    private String errorCode;
    /**
     * Set to Constants.SUBSCRIBER_TYPE_PREPAID_STR for a subscriber-type request answered locally
     * and to "-1" for a balance request answered locally; getSubsTyp and getSubsType both return
     * it.
     */
    private String subsType;
    private String subsStatus;
    private String subsCharge;
    private String chargeUnit;
    /**
     * Among the party fields, only this one is copied from the request on the local path;
     * calledParty and portedCalledParty get "-1" there.
     */
    private String callingParty;
    private String calledParty;
    private String portedCalledParty;
    private String sdpID;
    private String origVLR;
    private String destVLR;
    private String timeSliceCallingParty;
    /**
     * Copied from the request together with serviceId on the local path, as text.
     */
    private String serviceType;
    private String serviceId;
    private String callDuration;
    private String callDirection;
    /**
     * Stored as text, not a number; a locally answered balance request leaves "-1" here, so code
     * that parses it meets "-1" instead of a real balance.
     */
    private String balance;
    private String chargingInterfaceName;
    private String chargingStatusCode;

    /**
     * BillingImpl's local path sets none of the fields from here to the end, so they are null in
     * such a reply.
     */
    private String requestType;
    private String reqStartTime;
    private String resSendTime;

    private String chargeAmount;
    private String balanceBefore;
    private String balanceAfter;

    private String subsLanguageId;
    private String subsLanguageDesc;
    private String reqTransId;
    
    
    public String getReqTransId() {
		return reqTransId;
	}

	public void setReqTransId(String reqTransId) {
		this.reqTransId = reqTransId;
	}

	public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getScpTransactionID() {
        return scpTransactionID;
    }

    public void setScpTransactionID(String scpTransactionID) {
        this.scpTransactionID = scpTransactionID;
    }

    public String getScpNodeID() {
        return scpNodeID;
    }

    public void setScpNodeID(String scpNodeID) {
        this.scpNodeID = scpNodeID;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Besides the initial fill, BillingImpl calls this after a debit reply arrives, to replace a
     * listed partial-success code with "0".
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the same subsType field as getSubsType.
     */
    public String getSubsTyp() {
        return subsType;
    }

    public void setSubsType(String subsType) {
        this.subsType = subsType;
    }

    public String getSubsStatus() {
        return subsStatus;
    }

    public void setSubsStatus(String subsStatus) {
        this.subsStatus = subsStatus;
    }

    public String getSubsCharge() {
        return subsCharge;
    }

    public void setSubsCharge(String subsCharge) {
        this.subsCharge = subsCharge;
    }

    public String getChargeUnit() {
        return chargeUnit;
    }

    public void setChargeUnit(String chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    public String getCallingParty() {
        return callingParty;
    }

    public void setCallingParty(String callingParty) {
        this.callingParty = callingParty;
    }

    public String getCalledParty() {
        return calledParty;
    }

    public void setCalledParty(String calledParty) {
        this.calledParty = calledParty;
    }

    public String getPortedCalledParty() {
        return portedCalledParty;
    }

    public void setPortedCalledParty(String portedCalledParty) {
        this.portedCalledParty = portedCalledParty;
    }

    public String getSdpID() {
        return sdpID;
    }

    public void setSdpID(String sdpID) {
        this.sdpID = sdpID;
    }

    public String getOrigVLR() {
        return origVLR;
    }

    public void setOrigVLR(String origVLR) {
        this.origVLR = origVLR;
    }

    public String getDestVLR() {
        return destVLR;
    }

    public void setDestVLR(String destVLR) {
        this.destVLR = destVLR;
    }

    public String getTimeSliceCallingParty() {
        return timeSliceCallingParty;
    }

    public void setTimeSliceCallingParty(String timeSliceCallingParty) {
        this.timeSliceCallingParty = timeSliceCallingParty;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public String getCallDirection() {
        return callDirection;
    }

    public void setCallDirection(String callDirection) {
        this.callDirection = callDirection;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getChargingInterfaceName() {
        return chargingInterfaceName;
    }

    public void setChargingInterfaceName(String chargingInterfaceName) {
        this.chargingInterfaceName = chargingInterfaceName;
    }

    public String getChargingStatusCode() {
        return chargingStatusCode;
    }

    public void setChargingStatusCode(String chargingStatusCode) {
        this.chargingStatusCode = chargingStatusCode;
    }

    public String getSubsType() {
        return subsType;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getReqStartTime() {
        return reqStartTime;
    }

    public void setReqStartTime(String reqStartTime) {
        this.reqStartTime = reqStartTime;
    }

    public String getResSendTime() {
        return resSendTime;
    }

    public void setResSendTime(String resSendTime) {
        this.resSendTime = resSendTime;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getBalanceBefore() {
        return balanceBefore;
    }

    public void setBalanceBefore(String balanceBefore) {
        this.balanceBefore = balanceBefore;
    }

    public String getBalanceAfter() {
        return balanceAfter;
    }

    public void setBalanceAfter(String balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public String getSubsLanguageId() {
        return subsLanguageId;
    }

    public void setSubsLanguageId(String subsLanguageId) {
        this.subsLanguageId = subsLanguageId;
    }

    public String getSubsLanguageDesc() {
        return subsLanguageDesc;
    }

    public void setSubsLanguageDesc(String subsLanguageDesc) {
        this.subsLanguageDesc = subsLanguageDesc;
    }


}
