/*
 * Collects the subscriber-type codes, short string literals, and the parameter key names used to
 * build billing server requests and to read fields from its responses.
 */
package com.torsalio.billing.constants;

/**
 *Constants used in this application
 */
public class Constants 
{
	/**
	 * The _STR constants below carry the same codes as text: "1" is postpaid and "2" is prepaid.
	 * Unknown has no byte constant here, and its string form is the word "UNKNOWN" rather than a
	 * digit.
	 */
	public static final byte SUBSCRIBER_TYPE_POSTPAID	= 1;
	public static final byte SUBSCRIBER_TYPE_PREPAID	= 2;

	public static final String SUBSCRIBER_TYPE_UNKNOWN_STR = "UNKNOWN";
	public static final String SUBSCRIBER_TYPE_PREPAID_STR = "2";
	public static final String SUBSCRIBER_TYPE_POSTPAID_STR = "1";
	
	public static final String EMPTY	 						= "";
	/**
	 * "-1" is the same value BillingParameters uses as the unset marker for its numeric fields.
	 */
	public static final String SOAP_REQ_DEFAULT_VALUE	 		= "-1";
	public static final String ZERO_STR							= "0";
	public static final String ALAPHABET_O_STR					= "O";
	public static final String HASH_STR							= "#";
	/**
	 * This has the same value as EMPTY, which is distinct from SOAP_REQ_DEFAULT_VALUE ("-1").
	 */
	public static final String SOAP_REQ_EMPTY_VALUE	 			= "";	
	/**
	 * This is the escaped regex form of "*". The backslash makes String.split treat the star
	 * literally; a bare "*" would throw PatternSyntaxException.
	 */
	public static final String STAR_STRING_REGEXP 				= "\\*";
	
	/* Billing Server request (Input) parameters KEY Values - BEGIN */
	public static final String request_serviceNode 				= "serviceNode";
	public static final String request_requestType 				= "requestType";
	public static final String request_inId 					= "inId";
	public static final String request_reqTxnId					= "reqTxnId";
	public static final String request_inTxnId					= "inTxnId";
	public static final String request_callingParty				= "callingParty";
	public static final String request_calledParty				= "calledParty";
	public static final String request_origVlr					= "origVlr";
	public static final String request_reqStartTime				= "reqStartTime";
	public static final String request_serviceType				= "serviceType";
	public static final String request_serviceId				= "serviceId";
	public static final String request_callDuration				= "callDuration";
	public static final String request_callDirection			= "callDirection";
	public static final String request_imsiNo					= "imsiNo";
	public static final String request_contentId 				= "contentId";
	public static final String request_shortCode 				= "shortCode";
	public static final String request_msgKeyword 				= "msgKeyword";
	public static final String request_chargeAmount				= "chargeAmount";
	public static final String request_respUdpPort				= "respUdpPort";
	public static final String request_respUdpIp				= "respUdpIp";
	public static final String request_subscriberType			= "subscriberType";
	public static final String request_optionalParam			= "optionalParam";
	/* Billing Server request (Input) parameters KEY Values - END */
	
	/* Billing Server response (Output) parameters KEY Values - BEGIN */
	public static final String response_serviceNode				= "serviceNode";
	public static final String response_responseCode			= "responseCode";
	public static final String response_responseDesc			= "responseDesc";
	public static final String response_requestType 			= "requestType";
	public static final String response_inId 					= "inId";
	public static final String response_reqTxnId				= "reqTxnId";
	public static final String response_inTxnId					= "inTxnId";
	public static final String response_callingParty			= "callingParty";
	public static final String response_reqStartTime			= "reqStartTime";
	public static final String response_resSendTime				= "resSendTime";
	public static final String response_chargeAmount			= "chargeAmount";
	public static final String response_balanceBefore			= "balanceBefore";
	public static final String response_balanceAfter			= "balanceAfter";
	public static final String response_accountBalance			= "accountBalance";
	public static final String response_subscriberType			= "subscriberType";
	public static final String response_subsLanguageId			= "subsLanguageId";
	public static final String response_subsLanguageDesc		= "subsLanguageDesc";


	/* Billing Server response (Output) parameters KEY Values -END */
}
