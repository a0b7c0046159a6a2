/*
 * Holds the billing Properties and a few values parsed from them in static fields that the whole
 * process shares. BillingImpl.setBillingProperties passes its argument through to
 * setBillingProperties, and BillingImpl.handleServiceId reads the stored Properties back. The
 * protocol and interface types are parsed only while they are still -1, so the first successful
 * parse sticks for later calls. The other values are parsed again on each call.
 */
package com.torsalio.billing.utils;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * This class will be used to read the billing related property file
 */
public class PropertyReader {

    private static final Logger logger = Logger.getLogger(PropertyReader.class);
    public static final String BILLING_PROPERTIES = "billing.properties";

    private static  Properties billingProperties = null;
    /**
     * -1 means not read yet; a missing or non-numeric PROTOCOL_TYPE leaves it at -1, and the next
     * setBillingProperties call retries it.
     */
    private static int serviceType = -1;
    private static int interfaceType = -1;
    /**
     * Stays 0 until MSISDN_LENGTH parses; a later failed parse keeps the last good value.
     */
    private static int msisdnLength;
    /**
     * Null until the first setBillingProperties call; a missing key parses to false, because
     * Boolean.parseBoolean does not throw.
     */
    private static Boolean countryCodeReqFlag;
    private static String countyCode;

    public static Properties getBillingProperties() {
        return billingProperties;
    }

    public static void setBillingProperties(Properties value) {
        // If value is null, every getProperty call below throws a NullPointerException that its
        // own catch logs, so all the parsed fields keep their previous values.
        billingProperties = value;

        if (serviceType == -1) {
            try {
                serviceType = Integer.parseInt(billingProperties
                    .getProperty("PROTOCOL_TYPE"));
            } catch (Exception e) {
                logger.error("Error occurred while reading the dBill service type ",
                    e);
            }
        }
        if (interfaceType == -1) {
            try {
                interfaceType = Integer.parseInt(billingProperties
                    .getProperty("TRANSPORT_INTERFACE_TYPE"));
            } catch (Exception e) {
                logger.error("Error occurred while reading the dBill interface type ",
                    e);
            }
        }
        try {
            countryCodeReqFlag = Boolean.parseBoolean(billingProperties
                .getProperty("COUNTRY_CODE_REQ_FLAG"));
        } catch (Exception e) {
            logger.error("Error occurred while reading the dBill countryCodeReqFlag ",
                e);
        }
        try {
            // Null when COUNTRY_CODE is absent; stored as text with no check.
            countyCode = billingProperties.getProperty("COUNTRY_CODE");
        } catch (Exception e) {
            logger.error("Error occurred while reading the dBill countyCode ", e);
        }
        try {
            msisdnLength = Integer.parseInt(billingProperties
                .getProperty("MSISDN_LENGTH"));
        } catch (Exception e) {
            logger.error("Error occurred while reading the dBill msisdnLength ",
                e);
        }

    }
    
    public static int getServiceType(){
    	return serviceType; 
    }
    public static int getInterfaceType(){
    	return interfaceType; 
    }
    public static int getMsisdnLength(){
    	return msisdnLength;
    	
    }
    

    public static Boolean getCountryCodeReqFlag() {
        return countryCodeReqFlag;
    }

    public static String getCountyCode() {
        return countyCode;
    }
}
