package com.calvoro.fantasycricket.billing;

/**
 * Thrown by the synchronous BillingHelper operations; carries the failed result.
 */
public class BillingException extends Exception {

    BillingResult result;

    public BillingException(int response, String message) {
        super(message);
        result = new BillingResult(response, message);
    }

    public BillingResult getResult() {
        return result;
    }
}
