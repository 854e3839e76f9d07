/*
 * Stand-in for the Nokia in-app payment API, a billing service that no registry serves: only the
 * members the game calls. Every purchase is answered unpaid; only a test's own call to
 * NPayManager.answerPaid makes it answer paid.
 */
package com.nokia.payment;

public interface NPayListener {
	void purchaseCompleted(PurchaseData purchaseData);

	void productDataReceived(ProductData[] productData);
}
