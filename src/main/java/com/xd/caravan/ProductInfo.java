/*
 * Holds one product's id and display price, the only fields Gson writes for the game.
 */
package com.xd.caravan;

// 商品信息类
public class ProductInfo {
    public String sku; // 商品id
    public String displayPrice; // 显示价格

    public ProductInfo(String _sku, String _displayPrice, float _amount) {
        sku = _sku;
        displayPrice = _displayPrice;
    }
}
