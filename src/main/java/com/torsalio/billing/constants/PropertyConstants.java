package com.torsalio.billing.constants;

/**
 * Constants related to properties file are maintained in this class along with all necessary canned messaged.
 */
public class PropertyConstants
{
	/**
	 * Fixed message texts for a bad URL and for responses that cannot be used.
	 */
	public static final String INVALID_URL = "Invalid URL.";
	public static final String INVALID_RTCI_RESPONSE = "Invalid RTCI Response.";
	public static final String INVALID_HTTP_RESPONSE = "Invalid HTTP Response. Please check the URL.";
}
