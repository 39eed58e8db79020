package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvato.commissioningServiceLib.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class keeps a list of the last used comments in the shared preferences. It's a utility DAO class so it
 * doesn't use the contentProviders.
 */
public class LastUsedCommentDao {

    /** the context */
    private Context context;

    /** the shared preferences */
    private SharedPreferences sp;

    /** the preference file name*/
    private static final String SHARED_PREF_CODES = "obvato_codes";

    /** key of last used comments */
    private static final String KEY_LAST_CODES = "last_codes";

    /** the max codes saved */
    private static final int MAX_CODES = 5;

    /**
     * Constructor
     * @param context the context
     */
    public LastUsedCommentDao(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SHARED_PREF_CODES, Context.MODE_PRIVATE);
    }

    /**
     * get a list of the last used codes
     * @return List<String> a list
     */
    public List<String> getComments() {

        List<String> mCodes = new ArrayList<>();

        // Comments are stored as a JSON array, so a comment that contains a comma comes back
        // whole. A list stored earlier as one comma-joined string is still read as such.
        String codesBlock = sp.getString(KEY_LAST_CODES, "");
        if (!StringUtils.isEmptyString(codesBlock)) {
            try {
                JSONArray array = new JSONArray(codesBlock);
                for (int i = 0; i < array.length(); i++) {
                    mCodes.add(array.getString(i));
                }
            } catch (JSONException e) {
                mCodes = StringUtils.splitToString(codesBlock, ",");
            }
        }

        return mCodes;
    }

    public void saveComment(String value) {

        if (!StringUtils.isEmptyString(value)) {

            List<String> allCodes = getComments();

            if (allCodes == null || allCodes.isEmpty()) {
                allCodes = new ArrayList<>();
                allCodes.add(value);
            } else if (allCodes.contains(value)) { // value already in the list: move it to the front
                // The entries before this position are shifted one place right, overwriting the
                // old slot, so the list length and the other entries' order are kept. For example,
                // [a,b,c] with c becomes [c,a,b].
                int position = allCodes.indexOf(value);
                if (position != 0) {
                    for (int i = position; i >= 1; i--) {
                        allCodes.set(i, allCodes.get(i - 1));
                    }
                    allCodes.set(0, value);
                }
            } else {
                int amount;
                // At five entries the last one is overwritten by the shift and dropped. Below
                // five, a blank slot is appended so the shift has room. For example, [a,b] with x
                // becomes [x,a,b].
                if (allCodes.size() >= MAX_CODES) {
                    amount = MAX_CODES - 1;
                } else {
                    amount = allCodes.size();
                    allCodes.add("");
                }
                for (int i = amount; i >= 1; i--) {
                    allCodes.set(i, allCodes.get(i - 1));
                }
                allCodes.set(0, value);
            }

            SharedPreferences.Editor mEditor = sp.edit();
            mEditor.putString(KEY_LAST_CODES, new JSONArray(allCodes).toString());
            // The write is asynchronous, but a getComments call straight afterwards already sees
            // the new value.
            mEditor.apply();
        }
    }

    public void deleteComments() {
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.remove(KEY_LAST_CODES);
        mEditor.apply();
    }
}
