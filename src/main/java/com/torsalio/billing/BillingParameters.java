package com.torsalio.billing;

import com.torsalio.billing.constants.BillingConstants;
import com.torsalio.billing.utils.KeyGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * BillingParameters class contains all parameters that needs to be sent in RTCI request to RTCI server. 
 */
public class BillingParameters 
{
	/* Common parameters for all HTTP and SOAP requests */
	private String servicevcNode;		
	private String inId;
	private String msgKeyword;
	private String contentId;
	private String shortCode;
	
	/**
	 * A value of -1 marks "unset" for cpcgFlag, startTime, endTime, callDuration and
	 * subsChargeAmount. getKeyValueMap drops these unset fields, except callDuration, so a real
	 * value of -1 cannot be sent for them.
	 */
	private int cpcgFlag			= -1;		
	private String callingParty;				//Subscriber MSISDN
	private String calledParty;					//Router MSISDN
	private String portedCalledParty;			//Ported Router MSISDN
	private String origVLR;						//Originator VLR Number
	private String destVLR;						//Destination VLR Number
	/**
	 * Milliseconds, as stated in the javadoc of getStartTime.
	 */
	private long startTime			= -1;		//Service Start Time
	private long endTime			= -1;		//Service End Time
	private String serviceId;					//Short Code
	private String serviceType;					//Service-Name
	private long callDuration		= -1;		//Service Duration - in seconds
	private String callDirection;				//Call Direction -
												//1. MT - Mobile Terminated 2. MO - Mobile Originated
												//3. Other - 1, 2 are not available.
	private String subsChargingFlag;			
	/**
	 * getKeyValueMap compares this against -1.0 with exact equality, so any other value, including
	 * 0, is sent.
	 */
	private double subsChargeAmount	= -1;		//Subscriber Charge Amount
	private String scpTransactionID;			//Transaction Id
	private String scpNodeID;					//Unique Id to identify the request source
	private String rtciURL;						//MicroBilling Server Interface URL
	/* Common parameters for all HTTP and SOAP requests END */

	/* Common parameters for all UDP requests */
	private String billingIP;					//Remote IP to be designated for failure/timeout scenarios
	/**
	 * Stays 0 until set; unlike the -1 fields above, it has no unset marker.
	 */
	private int billingPort;					//Remote Port to be designated for failure/timeout scenarios
	/**
	 * getKeyValueMap never reads this field; it takes a sequence number from KeyGenerator instead.
	 */
	private String sequenceNumber;
	/* Common parameters for all UDP requests END */

	private long maxWaitTimeForResponse;			//Maximum wait time for response
	
	/* Inputs received only in case of MR requests */
	private byte subscriberType;			//Subscriber Type: Prepaid or Postpaid. 0=UNKNOWN, 1=POSTPAID, 2=PREPAID
	private String circleName;				//Indicate Subscriber Circle Name
	private String imsi;					//Subscriber IMSI Number
	private String cellId;					//Subscriber Cell Id
	/**
	 * Like subscriberType, it stays 0 until set, and 0 is the UNKNOWN code.
	 */
	private byte subscriberTypeFromApp;		//APP will send its cache MSISDN type to here and MR then verify it with its MSISDN type.
											//If there are mismatch in both, MR will generate an ALERT.
	private String content;				// Content type
	private String ussdRequest;				//Incoming USSD request string for charging
	private String optParam1;				//Optional parameter
	private String msc;					//MSC number
	/* Inputs received only in case of MR requests*/

	/* Additional optional inputs */
	private String optionalParam1;
	private String optionalParam2;
	private String optionalParam3;
	private String optionalParam4;
	private String optionalParam5;
	/* Additional optional inputs END*/
	
	private String msgContent;			//Outgoing USSD string
	
	/*Inputs for HRS (Hierarchical Rating System) request*/
	private int leafNodeCharging;
	
	/*Inputs for packId*/
	private String lac;
	private String mcc;
	private String mnc;
	
	/**
	 * Separate from scpTransactionID and never placed in the map built by getKeyValueMap.
	 */
	private String reqTransId;
	
	/**
	 * Both maps start as null and are held by reference. Callers must null-check them, and edits
	 * made through a returned map show up in this object.
	 */
	private Map<String,String> staticContentMap = null;
	private Map<String,String> appTags = null;
	
	
        public String getReqTransId() {
        return reqTransId;
    }

