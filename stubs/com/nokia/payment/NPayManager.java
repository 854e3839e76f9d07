/*
 * Stand-in for the Nokia in-app payment API, a billing service that no registry serves: only the
 * members the game calls. Every purchase is answered unpaid; only a test's own call to
 * NPayManager.answerPaid makes it answer paid.
 */
package com.nokia.payment;

public class NPayManager {
	private static int status = 1;
	private NPayListener listener;

	public NPayManager(Object midlet) {
	}

	/** For tests only: true makes the purchases that follow answer paid (status 0), false unpaid. */
	public static void answerPaid(boolean paid) {
		status = paid ? 0 : 1;
	}

	public void setNPayListener(NPayListener listener) {
		this.listener = listener;
	}

	public boolean isNPayAvailable() {
		// Always true in this stub; the phone reports whether payment is set up.
		return true;
	}

	public void launchNPaySetup() {
	}

	/** Answers the listener at once, unpaid (status 1) unless a test asked for paid. */
	public void purchaseProduct(String productId) {
		listener.purchaseCompleted(new PurchaseData(productId, status));
	}
}
