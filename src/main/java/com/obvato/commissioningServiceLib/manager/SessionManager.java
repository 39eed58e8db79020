package com.obvato.commissioningServiceLib.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obvato.commissioningServiceLib.entity.Login;
import com.obvato.commissioningServiceLib.entity.operator.PersonIdType;

import java.util.Calendar;
import java.util.Date;

/**
 * SessionManager for handling application login preferences.
 */
public class SessionManager {

    /**
     * Shared preference variable names.
     */
    public static final String KEY_IS_LOGIN = "Login_isLoggedIn";
    public static final String KEY_USERID = "Login_userId";
    public static final String KEY_USERNAME = "Login_userName";
    public static final String KEY_METHOD = "Login_method";
    public static final String KEY_TIMESTAMP = "Login_timestamp";

    /**
     * Name of the shared preferences file
     */
    public static final String PREF_NAME = "ObvatoSession";

    /**
     * Application context.
     */
    private Context context;

    /**
     * SharedPreferences member.
     */
    private SharedPreferences pref;

    /**
     * SharedPreferences editor member.
     */
    private SharedPreferences.Editor editor;

    /**
     * {@link Class} of the login page.
     */
    private Class<?> loginClass;

//region constructors

    /**
     * Constructor.
     *
     * @param context    Application context.
     * @param loginClass {@link Class} of the login page.
     */
    public SessionManager(final Context context, final Class<?> loginClass) {
        this.context = context;
        // Mode 0 is the private mode, so only this application can read the session file.
        pref = context.getSharedPreferences(PREF_NAME, 0);
        // One editor is kept and shared by every method, so pending changes from one call are
        // committed by the next call to commit.
        editor = pref.edit();

        this.loginClass = loginClass;
    }

//endregion

//region methods

    /**
     * Create a valid login session.
     *
     * @param userId      User id to put into session.
     * @param userName    Username to put into session.
     * @param loginMethod Method the login was performed with.
     */
    public void createLoginSession(final Long userId, final String userName, final PersonIdType loginMethod) {
        editor.putBoolean(KEY_IS_LOGIN, true);

        // With a null id the key is left as it was, so an id from an earlier session may survive
        // and be read back by getUserDetails.
        if (userId != null) {
            editor.putLong(KEY_USERID, userId);
        }

        editor.putString(KEY_USERNAME, userName);
        // loginMethod must not be null, or this throws before anything is committed.
        editor.putString(KEY_METHOD, loginMethod.getKey());
        editor.putLong(KEY_TIMESTAMP, Calendar.getInstance().getTime().getTime());
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * Check login status and redirect to the login page if user was not logged in.
     */
    public void checkLogin() {
        if (!this.isLoggedIn()) {
            Intent i = new Intent(context, loginClass);
            // NEW_TASK is needed because context may not be an activity; CLEAR_TOP drops
            // activities above an existing login page.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(i);
        }
    }

    /**
     * Get stored session data.
     *
     * @return User login details in a {@link Login}.
     */
    public Login getUserDetails() {
        Login user = new Login();

        // contains is checked first so a missing id is returned as null rather than 0.
        user.setUserId(pref.contains(KEY_USERID) ? pref.getLong(KEY_USERID, 0) : null);
        user.setUserName(pref.getString(KEY_USERNAME, ""));
        // An empty string is passed when no method was ever stored; the result then depends on
        // PersonIdType.get.
        user.setLoginMethod(PersonIdType.get(pref.getString(KEY_METHOD, "")));
        user.setIsLoggedIn(pref.getBoolean(KEY_IS_LOGIN, false));
        // With no stored timestamp this gives a date at epoch zero, not null.
        user.setTimestamp(new Date(pref.getLong(KEY_TIMESTAMP, 0)));

        return user;
    }

    /**
     * Clear session details.
     *
     * @param redirect Redirect to the login page.
     */
    public void logoutUser(final boolean redirect) {
        // Set login status
        editor.putBoolean(KEY_IS_LOGIN, false);

        // Clear values (leave the method)
        editor.remove(KEY_USERID);
        // The login method and timestamp stay stored, so getUserDetails still reports them after
        // logout.
        editor.remove(KEY_USERNAME);

        // Save data
        editor.commit();

        // Storage is cleared first so that the login page, once started, already sees the user as
        // logged out.
        if (redirect) {
            // After logout redirect user to Login Activity
            Intent i = new Intent(context, loginClass);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * Get login status.
     *
     * @return <code>true</code> user is logged in (given stored session details).
     */
    public boolean isLoggedIn() {
        // Absent key counts as logged out.
        return pref.getBoolean(KEY_IS_LOGIN, false);
    }

//endregion

}
