package com.torsalio.billing.utils;

/**
 * Thrown when a billing request cannot be made, with the reason as its message.
 */
public class BillingException extends Exception {

    private static final long serialVersionUID = 1L;

    public BillingException(String message) {
        super(message);
    }
}
