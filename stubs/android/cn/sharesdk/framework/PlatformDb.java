// Stand-in for ShareSDK (sign-in service, not served here): the authorised user's data kept by a Platform.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    HashMap<String, Object> user;

    /** The user's data as JSON (with its "openid"), or "" when no user is authorised. */
    public String exportData() {
        return user == null ? "" : new JSONObject(user).toString();
    }
}
