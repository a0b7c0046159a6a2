/*
 * Holds integer request-type codes in two numbering schemes, flags for DBILL2, and selectors for
 * the buffer format and interface. It also takes five settings from PropertyReader once, when the
 * class is initialised. The same operation has a different code in the generic set (1–11) than in
 * the DBILL2 set (1–7), so a caller must pick the set that matches the target server. The static
 * getters only return the cached values.
 */
package com.torsalio.billing.constants;

import com.torsalio.billing.utils.PropertyReader;

/**
 * RTCI request types mapping.<br>
 * For example, in DBILL2 '1' is requestType value of Debit Request, '2' is requestType value of Credit Request.
 */
public class BillingRequestTypes 
{
	public static final int RESERVE_CHARGE_AMOUNT_REQUEST = 1;
	public static final int CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST = 2;
	public static final int COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST = 3;
	public static final int DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST = 4;
	public static final int CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST = 5;
	public static final int TARIFF_OR_ADVICE_OF_CHARGE_REQUEST = 6;
	public static final int SUBSCRIPTION_ADVICE_OF_CHARGE_REQUEST = 7;
	public static final int SUBSCRIPTION_CHARGING_REQUEST = 8;
	public static final int SUBSCRIPTION_REFUND_REQUEST = 9;
	public static final int SUBSCRIBER_ACCOUNT_BALANCE_REQUEST = 10;
	public static final int SUBSCRIBER_TYPE_REQUEST = 11;
	
	/**
	 * DBILL2 numbers the operations differently: reserve is 3 here but 1 in the generic set, and
	 * debit is 1 here but 4 there. Mixing the two sets would send the wrong operation.
	 */
	public static final int DBILL2_RESERVE_CHARGE_AMOUNT_REQUEST = 3;
	public static final int DBILL2_CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST = 5;
	public static final int DBILL2_COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST = 4;
	public static final int DBILL2_DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST = 1;
	public static final int DBILL2_CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST = 2;
	public static final int DBILL2_SUBSCRIBER_ACCOUNT_BALANCE_REQUEST = 6;
	public static final int DBILL2_SUBSCRIBER_TYPE_REQUEST = 7;
	
	//DBILL2 specific flags
	public static final int	CHARGING_REQUEST_FLAG = 1;
	public static final int PROVISIONING_REQUEST_FLAG = 2;
	public static final int CHARGING_AND_PROVISIONING_REQUEST_FLAG = 3;
	public static final int DE_PROVISIONING_REQUEST_FLAG = 4;
	public static final int REFUND_AND_DE_PROVISIONING_REQUEST_FLAG = 5;
	public static final int OTHER_REQUEST_FLAG = 6;
	
	// Defines the type of the service for processing request.
	public static final int SERVICE_TYPE_HTTP_BUFFER = 0;
	public static final int SERVICE_TYPE_SOAP_BUFFER = 1;
	public static final int SERVICE_TYPE_CHARSEP_BUFFER = 2;
	
	// Defines the Interface type for processing request.
	public static final int INTERFACE_TYPE_HTTP = 0;
	public static final int INTERFACE_TYPE_UDP = 1;
	
	/**
	 * These initialisers run once, during class initialisation, so PropertyReader is not asked
	 * again later. If one of them throws, the class fails with ExceptionInInitializerError and
	 * every later use fails too.
	 */
	public static final int SERVICE_TYPE = PropertyReader.getServiceType();
	public static final int INTERFACE_TYPE = PropertyReader.getInterfaceType();
	public static final Boolean countryCodeReqflag =PropertyReader.getCountryCodeReqFlag();
	public static final String countryCode =PropertyReader.getCountyCode();
	public static final int msidnLength =PropertyReader.getMsisdnLength();
	

	public static int getServiceType()
	{
		return SERVICE_TYPE;
	}
	
	public static int getInterfaceType()
	{
		return INTERFACE_TYPE;
	}

	
	public static Boolean  getCountryCodeReqFlag()
	{
		return countryCodeReqflag;
	}

	public static String getCountyCode() {
		return countryCode;
	}

	public static int getMsisdnLength() {
		return msidnLength;
	}

	
}
