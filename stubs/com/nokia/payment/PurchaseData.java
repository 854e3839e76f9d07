/*
 * Stand-in for the Nokia in-app payment API, a billing service that no registry serves: only the
 * members the game calls. Every purchase is answered unpaid; only a test's own call to
 * NPayManager.answerPaid makes it answer paid.
 */
package com.nokia.payment;

public class PurchaseData {
	private String productId;
	private int status;

	PurchaseData(String productId, int status) {
		this.productId = productId;
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public String getProductId() {
		return productId;
	}
}
