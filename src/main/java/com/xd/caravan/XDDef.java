/*
 * Names the Unity game object and the methods that UnitySendMessage calls on it; the fields are
 * mutable statics.
 */
package com.xd.caravan;

public class XDDef {
    public static String UNITY_GAME_OBJECT_NAME = "TxwySdk";

    public static String MSG_SIGN_IN = "CsOnSignInNotify";
    public static String MSG_QUERY_WITH_PRODUCTS = "CsOnQueryWithProductsNotify";
    public static String MSG_PAY_WITH_PRODUCT_ID = "CsOnPayWithProductIDNotify";
}
