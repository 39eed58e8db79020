/*
 * Reads, inserts and deletes customer rows through the content resolver, using ObvatoContract URIs
 * and ContentProviderUtil to convert between cursors, ContentValues and Customer objects. Lookups
 * return null when the key is null or no row matches, and each lookup reads only the first row
 * returned.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoWorkorderV2Lib.constant.db.CustomerTable;
import com.obvato.obvatoWorkorderV2Lib.entity.Customer;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

public class CustomerDao {

    private Context context;

    public CustomerDao(final Context context) {
        this.context = context;
    }

    public Customer getCustomer(Long customerId) {
        Customer customer = null;

        if (customerId != null) {
            // The id goes into the URI path, for example 42 becomes a trailing "/42", so the
            // provider picks the row and no selection is passed.
            Uri customerUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_CUSTOMER_ID, String.valueOf(customerId));

            Cursor customerCursor = context.getContentResolver().query(customerUri, CustomerTable.ALL_KEYS, null, null, null);

            // Only the first row is converted. The cursor is closed whether or not a row was
            // found.
            if (customerCursor.moveToNext()) {
                customer = ContentProviderUtil.toCustomer(customerCursor);
            }
            customerCursor.close();
        }
        return customer;
    }

    public Customer getCustomerByParentId(Long parentId) {
        Customer customer = null;

        if (parentId != null) {
            String selection = "parentId = ?";
            String[] selectionArgs = { String.valueOf(parentId) };

            Cursor customerCursor = context.getContentResolver()
                .query(ObvatoContract.CONTENT_URI_CUSTOMERS, CustomerTable.ALL_KEYS, selection, selectionArgs, null);

            // If several customers share the parent, only the first one the provider returns is
            // used.
            if (customerCursor.moveToNext()) {
                customer = ContentProviderUtil.toCustomer(customerCursor);
            }
            customerCursor.close();
        }

        return customer;
    }

    public Long saveCustomer(Customer customer) {
        Long result = null;

        if (customer != null) {
            // The provider answers with the new row's URI. parseId reads its last path segment as
            // the new id.
            Uri insertUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_CUSTOMERS, ContentProviderUtil.toValues(customer));
            result = ContentUris.parseId(insertUri);
        }
        return result;
    }

    public void deleteCustomerByParentId(Long parentId) {
        String where = "parentId = ?";
        // There is no null guard here, so a null parentId is sent as the text "null" instead of
        // skipping the delete.
        String[] whereArgs = { String.valueOf(parentId) };
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_CUSTOMERS, where, whereArgs);
    }
}
