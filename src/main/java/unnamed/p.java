/*
 * Connects the game's purchase call to the NPay payment library and keeps the unlock state in
 * Storage. The constructor sets up the manager, creates a random per-install id on first run, and
 * sets GameMIDlet.iap when the stored status equals the check value derived from that id.
 * purchaseCompleted stores that value after a successful purchase of productId, so the unlock
 * holds on later starts. Callbacks wait until the manager is registered.
 */
package unnamed;

import com.nokia.payment.NPayListener;
import com.nokia.payment.NPayManager;
import com.nokia.payment.ProductData;
import com.nokia.payment.PurchaseData;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;
import com.renderedideas.platform.Utility;

import java.util.Random;

public class p extends IapProvider implements NPayListener {

    private String productId = "success-1";

    private String[] extraProductIds = {};

    private static NPayManager payManager;

    /**
     * Set only after the manager exists and this object is its listener; the callbacks poll it.
     */
    private boolean payManagerReady = false;

    /**
     * Creates the Nokia payment store.
     */
    public p() {
        try {
            if (System.getProperty("com.nokia.mid.mnc").toLowerCase().indexOf("404") != -1 ||
                    System.getProperty("com.nokia.mid.mnc").toLowerCase().indexOf("405") != -1) {
                productId = "success-1";
            }
        } catch (Exception e) {}

        try {

            payManager = new NPayManager(GameMIDlet.instance);

            payManager.setNPayListener(this);
            payManagerReady = true;
        } catch (Exception e) {}

        /* security measures */
        try {
            if (Storage.getString("iap_uid") == null) {
                // First run only: a time-seeded id, three values drawn and discarded first, stored
                // as an absolute value with status "0".
                Random r = new Random(System.currentTimeMillis());
                r.nextInt();
                r.nextInt();
                r.nextInt();

                Storage.putString("iap_uid", Math.abs(r.nextInt()) + "");
                Storage.putString("iap_status", "0");
            }

            long uid = Integer.parseInt(Storage.getString("iap_uid"));
            // Unlocked only if the stored status string equals the id's check value; any storage
            // or parse failure is swallowed and leaves iap unchanged.
            boolean unlocked = Storage.getString("iap_status").equals(computeCheckValue(uid) + "");
            if (unlocked) {
                GameMIDlet.iap = true;
            }
        } catch(Exception e) {}
    }

    private void waitForPayManager() {
        // Polls every 500 ms until the constructor has registered the listener.
        while (!payManagerReady)
            Utility.sleep(500);
    }

    /**
     * The purchase has been completed.
     *
     * @param purchaseData this parameter holds the PurchaseData details.
     */
    public void purchaseCompleted(PurchaseData purchaseData) {
        waitForPayManager();

        try {
            switch (purchaseData.getStatus()) {
                // Statuses 0 and 2 count as success; only a match with productId sets iap and
                // stores the check value.
                case 0:
                case 2:
                    String pId = purchaseData.getProductId();

                    if (!pId.equals(productId)) {
                        for (int i = 0; i < extraProductIds.length; i++) {
                            pId.equals(extraProductIds[i]);
                        }
                    } else {
                        GameMIDlet.iap = true;

                        long uid = Integer.parseInt(Storage.getString("iap_uid"));
                        Storage.putString("iap_status", computeCheckValue(uid) + "");
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static long computeCheckValue(long value) {
        value /= 3;
        // Integer arithmetic throughout: for 300, 300/3 = 100, 100 + 500 - 445 = 155, shifted left
        // gives 310, 310/3 = 103, minus 776 gives -673.
        return ((((value + 500) - 445) << 1) / 3) - 776;
    }

    /**
     * This methods is used to retrieve the user product information details.
     *
     * @param payData this parameter holds ProductData details.
     */
    public void productDataReceived(ProductData[] payData) {
        waitForPayManager();
        if (payData == null) {
            Debug.print("Product data is null");
            return;
        }
    }

    public final void purchase() {
        try {
            // Runs NPay setup when payments are unavailable, otherwise buys productId; any
            // exception is dropped.
            if (!payManager.isNPayAvailable()) {
                payManager.launchNPaySetup();
            } else {
                payManager.purchaseProduct(productId);
            }
        } catch (Exception e) {}
    }
}