    public void setReqTransId(String reqTransId) {
        this.reqTransId = reqTransId;
    }
	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getBillingIP() {
		return billingIP;
	}

	public void setBillingIP(String billingIP) {
		this.billingIP = billingIP;
	}

	public int getBillingPort() {
		return billingPort;
	}

	public void setBillingPort(int billingPort) {
		this.billingPort = billingPort;
	}

	/**
	 * Method - getServicevcNode.<br>
	 *
	 * Get Origin vc Node Address Name
	 * 
	 * @return vc Node Name
	 */
	public String getServicevcNode() 
	{
		return servicevcNode;
	}

	/**
	 * Method - setServicevcNode.<br>
	 *
	 * Set Origin vc Node Address Name
	 * 
	 * @param servicevcNode
	 */
	public void setServicevcNode(String servicevcNode) 
	{
		this.servicevcNode = servicevcNode;
	}

	/**
	 * getCpcgFlag - Get CPCG Flag
	 * 
	 * @return CPCG Flag
	 */
	public int getCpcgFlag() 
	{
		return cpcgFlag;
	}

	/**
	 * Method - setCpcgFlag.<br>
	 *
	 * Set CPCG Flag
	 * @param cpcgFlag
	 */
	public void setCpcgFlag(int cpcgFlag) 
	{
		this.cpcgFlag = cpcgFlag;
	}

	/**
	 * Method - getCallingParty.<br>
	 *
	 * Get Calling Party Number(Subscriber Number)
	 * 
	 * @return Calling Party Number
	 */
	public String getCallingParty() 
	{
		return callingParty;
	}

	/**
	 * Method - setCallingParty.<br>
	 *
	 * Set Calling Party Number(Subscriber Number)
	 * 
	 * @param callingParty
	 */
	public void setCallingParty(String callingParty) 
	{
		this.callingParty = callingParty;
	}

	/**
	 * Method - getCalledParty.<br>
	 *
	 * Get called Party Number
	 * 
	 * @return called party number(Router number)
	 */	
	public String getCalledParty() 
	{
		return calledParty;
	}

	/**
	 * Method - setCalledParty.<br>
	 *
	 * Set called Party Number(Router number)
	 * 
	 * @param calledParty
	 */
	public void setCalledParty(String calledParty) 
	{
		this.calledParty = calledParty;
	}

	/**
	 * Method - getPortedCalledParty.<br>
	 *
	 * Get Ported called Party Number
	 * 
	 * @return Ported called Party Number
	 */
	public String getPortedCalledParty() 
	{
		return portedCalledParty;
	}

	/**
	 * Method - setPortedCalledParty.<br>
	 *
	 * Set Ported called Party Number
	 * 
	 * @param portedCalledParty
	 */
	public void setPortedCalledParty(String portedCalledParty) 
	{
		this.portedCalledParty = portedCalledParty;
	}

	/**
	 * Method - getOrigVLR.<br>
	 *
	 * Get Origination VLR Number
	 * 
	 * @return VLR Number(Originator)
	 */
	public String getOrigVLR() 
	{
		return origVLR;
	}

	/**
	 * Method - setOrigVLR.<br>
	 *
	 * Set Origination VLR Number
	 * 
	 * @param origVLR
	 */
	public void setOrigVLR(String origVLR) 
	{
		this.origVLR = origVLR;
	}

	/**
	 * Method - getDestVLR.<br>
	 *
	 * Get Destination VLR Number
	 * 
	 * @return Destination VLR Number
	 */
	public String getDestVLR() 
	{
		return destVLR;
	}

	/**
	 * Method - setDestVLR.<br>
	 *
	 * Set Destination VLR Number
	 * 
	 * @param destVLR
	 */
	public void setDestVLR(String destVLR) 
	{
		this.destVLR = destVLR;
	}

	/**
	 * Method - getStartTime.<br>
	 *
	 * Get Start Time of the session
	 * 
	 * @return Start time in milliseconds
	 */
	public long getStartTime() 
	{
		return startTime;
	}

	/**
	 * Method - setStartTime.<br>
	 *
	 * Set Start Time 
	 * 
	 * @param startTime
	 */
	public void setStartTime(long startTime) 
	{
		this.startTime = startTime;
	}

	/**
	 * Method - getEndTime.<br>
	 *
	 * Get EndTime of the session
	 * 
	 * @return EndTime in milliseconds
	 */
	public long getEndTime() 
	{
		return endTime;
	}

