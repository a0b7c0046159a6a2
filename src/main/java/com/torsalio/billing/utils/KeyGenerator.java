/*
 * Builds string ids from a fixed instance prefix, the current time in milliseconds and a counter,
 * taking one lock so that concurrent callers never share a counter value.
 */
package com.torsalio.billing.utils;

public class KeyGenerator {

    private static Object txlock = new Object();
    private static long txcounter = 0;
    private static final String DEFAULT_INSTANCE_ID = "01";
    private static String instanceId = DEFAULT_INSTANCE_ID;

    /**
     * @return sequence no
     */
    public static String getSequenceNo() {
        synchronized (txlock) {
            // The counter runs from 0 to 9999 and is not padded, so ids differ in length; for
            // example millis 1234567890123 and counter 7 give "0112345678901237".
            if (txcounter >= 10000)
                txcounter = 0;
            StringBuffer strBuff = new StringBuffer();
            strBuff.append(instanceId);
            strBuff.append(System.currentTimeMillis());
            strBuff.append(txcounter++);
            return strBuff.toString();
        }
    }
}
