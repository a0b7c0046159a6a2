/*
 * Builds charging requests from BillingParameters as XML, SOAP or delimiter-separated text, sends
 * them over HTTP or UDP, and turns the replies into RTCIResponse objects. A static initializer
 * reads the billing properties once, starts a UDP receiver thread and waits until that thread has
 * tried to bind. postOverUDP registers a sequence number in a shared map, sends a datagram, then
 * polls the map. Meanwhile the receiver thread parses each incoming packet and stores the response
 * under a key that is still waiting. The configured request and response format types choose the
 * builder and the parser; formats 5 and 6 fill placeholders in configured templates.
 */
package com.torsalio.billing.utils;

import com.torsalio.billing.BillingParameters;
import com.torsalio.billing.constants.BillingRequestTypes;
import com.torsalio.billing.constants.Constants;
import com.torsalio.billing.constants.PropertyConstants;
import com.torsalio.xml.ParseMsgXML;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * All members are static, and every setting is fixed when the class is first loaded. The response
 * format type is the only one with a setter, so the other properties take effect only after a
 * restart.
 */
public class Utils {

	/**
	 * Returned by validateInputData for every failed mandatory check. Callers get either this
	 * exact text or another message, and null means the parameters passed.
	 */
	private static final String madatoryParamsMissing = "Mandatory parameters are missing.";

	private static final Logger logger = Logger.getLogger(Utils.class);
	/**
	 * Named logger that receives the raw response text from both the HTTP and UDP paths and the
	 * filled format 5 template, so it can be routed to a separate appender.
	 */
	private static final Logger CHARGING_LOGGER = Logger.getLogger("CHARGING");

	/**
	 * Milliseconds, used as both the HTTP connect and read timeout and as the UDP poll limit when
	 * a caller passes a wait time below 1. This initial 10000 survives only when
	 * MAX_WAIT_TIME_FOR_RESP is present but unparsable; an absent key gives 60000.
	 */
	private static int defMaxWaitTimeForResp = 10000;

	/**
	 * Maps a sequence number to its response. A key holding null marks a request still waiting.
	 * The receiver thread only replaces values for keys already present, and postOverUDP removes
	 * the key when done, so late or unrequested replies are dropped.
	 */
	private static Map<String, RTCIResponse> reqResponseMap = Collections.synchronizedMap(new HashMap<String, RTCIResponse>());
	/**
	 * Port this process listens on for UDP replies, kept as the configured string. It is sent to
	 * the billing side in udpBuffer, in format 2 and 3 requests and in templates, so the reply
	 * comes back to the receiver thread.
	 */
	private static String dbillPort = null;
	/**
	 * Trimmed reply IP, sent in udpBuffer and as <RESPONSE_IP> in format 6 templates.
	 */
	private static String dbillIP = null;
	public static String udpBuffer = "";
	/**
	 * seperator joins request fields and responseSeperator splits replies; both default to "||". A
	 * key that is present but blank leaves the field null.
	 */
	private static String seperator = null;
	private static String responseSeperator = null;
	/**
	 * Values 2 and 3 make prepareRequestBuffer append extra subscriber fields to char-separated
	 * requests; 1, the default, appends nothing.
	 */
	private static byte interfaceType = 1;

	/**
	 * Request and response format numbers 1 to 6 choose the builder and the parser. Any other
	 * integer is accepted at load time but makes both dispatchers return null.
	 */
	private static int charSeparatorBillingRequestFormatType = 1;
	private static int charSeparatorBillingResponseFormatType = 1;
	/**
	 * Value 1 sends request types unchanged and 2 maps them to the DBILL2 codes in
	 * getRequestTypeBasedOnDbillVersion. Any other value is logged as an error there and leaves
	 * the type unchanged.
	 */
	private static int dBillVersion = 1;

	/**
	 * Templates for formats 5 and 6. request_holder is the general template; format 6 swaps in a
	 * per-type template when the request type maps to a version-2 code. None of them has a
	 * default, so each stays null unless configured.
	 */
	private static String request_holder = null, request_holder_cancel = null, request_holder_commit = null, request_holder_credit = null,
			request_holder_debit = null, request_holder_reserve = null, request_holder_subscriber_account = null, request_holder_subscriber_type = null;

	/**
	 * Sent in place of the service id when the parameters carry a null or blank one, in formats 1,
	 * 2, 5 and 6.
	 */
	private static String defaultChargingServiceId = "-1";

	/**
	 * Read from SUBSCRIBER_TYPE_CHECK_REQUIRED; a non-numeric value falls back to 1.
	 */
	public static int subscriberTypeCheckRequired = 1;

	/**
	 * Read from BALANCE_CHECK_REQUIRED; a non-numeric value falls back to 1.
	 */
	public static int balanceCheckRequired = 1;

	/**
	 * Comma-separated list from SUCCESS_CODES. The whole value is trimmed but each entry is not,
	 * so "0, 5" yields "0" and " 5".
	 */
	public static List<String> successCodes = null;

	/**
	 * Written into format 4 requests and into the <TELESER> placeholder of format 5.
	 */
	public static String teleService = null;

	static {

		// A missing properties object is replaced by an empty one, so every getProperty below
		// falls back to its default.
		Properties billingProperties = PropertyReader.getBillingProperties();
		billingProperties = (billingProperties == null) ? new Properties()
				: billingProperties;

		// Parsed later by Integer.parseInt without a catch, so a non-numeric UDP_RECV_PORT makes
		// class initialization fail with an exception.
		String strPort = billingProperties.getProperty("UDP_RECV_PORT", "9100");

		String waitTime = billingProperties.getProperty("MAX_WAIT_TIME_FOR_RESP", "60000");

		// An absent key yields the default "60000". An unparsable value is only logged, so the
		// field keeps its initial 10000; for example "abc" gives a 10000 ms wait.
		if ((waitTime != null) && (!waitTime.trim().isEmpty())) {
			try {
				defMaxWaitTimeForResp = Integer.parseInt(waitTime.trim());
			} catch (Exception e) {
				logger.error("Invalid default max wait time configured hence considering default value : "
						+ defMaxWaitTimeForResp);
			}
		}

		// The listener is started before any request can be built or sent, because replies only
		// reach postOverUDP through this thread.
		DbillUDPReciever dbillUDPReciever = new DbillUDPReciever(Integer.parseInt(strPort));
		dbillUDPReciever.start();

		// A reply may come back at once, so no request is sent before the receiver's socket is bound
		try {
			// The receiver counts the latch down in a finally block, so a failed bind also
			// releases this wait and startup continues with no listener.
			dbillUDPReciever.bound.await();
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set and goes on with initialization without knowing whether
			// the socket is bound.
			Thread.currentThread().interrupt();
		}

		// Stored as the untrimmed configured string, while the receiver was given the parsed
		// integer.
		dbillPort = strPort;

		String IP = billingProperties.getProperty("UDP_RECV_IP", "127.0.0.1");
		dbillIP = IP.trim();

		String tmpSeperator = billingProperties.getProperty("CHAR_SEPARATED_REQ_DELIMETER", "||");

		// Only a non-blank value replaces the field, so a blank CHAR_SEPARATED_REQ_DELIMETER
		// leaves seperator null.
		if (tmpSeperator != null && tmpSeperator.trim().length() > 0) {
			seperator = tmpSeperator.trim();
		}

		tmpSeperator = billingProperties.getProperty("CHAR_SEPARATED_RESP_DELIMETER", "||");

		if (tmpSeperator != null && tmpSeperator.trim().length() > 0) {
			responseSeperator = tmpSeperator.trim();
		}

		// No default here: an absent, blank or unparsable value keeps interfaceType at 1.
		// Byte.parseByte also rejects values outside -128 to 127.
		String tmpInterfaceType = billingProperties.getProperty("CHARGING_INTERFACE_TYPE");

		if ((tmpInterfaceType != null) && (!tmpInterfaceType.trim().isEmpty())) {
			try {
				interfaceType = Byte.parseByte(tmpInterfaceType.trim());
			} catch (Exception e) {
				if (logger.isInfoEnabled()) {
					logger.info("Invalid charging interface type configured. Hence considering DBILL as default interface.");
				}
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid charging interface type configured. Hence considering DBILL as default interface.");
			}
		}

		try {
			// Any integer passes this parse; values other than 1 to 6 are only caught later, when
			// the dispatcher returns null.
			charSeparatorBillingRequestFormatType = Integer.parseInt(billingProperties.getProperty("CHAR_SEPARATOR_BILLING_REQUEST_FORMAT_TYPE", "1").trim());
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid char separator billing request format type configured. Hence considering 1 as default char separator billing request format type.");
			}
			charSeparatorBillingRequestFormatType = 1;
		}

