/*
 * Declares eleven billing request operations. Each takes one filled BillingParameters and returns
 * an RTCIResponse, and any failure reaches the caller as a checked exception that it must catch or
 * declare.
 */
package com.torsalio.billing;

import com.torsalio.billing.utils.RTCIResponse;

import java.io.IOException;

/**
 * Interface defining all RTCI request type methods.
 */
public interface BillingInterface
{
	/**
	 * Every operation declares a checked Exception, so callers must handle it or pass it on.
	 */
	public RTCIResponse doReserveChargeAmount(BillingParameters billingParameters) throws Exception;

	/**
	 * Listing IOException beside Exception gives callers no extra obligation, because catching
	 * Exception already covers it.
	 */
	public RTCIResponse doCancelPreviouslyReserveChargeAmount(
			BillingParameters billingParameters) throws IOException, Exception;

	public RTCIResponse doCommitReserveChargeAmounttoSubscriberAccount(BillingParameters billingParameters) throws Exception;

	public RTCIResponse doDebitChargeAmountFromSubscriberAccount(BillingParameters billingParameters) throws Exception;

	public RTCIResponse doCreditChargeAmountToSubscriberAccount(
			BillingParameters billingParameters) throws Exception;

	public RTCIResponse doTariffOrAdviceofChargeRequest(
			BillingParameters billingParameters) throws Exception;

	public RTCIResponse doSubscriptionAdviceOfChargeRequest(
			BillingParameters billingParameters) throws Exception;

	public RTCIResponse doSubscriptionChargingRequest(
			BillingParameters billingParameters) throws Exception;

	public RTCIResponse doSubscriptionRefundRequest(
			BillingParameters billingParameters) throws Exception;

	public RTCIResponse doSubscriberAccountBalanceRequest(
			BillingParameters billingParameters) throws Exception;

	public RTCIResponse doSubscriberTypePrepaidOrPostpaidRequest(
			BillingParameters billingParameters) throws Exception;
}