	/**
	 * Method - setEndTime.<br>
	 *
	 * Set EndTime of the session
	 * 
	 * @param endTime
	 */
	public void setEndTime(long endTime) 
	{
		this.endTime = endTime;
	}

	/**
	 * Method - getServiceId.<br>
	 *
	 * Get ServiceId (Short Code)
	 * 
	 * @return ServiceId Name
	 */
	public String getServiceId() 
	{
		return serviceId;
	}

	/**
	 * Method - setServiceId.<br>
	 *
	 * Set ServiceId (Short Code)
	 * 
	 * @param serviceId
	 */	
	public void setServiceId(String serviceId) 
	{
		this.serviceId = serviceId;
	}

	/**
	 * Method - getServiceType.<br>
	 *
	 * Get ServiceType (Service Name)
	 * 
	 * @return ServiceType
	 */
	public String getServiceType() 
	{
		return serviceType;
	}

	/**
	 * Method - setServiceType.
	 * 
	 * @param serviceType
	 */
	public void setServiceType(String serviceType) 
	{
		this.serviceType = serviceType;
	}

	/**
	 * Method - getCallDuration.<br>
	 *
	 * Get call duration in seconds
	 * 
	 * @return CallDuration - In seconds
	 */
	public long getCallDuration() 
	{
		return callDuration;
	}

	/**
	 * Method - setCallDuration.<br>
	 * 
	 * Set call duration in seconds
	 * 
	 * @param callDuration - In Seconds
	 */
	public void setCallDuration(long callDuration) 
	{
		this.callDuration = callDuration;
	}

	/**
	 * Method - getCallDirection.<br>
	 *
	 * Get Call Direction
	 * 
	 * @return Call Direction
	 */
	public String getCallDirection() 
	{
		return callDirection;
	}

	/**
	 * Method - setCallDirection.<br>
	 *
	 * Set Call Direction
	 * 
	 * @param callDirection
	 */
	public void setCallDirection(String callDirection) 
	{
		this.callDirection = callDirection;
	}

	/**
	 * Method - getSubsChargingFlag.<br>
	 *
	 * Get Subscriber ChargingFlag
	 * 
	 * @return Subscriber ChargingFlag
	 */
	public String getSubsChargingFlag() 
	{
		return subsChargingFlag;
	}

	/**
	 * Method - setSubsChargingFlag.<br>
	 * 
	 * Set Subscriber ChargingFlag
	 * 
	 * @param subsChargingFlag
	 */
	public void setSubsChargingFlag(String subsChargingFlag) 
	{
		this.subsChargingFlag = subsChargingFlag;
	}

	/**
	 * Method - getSubsChargeAmount.<br>
	 *
	 * Get Subscriber ChargeAmount
	 * 
	 * @return Subscriber ChargeAmount
	 */
	public double getSubsChargeAmount() 
	{
		return subsChargeAmount;
	}

	/**
	 * Method - setSubsChargeAmount.<br>
	 *
	 * Set Subscriber ChargeAmount
	 * 
	 * @param subsChargeAmount
	 */
	public void setSubsChargeAmount(double subsChargeAmount) 
	{
		this.subsChargeAmount = subsChargeAmount;
	}

	/**
	 * Method - getScpTransactionID.<br>
	 *
	 * Get vc Transaction Id
	 * 
	 * @return vc Transaction Id
	 */
	public String getScpTransactionID() 
	{
		return scpTransactionID;
	}	

	/**
	 * Method - setScpTransactionID.<br>
	 *
	 * Set vc Transaction Id
	 * 
	 * @param scpTransactionID
	 */	
	public void setScpTransactionID(String scpTransactionID) 
	{
		this.scpTransactionID = scpTransactionID;
	}

	/**
	 * Method - getScpNodeID.<br>
	 *
	 * Get vc NodeID
	 * 
	 * @return vc NodeID
	 */
	public String getScpNodeID() 
	{
		return scpNodeID;
	}

	/**
	 * Method - setScpNodeID.<br>
	 * 
	 * Set vc NodeID
	 * 
	 * @param scpNodeID
	 */
	public void setScpNodeID(String scpNodeID) 
	{
		this.scpNodeID = scpNodeID;
	}

