package com.calvoro.fantasycricket.billing;

/**
 * Outcome of a billing operation: the billing service's response code (0 is success, negative
 * codes come from BillingHelper itself). The message its makers give is not kept.
 */
public class BillingResult {

    int response;

    public BillingResult(int response, String message) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
