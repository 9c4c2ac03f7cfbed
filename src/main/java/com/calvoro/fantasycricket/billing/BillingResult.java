package com.calvoro.fantasycricket.billing;

/**
 * Outcome of a billing operation: the billing service's response code (0 is success, negative
 * codes come from BillingHelper itself) and a message.
 */
public class BillingResult {

    int response;
    String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