	/**
	 * Method - getRtciURL.<br>
	 *
	 * Get RTCIS URL from where billing request is sent
	 * 
	 * @return Returns RTCI Server URL
	 */
	public String getRtciURL() 
	{
		return rtciURL;
	}
	
	/**
	 * Method - setRtciURL.<br>
	 *
	 * Set RTCIS URL from where billing request is sent
	 * 
	 * @param rtciURL
	 */
	public void setRtciURL(String rtciURL) 
	{
		this.rtciURL = rtciURL;
	}

	/**
	 * Method - getKeyValueMap.<br>
	 * Returns key value pairs of all input parameters available in billingParam object
	 * 
	 * @return Returns all input parameter's key-value pairs
	 */
	public HashMap<String,String> getKeyValueMap()
	{
		// Builds a new map on every call, using only the call, party, VLR, time, service, charge,
		// SCP, inId, contentId, shortCode and msgKeyword fields. MR, UDP, optional, HRS, packId and
		// map fields are never included, and neither are reqTransId or maxWaitTimeForResponse.
		HashMap<String,String> keyValueMap = new HashMap<String,String>();
		
		// String fields are skipped only when they are null; an empty string is still put into the
		// map.
		if(servicevcNode != null)
			keyValueMap.put(BillingConstants.SERVICE_NODE, servicevcNode);
		
		if(callDirection != null)
			keyValueMap.put(BillingConstants.CALL_DIRECTION, callDirection);
		// Always put, so an unset duration is sent as the string -1.
		keyValueMap.put(BillingConstants.CALL_DURATION, Long.toString(callDuration));
		
		if(calledParty != null)
			keyValueMap.put(BillingConstants.CALLED_PARTY, calledParty);
		
		if(callingParty != null)
			keyValueMap.put(BillingConstants.CALLING_PARTY, callingParty);
		
		// 0 counts as a valid flag and is sent; only -1 is dropped.
		if(cpcgFlag != -1)
			keyValueMap.put(BillingConstants.CPCG_FLAG,Integer.toString(cpcgFlag));
		
		if(destVLR != null)
			keyValueMap.put(BillingConstants.DESTINATION_VLR, destVLR);
		
		if(endTime != -1)
			keyValueMap.put(BillingConstants.END_TIME,Long.toString(endTime));
		
		if(origVLR != null)
			keyValueMap.put(BillingConstants.ORIGINATOR_VLR, origVLR);
		
		if(portedCalledParty != null)
			keyValueMap.put(BillingConstants.PORTED_CALLED_PARTY, portedCalledParty);
		
		if(scpNodeID != null)
			keyValueMap.put(BillingConstants.SCP_NODE_ID, scpNodeID);
		
		if(scpTransactionID != null)
			keyValueMap.put(BillingConstants.SCP_TRANSACTION_ID, scpTransactionID);
		// A fresh sequence number is fetched on every call rather than read from the
		// sequenceNumber field.
		keyValueMap.put(BillingConstants.SEQUENCE_NO, KeyGenerator.getSequenceNo());
		
		if(serviceId != null)
			keyValueMap.put(BillingConstants.SERVICE_ID, serviceId);
		
		if(serviceType != null)
			keyValueMap.put(BillingConstants.SERVICE_TYPE, serviceType);
		
		if(startTime != -1)
			keyValueMap.put(BillingConstants.START_TIME ,Long.toString(startTime));
		
		// Double.toString sets the sent format: 10 becomes "10.0", 10.5 stays "10.5", and 10000000
		// becomes "1.0E7".
		if(subsChargeAmount != -1.0)
			keyValueMap.put(BillingConstants.SUBS_CHARGING_AMOUNT, Double.toString(subsChargeAmount));
		
		if(subsChargingFlag != null)
			keyValueMap.put(BillingConstants.SUBS_CHARGING_FLAG, subsChargingFlag);
		
		if(inId != null)
			keyValueMap.put(BillingConstants.IN_ID, inId);
		
		if(contentId != null)
			keyValueMap.put(BillingConstants.CONTENT_ID, contentId);
		
		if(shortCode != null)
			keyValueMap.put(BillingConstants.SHORTCODE, shortCode);
		
		if(msgKeyword != null)
			keyValueMap.put(BillingConstants.MSG_KEYWORD, msgKeyword);
		
		return keyValueMap;
	}

	/**
	 * Stays 0 until set; this field has no -1 marker.
	 */
	public long getMaxWaitTimeForResponse() 
	{
		return maxWaitTimeForResponse;
	}

