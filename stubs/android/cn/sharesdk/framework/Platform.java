// Stand-in for ShareSDK (sign-in service, not served here): a sign-in platform. No account is ever authorised by
// itself: showUser reports onCancel unless a test has called setAuthorizedUser, then onComplete with that user.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /** Test hook: the user this platform's sign-in yields (its data should hold "openid"); null clears it. */
    public void setAuthorizedUser(HashMap<String, Object> user) {
        mDb.user = user == null ? null : new HashMap<>(user);
    }

    /** Asks for the signed-in user's data (account null = the authorising user); answers on the main looper. */
    public void showUser(String account) {
        // account is ignored here: the stored user always answers, whereas ShareSDK would look up
        // the named account.
        new Handler(Looper.getMainLooper()).post(() -> {
            PlatformActionListener listener = mListener;
            if (listener == null) {
                return;
            }
            if (mDb.user == null) {
                listener.onCancel(this, ACTION_USER_INFOR);
            } else {
                listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(mDb.user));
            }
        });
    }
}
