package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorClientProfileConfigurationTable;
import com.obvato.obvatoOperatorV2Lib.entity.config.OperatorConfiguration;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * DAO for all {@link OperatorConfiguration} related operations.
 * 
 *
 */
public class OperatorClientProfileConfigurationDao {

	/**
	 * The context needed by the resolver
	 */
	private Context context;

    /**
     * Create new {@link OperatorClientProfileConfigurationDao}
     * 
     * @param context
     *            The context needed by the resolver
     */
    public OperatorClientProfileConfigurationDao (Context context) {
        // The context is kept rather than the resolver, so each call fetches the resolver at the
        // time it runs.
        this.context = context;
    }

    /**
     * Obtain the current (newest) one from the table.
     * 
     * @return The current operator configuration or null if it could not be
     *         found.
     */
    public OperatorConfiguration getCurrentOperatorConfiguration () {
        // Stays null when the table is empty.
        OperatorConfiguration toReturn = null;

        // Sort newest on top
        String sortOrder = "id DESC LIMIT 1";

        // The URI for OPERATOR_CONFIG
        Uri uri = ObvatoContract.CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION;

        // Query for uri
        Cursor cursor = context.getContentResolver().query(uri, OperatorClientProfileConfigurationTable.ALL_KEYS, null,
                null, sortOrder);

        // Check the result
        if (cursor.moveToNext()) {
            // The false flag selects the client profile mapping; saves here pass the same flag so
            // reads and writes match.
            toReturn = ContentProviderUtil.toOperatorConfiguration(cursor, false);
        }
        // The cursor is closed on both paths, but not if mapping throws.
        cursor.close();

        // For stored ids 3, 7 and 5, the descending sort with LIMIT 1 in the order clause returns
        // only the row with id 7.
        return toReturn;
    }

	/**
	 * Obtain an operator configuration based on database id.
	 * 
	 * @param operatorConfigurationId
	 *            The id of the configuration in the database.
	 * @return The operator configuration or null if it could not be found.
	 */
	public OperatorConfiguration getOperatorConfiguration(
			Long operatorConfigurationId) {
		// Stays null when the id is null or no row matches, so callers get null for both cases.
		OperatorConfiguration toReturn = null;

		// Check if the id is valid
		if (operatorConfigurationId != null) {

			// The URI for OPERATOR_CONFIG
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION_ID,
							String.valueOf(operatorConfigurationId));

			// Query for uri
			Cursor cursor = context.getContentResolver().query(uri,
					OperatorClientProfileConfigurationTable.ALL_KEYS, null, null,
					null);

			// Check the result
			if (cursor.moveToNext()) {
				// The false flag matches the one used on insert and update in this class.
				toReturn = ContentProviderUtil
						.toOperatorConfiguration(cursor, false);
			}
			// The cursor is closed on both paths, but not if mapping throws.
			cursor.close();
		}

		return toReturn;
	}

	/**
	 * Stores the given operator configuration.
	 * 
	 * @param operatorConfiguration
	 *            The operator configuration that has to be stored.
	 * @return The database id or null if it could not be saved in the Android
	 *         OS.
	 */
	public Long saveOperatorConfiguration(
			OperatorConfiguration operatorConfiguration) {
		// Stays null only when the configuration itself is null.
		Long toReturn = null;
		if (operatorConfiguration != null) {
			// If there is an Id in the database - Update
			if (operatorConfiguration.getId() != null) {
				// A configuration with an id is updated in place; only configurations without one
				// are inserted.
				toReturn = updateOperatorConfiguration(operatorConfiguration);
				// If the ID is not know yet - Insert
			} else {
				// insert the operator configuration
				Uri insertedUri = context
						.getContentResolver()
						.insert(ObvatoContract.CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION,
                                ContentProviderUtil.toValues(operatorConfiguration, false));

				// Get the database Id from the created uri
				toReturn = ContentUris.parseId(insertedUri);
			}
		}
		// On insert this is the id parsed from the returned URI; on update it is the
		// configuration's own id.
		return toReturn;
	}

	/**
	 * Updates the given operator configuration.
	 * 
	 * @param operatorConfiguration
	 *            The operator configuration that has to be updated.
	 * @return The database id or null if it could not be updated in the Android
	 *         OS.
	 */
	private Long updateOperatorConfiguration(
			OperatorConfiguration operatorConfiguration) {
		// The id check is repeated here so this method is safe to call without the check in save.
		Long toReturn = null;

		// Check if a valid input is given and that it can be found in the
		// Android OS
		if (operatorConfiguration != null && operatorConfiguration.getId() != null) {
			// Build the Uri to update by id
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION,
							String.valueOf(operatorConfiguration.getId()));
			// Update the operator configuration
			context.getContentResolver().update(
					uri,
                    ContentProviderUtil.toValues(operatorConfiguration, false), null,
					null);
			// The id is returned whatever the update's row count.
			toReturn = operatorConfiguration.getId();

		}
		return toReturn;
	}

	/**
	 * Deletes an operator configuration based on the provided id.
	 * 
	 * @param operatorConfigurationId
	 *            The id of the operator configuration in the database.
	 */
	public void deleteOperatorConfiguration(Long operatorConfigurationId) {
		// Check if a valid input is given
		if (operatorConfigurationId != null) {
			// Build the Uri based on the id
			Uri uri = Uri
					.withAppendedPath(
							ObvatoContract.CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION_ID,
							String.valueOf(operatorConfigurationId));
			// A delete for an id with no row has no effect and reports nothing back.
			context.getContentResolver().delete(uri, null, null);
		}

	}

	/**
	 * Deletes All operator configuration.
	 * 
	 */
	public void deleteOperatorAllConfigurations() {
            // With no selection, every client profile configuration row is removed, so
            // getCurrentOperatorConfiguration returns null afterwards.
            context.getContentResolver().delete(
                            ObvatoContract.CONTENT_URI_OPERATOR_CLIENT_PROFILE_CONFIGURATION,
                            null, null);
	}
}