	public void setMaxWaitTimeForResponse(long maxWaitTimeForResponse)
	{
		this.maxWaitTimeForResponse = maxWaitTimeForResponse;
	}
	
	/************************************ Inputs received only in case of MR requests START ***********************************************/
	
	/**
	 * Method - getSubscriberType.<br>
	 * @return Subscriber Type: Prepaid or Postpaid. 0=UNKNOWN, 1=POSTPAID, 2=PREPAID
	 */
	public byte getSubscriberType() 
	{
		// Stays 0 until set, which is the UNKNOWN code. Constants defines byte values only for
		// postpaid (1) and prepaid (2).
		return subscriberType;
	}
	
	/**
	 * Method - setSubscriberType.<br>
	 * @param subscriberType Subscriber Type: Prepaid or Postpaid. 0=UNKNOWN, 1=POSTPAID, 2=PREPAID
	 */
	public void setSubscriberType(byte subscriberType) 
	{
		this.subscriberType = subscriberType;
	}
	
	/**
	 * Method - getCircleName.<br>
	 * @return Indicate Subscriber Circle Name
	 */
	public String getCircleName() 
	{
		return circleName;
	}
	
	/**
	 * Method - setCircleName.<br>
	 * @param circleName Indicate Subscriber Circle Name
	 */
	public void setCircleName(String circleName) 
	{
		this.circleName = circleName;
	}
	
	/**
	 * Method - getImsi.<br>
	 * @return Subscriber IMSI Number
	 */
	public String getImsi() 
	{
		return imsi;
	}
	
	/**
	 * Method - setImsi.<br>
	 * @param imsi Subscriber IMSI Number
	 */
	public void setImsi(String imsi) 
	{
		this.imsi = imsi;
	}
	
	/**
	 * Method - getCellId.<br>
	 * @return Subscriber Cell Id
	 */
	public String getCellId() 
	{
		return cellId;
	}
	
	/**
	 * Method - setCellId.<br>
	 * @param cellId Subscriber Cell Id
	 */
	public void setCellId(String cellId) 
	{
		this.cellId = cellId;
	}
	
	/**
	 * Method - getSubscriberTypeFromApp.<br>
	 * @return APP will send its cache MSISDN type to here and MR then verify it with its MSISDN type.
				If there are mismatch in both, MR will generate an ALERT.
	 */
	public byte getSubscriberTypeFromApp()
	{
		// A value of 0 here means the app sent no type, or sent UNKNOWN.
		return subscriberTypeFromApp;
	}
	
	/**
	 * Method - setSubscriberTypeFromApp.<br>
	 * @param subscriberTypeFromApp Subscriber type cached by the APP
	 */
	public void setSubscriberTypeFromApp(byte subscriberTypeFromApp)
	{
		this.subscriberTypeFromApp = subscriberTypeFromApp;
	}
	
	/**
	 * Method - getContent.<br>
	 * @return Content type
	 */
	public String getContent() 
	{
		return content;
	}
	
	/**
	 * Method - setContent.<br>
	 * @param content Content type
	 */
	public void setContent(String content) 
	{
		this.content = content;
	}
	
	/**
	 * Method - getMsgContent.<br>
	 * @return Content string to be sent as outgoing USSD
	 */
	public String getMsgContent() 
	{
		return msgContent;
	}
	
	/**
	 * Method - setMsgContent.<br>
	 * @param msgContent Content string to be sent as outgoing USSD
	 */
	public void setMsgContent(String msgContent) 
	{
		this.msgContent = msgContent;
	}

	/**
	 * Method - getUssdRequest.<br>
	 * @return Incoming USSD request string for charging
	 */
	public String getUssdRequest() 
	{
		return ussdRequest;
	}
	
	/**
	 * Method - setUssdRequest.<br>
	 * @param ussdRequest Incoming USSD request string for charging
	 */
	public void setUssdRequest(String ussdRequest) 
	{
		this.ussdRequest = ussdRequest;
	}
	
	/**
	 * Method - getOptParam1.<br>
	 * @return Optional parameter- Can be used for any purpose
	 */
	public String getOptParam1() 
	{
		return optParam1;
	}
	
	/**
	 * Method - setOptParam1.<br>
	 * @param optParam1 Optional parameter- Can be used for any purpose
	 */
	public void setOptParam1(String optParam1) 
	{
		this.optParam1 = optParam1;
	}
	
