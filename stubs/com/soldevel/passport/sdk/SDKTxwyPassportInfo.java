// Stand-in for the sign-in SDK's passport: the signed-in user of an app.
package com.soldevel.passport.sdk;

public class SDKTxwyPassportInfo {
    public final String appId;
    public final String userId;
    public final String token;

    SDKTxwyPassportInfo(String appId, String userId, String token) {
        this.appId = appId;
        this.userId = userId;
        this.token = token;
    }
}
