// Stand-in for the sign-in / store SDK's product details (the real SDK is not available here).
package com.soldevel.passport.sdk.billing;

public class SkuDetails {
    private final String sku;
    private final String displayPrice;
    private final float amount;

    public SkuDetails(String sku, String displayPrice, float amount) {
        this.sku = sku;
        this.displayPrice = displayPrice;
        this.amount = amount;
    }

    public String getSku() {
        return sku;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public float getAmount() {
        return amount;
    }
}