	/**
	 * Method - getMsc.<br>
	 * @return MSC number
	 */
	public String getMsc() 
	{
		return msc;
	}
	
	/**
	 * Method - setMsc.<br>
	 * @param msc MSC number
	 */
	public void setMsc(String msc) 
	{
		this.msc = msc;
	}
	
	/************************************* Inputs received only in case of MR requests END ************************************************/
	/**
	 * Method - getOptionalParam1.<br>
	 * @return Optional parameter- Can be used for any purpose
	 */
	public String getOptionalParam1() 
	{
		return optionalParam1;
	}

	/**
	 * Method - setOptionalParam1.<br>
	 * @param optionalParam1 Optional parameter- Can be used for any purpose
	 */
	public void setOptionalParam1(String optionalParam1) 
	{
		this.optionalParam1 = optionalParam1;
	}

	/**
	 * Method - getOptionalParam2.<br>
	 * @return Optional parameter- Can be used for any purpose
	 */
	public String getOptionalParam2() 
	{
		return optionalParam2;
	}

	/**
	 * Method - setOptionalParam2.<br>
	 * @param optionalParam2 Optional parameter- Can be used for any purpose
	 */
	public void setOptionalParam2(String optionalParam2) 
	{
		this.optionalParam2 = optionalParam2;
	}

	/**
	 * Method - getOptionalParam3.<br>
	 * @return Optional parameter- Can be used for any purpose
	 */
	public String getOptionalParam3() 
	{
		return optionalParam3;
	}

	/**
	 * Method - setOptionalParam3.<br>
	 * @param optionalParam3 Optional parameter- Can be used for any purpose
	 */
	public void setOptionalParam3(String optionalParam3) 
	{
		this.optionalParam3 = optionalParam3;
	}

	/**
	 * Method - getOptionalParam4.<br>
	 * @return Optional parameter- Can be used for any purpose
	 */
	public String getOptionalParam4() 
	{
		return optionalParam4;
	}

	/**
	 * Method - setOptionalParam4.<br>
	 * @param optionalParam4 Optional parameter- Can be used for any purpose
	 */
	public void setOptionalParam4(String optionalParam4) 
	{
		this.optionalParam4 = optionalParam4;
	}

	/**
	 * Method - getOptionalParam5.<br>
	 * @return Optional parameter- Can be used for any purpose
	 */
	public String getOptionalParam5() 
	{
		return optionalParam5;
	}

	/**
	 * Method - setOptionalParam5.<br>
	 * @param optionalParam5 Optional parameter- Can be used for any purpose
	 */
	public void setOptionalParam5(String optionalParam5) 
	{
		this.optionalParam5 = optionalParam5;
	}
	
	public String getInId()
	{
		return inId;
	}
	
	public String getContentId()
	{
		return contentId;
	}

	public void setInId(String inId)
	{
		this.inId = inId;
	}

	public void setContentId(String contentId)
	{
		this.contentId = contentId;
	}

	public String getMsgKeyword()
	{
		return msgKeyword;
	}

	public String getShortCode()
	{
		return shortCode;
	}
	public void setMsgKeyword(String msgKeyword)
	{
		this.msgKeyword = msgKeyword;
	}

	public void setShortCode(String shortCode)
	{
		this.shortCode = shortCode;
	}

	public String getLac() {
		return lac;
	}

	public void setLac(String lac) {
		this.lac = lac;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public int getLeafNodeCharging() {
		return leafNodeCharging;
	}

	public void setLeafNodeCharging(int leafNodeCharging) {
		this.leafNodeCharging = leafNodeCharging;
	}

	public Map<String, String> getStaticContentMap()
	{
        	// Returns the stored map itself, which may be null; changes made through it alter this
        	// object.
        	return staticContentMap;
    	}

    	public void setStaticContentMap( Map<String, String> staticContentMap )
    	{
        	// Stores the caller's map by reference without copying it, so later changes by the
        	// caller are seen here.
        	this.staticContentMap = staticContentMap;
    	}

    	public Map<String, String> getAppTags() {
		// Same as the static content map: the stored reference is returned, which may be null.
		return appTags;
	}

    	public void setAppTags( Map<String, String> appTags )
    	{
		// Stores the caller's map by reference without copying it.
		this.appTags = appTags;
	}
}