		try {
			charSeparatorBillingResponseFormatType = Integer.parseInt(billingProperties.getProperty("CHAR_SEPARATOR_BILLING_RESPONSE_FORMAT_TYPE", "1").trim());
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid char separator billing response format type configured. Hence considering 1 as default char separator billing response format type.");
			}
			charSeparatorBillingResponseFormatType = 1;
		}

		try {
			// getProperty with a default never returns null here, so trim is always safe and "-1"
			// is used when the key is absent.
			defaultChargingServiceId = billingProperties.getProperty("DEFAULT_CHARGING_SERVICE_ID", "-1").trim();
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid char separator billing request format type configured. Hence considering 1 as default char separator billing request format type.");
			}
			defaultChargingServiceId = "-1";
		}

		try {
			subscriberTypeCheckRequired = Integer.parseInt(billingProperties.getProperty("SUBSCRIBER_TYPE_CHECK_REQUIRED", "1").trim());
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid subscriber type check required value configured. Hence considering 1 as default.");
			}
			subscriberTypeCheckRequired = 1;
		}

		try {
			balanceCheckRequired = Integer.parseInt(billingProperties.getProperty("BALANCE_CHECK_REQUIRED", "1").trim());
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid balance check required value configured. Hence considering 1 as default.");
			}
			balanceCheckRequired = 1;
		}

		// Format 5 replaces placeholders in this template directly, so it must be configured when
		// that format is in use. Format 6 needs it too unless a per-type template is chosen.
		request_holder = billingProperties.getProperty("REQUEST_HOLDER");

		try {
			request_holder_cancel = billingProperties.getProperty("REQUEST_HOLDER_CANCEL");
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Request holder for cancel is not configured");
			}
		}

		try {
			request_holder_credit = billingProperties.getProperty("REQUEST_HOLDER_CREDIT");
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Request holder credit is not configured");
			}
		}
		
		try {
			request_holder_commit = billingProperties.getProperty("REQUEST_HOLDER_COMMIT");
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Request holder commit is not configured");
			}
		}

		try {
			request_holder_debit = billingProperties.getProperty("REQUEST_HOLDER_DEBIT");
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Request holder debit is not configured");
			}
		}

		try {
			request_holder_subscriber_account = billingProperties.getProperty("REQUEST_HOLDER_SUBSCRIBER_ACCOUNT");
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Request holder subscriber account is not configured");
			}
		}

		try {
			request_holder_subscriber_type = billingProperties.getProperty("REQUEST_HOLDER_SUBSCRIBER_TYPE");
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Request holder subscriber type is not configured");
			}
		}
		
		
		try {
			request_holder_reserve = billingProperties.getProperty("REQUEST_HOLDER_RESERVE");
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Request holder reserve is not configured");
			}
		}
		
		try {
			// Splits on commas after trimming the whole value; a missing key gives the one-element
			// list ["0"].
			successCodes = Arrays.asList(billingProperties.getProperty("SUCCESS_CODES", "0").trim().split(","));
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid success codes configured. Hence considering 0 as default success code.");
			}
			
			successCodes = Arrays.asList("0") ;
		}

		
		try {
			// Defaults to "65530" when TELE_SERVICE is absent.
			teleService = billingProperties.getProperty("TELE_SERVICE", "65530").trim();
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid teleservice configured. Hence considering 65530 as default tele service.");
			}
			
			teleService = "65530" ;
		}

		
		try {
			// Read as an integer. An unparsable value falls back to 1, which sends request types
			// unchanged.
			dBillVersion = Integer.parseInt(billingProperties.getProperty("DBILL_VERSION" , "1").trim());
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid char separator billing response format type configured. Hence considering 1 as default char separator billing response format type.");
			}
			dBillVersion = 1;
		}

		// Built last because it reads seperator, dbillIP and dbillPort, which are all set above.
		udpBuffer = prepareUDPBuffer();
	}

	/**
	 * Posts a char-separated request over HTTP and parses the body with the configured response
	 * format. It returns null when no usable body came back, and IOExceptions from the connection
	 * propagate.
	 */
	public static RTCIResponse postCharSeparatedRTCIRequest(String url,
			String requestBuffer) throws IOException, BillingException {

		if (logger.isDebugEnabled()) {
			logger.debug("Dbill buffer = " + requestBuffer);
		}

		String rtciRespBuffer = postRequest(url, requestBuffer);
		if (logger.isDebugEnabled()) {
			logger.debug("rtciRespBuffer : " + rtciRespBuffer);
		}

		// postRequest reports a non-200 status, an empty body or a blank URL as marker strings
		// rather than exceptions. Each marker, like null, becomes a null response.
		if (rtciRespBuffer == null ||
				rtciRespBuffer.equals(PropertyConstants.INVALID_HTTP_RESPONSE) ||
				rtciRespBuffer.equals(PropertyConstants.INVALID_RTCI_RESPONSE) ||
				rtciRespBuffer.equals(PropertyConstants.INVALID_URL)) {
			return null;
		}

		return parseCharSeparatedRTCIResponseBuffer(rtciRespBuffer);
	}


	private static String prepareUDPBuffer() {
		StringBuffer sb = new StringBuffer();
		sb.append(seperator).append("UDP&");
		sb.append(dbillIP);
		sb.append("&");
		sb.append(dbillPort);

		return sb.toString();
	}

	/**
	 * Sends a request over UDP and blocks until a reply with the same sequence number arrives or
	 * the wait ends. The sequence number must equal what the reply carries in field 0, or as
	 * reqTxnId in format 6. It returns null on send failure, timeout or interrupt.
	 */
	public static RTCIResponse postOverUDP(String billingIP, int port , String requestBuffer, String sequenceNumber, long waitTime){
		// A wait time of 0 or below falls back to defMaxWaitTimeForResp.
		if (waitTime < 1) {
			waitTime = defMaxWaitTimeForResp;
		}

		RTCIResponse rtciResponse = null;

		if (logger.isTraceEnabled()) {
			logger.trace("REQ: "+requestBuffer + " :: BILLING IP : " + billingIP + " :: BILLING PORT : " + port + " :: Wait time : " + waitTime);
		}

		long requestedTime = System.currentTimeMillis();

		// Registered before sending, so that a reply arriving at once is kept
		reqResponseMap.put(sequenceNumber, null);

		// processOverUDP returns 0 only after a successful send. On failure the key is removed so
		// the map keeps no entry that no reply will ever clear.
		if(processOverUDP(billingIP, port, requestBuffer) != 0){
			logger.error("Error in sending packet");
			reqResponseMap.remove(sequenceNumber);

			return null;
		}

		// Checks every 200 ms and always checks at least once; a 1000 ms wait gives about five
		// checks.
		do {
			rtciResponse = reqResponseMap.get(sequenceNumber);
			if (rtciResponse != null) {
				break;
			}

			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag and stops waiting; the removal below still runs and
				// returns whatever has arrived.
				Thread.currentThread().interrupt();
				break;
			}
		} while(System.currentTimeMillis() < requestedTime + waitTime);

		// remove returns a reply that arrived after the last check as well. Removing the key also
		// makes the receiver drop any later reply for this number.
		rtciResponse = reqResponseMap.remove(sequenceNumber);

		return rtciResponse;
	}

	/**
	 * Chooses the parser by the configured response format, and formats 2 and 3 share the same
	 * parser. An unknown format or a null buffer returns null. A response left without a balance
	 * gets "0", so callers can read it without a null check.
	 */
	public static RTCIResponse parseCharSeparatedRTCIResponseBuffer(
			String rtciRespBuffer) {

		RTCIResponse rtciResponse = null;

		if (charSeparatorBillingResponseFormatType == 1) {
			rtciResponse = parseCharSeparatedRTCIResponseBufferType1(rtciRespBuffer);
		} else if (charSeparatorBillingResponseFormatType == 2) {
			rtciResponse = parseCharSeparatedRTCIResponseBufferType2(rtciRespBuffer);
		} else if (charSeparatorBillingResponseFormatType == 3) {
			rtciResponse = parseCharSeparatedRTCIResponseBufferType2(rtciRespBuffer);
		} else if (charSeparatorBillingResponseFormatType == 4) {
			rtciResponse = parseCharSeparatedRTCIResponseBufferType4(rtciRespBuffer);
		}else if (charSeparatorBillingResponseFormatType == 5) {
			rtciResponse = parseCharSeparatedRTCIResponseBufferType5(rtciRespBuffer);
		}else if (charSeparatorBillingResponseFormatType == 6) {
			rtciResponse = parseCharSeparatedRTCIResponseBufferType6(rtciRespBuffer);
		}
		if(rtciResponse != null && rtciResponse.getBalance() == null )
		{
			rtciResponse.setBalance("0");
		}
		return rtciResponse;
	}

	/**
	 * Assigns fields by position, 23 of them from index 0 to 22; extra fields are ignored and
	 * missing ones leave their setters uncalled. String.split drops trailing empty strings, so
	 * empty fields at the end also stay unset. For example "12||tx||n||OK||0" sets sequence 12,
	 * transaction tx, node n, result OK and error 0.
	 */
	public static RTCIResponse parseCharSeparatedRTCIResponseBufferType1(
			String rtciRespBuffer) {

		if (rtciRespBuffer == null) {
			return null;
		}

		RTCIResponse rtciResponse = new RTCIResponse();

		String tmpSeperator = "";

		// split takes a regular expression, so the common pipe separators are escaped by hand and
		// any other separator is quoted to be matched literally.
		if (responseSeperator != null && responseSeperator.equals("||")) {
			tmpSeperator = "\\|\\|";
		} else if (responseSeperator != null && responseSeperator.equals("|")) {
			tmpSeperator = "\\|";
		} else if (responseSeperator != null) {
			tmpSeperator = Pattern.quote(responseSeperator);
		}

		String[] repsonseArray = rtciRespBuffer.split(tmpSeperator);

		for (int i = 0; i < repsonseArray.length; i++) {
			if (logger.isTraceEnabled()) {
				logger.trace("repsonseArray:i" + i + "::" + repsonseArray[i]);
			}

			switch (i) {
			case 0: {
				rtciResponse.setSequenceNo(repsonseArray[i]);
				break;
			}
			case 1: {
				rtciResponse.setScpTransactionID(repsonseArray[i]);
				break;
			}
			case 2: {
				rtciResponse.setScpNodeID(repsonseArray[i]);
				break;
			}
			case 3: {
				rtciResponse.setResultText(repsonseArray[i]);
				break;
			}
			case 4: {
				rtciResponse.setErrorCode(repsonseArray[i]);
				break;
			}
			case 5: {
				rtciResponse.setSubsType(repsonseArray[i]);
				break;
			}
			case 6: {
				rtciResponse.setSubsStatus(repsonseArray[i]);
				break;
			}
			case 7: {
				rtciResponse.setSubsCharge(repsonseArray[i]);
				break;
			}
			case 8: {
				rtciResponse.setChargeUnit(repsonseArray[i]);
				break;
			}
			case 9: {
				rtciResponse.setCallingParty(repsonseArray[i]);
				break;
			}
			case 10: {
				rtciResponse.setCalledParty(repsonseArray[i]);
				break;
			}
			case 11: {
				rtciResponse.setPortedCalledParty(repsonseArray[i]);
				break;
			}
			case 12: {
				rtciResponse.setSdpID(repsonseArray[i]);
				break;
			}
			case 13: {
				rtciResponse.setOrigVLR(repsonseArray[i]);
				break;
			}
			case 14: {
				rtciResponse.setDestVLR(repsonseArray[i]);
				break;
			}
			case 15: {
				rtciResponse.setTimeSliceCallingParty(repsonseArray[i]);
				break;
			}
			case 16: {
				rtciResponse.setServiceType(repsonseArray[i]);
				break;
			}
			case 17: {
				rtciResponse.setServiceId(repsonseArray[i]);
				break;
			}
			case 18: {
				rtciResponse.setCallDuration(repsonseArray[i]);
				break;
			}
			case 19: {
				rtciResponse.setCallDirection(repsonseArray[i]);
				break;
			}
			case 20: {
				rtciResponse.setBalance(repsonseArray[i]);
				break;				
			}
			case 21: {
				rtciResponse.setChargingInterfaceName(repsonseArray[i]);
				break;
			}
			case 22: {
				rtciResponse.setChargingStatusCode(repsonseArray[i]);
				break;
			}
			}
		}

		return rtciResponse;
	}

	/**
	 * Thirteen positional fields from 0 to 12. Unlike format 1 there is no charge unit, so calling
	 * party sits at 8 and balance at 12.
	 */
	public static RTCIResponse parseCharSeparatedRTCIResponseBufferType2(
			String rtciRespBuffer) {

		if (rtciRespBuffer == null) {
			return null;
		}

		RTCIResponse rtciResponse = new RTCIResponse();

		String tmpSeperator = "";

		if (responseSeperator != null && responseSeperator.equals("||")) {
			tmpSeperator = "\\|\\|";
		} else if (responseSeperator != null && responseSeperator.equals("|")) {
			tmpSeperator = "\\|";
		} else if (responseSeperator != null) {
			tmpSeperator = Pattern.quote(responseSeperator);
		}

		String[] repsonseArray = rtciRespBuffer.split(tmpSeperator);

		for (int i = 0; i < repsonseArray.length; i++) {
			if (logger.isTraceEnabled()) {
				logger.trace("repsonseArray:i" + i + "::" + repsonseArray[i]);
			}
			switch (i) {
			case 0: {
				rtciResponse.setSequenceNo(repsonseArray[i]);
				break;
			}
			case 1: {
				rtciResponse.setScpTransactionID(repsonseArray[i]);
				break;
			}
			case 2: {
				rtciResponse.setScpNodeID(repsonseArray[i]);
				break;
			}
			case 3: {
				rtciResponse.setResultText(repsonseArray[i]);
				break;
			}
			case 4: {
				rtciResponse.setErrorCode(repsonseArray[i]);
				break;
			}
			case 5: {
				rtciResponse.setSubsType(repsonseArray[i]);
				break;
			}
			case 6: {
				rtciResponse.setSubsStatus(repsonseArray[i]);
				break;
			}
			case 7: {
				rtciResponse.setSubsCharge(repsonseArray[i]);
				break;
			}
			case 8: {
				rtciResponse.setCallingParty(repsonseArray[i]);
				break;
			}
			case 9: {
				rtciResponse.setCalledParty(repsonseArray[i]);
				break;
			}
			case 10: {
				rtciResponse.setPortedCalledParty(repsonseArray[i]);
				break;
			}
			case 11: {
				rtciResponse.setSdpID(repsonseArray[i]);
				break;
			}
			case 12: {
				// Balance
				rtciResponse.setBalance(repsonseArray[i]);
				break;
			}
			}
		}

		return rtciResponse;
	}


	/**
	 * Positional like format 2, except that field 1 is stored as origVLR where the other formats
	 * put the transaction id. Balance is always set to "0.0" whatever the reply holds.
	 */
	public static RTCIResponse parseCharSeparatedRTCIResponseBufferType4(
			String rtciRespBuffer) {

		if (rtciRespBuffer == null) {
			return null;
		}

		RTCIResponse rtciResponse = new RTCIResponse();

		String tmpSeperator = "";

		if (responseSeperator != null && responseSeperator.equals("||")) {
			tmpSeperator = "\\|\\|";
		} else if (responseSeperator != null && responseSeperator.equals("|")) {
			tmpSeperator = "\\|";
		} else if (responseSeperator != null) {
			tmpSeperator = Pattern.quote(responseSeperator);
		}

		String[] repsonseArray = rtciRespBuffer.split(tmpSeperator);

		for (int i = 0; i < repsonseArray.length; i++) {
			if (logger.isTraceEnabled()) {
				logger.trace("repsonseArray:i" + i + "::" + repsonseArray[i]);
			}

			switch (i) {
			case 0: {
				rtciResponse.setSequenceNo(repsonseArray[i]);
				break;
			}
			case 1: {
				rtciResponse.setOrigVLR(repsonseArray[i]);
				break;
			}
			case 2: {
				rtciResponse.setScpNodeID(repsonseArray[i]);
				break;
			}
			case 3: {
				rtciResponse.setResultText(repsonseArray[i]);
				break;
			}
			case 4: {
				rtciResponse.setErrorCode(repsonseArray[i]);
				break;
			}
			case 5: {
				rtciResponse.setSubsType(repsonseArray[i]);
				break;
			}
			case 6: {
				rtciResponse.setSubsStatus(repsonseArray[i]);
				break;
			}
			case 7: {
				rtciResponse.setSubsCharge(repsonseArray[i]);
				break;
			}
			case 8: {
				rtciResponse.setCallingParty(repsonseArray[i]);
				break;
			}
			case 9: {
				rtciResponse.setCalledParty(repsonseArray[i]);
				break;
			}
			case 10: {
				rtciResponse.setPortedCalledParty(repsonseArray[i]);
				break;
			}
			case 11: {
				rtciResponse.setSdpID(repsonseArray[i]);
				break;
			}
			}
		}

		rtciResponse.setBalance("0.0");

		return rtciResponse;
	}
	
	/**
	 * Twelve positional fields from 0 to 11, with no balance; the dispatcher then sets the balance
	 * to "0".
	 */
	public static RTCIResponse parseCharSeparatedRTCIResponseBufferType5(
			String rtciRespBuffer) {

		if (rtciRespBuffer == null) {
			return null;
		}

		RTCIResponse rtciResponse = new RTCIResponse();

		String tmpSeperator = "";

		if (responseSeperator != null && responseSeperator.equals("||")) {
			tmpSeperator = "\\|\\|";
		} else if (responseSeperator != null && responseSeperator.equals("|")) {
			tmpSeperator = "\\|";
		} else if (responseSeperator != null) {
			tmpSeperator = Pattern.quote(responseSeperator);
		}

		String[] repsonseArray = rtciRespBuffer.split(tmpSeperator);

		for (int i = 0; i < repsonseArray.length; i++) {
			if (logger.isTraceEnabled()) {
				logger.trace("repsonseArray:i" + i + "::" + repsonseArray[i]);
			}

			switch (i) {
			case 0: {
				rtciResponse.setSequenceNo(repsonseArray[i]);
				break;
			}
			case 1: {
				rtciResponse.setScpTransactionID(repsonseArray[i]);
				break;
			}
			case 2: {
				rtciResponse.setScpNodeID(repsonseArray[i]);
				break;
			}
			case 3: {
				rtciResponse.setResultText(repsonseArray[i]);
				break;
			}
			case 4: {
				rtciResponse.setErrorCode(repsonseArray[i]);
				break;
			}
			case 5: {
				rtciResponse.setSubsType(repsonseArray[i]);
				break;
			}
			case 6: {
				rtciResponse.setSubsStatus(repsonseArray[i]);
				break;
			}
			case 7: {
				rtciResponse.setSubsCharge(repsonseArray[i]);
				break;
			}
			case 8: {
				rtciResponse.setCallingParty(repsonseArray[i]);
				break;
			}
			case 9: {
				rtciResponse.setCalledParty(repsonseArray[i]);
				break;
			}
			case 10: {
				rtciResponse.setPortedCalledParty(repsonseArray[i]);
				break;
			}
			case 11: {
				rtciResponse.setSdpID(repsonseArray[i]);
				break;
			}
			}
		}

		return rtciResponse;
	}

	// Response fields are key=value pairs
	public static RTCIResponse parseCharSeparatedRTCIResponseBufferType6(
			String rtciRespBuffer) {

		// Returns null for a null buffer.
		if (rtciRespBuffer == null) {
			return null;
		}

		RTCIResponse rtciResponse = new RTCIResponse();

		String tmpSeperator = "";

		if (responseSeperator != null && responseSeperator.equals("||")) {
			tmpSeperator = "\\|\\|";
		} else if (responseSeperator != null && responseSeperator.equals("|")) {
			tmpSeperator = "\\|";
		} else if (responseSeperator != null) {
			tmpSeperator = Pattern.quote(responseSeperator);
		}

		String[] repsonseArray = rtciRespBuffer.split(tmpSeperator);

		for (int i = 0; i < repsonseArray.length; i++) {
			if (logger.isTraceEnabled()) {
				logger.trace("repsonseArray:i" + i + "::" + repsonseArray[i]);
			}

			// Each field is expected as key=value. A value that contains '=' keeps only its part
			// before the second '=', so "desc=a=b" stores "a".
			String[] respArr = repsonseArray[i].split("=");
			
			// Pairs without a value and the service node key are skipped; keys that match none of
			// the branches below are ignored as well.
			if(respArr.length < 2 || respArr[0].equals(Constants.response_serviceNode)){
				continue;
			}

			if(respArr[0].equals(Constants.response_responseCode)){
				rtciResponse.setErrorCode(respArr[1]);
			}else if(respArr[0].equals(Constants.response_requestType)){ 
				rtciResponse.setRequestType(respArr[1]);
			}else if(respArr[0].equals(Constants.response_responseDesc)){				
				rtciResponse.setResultText(respArr[1]);
			}else if(respArr[0].equals(Constants.response_inTxnId)){ 
				rtciResponse.setScpTransactionID(respArr[1]);
			}else if(respArr[0].equals(Constants.response_inId)){				
				rtciResponse.setScpNodeID(respArr[1]);				
			}else if(respArr[0].equals(Constants.response_accountBalance)){
				rtciResponse.setBalance(respArr[1]);
			}else if(respArr[0].equals(Constants.response_callingParty)){ 
				rtciResponse.setCallingParty(respArr[1]);
			}else if(respArr[0].equals(Constants.response_reqTxnId)){ 
				rtciResponse.setSequenceNo(respArr[1]);
				rtciResponse.setReqTransId(respArr[1]);
			}else if(respArr[0].equals(Constants.response_reqStartTime)){ 
				rtciResponse.setReqStartTime(respArr[1]);
			}else if(respArr[0].equals(Constants.response_resSendTime)){ 
				rtciResponse.setResSendTime(respArr[1]);				
			}else if(respArr[0].equals(Constants.response_chargeAmount)){
				rtciResponse.setChargeAmount(respArr[1]);				
			}else if(respArr[0].equals(Constants.response_balanceAfter)){
				rtciResponse.setBalanceAfter(respArr[1]);
			}else if(respArr[0].equals(Constants.response_balanceBefore)){
				rtciResponse.setBalanceBefore(respArr[1]);
			}else if(respArr[0].equals(Constants.response_subscriberType)){
				rtciResponse.setSubsType(respArr[1]);
			}else if(respArr[0].equals(Constants.response_subsLanguageId)){
				rtciResponse.setSubsLanguageId(respArr[1]);
			}else if(respArr[0].equals(Constants.response_subsLanguageDesc)){
				rtciResponse.setSubsLanguageDesc(respArr[1]);
			}  
		}

		// The same default as the dispatcher, so this parser also yields a balance when it is
		// called directly.
		if(rtciResponse.getBalance() == null )
		{
			rtciResponse.setBalance("0");
		}

		logger.trace("setErrorCode : "+rtciResponse.getErrorCode());
		return rtciResponse;
	}
	/**
	 * Checks the mandatory fields for one request type and returns null when all are present,
	 * otherwise an error text. Checks run in a fixed order and the first failure decides the
	 * result. Numeric fields use -1 as their unset value.
	 */
	public static String validateInputData(BillingParameters billingParameter,
			int requestType) {
		// Request Type
		logger.error("request type in validateInputData: " + requestType);
		// -1 marks a request type that could not be resolved.
		if (requestType == -1) {
			return "Invalid Request Type";
		}
		// Check Mandatory parameters

		// Service Node
		if (requestType != BillingRequestTypes.CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST) {
			// Every type except cancel needs service node, calling party, CP/CG flag and start
			// time; cancel needs only the first two.
			if ((billingParameter.getServicevcNode() == null)
					|| (billingParameter.getCallingParty() == null)
					|| (billingParameter.getCpcgFlag() == -1)
					|| (billingParameter.getStartTime() == -1)) {
				logger.error("billing parameters service node:"
						+ billingParameter.getServicevcNode()
						+ " or  calling party:"
						+ billingParameter.getCallingParty()
						+ " or cgcp flag:" + billingParameter.getCpcgFlag()
						+ " or start time" + billingParameter.getStartTime()
						+ " is invalid");
				return madatoryParamsMissing;
			}

			// Service Id and Service Type
			if ((requestType != BillingRequestTypes.SUBSCRIBER_ACCOUNT_BALANCE_REQUEST) && (requestType != BillingRequestTypes.SUBSCRIBER_TYPE_REQUEST)) {
				if ((billingParameter.getServiceId() == null)
						|| (billingParameter.getServiceType() == null)) {
					logger.error("billing parameters service id:"
							+ billingParameter.getServiceId()
							+ " or  service type:"
							+ billingParameter.getServiceType()
							+ " is invalid");
					return madatoryParamsMissing;
				}
			}
		} else {
			if ((billingParameter.getServicevcNode() == null)
					|| (billingParameter.getCallingParty() == null)) {
				logger.error("billing parameters service node:"
						+ billingParameter.getServicevcNode()
						+ " or  calling party:"
						+ billingParameter.getCallingParty()
						+ " is invalid");
				return madatoryParamsMissing;
			}

		}

		// Call Duration
		if (((requestType == BillingRequestTypes.RESERVE_CHARGE_AMOUNT_REQUEST)
				|| (requestType == BillingRequestTypes.COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST)
				|| (requestType == BillingRequestTypes.CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST) || (requestType == BillingRequestTypes.TARIFF_OR_ADVICE_OF_CHARGE_REQUEST))
				&& ((billingParameter.getCallDuration() == -1)
				|| (billingParameter.getCallDirection() == null))) {
			logger.error("billing parameters call duration:"
					+ billingParameter.getCallDuration()
					+ " or  call direction:"
					+ billingParameter.getCallDirection()
					+ " is invalid");
			return madatoryParamsMissing;
		}
		// Call Direction
		if ((requestType == BillingRequestTypes.DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST)
				&& (billingParameter.getCallDirection() == null)) {
			logger.error("billing parameters call direction:"
					+ billingParameter.getCallDirection()
					+ " is invalid");
			return madatoryParamsMissing;
		}

		// Called Party
		if (((requestType == BillingRequestTypes.RESERVE_CHARGE_AMOUNT_REQUEST)
				|| (requestType == BillingRequestTypes.CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST)
				|| (requestType == BillingRequestTypes.COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST)
				|| (requestType == BillingRequestTypes.DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST)
				|| (requestType == BillingRequestTypes.CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST)) && (billingParameter.getCalledParty() == null)) {
			logger.error("billing parameters called party:"
					+ billingParameter.getCalledParty()
					+ " is invalid");
			return madatoryParamsMissing;
		}

		// Subs Charging Flag and Charge Amount
		if (((requestType == BillingRequestTypes.SUBSCRIPTION_ADVICE_OF_CHARGE_REQUEST)
				|| (requestType == BillingRequestTypes.SUBSCRIPTION_CHARGING_REQUEST)
				|| (requestType == BillingRequestTypes.SUBSCRIPTION_REFUND_REQUEST)) && (((billingParameter.getSubsChargingFlag() == null) || (billingParameter.getSubsChargeAmount() == -1)))) {
			logger.error("billing parameters subs charging flag:"
					+ billingParameter.getSubsChargingFlag()
					+ " or  charging amount:"
					+ billingParameter.getSubsChargeAmount()
					+ " is invalid");
			return madatoryParamsMissing;
		}

		// Scp Node Id and it Trasnaction Id
		if (((requestType == BillingRequestTypes.CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST)
				|| (requestType == BillingRequestTypes.COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST)
				|| (requestType == BillingRequestTypes.CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST))
				&& (((billingParameter.getScpNodeID() == null) || (billingParameter.getScpTransactionID() == null)))) {
			logger.error("billing parameters scp node id:"
					+ billingParameter.getScpNodeID()
					+ " or scp transaction id:"
					+ billingParameter.getScpTransactionID()
					+ " is invalid");
			return madatoryParamsMissing;
		} else {
			// A missing end time on commit or credit is only logged; it does not make the request
			// invalid.
			if (((requestType == BillingRequestTypes.COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST)
					|| (requestType == BillingRequestTypes.CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST))
					&& (billingParameter.getEndTime() == -1)) {
				logger.error("billing parameters end time:"
						+ billingParameter.getEndTime()
						+ " is invalid");

			}
		}

		return null;

	}

	/**
	 * Builds <ocsRequest> with requestType first and then one element per map entry, in the map's
	 * iteration order. Values are inserted as they are, so "msisdn"="123" becomes
	 * <msisdn>123</msisdn>.
	 */
	public static String prepareXMLBillingRequest(
			BillingParameters billingParameter, int requestType) {

		StringBuffer requestBuffer = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

		requestBuffer.append("<ocsRequest>");

		HashMap<String, String> keyValueMap = billingParameter.getKeyValueMap();

		Set<String> keySet = keyValueMap.keySet();

		Iterator<String> iterator = keySet.iterator();

		requestBuffer.append(prepareXMLTag("requestType",
				Integer.toString(requestType)));

		while (iterator.hasNext()) {
			String key = iterator.next();
			requestBuffer.append(prepareXMLTag(key, keyValueMap.get(key)));
		}

		requestBuffer.append("</ocsRequest>");

		return requestBuffer.toString();

	}

	private static String prepareXMLTag(String key, String value) {
		// Trims the tag name for both the opening and the closing tag; the value is not trimmed.
		return new StringBuffer().append("<").append(key.trim()).append(">")
				.append(value).append("</").append(key.trim()).append(">")
				.toString();
	}

	/**
	 * Puts every field as an attribute of one self-closing ocsRequest element inside a SOAP Body,
	 * e.g. requestType="3" msisdn="123".
	 */
	public static String prepareSOAPBillingRequest(
			BillingParameters billingParameter, int requestType) {

		StringBuffer requestBuffer = new StringBuffer(
				"<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">");

		requestBuffer.append("<SOAP-ENV:Body><ocsRequest ");

		HashMap<String, String> keyValueMap = billingParameter.getKeyValueMap();

		Set<String> keySet = keyValueMap.keySet();

		Iterator<String> iterator = keySet.iterator();

		requestBuffer.append(prepareSoapTag("requestType",
				Integer.toString(requestType)));

		while (iterator.hasNext()) {
			String key = iterator.next();
			requestBuffer.append(prepareSoapTag(key, keyValueMap.get(key)));
		}

		requestBuffer.append(" /></SOAP-ENV:Body>");

		requestBuffer.append("</SOAP-ENV:Envelope>");

		return requestBuffer.toString();

	}

	private static String prepareSoapTag(String key, String value) {
		// Each attribute starts with a space, so the attributes concatenate directly after
		// "<ocsRequest ".
		return new StringBuffer(" ").append(key).append("=\"").append(value)
				.append("\"").toString();
	}

	/**
	 * Chooses the builder by the configured request format; formats 5 and 6 also receive the
	 * general template. An unknown format returns null.
	 */
	public static String prepareCharSeparatedBillingRequest(
			BillingParameters billingParameter, int requestType) {

		if (charSeparatorBillingRequestFormatType == 1) {
			return prepareCharSeparatedBillingRequestType1(billingParameter,
					requestType);
		} else if (charSeparatorBillingRequestFormatType == 2) {
			return prepareCharSeparatedBillingRequestType2(billingParameter,
					requestType);
		} else if (charSeparatorBillingRequestFormatType == 3) {
			return prepareCharSeparatedBillingRequestType3(billingParameter,
					requestType);
		} else if (charSeparatorBillingRequestFormatType == 4) {
			return prepareCharSeparatedBillingRequestType4(billingParameter,
					requestType);
		}else if (charSeparatorBillingRequestFormatType == 5) {
			return prepareCharSeparatedBillingRequestType5(billingParameter,
					requestType,request_holder);
		}else if (charSeparatorBillingRequestFormatType == 6) {
			return prepareCharSeparatedBillingRequestType6(billingParameter,
					requestType,request_holder);
		}
		return null;

	}

	/**
	 * Nineteen fields joined by seperator, ending without a trailing separator. Null text fields
	 * are written as "-1" and numeric fields as they are. The separator between field 7 and field
	 * 8 is the same as every other one.
	 */
	public static String prepareCharSeparatedBillingRequestType1(
			BillingParameters billingParameter, int requestType) {

		StringBuilder requestBuffer = new StringBuilder();
		requestBuffer.append(
				billingParameter.getServicevcNode()).append(seperator);
		// Draws a new sequence number on every build and stores it back in the parameters, so the
		// caller can pass it to postOverUDP for matching.
		billingParameter.setSequenceNumber(KeyGenerator.getSequenceNo());
		requestBuffer.append(billingParameter.getSequenceNumber()).append(
				seperator);
		requestBuffer.append(requestType).append(
				seperator);
		requestBuffer.append(
				billingParameter.getCpcgFlag()).append(seperator);

		if (billingParameter.getCallingParty() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCallingParty()).append(
					seperator);
		}

		if (billingParameter.getCalledParty() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCalledParty()).append(
					seperator);
		}

		if (billingParameter.getPortedCalledParty() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getPortedCalledParty())
			.append(seperator);
		}

		if (billingParameter.getOrigVLR() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getOrigVLR()).append(
					seperator);
		}

		if (billingParameter.getDestVLR() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getDestVLR()).append(
					seperator);
		}

		requestBuffer
		.append(billingParameter.getStartTime()).append(
				seperator);
		requestBuffer
		.append(billingParameter.getEndTime()).append(
				seperator);
		// A blank service id counts as missing and is replaced by the configured default.
		if ((billingParameter.getServiceId() != null)
				&& (!billingParameter.getServiceId().trim().isEmpty())) {
			requestBuffer.append(billingParameter.getServiceId())
			.append(seperator);
		} else {
			requestBuffer.append(defaultChargingServiceId).append(seperator);
		}

		if (billingParameter.getServiceType() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getServiceType()).append(
					seperator);
		}

		requestBuffer
		.append(billingParameter.getCallDuration()).append(
				seperator);

		if (billingParameter.getCallDirection() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCallDirection()).append(
					seperator);
		}

		if (billingParameter.getSubsChargingFlag() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getSubsChargingFlag())
			.append(seperator);
		}

		requestBuffer
		.append(billingParameter.getSubsChargeAmount()).append(
				seperator);

		if (billingParameter.getScpTransactionID() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer
			.append(billingParameter.getScpTransactionID()).append(
					seperator);
		}

		// The last field carries no separator; prepareRequestBuffer adds one when it appends the
		// UDP suffix or extra fields.
		if (billingParameter.getScpNodeID() == null) {
			requestBuffer.append("-1");
		} else {
			requestBuffer.append(billingParameter.getScpNodeID());
		}

		return requestBuffer.toString();
	}

	/**
	 * Layout for format 2, with the reply port carried as a field. There is no CP/CG flag, ported
	 * party, end time or SCP ids, and the request ends with the service id and a subscriber type
	 * string.
	 */
	public static String prepareCharSeparatedBillingRequestType2(
			BillingParameters billingParameter, int requestType) {

		StringBuilder requestBuffer = new StringBuilder();
		requestBuffer
		.append(billingParameter.getServicevcNode()).append(seperator);
		billingParameter.setSequenceNumber(KeyGenerator.getSequenceNo());
		requestBuffer.append(billingParameter.getSequenceNumber()).append(
				seperator);
		requestBuffer.append(requestType).append(
				seperator);
		if (billingParameter.getCallingParty() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCallingParty()).append(
					seperator);
		}

		if (billingParameter.getCalledParty() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCalledParty()).append(
					seperator);
		}

		if (billingParameter.getOrigVLR() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getOrigVLR()).append(
					seperator);
		}

		if (billingParameter.getDestVLR() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getDestVLR()).append(
					seperator);
		}

		requestBuffer
		.append(billingParameter.getStartTime()).append(
				seperator);

		if (billingParameter.getServiceType() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getServiceType()).append(
					seperator);
		}

		requestBuffer
		.append(billingParameter.getCallDuration()).append(
				seperator);

		if (billingParameter.getCallDirection() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCallDirection()).append(
					seperator);
		}

		// Fixed block of four fields: "-1", "-1", the reply port and "-1".
		requestBuffer.append("-1").append(seperator);
		requestBuffer
		.append("-1").append(
				seperator);
		requestBuffer.append(dbillPort).append(seperator);
		requestBuffer.append("-1").append(seperator);
		requestBuffer
		.append(billingParameter.getSubsChargeAmount()).append(
				seperator);

		if ((billingParameter.getServiceId() != null)
				&& (!billingParameter.getServiceId().trim().isEmpty())) {
			requestBuffer.append(billingParameter.getServiceId());
		} else {
			requestBuffer.append(defaultChargingServiceId);
		}

		requestBuffer.append(seperator);

		// Subscriber type codes other than postpaid and prepaid are sent as the unknown text.
		if (billingParameter.getSubscriberType() == Constants.SUBSCRIBER_TYPE_POSTPAID) {
			requestBuffer.append(Constants.SUBSCRIBER_TYPE_POSTPAID_STR);
		} else if (billingParameter.getSubscriberType() == Constants.SUBSCRIBER_TYPE_PREPAID) {
			requestBuffer.append(Constants.SUBSCRIBER_TYPE_PREPAID_STR);
		} else {
			requestBuffer.append(Constants.SUBSCRIBER_TYPE_UNKNOWN_STR);
		}

		return requestBuffer.toString();

	}

	/**
	 * Same layout as format 2 up to the charge amount, which ends the request; there is no service
	 * id or subscriber type.
	 */
	public static String prepareCharSeparatedBillingRequestType3(
			BillingParameters billingParameter, int requestType) {

		StringBuilder requestBuffer = new StringBuilder();
		requestBuffer
		.append(billingParameter.getServicevcNode()).append(seperator);
		billingParameter.setSequenceNumber(KeyGenerator.getSequenceNo());
		requestBuffer.append(billingParameter.getSequenceNumber()).append(
				seperator);
		requestBuffer.append(requestType).append(
				seperator);
		if (billingParameter.getCallingParty() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCallingParty()).append(
					seperator);
		}

		if (billingParameter.getCalledParty() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCalledParty()).append(
					seperator);
		}

		if (billingParameter.getOrigVLR() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getOrigVLR()).append(
					seperator);
		}

		if (billingParameter.getDestVLR() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getDestVLR()).append(
					seperator);
		}

		requestBuffer
		.append(billingParameter.getStartTime()).append(
				seperator);

		if (billingParameter.getServiceType() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getServiceType()).append(
					seperator);
		}

		requestBuffer
		.append(billingParameter.getCallDuration()).append(
				seperator);

		if (billingParameter.getCallDirection() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer.append(billingParameter.getCallDirection()).append(
					seperator);
		}

		requestBuffer.append("-1").append(seperator);
		requestBuffer
		.append("-1").append(
				seperator);
		requestBuffer.append(dbillPort).append(seperator);
		requestBuffer.append("-1").append(seperator);
		requestBuffer
		.append(billingParameter.getSubsChargeAmount());

		return requestBuffer.toString();

	}

	/**
	 * Format 4 carries the reply port and teleservice as fields, and prepareRequestBuffer appends
	 * no UDP suffix for it. Absent values are mostly written as empty fields, and the start time
	 * is sent as a yyyyMMddHHmmss timestamp. The trailing numbers in comments give each field's
	 * position.
	 */
	public static String prepareCharSeparatedBillingRequestType4(
			BillingParameters billingParameter, int requestType) {

		StringBuilder requestBuffer = new StringBuilder();

		requestBuffer
		.append(billingParameter.getServicevcNode()).append(seperator);
		
		billingParameter.setSequenceNumber(KeyGenerator.getSequenceNo());
		requestBuffer.append(billingParameter.getSequenceNumber())
		.append(seperator);
		requestBuffer.append(requestType).append(
				seperator); // 3

		if (billingParameter.getCallingParty() == null) {
			requestBuffer.append("-1").append(seperator);
		} else {
			requestBuffer
			.append(billingParameter.getCallingParty()).append(
					seperator); // 4
		}

		if (billingParameter.getCalledParty() == null) {
			// When the called party is missing, the calling party fills its slot.
			requestBuffer.append(billingParameter.getCallingParty()).append(
					seperator);
		} else {
			requestBuffer.append(billingParameter.getCalledParty()).append(
					seperator); // 5
		}

		if (billingParameter.getMsc() == null) {
			requestBuffer.append("0").append(
					seperator); // 6
		} else {
			requestBuffer.append(billingParameter.getMsc()).append(
					seperator); // 6
		}

		if (billingParameter.getDestVLR() == null) {
			requestBuffer.append("").append(
					seperator); // 7
		} else {
			requestBuffer.append(billingParameter.getDestVLR()).append(
					seperator); // 7
		}

		// Built per call because SimpleDateFormat is not thread-safe; it formats in the JVM
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		requestBuffer.append(
				sdf.format(new Date(billingParameter.getStartTime()))).append(
						seperator); // 8

		if (billingParameter.getServiceType() == null) {
			requestBuffer.append("-1").append(
					seperator); // 9
		} else {
			requestBuffer.append(
					billingParameter.getServiceType()).append(seperator); // 9
		}

		requestBuffer.append(
				billingParameter.getCallDuration()).append(seperator);// 10
		requestBuffer.append(Constants.ALAPHABET_O_STR).append(seperator);// 11
		// StringBuilder appends a null IMSI or USSD request as the text "null".
		requestBuffer.append(billingParameter.getImsi())
		.append(seperator);// 12
		requestBuffer.append(
				billingParameter.getUssdRequest()).append(Constants.HASH_STR).append(seperator);// 13
		requestBuffer.append(dbillPort).append(seperator);
		requestBuffer.append(teleService).append(seperator);
		// Sends the concatenated options taken from optParam1; a null optParam1 gives an empty
		// field.
		requestBuffer
		.append(getSubscriberOptions(billingParameter.getOptParam1()))
		.append(seperator);
		requestBuffer.append("").append(seperator);

		if (billingParameter.getCellId() == null) {
			requestBuffer.append("");
		} else {
			requestBuffer.append(billingParameter.getCellId());
		}

		return requestBuffer.toString();
	}

	// Concatenates the '*'-separated options of optParam1 from index 2 up to index 10
	private static String getSubscriberOptions(String optParam1) {

		// A null input yields an empty string, so callers never receive null.
		if (optParam1 == null) {
			return "";
		}

		String[] arr = optParam1.split(Constants.STAR_STRING_REGEXP);
		StringBuilder sb = new StringBuilder();
		// Parts 0 and 1 are skipped and at most nine parts are taken; "a*b*c*d" yields "cd", and
		// fewer than three parts yield "".
		for (int i = 2; i < arr.length && i <= 10; i++) {
			sb.append(arr[i]);
		}
		return sb.toString();

	}


	/**
	 * Builds the wire text for the globally configured service type: XML, SOAP or char-separated.
	 * An unknown service type returns null. For char-separated text the UDP suffix goes on before
	 * any interface-specific fields.
	 */
	public static String prepareRequestBuffer(
			BillingParameters billingParameter, int requestType) {

		String requestBuffer = null;

		switch (BillingRequestTypes.getServiceType()) {
		case BillingRequestTypes.SERVICE_TYPE_HTTP_BUFFER: {
			requestBuffer = prepareXMLBillingRequest(billingParameter,
					requestType);
			break;
		}
		case BillingRequestTypes.SERVICE_TYPE_SOAP_BUFFER: {
			requestBuffer = prepareSOAPBillingRequest(billingParameter,
					requestType);
			break;
		}
		case BillingRequestTypes.SERVICE_TYPE_CHARSEP_BUFFER: {
			requestBuffer = prepareCharSeparatedBillingRequest(
					billingParameter, requestType);
		
			// Formats 4 and 6 carry the reply address inside their own fields or template, so only
			// the other formats get the suffix.
			if ((BillingRequestTypes.getInterfaceType() == BillingRequestTypes.INTERFACE_TYPE_UDP) && (charSeparatorBillingRequestFormatType != 4) && (charSeparatorBillingRequestFormatType != 6)) {
				requestBuffer += udpBuffer;
			}

			// Interface type 2 appends separator, subscriber type, circle name, IMSI and cell id;
			// nulls are appended as the text "null".
			if (interfaceType == 2) {
				StringBuffer cmBuffer = new StringBuffer(seperator);
				cmBuffer.append(billingParameter.getSubscriberType()).append(
						seperator);
				cmBuffer
				.append(billingParameter.getCircleName())
				.append(seperator);
				cmBuffer.append(billingParameter.getImsi()).append(
						seperator);
				cmBuffer.append(billingParameter.getCellId());

				requestBuffer += cmBuffer;
			}

			// Interface type 3 appends circle name, IMSI, cell id and the subscriber type supplied
			// by the application, in that order.
			if (interfaceType == 3) {
				StringBuffer cmBuffer = new StringBuffer(seperator);
				cmBuffer.append(billingParameter.getCircleName()).append(
						seperator);
				cmBuffer.append(billingParameter.getImsi()).append(
						seperator);
				cmBuffer.append(
						billingParameter.getCellId()).append(
								seperator);
				cmBuffer.append(billingParameter
						.getSubscriberTypeFromApp());

				requestBuffer += cmBuffer;
			}
			break;
		}
		default: {

		}

		}
		return requestBuffer;
	}

	/**
	 * postRequest returns either a body or one of three markers, so each marker maps to null and
	 * anything else is parsed as XML.
	 */
	public static RTCIResponse postXMLRTCIRequest(String url,
			String requestBuffer) throws Exception {

		String rtciRespBuffer = postRequest(url, requestBuffer);

		if (rtciRespBuffer.equals(PropertyConstants.INVALID_HTTP_RESPONSE)) {
			return null;
		}

		if (rtciRespBuffer.equals(PropertyConstants.INVALID_RTCI_RESPONSE)) {
			return null;
		}

		if (rtciRespBuffer.equals(PropertyConstants.INVALID_URL)) {
			return null;
		}

		return parseXMLRTCIResponseBuffer(rtciRespBuffer);
	}

	/**
	 * Copies XML values into an RTCIResponse by key, matching after trimming and ignoring case.
	 * Unknown keys are ignored, and unlike the char-separated path no default balance is set.
	 */
	public static RTCIResponse parseXMLRTCIResponseBuffer(String responseBuffer)
			throws Exception {

		ParseMsgXML parseMsgXML = new ParseMsgXML();

		HashMap<String, String> xmlMap = parseMsgXML.parse(responseBuffer);

		Set<String> keySet = xmlMap.keySet();

		Iterator<String> iterator = keySet.iterator();

		RTCIResponse rtciResponse = new RTCIResponse();

		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = xmlMap.get(key);

			key = key.trim();

			if (key.equalsIgnoreCase("sequenceNo")) {
				rtciResponse.setSequenceNo(value);
				continue;
			}

			if (key.equalsIgnoreCase("scpTransactionId")) {
				rtciResponse.setScpTransactionID(value);
				continue;
			}

			if (key.equalsIgnoreCase("scpNodeId")) {
				rtciResponse.setScpNodeID(value);
				continue;
			}

			if (key.equalsIgnoreCase("result")) {
				rtciResponse.setResultText(value);
				continue;
			}

			if (key.equalsIgnoreCase("errorCode")) {
				rtciResponse.setErrorCode(value);
				continue;
			}

			if (key.equalsIgnoreCase("subsType")) {
				rtciResponse.setSubsType(value);
				continue;
			}

			if (key.equalsIgnoreCase("subsStatus")) {
				rtciResponse.setSubsStatus(value);
				continue;
			}

			if (key.equalsIgnoreCase("subsCharge")) {
				rtciResponse.setSubsCharge(value);
				continue;
			}

			if (key.equalsIgnoreCase("chargeUnit")) {
				rtciResponse.setChargeUnit(value);
				continue;
			}

			if (key.equalsIgnoreCase("callingParty")) {
				rtciResponse.setCallingParty(value);
				continue;
			}

			if (key.equalsIgnoreCase("calledParty")) {
				rtciResponse.setCalledParty(value);
				continue;
			}

			if (key.equalsIgnoreCase("portedCalledParty")) {
				rtciResponse.setPortedCalledParty(value);
				continue;
			}

			if (key.equalsIgnoreCase("sdpId")) {
				rtciResponse.setSdpID(value);
				continue;
			}

			if (key.equalsIgnoreCase("origVLR")) {
				rtciResponse.setOrigVLR(value);
				continue;
			}

			if (key.equalsIgnoreCase("destVLR")) {
				rtciResponse.setDestVLR(value);
				continue;
			}

			if (key.equalsIgnoreCase("timeSliceCallingParty")) {
				rtciResponse.setTimeSliceCallingParty(value);
				continue;
			}

			if (key.equalsIgnoreCase("serviceType")) {
				rtciResponse.setServiceType(value);
				continue;
			}

			if (key.equalsIgnoreCase("serviceId")) {
				rtciResponse.setServiceId(value);
				continue;
			}

			if (key.equalsIgnoreCase("callDuration")) {
				rtciResponse.setCallDuration(value);
				continue;
			}

			if (key.equalsIgnoreCase("callDirection")) {
				rtciResponse.setCallDirection(value);
				continue;
			}

			if (key.equalsIgnoreCase("accountBalance")) {
				rtciResponse.setBalance(value);
				continue;
			}

		}

		return rtciResponse;
	}

	/**
	 * Posts the buffer as text/plain and returns the body or a marker. Both timeouts use
	 * defMaxWaitTimeForResp, and an IOException propagates after the connection is disconnected in
	 * finally.
	 */
	private static String postRequest(String url, String requestBuffer)
			throws IOException{
		if (logger.isTraceEnabled()) {
			logger.trace("Posting the http request");
		}

		// A null or blank URL returns the INVALID_URL marker without opening a connection.
		if ((url != null) && (url.trim().length() >= 1)) {

			HttpURLConnection connection = null;
			DataOutputStream dataOutputStream = null;

			StringBuffer rtciRespBuffer = new StringBuffer();

			try {
				URL rtciURL = new URL(url);

				connection = (HttpURLConnection) rtciURL.openConnection();

				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "text/plain");
				connection.setConnectTimeout(defMaxWaitTimeForResp);
				connection.setReadTimeout(defMaxWaitTimeForResp);

				// Use a post method.
				dataOutputStream = new DataOutputStream(
						connection.getOutputStream());
				dataOutputStream.writeBytes(requestBuffer);

				// The body is written before the response code is read, since asking for the code
				// completes the request.
				int httpResponse = connection.getResponseCode();

				dataOutputStream.flush();
				dataOutputStream.close();

				if (httpResponse != HttpURLConnection.HTTP_OK) {
					return PropertyConstants.INVALID_HTTP_RESPONSE;
				} else if (connection.getContentLength() == 0) {
					return PropertyConstants.INVALID_RTCI_RESPONSE;
				} else {
					InputStream input = connection.getInputStream();
					BufferedReader reader;
					reader = new BufferedReader(new InputStreamReader(input,
							"UTF-8"));

					String str = null;

					// readLine drops line endings, so a body of "a" and "b" on two lines is
					// returned as "ab".
					while ((str = reader.readLine()) != null) {
						rtciRespBuffer.append(str);
					}

					reader.close();
					input.close();

				}
			} finally {
				if (connection != null) {
					connection.disconnect();
				}

			}
			if(CHARGING_LOGGER.isInfoEnabled()){
				CHARGING_LOGGER.info("RESPONSE : " + rtciRespBuffer.toString());
			}
			return rtciRespBuffer.toString();
		}

		return PropertyConstants.INVALID_URL;
	}


	/**
	 * Sends one datagram from a new socket on a temporary local port and returns 0 on success or
	 * -1 on failure. The reply goes to the receiver's port, not to this socket. The text is
	 * encoded with the platform default charset.
	 */
	private static int processOverUDP(String host, int port, String message) {
		byte[] buf = message.getBytes();

		InetAddress address = null;
		try {
			address = InetAddress.getByName(host);
		} catch (UnknownHostException e) {

			logger.fatal("Exception in resolving UDP Server Address",
					e.fillInStackTrace());
			return -1;
		}
		DatagramPacket packet = new DatagramPacket(buf, buf.length, address,
				port);

		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
		} catch (SocketException e) {
			logger.fatal("Exception creating DatagramSocket : ",
					e.fillInStackTrace());

			return -1;
		}
		try {
			socket.send(packet);
			socket.close();
			return 0;
		} catch (IOException e) {
			logger.fatal("Exception in sending Request Packet : ",e.fillInStackTrace());

			socket.close();

			return -1;
		}
	}

	/**
	 * Listener thread that binds the reply port once and then receives, parses and stores replies
	 * in a loop for the life of the process. The parse uses the configured response format, the
	 * same one the HTTP path uses.
	 */
	static class DbillUDPReciever extends Thread {

		private int port;
		/**
		 * Released once the bind has been attempted, whether it succeeded or failed; the static
		 * initializer waits on it.
		 */
		private final CountDownLatch bound = new CountDownLatch(1);

		public DbillUDPReciever(int port) {
			this.port = port;
		}

		public void run() {
			DatagramSocket serverSocket = null;
			try {
				serverSocket = new DatagramSocket(port);
			} catch (SocketException e) {
				logger.fatal("Failed to create the UDP Listerner on port:"
						+ port);
				logger.fatal("Exception: ", e);

				// A failed bind ends the thread, and no UDP reply is received after that.
				return;
			} finally {
				bound.countDown();
			}

			while (true) {
				if (logger.isTraceEnabled()) {
					logger.trace("Waiting for the charging response");
				}

				// A fresh 1024-byte buffer per packet; DatagramSocket truncates longer datagrams
				// to fit.
				byte[] receiveData = new byte[1024];

				DatagramPacket receivePacket = new DatagramPacket(receiveData,
						receiveData.length);

				try {
					serverSocket.receive(receivePacket);

					if (logger.isTraceEnabled()) {
						logger.trace("receivePacket : "
								+ receivePacket.getSocketAddress());
					}
				} catch (Exception e) {
					logger.fatal("Failed to receive the UDP Listerner on port:"
							+ port);
				}

				// Decodes only the received length, using the platform default charset.
				String responseBuffer = new String(receivePacket.getData(), 0, receivePacket.getLength());

				if(CHARGING_LOGGER.isInfoEnabled()){
					CHARGING_LOGGER.info("RESPONSE : " + responseBuffer);
				}

				RTCIResponse rtciResponse = Utils.parseCharSeparatedRTCIResponseBuffer(responseBuffer);

				// Only responses for requests still waiting in postOverUDP are stored
				if (rtciResponse != null) {
					// synchronizedMap locks on the map itself, so this check-and-put cannot
					// interleave with postOverUDP's remove. The reply is not stored after the
					// waiter has gone.
					synchronized (reqResponseMap) {
						if (reqResponseMap.containsKey(rtciResponse.getSequenceNo())) {
							reqResponseMap.put(rtciResponse.getSequenceNo(),rtciResponse);
						}
					}
				}

			}
		}
	}
	
	/**
	 * Format used by both reply parsers; it can be changed at run time by the setter below.
	 */
	public static int getCharSeparatorBillingResponseFormatType() {
		return charSeparatorBillingResponseFormatType;
	}
	
	/**
	 * Fills the configured template by literal String.replace, which replaces every occurrence of
	 * a placeholder. Placeholders missing from the template are no-ops, and unknown ones stay in
	 * the output. Null text values become "-1". The template must not be null.
	 */
	public static String prepareCharSeparatedBillingRequestType5(BillingParameters billingParameter, int requestType ,String request_holder) {

		request_holder = request_holder.replace("<SERVICE_NODE>", handleNullParam(billingParameter.getServicevcNode()));
		billingParameter.setSequenceNumber(KeyGenerator.getSequenceNo());
		request_holder = request_holder.replace("<SEQUENCE_NO>", handleNullParam(billingParameter.getSequenceNumber()));
		
		// The '*' is part of the placeholder text; replace matches literally, not as a regex.
		request_holder = request_holder.replace("<REQUEST_TYPE*>", handleNullParam(String.valueOf(requestType)));
		request_holder = request_holder.replace("<CGCP_FLAG>", handleNullParam(String.valueOf(billingParameter.getCpcgFlag())));
	
		if (billingParameter.getCallingParty() == null) {
			request_holder = request_holder.replace("<CALLING_PARTY>", "-1");
		} else {
			request_holder = request_holder.replace("<CALLING_PARTY>",billingParameter.getCallingParty());
		}
			
		if (billingParameter.getCalledParty() == null) {
			request_holder = request_holder.replace("<CALLED_PARTY>", "-1");
		} else {
			request_holder = request_holder.replace("<CALLED_PARTY>",billingParameter.getCalledParty());
		}
		
		if (billingParameter.getPortedCalledParty() == null) {
			request_holder = request_holder.replace("<PORTED_CALLED_PARTY>", "-1");
		} else {
			request_holder = request_holder.replace("<PORTED_CALLED_PARTY>",billingParameter.getPortedCalledParty());
		}
		
		if (billingParameter.getOrigVLR() == null) {
			request_holder = request_holder.replace("<ORIG_VLR>", "-1");
		} else {
			request_holder = request_holder.replace("<ORIG_VLR>",billingParameter.getOrigVLR());
		}

		if (billingParameter.getDestVLR() == null) {
			request_holder = request_holder.replace("<DEST_VLR>", "-1");
		} else {
			request_holder = request_holder.replace("<DEST_VLR>",billingParameter.getDestVLR());
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// Both times use yyyyMMddHHmmss in the default time zone; an unset time of -1 formats as
		// one millisecond before the epoch.
		request_holder = request_holder.replace("<START_TIME_MILLIS_FORMATED>",
				handleNullParam(sdf.format(new Date(billingParameter.getStartTime()))));
		request_holder = request_holder.replace("<END_TIME_MILLIS_FORMATED>",
				handleNullParam(sdf.format(new Date(billingParameter.getEndTime()))));
		
		// These placeholders end in ">" right after MILLIS, so they do not match the FORMATED ones
		// replaced above.
		request_holder = request_holder.replace("<START_TIME_MILLIS>",
				handleNullParam(String.valueOf(billingParameter.getStartTime())));
		request_holder = request_holder.replace("<END_TIME_MILLIS>",
				handleNullParam(String.valueOf(billingParameter.getEndTime())));
		

		if ((billingParameter.getServiceId() != null)
				&& (!billingParameter.getServiceId().trim().isEmpty())) {
			request_holder = request_holder.replace("<SERVICE_ID>", billingParameter.getServiceId());
		} else {
			request_holder = request_holder.replace("<SERVICE_ID>", defaultChargingServiceId);
		}


                        request_holder = request_holder.replace("<SUBS_TYPE_APP>", handleNullParam(String.valueOf(billingParameter.getSubscriberTypeFromApp())));
                        if (billingParameter.getSubscriberType() == Constants.SUBSCRIBER_TYPE_POSTPAID) {
                        	request_holder = request_holder.replace("<SUBS_TYPE>", Constants.SUBSCRIBER_TYPE_POSTPAID_STR);
                        } else if (billingParameter.getSubscriberType() == Constants.SUBSCRIBER_TYPE_PREPAID) {
                        	request_holder = request_holder.replace("<SUBS_TYPE>", Constants.SUBSCRIBER_TYPE_PREPAID_STR);
                        } else {
                        	request_holder = request_holder.replace("<SUBS_TYPE>", Constants.SUBSCRIBER_TYPE_UNKNOWN_STR);
                        }
                        

		if (billingParameter.getServiceType() == null) {
			request_holder = request_holder.replace("<SERVICE_TYPE>", "-1");
		} else {
			request_holder = request_holder.replace("<SERVICE_TYPE>", billingParameter.getServiceType());
		}

		// Long.valueOf never returns null, so this only converts the duration to text.
		request_holder = request_holder.replace("<CALL_DURATION>",handleNullParam(Long.valueOf(billingParameter.getCallDuration())));
		
		if (billingParameter.getCallDirection() == null) {
			request_holder = request_holder.replace("<CALL_DIRECTION>", "-1");
		} else {
			request_holder = request_holder.replace("<CALL_DIRECTION>", billingParameter.getCallDirection());
		}
		
           	if (billingParameter.getSubsChargingFlag() == null) {
        		request_holder = request_holder.replace("<SUBS_CHARGING_FLAG>", "-1");
			} else {
				request_holder = request_holder.replace("<SUBS_CHARGING_FLAG>", billingParameter.getSubsChargingFlag());
			}
           	
           	request_holder = request_holder.replace("<SUBS_CHARGE_AMOUNT>",handleNullParam(String.valueOf(billingParameter.getSubsChargeAmount())));
           	
           	if (billingParameter.getScpTransactionID() == null) {
           		request_holder = request_holder.replace("<SCP_TRANSACTION_ID>", "-1");
			} else {
				 request_holder = request_holder.replace("<SCP_TRANSACTION_ID>", billingParameter.getScpTransactionID());
			}
           	
           	if (billingParameter.getScpNodeID() == null) {
           		request_holder = request_holder.replace("<SCP_NODE_ID>", "-1");
			} else {
				 request_holder = request_holder.replace("<SCP_NODE_ID>", billingParameter.getScpNodeID());
			}
           	if (billingParameter.getImsi() == null) {
           		request_holder = request_holder.replace("<IMSI>", "-1");
			} else {
				 request_holder = request_holder.replace("<IMSI>", billingParameter.getImsi());
			}
           
           	if (billingParameter.getCellId()== null) {
           		request_holder = request_holder.replace("<CELL_ID>", "-1");
			} else {
    			request_holder = request_holder.replace("<CELL_ID>", billingParameter.getCellId());
    		}
           	
           	if (billingParameter.getContent()== null) {
           		request_holder = request_holder.replace("<CONTENT>", "-1");
			} else {
    			request_holder = request_holder.replace("<CONTENT>", billingParameter.getContent());
    		}
           	
           	request_holder = request_holder.replace("<RESPONSE_PORT>", handleNullParam(dbillPort));
           	
           	if (billingParameter.getMsgContent() == null) {
           		request_holder = request_holder.replace("<MESSAGE_CONTENT>", "-1");
			} else {
				request_holder = request_holder.replace("<MESSAGE_CONTENT>",billingParameter.getMsgContent());
			}
           	
           	// Both <CHARGE_AMOUNT> and <SUBS_CHARGE_AMOUNT> take the same subscription charge
           	// amount.
           	request_holder = request_holder.replace("<CHARGE_AMOUNT>",handleNullParam(String.valueOf(billingParameter.getSubsChargeAmount())));
           	
           	if (billingParameter.getOptionalParam1() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM1>", "-1");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM1>", billingParameter.getOptionalParam1());
            }
           	
           	if (billingParameter.getOptionalParam2() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM2>", "-1");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM2>", billingParameter.getOptionalParam2());
            	
            }
           	
           	if (billingParameter.getOptionalParam3() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM3>", "-1");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM3>", billingParameter.getOptionalParam3());
            }
           	
           	if (billingParameter.getOptionalParam4() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM4>", "-1");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM4>", billingParameter.getOptionalParam4());
            }
           	
           	if (billingParameter.getOptionalParam5() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM5>", "-1");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM5>", billingParameter.getOptionalParam5());
            	
            }
           	// getSubscriberOptions gives "" when optParam1 is null or has fewer than three parts.
           	String str = getSubscriberOptions(billingParameter.getOptParam1());
           	if(str != null)
           	{
           		request_holder = request_holder.replace("<SUBSCRIBEROPTIONS>", str);
           	}
           	else
           	{
           		request_holder = request_holder.replace("<SUBSCRIBEROPTIONS>", "-1");        		
           	}
           	
           	if (billingParameter.getMsc() == null) {
           		request_holder = request_holder.replace("<MSC>", "-1");
            } else {
            	request_holder = request_holder.replace("<MSC>", billingParameter.getMsc());
            }
           	
           	if (billingParameter.getMcc() == null) {
           		request_holder = request_holder.replace("<MCC>", "-1");
            } else {
            	request_holder = request_holder.replace("<MCC>", billingParameter.getMcc());            	
            }
           	
           	if (billingParameter.getMnc() == null) {
           		request_holder = request_holder.replace("<MNC>", "-1");
            } else {
            	request_holder = request_holder.replace("<MNC>", billingParameter.getMnc());
            	
            }
           	
           	if (billingParameter.getLac() == null) {
           		request_holder = request_holder.replace("<LAC>", "-1");
            } else {
            	request_holder = request_holder.replace("<LAC>", billingParameter.getLac());            	
            }
           	request_holder = request_holder.replace("<TELESER>", teleService);
           	
           	if (billingParameter.getUssdRequest() == null) {
           		request_holder = request_holder.replace("<USSDREQ>", "-1");
            } else {
            	request_holder = request_holder.replace("<USSDREQ>", billingParameter.getUssdRequest());
            	
            }
           	// Logs the complete request at info level through the charging logger.
           	CHARGING_LOGGER.info("Request_Holder: " + request_holder);
		return request_holder;
	}
	
	/**
	 * Template filling for format 6, where most missing text values become "" instead of "-1". The
	 * request type is first mapped to its version-2 code, which may choose a per-type template,
	 * and the calling party is adjusted for the country code. A service id holding '|' fills
	 * numbered placeholders. App tags and static content are applied only when leaf node charging
	 * is 4.
	 */
	public static String prepareCharSeparatedBillingRequestType6(BillingParameters billingParameter, int requestType ,String request_holder) {

		// -1 skips both the version mapping and the choice of a per-type template, so the passed
		// template is used as it is.
		if(requestType !=-1){
			requestType = getRequestTypeBasedOnDbillVersion(requestType);
		}
		if(requestType != -1)
		{
			// getParticularRequestHolder returns the per-type template for the seven mapped
			// version-2 codes and the passed template for any other type.
			request_holder = getParticularRequestHolder(requestType ,request_holder);
			logger.info("Final request_holder depending on the requestType : "+request_holder);
		}
		request_holder = request_holder.replace("<SERVICE_NODE>", handleNullParam(billingParameter.getServicevcNode()));
		
		billingParameter.setSequenceNumber(KeyGenerator.getSequenceNo());
		request_holder = request_holder.replace("<SEQUENCE_NO>", handleNullParam(billingParameter.getSequenceNumber()));
		
		request_holder = request_holder.replace("<REQ_TXN_ID>", handleNullParam(billingParameter.getReqTransId()));
		
		// After the mapping this placeholder receives the version-2 code, not the caller's request
		// type.
		request_holder = request_holder.replace("<REQUEST_TYPE*>", handleNullParam(String.valueOf(requestType)));
	
		if (billingParameter.getCallingParty() == null) {
			request_holder = request_holder.replace("<CALLING_PARTY>", "");
		} else {
			String callingParty = billingParameter.getCallingParty();
			logger.debug("before countyCode calling Party : "+callingParty+" countryCodeReqflag true or false : "+BillingRequestTypes.getCountryCodeReqFlag());
			// Adds or strips the country code according to the global flag before the number goes
			// into the template.
			callingParty = getMsisdnBasedOnCCRequirement(billingParameter.getCallingParty(), BillingRequestTypes.getCountryCodeReqFlag());
			logger.debug("After calling Party : "+callingParty);
			request_holder = request_holder.replace("<CALLING_PARTY>",callingParty);
		}
			
		if (billingParameter.getCalledParty() == null) {
			request_holder = request_holder.replace("<CALLED_PARTY>", "");
		} else {
			request_holder = request_holder.replace("<CALLED_PARTY>",billingParameter.getCalledParty());
		}
		
		if (billingParameter.getOrigVLR() == null) {
			request_holder = request_holder.replace("<ORIG_VLR>", "");
		} else {
			request_holder = request_holder.replace("<ORIG_VLR>",billingParameter.getOrigVLR());
		}

		// Formatted as "yyyy.MM.dd HH:mm:ss" in the default time zone, unlike format 5.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		request_holder = request_holder.replace("<START_TIME_MILLIS_FORMATED>",handleNullParam(sdf.format(new Date(billingParameter.getStartTime()))));
		request_holder = request_holder.replace("<START_TIME_MILLIS>",handleNullParam(String.valueOf(billingParameter.getStartTime())));
		

		if ((billingParameter.getServiceId() != null)
				&& (!billingParameter.getServiceId().trim().isEmpty())) {
			request_holder = request_holder.replace("<SERVICE_ID>", billingParameter.getServiceId());
		} else {
			request_holder = request_holder.replace("<SERVICE_ID>", defaultChargingServiceId);
		}
		
		// "101|202" fills <SERVICE_ID_0> with 101 and <SERVICE_ID_1> with 202, while <SERVICE_ID>
		// above received the whole "101|202".
		if (billingParameter.getServiceId() != null) {
			String serviceId = billingParameter.getServiceId();
			String[] serviceIds = serviceId.split("\\|");
			for (int i = 0; i < serviceIds.length; i++) {
			       logger.debug("service Id array  : "+serviceIds[i] + " at position : " +i);
			       request_holder = request_holder.replace("<SERVICE_ID_"+i+">", serviceIds[i]);
			}
		}



                 if(billingParameter.getSubscriberType() == Constants.SUBSCRIBER_TYPE_POSTPAID)
                 {
                         request_holder = request_holder.replace("<SUBS_TYPE>", Constants.SUBSCRIBER_TYPE_POSTPAID_STR);
                 }
                 else if(billingParameter.getSubscriberType() == Constants.SUBSCRIBER_TYPE_PREPAID)
                 {
                         request_holder = request_holder.replace("<SUBS_TYPE>", Constants.SUBSCRIBER_TYPE_PREPAID_STR);
                 }
                 else
                 {
                         // Subscriber types other than postpaid and prepaid leave <SUBS_TYPE>
                         // empty, unlike formats 2 and 5, which send the unknown text.
                         request_holder = request_holder.replace("<SUBS_TYPE>", "");
                 }
         

		if (billingParameter.getServiceType() == null) {
			request_holder = request_holder.replace("<SERVICE_TYPE>", "");
		} else {
			request_holder = request_holder.replace("<SERVICE_TYPE>", billingParameter.getServiceType());
		}

		request_holder = request_holder.replace("<CALL_DURATION>",handleNullParam(Long.valueOf(billingParameter.getCallDuration())));
		
		if (billingParameter.getCallDirection() == null) {
			request_holder = request_holder.replace("<CALL_DIRECTION>", "");
		} else {
			request_holder = request_holder.replace("<CALL_DIRECTION>", billingParameter.getCallDirection());
		}
		
        	
           	if (billingParameter.getScpTransactionID() == null) {
           		request_holder = request_holder.replace("<SCP_TRANSACTION_ID>", "");
			} else {
				 request_holder = request_holder.replace("<SCP_TRANSACTION_ID>", billingParameter.getScpTransactionID());
			}
           	
           	if (billingParameter.getScpNodeID() == null) {
           		request_holder = request_holder.replace("<SCP_NODE_ID>", "");
			} else {
				 request_holder = request_holder.replace("<SCP_NODE_ID>", billingParameter.getScpNodeID());
			}
           	
           	if (billingParameter.getContentId() == null) {
           		request_holder = request_holder.replace("<CONTENT_ID>", "");
    		} else {
    			request_holder = request_holder.replace("<CONTENT_ID>", billingParameter.getContentId());
    		}
           	
           	if (billingParameter.getShortCode() == null) {
           		request_holder = request_holder.replace("<SHORTCODE>", "");
    		} else {
    			request_holder = request_holder.replace("<SHORTCODE>", billingParameter.getShortCode());
    		}
           	
           	if (billingParameter.getMsgKeyword() == null) {
           		request_holder = request_holder.replace("<MSG_KEYWORD>", "");
    		} else {
    			request_holder = request_holder.replace("<MSG_KEYWORD>", billingParameter.getMsgKeyword());
    		}
           	if (billingParameter.getImsi() == null) {
           		request_holder = request_holder.replace("<IMSI>", "");
			} else {
				 request_holder = request_holder.replace("<IMSI>", billingParameter.getImsi());
			}
           
           	// Cell id and the location fields below keep "-1" for missing values, while most
           	// earlier fields use "".
           	if (billingParameter.getCellId()== null) {
           		request_holder = request_holder.replace("<CELL_ID>", "-1");
			} else {
    			request_holder = request_holder.replace("<CELL_ID>", billingParameter.getCellId());
    		}
           	
           	request_holder = request_holder.replace("<RESPONSE_PORT>", handleNullParam(dbillPort));
           	// The reply address goes inside the template, which is why prepareRequestBuffer adds
           	// no UDP suffix for this format.
           	request_holder = request_holder.replace("<RESPONSE_IP>", handleNullParam(dbillIP));

           	
           	request_holder = request_holder.replace("<CHARGE_AMOUNT>",handleNullParam(String.valueOf(billingParameter.getSubsChargeAmount())));
           	
           	if (billingParameter.getOptionalParam1() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM1>", "");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM1>", billingParameter.getOptionalParam1());
            }
           	
           	if (billingParameter.getOptionalParam2() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM2>", "");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM2>", billingParameter.getOptionalParam2());
            	
            }
           	
           	if (billingParameter.getOptionalParam3() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM3>", "");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM3>", billingParameter.getOptionalParam3());
            }
           	
           	if (billingParameter.getOptionalParam4() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM4>", "");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM4>", billingParameter.getOptionalParam4());
            }
           	
           	if (billingParameter.getOptionalParam5() == null) {
           		request_holder = request_holder.replace("<OPTIONALPARAM5>", "");
            } else {
            	request_holder = request_holder.replace("<OPTIONALPARAM5>", billingParameter.getOptionalParam5());
            	
            }
           	String str = getSubscriberOptions(billingParameter.getOptParam1());
           	if(str != null)
           	{
           		request_holder = request_holder.replace("<SUBSCRIBEROPTIONS>", str);
           	}
           	else
           	{
           		request_holder = request_holder.replace("<SUBSCRIBEROPTIONS>", "-1");        		
           	}
           	
           	if (billingParameter.getMsc() == null) {
           		request_holder = request_holder.replace("<MSC>", "-1");
            } else {
            	request_holder = request_holder.replace("<MSC>", billingParameter.getMsc());
            }
           	
           	if (billingParameter.getMcc() == null) {
           		request_holder = request_holder.replace("<MCC>", "-1");
            } else {
            	request_holder = request_holder.replace("<MCC>", billingParameter.getMcc());            	
            }
           	
           	if (billingParameter.getMnc() == null) {
           		request_holder = request_holder.replace("<MNC>", "-1");
            } else {
            	request_holder = request_holder.replace("<MNC>", billingParameter.getMnc());
            	
            }
           	
           	if (billingParameter.getLac() == null) {
           		request_holder = request_holder.replace("<LAC>", "-1");
            } else {
            	request_holder = request_holder.replace("<LAC>", billingParameter.getLac());            	
            }

                logger.debug("billingParameter.getLeafNodeCharging() : " + billingParameter.getLeafNodeCharging());
                // With leaf node charging 4, each app tag key wrapped in angle brackets is
                // replaced by its value; for example key PRICE with value 5 turns <PRICE> into 5.
                // These run after the built-in placeholders, so a key equal to one of those finds
                // nothing left to replace.
                if(billingParameter.getLeafNodeCharging() == 4) {
                         logger.trace("leafNode charging is 1");
                         if(billingParameter.getAppTags() != null) {
                                 logger.trace("App tags are not null : ");
                                 Map<String, String> appTags = billingParameter.getAppTags();
                                 logger.trace("App tags are not null : " + appTags);
                                 Iterator<Map.Entry<String, String>> appTagsIterator = appTags.entrySet().iterator();
                                 while(appTagsIterator.hasNext()) {
                                         Map.Entry<String, String> mapAppTag = appTagsIterator.next();
                                         logger.trace("mapAppTag : key : " + mapAppTag.getKey() + " values : " + mapAppTag.getValue());
                                         request_holder = request_holder.replace("<" + mapAppTag.getKey() + ">" , mapAppTag.getValue());
                                 }
                         }
                         logger.info("billingParameter.getStaticContentMap() : " + billingParameter.getStaticContentMap());
                         // Static content entries are replaced in the same way as app tags and
                         // after them.
                         if(billingParameter.getStaticContentMap() != null) {
                                 logger.info("not null static content : ");
                                 Map<String, String> content = billingParameter.getStaticContentMap();
                                 Iterator<Map.Entry<String, String>> iterator = content.entrySet().iterator();
                                 while (iterator.hasNext()) {
                                         Map.Entry<String, String> mapContentTag = iterator.next();
                                         logger.info(" content in parseChargingRequest : mapAppTag key value : " + mapContentTag.getKey() + " getValue : " + mapContentTag.getValue() + " length : " + mapContentTag.getValue().length());
                                         request_holder = request_holder.replace("<" + mapContentTag.getKey() + ">" , mapContentTag.getValue());
                                 }
                         }
                 }
	
           	logger.info("request_Holder"+request_holder);
		return request_holder;
	}
	/**
	 * Returns the per-type template field, which is null when its property was not configured;
	 * codes outside the seven listed return the passed template.
	 */
	private static String getParticularRequestHolder(int reqType , String request_holder) {
		switch(reqType)
		{
		case BillingRequestTypes.DBILL2_DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST:
		{
			return request_holder_debit;
		}
		case BillingRequestTypes.DBILL2_CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST:
		{
			return request_holder_credit;
		}
		case BillingRequestTypes.DBILL2_RESERVE_CHARGE_AMOUNT_REQUEST:
		{
			return request_holder_reserve;
		}
		case BillingRequestTypes.DBILL2_COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST:
		{
			return request_holder_commit;
		}
		case BillingRequestTypes.DBILL2_CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST:
		{
			return request_holder_cancel;
		}
		case BillingRequestTypes.DBILL2_SUBSCRIBER_ACCOUNT_BALANCE_REQUEST:
		{
			return request_holder_subscriber_account;
			
		}
		case BillingRequestTypes.DBILL2_SUBSCRIBER_TYPE_REQUEST:
		{
			return request_holder_subscriber_type;
		}
		}
		return request_holder;
	}

	// Adds or strips the country code depending on the configured MSISDN length
	public static String getMsisdnBasedOnCCRequirement(String callingParty, boolean countryCodeRequired) {
		// Null or blank numbers are returned unchanged. Otherwise the country code is prepended
		// when required and the number is shorter than the configured length. When it is not
		// required and the number has exactly that length, the code's length of leading characters
		// is cut off by length alone. With code "91" and length 12, "9876543210" becomes
		// "919876543210", and "919876543210" becomes "9876543210".
		if (callingParty != null && false == callingParty.trim().isEmpty()) {
			callingParty = callingParty.trim();
			if (countryCodeRequired) {
				if (BillingRequestTypes.getCountyCode() != null
						&& callingParty.length() < BillingRequestTypes.getMsisdnLength()) {
					callingParty = BillingRequestTypes.getCountyCode() + callingParty;
				}
			} else if (BillingRequestTypes.getCountyCode() != null
					&& callingParty.length() == BillingRequestTypes.getMsisdnLength()) {
				callingParty = callingParty.substring(BillingRequestTypes.getCountyCode().length(),
						callingParty.length());
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Modified callingParty:" + callingParty);
		}
		return callingParty;
	}
	
	/**
	 * Null becomes "" and other values are trimmed, so placeholders never receive the text "null".
	 */
	private static String handleNullParam(String param) {
		return param == null ? "" : param.trim();
	}
	/**
	 * Null becomes ""; other values are written in decimal.
	 */
	private static String handleNullParam(Long param) {
		return param == null ? "" : String.valueOf(param);
	}

        /**
         * Changes the parser used by both postCharSeparatedRTCIRequest and the UDP receiver, from
         * the next reply onwards.
         */
        public static void setCharSeparatorBillingResponseFormatType(
                int charSeparatorBillingResponseFormatType) {
                Utils.charSeparatorBillingResponseFormatType = charSeparatorBillingResponseFormatType;
        }

        
        
        /**
         * Version 1 returns the type unchanged. Version 2 maps the seven account and query types
         * to their DBILL2 codes and returns other types unchanged. Format 6 then uses the mapped
         * code to choose a per-type template.
         */
        public static int getRequestTypeBasedOnDbillVersion(int reqType)
        {
        	if(dBillVersion == 1)
        	{
        		return reqType;
        	}
        	else if(dBillVersion == 2)
        	{        		
        		switch(reqType)
        		{
        			case BillingRequestTypes.RESERVE_CHARGE_AMOUNT_REQUEST :
        			{
        				return BillingRequestTypes.DBILL2_RESERVE_CHARGE_AMOUNT_REQUEST;        				
        			}
        			case BillingRequestTypes.CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST : 
        			{
        				return BillingRequestTypes.DBILL2_CANCEL_PREVIOUSLY_RESERVED_CHARGE_AMOUNT_REQUEST;        				
        			}
        			case BillingRequestTypes.COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST : 
        			{
        				return BillingRequestTypes.DBILL2_COMMIT_RESERVED_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST;        				
        			}
        			case BillingRequestTypes.DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST : 
        			{
        				return BillingRequestTypes.DBILL2_DEBIT_CHARGE_AMOUNT_FROM_SUBSCRIBER_ACCOUNT_REQUEST;        				
        			}
        			case BillingRequestTypes.CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST : 
        			{
        				return BillingRequestTypes.DBILL2_CREDIT_CHARGE_AMOUNT_TO_SUBSCRIBER_ACCOUNT_REQUEST;        				
        			}
        			case BillingRequestTypes.SUBSCRIBER_ACCOUNT_BALANCE_REQUEST : 
        			{
        				return BillingRequestTypes.DBILL2_SUBSCRIBER_ACCOUNT_BALANCE_REQUEST;        				
        			}
        			case BillingRequestTypes.SUBSCRIBER_TYPE_REQUEST : 
        			{
        				return BillingRequestTypes.DBILL2_SUBSCRIBER_TYPE_REQUEST;        				
        			}
        			default : 
        			{
        				return reqType;        				
        			}        			
        		}
        	}
        	else
        	{
        		// The new Exception is logged only to record a stack trace; the type is still
        		// returned unchanged so the request can proceed.
        		logger.error("Invalid DBILL version configured. Please check the value", new Exception());
        		return reqType ;
        	}
        }
}
