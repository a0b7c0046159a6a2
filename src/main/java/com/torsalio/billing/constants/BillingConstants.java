package com.torsalio.billing.constants;

/**
 * User Defined RTCI SAL library Constants used for overall project.
 */
public class BillingConstants
{
	/**
	 * RTCI Server parameter map Key Defination
	 */
	/* RTCI HTTP request (Input) parameters KEY Values - BEGIN */
	public static final String SERVICE_NODE= "serviceNode";
	/**
	 * These values become the keys in the map from getKeyValueMap, so changing a value changes the
	 * parameter name that is sent. SEQUENCE_NO and CALL_DURATION are always present in that map;
	 * the other keys appear only when their field is set.
	 */
	public static final String SEQUENCE_NO	= "sequenceNo";
	public static final String REQUEST_TYPE = "requestType";
	public static final String CPCG_FLAG = "cpcgFlag";
	public static final String CALLING_PARTY = "callingParty";
	public static final String CALLED_PARTY	= "calledParty";
	public static final String PORTED_CALLED_PARTY = "portedCalledParty";
	public static final String ORIGINATOR_VLR = "origVLR";
	public static final String DESTINATION_VLR = "destVLR";
	public static final String START_TIME = "startTime";
	public static final String END_TIME = "endTime";
	public static final String SERVICE_ID = "serviceId";
	public static final String SERVICE_TYPE = "serviceType";
	public static final String CALL_DURATION = "callDuration";
	public static final String CALL_DIRECTION = "callDirection";
	public static final String SUBS_CHARGING_FLAG = "subsChargingFlag";
	public static final String SUBS_CHARGING_AMOUNT = "subsChargeAmount";
	public static final String SCP_TRANSACTION_ID = "scpTransactionID";
	public static final String SCP_NODE_ID = "scpNodeID";
	public static final String IN_ID = "inId";
	public static final String CONTENT_ID = "contentId";
	public static final String SHORTCODE = "shortCode";
	public static final String MSG_KEYWORD = "msgKeyword";
	/* RTCI HTTP request (Input) parameters KEY Values - END */
}
