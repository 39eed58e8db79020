/*
 * Records and queries associations that link the device's commissioning to a current person or
 * unit, all through the ContentResolver. Saving an active association first deactivates the active
 * one of the same group for the current commissioning code, then inserts the new row and
 * broadcasts it. Lookups of the current association use the access code from CommissioningManager
 * and choose the newest active row of a group. getView and isTimeclock build on those lookups,
 * consulting UnitDao and SiteDao to tell a timeclock from a vehicle.
 */
package com.obvato.commissioningServiceLib.manager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.AssociationTable;
import com.obvato.commissioningServiceLib.constant.db.PersonTable;
import com.obvato.commissioningServiceLib.constant.db.UnitTable;
import com.obvato.commissioningServiceLib.dao.SiteDao;
import com.obvato.commissioningServiceLib.dao.UnitDao;
import com.obvato.commissioningServiceLib.entity.Person;
import com.obvato.commissioningServiceLib.entity.Site;
import com.obvato.commissioningServiceLib.entity.Unit;
import com.obvato.commissioningServiceLib.entity.commissioning.Association;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.StringUtils;

import java.util.Date;

public class AssociationManager {

    /**
     * Supplies the commissioning code that scopes the code-keyed reads and writes below.
     */
    private CommissioningManager commissioningManager;

    private Context context;

    public AssociationManager(Context context) {
        this.context = context;
        commissioningManager = new CommissioningManager(context);
    }

    /**
     * Returns the id parsed from the URI of the inserted row.
     */
    public Long saveAssociation(Association assoc) {
        String code = commissioningManager.getCommissioning().getCode();

        // Deactivating before the insert leaves the new row as the only active one of its group
        // under this code. Doing it after the insert would deactivate the new row too, since it
        // carries the same group, code and active flag.
        if (assoc.isActive()) {
            disableCurrentAssociation(assoc.getEntityGroup());
        }

        // Stamps the row with the current commissioning code so that code-scoped queries such as
        // getCurrentAssociation find it.
        assoc.setCommissioningCode(commissioningManager.getCommissioning().getCode());

        Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_ASSOCIATIONS, ContentProviderUtil.toValues(assoc));
        long id = ContentUris.parseId(uri);

        if (assoc.isActive()) {
            // Only active associations are broadcast, carrying the commissioning code, the group
            // key and the entity id as extras.
            Intent associationIntent = new Intent("com.obvato.ASSOCIATION");
            associationIntent.putExtra("code", code);
            associationIntent.putExtra("group", assoc.getEntityGroup().getKey());
            associationIntent.putExtra("value", assoc.getEntityId());
            context.sendBroadcast(associationIntent);
        }

        return id;
    }

    public void deleteAssociation(Long id) {
        if (id != null) {

            Uri uriDelete = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_ID, String.valueOf(id));
            context.getContentResolver().delete(uriDelete, null, null);
        }
    }

    /**
     * Sets active to 0 on rows of the given group that are active and belong to the current
     * commissioning code, which is passed as the URI's last path segment.
     */
    public void disableCurrentAssociation(EntityGroupType entityGroup) {
        String code = commissioningManager.getCommissioning().getCode();
        String where = "entityGroup = ? AND active = ?";

        // The group is matched by its key, and active is matched as the string 1.
        String[] whereArgs = {String.valueOf(entityGroup.getKey()), "1"};

        Uri uriUpdate = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_CODE, String.valueOf(code));
        ContentValues values = new ContentValues();
        values.put("active", 0);

        context.getContentResolver().update(uriUpdate, values, where, whereArgs);
    }

    /**
     * True when either a person or a unit is currently associated.
     */
    public boolean isAssociated() {
        Long personId = getCurrentEntityId(EntityGroupType.PERSON);
        Long unitId = getCurrentEntityId(EntityGroupType.UNIT);

        return personId != null || unitId != null;
    }

    public Long getCurrentEntityId(EntityGroupType groupType) {
        Association association = getCurrentAssociation(groupType);
        return association != null ? association.getEntityId() : null;
    }

    /**
     * Returns an empty string when no person is associated or no undeleted person row has that id;
     * otherwise it returns the name of the first matching row.
     */
    public String getCurrentAssociatedPersonName() {
        String toReturn = "";
        Long id = getCurrentEntityId(EntityGroupType.PERSON);

        if (id != null) {
            String whereP = "deleted = ? AND id = ? ";
            String[] whereArgsP = {
                    String.valueOf(0), String.valueOf(id)
            };

            Cursor cursorP = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PERSONS, PersonTable.ALL_KEYS, whereP, whereArgsP, null);

            if (cursorP.moveToNext()) {
                Person p = ContentProviderUtil.toPerson(cursorP);
                toReturn = p.getName();
            }

            cursorP.close();
        }

        return toReturn;
    }

    /**
     * Same lookup as the person name, run against undeleted units.
     */
    public String getCurrentAssociatedUnitName() {


        String toReturn = "";
        Long id = getCurrentEntityId(EntityGroupType.UNIT);
        if (id != null) {
            String whereP = "deleted = ? AND id = ? ";
            String[] whereArgsP = {
                    String.valueOf(0), String.valueOf(id)
            };

            Cursor cursorU = context.getContentResolver().query(ObvatoContract.CONTENT_URI_UNITS, UnitTable.ALL_KEYS, whereP, whereArgsP, null);

            if (cursorU.moveToNext()) {
                Unit u = ContentProviderUtil.toUnit(cursorU);
                toReturn = u.getName();
            }

            cursorU.close();
        }


        return toReturn;
    }

    /**
     * Fetches one association by row id through the id URI; a null id or no matching row gives
     * null.
     */
    public Association getAssociation(Long targetId) {
        Association result = null;

        if (targetId != null) {
            Uri associationUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_ID, String.valueOf(targetId));
            Cursor cursor = context.getContentResolver().query(associationUri, AssociationTable.ALL_KEYS, null, null, null);

            if (cursor.moveToNext()) {
                result = ContentProviderUtil.toAssociation(cursor);
            }

            cursor.close();
        }

        return result;
    }

    /**
     * Returns the newest active association of the group under the used access code, or null.
     */
    public Association getCurrentAssociation(EntityGroupType groupType) {
        Association result = null;
        String code = this.commissioningManager.getUsedAccessCode();

        // Without a commissioning code there is nothing to scope by, so null is returned without
        // querying.
        if (!code.isEmpty()) {
            String where = "active = ?";
            String[] whereArgs = {String.valueOf(1)};
            Uri associationUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_CODE, code);
            Cursor cursor = context.getContentResolver().query(associationUri, AssociationTable.ALL_KEYS, where, whereArgs, null);

            Date latest = null;

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Association association = ContentProviderUtil.toAssociation(cursor);

                    // The query filters only on active, so the group is filtered here while rows
                    // are read.
                    if (association != null && association.getEntityGroup() == groupType) {
                        Date d = association.getTimeIndicator();

                        // Only a strictly later time replaces the current pick, so among equal
                        // times the first row read wins; for example, times 10:00, 10:05 and 10:05
                        // select the second row.
                        if (latest == null || d.after(latest)) {
                            latest = d;
                            result = association;
                        }
                    }
                }

                cursor.close();
            }
        }

        return result;
    }

    public Long getLastEntityId(EntityGroupType groupType) {
        Association association = getLastAssociation(groupType);
        return association != null ? association.getEntityId() : null;
    }

    /**
     * Unlike getCurrentAssociation, this ignores the active flag and the commissioning code,
     * returning the row of the group with the latest timeIndicator, or null.
     */
    public Association getLastAssociation(EntityGroupType groupType) {
        String where = "entityGroup = ?";
        String[] whereArgs = {String.valueOf(groupType.getKey())};
        // LIMIT 1 is appended to the sort order, so at most one row is requested.
        String order = "timeIndicator DESC LIMIT 1";
        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_ASSOCIATIONS, AssociationTable.ALL_KEYS, where,
                whereArgs, order);
        Association result = null;

        if (cursor.moveToNext()) {
            result = ContentProviderUtil.toAssociation(cursor);
        }

        cursor.close();

        return result;
    }

    /**
     * Finds the association of the same group whose timeIndicator is the latest one strictly
     * before the given one; null input or no earlier row gives null.
     */
    public Association getAssociationBefore(Association association) {
        Association result = null;

        if (association != null) {
            String where = "entityGroup = ? AND timeIndicator < ?";
            // The time bound is passed as epoch milliseconds from getTime().
            String[] whereArgs = {
                    String.valueOf(association.getEntityGroup().getKey()),
                    String.valueOf(association.getTimeIndicator().getTime())
            };
            String order = "timeIndicator DESC LIMIT 1";
            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_ASSOCIATIONS, AssociationTable.ALL_KEYS, where, whereArgs, order);

            if (cursor.moveToNext()) {
                result = ContentProviderUtil.toAssociation(cursor);
            }

            cursor.close();
        }

        return result;
    }

    /**
     * Returns true exactly when getView would return TIMECLOCK: there is no current person, and
     * there is a current unit that exists, has category INFRASTRUCTURE and has a non-empty
     * location, a coordinate or a site.
     */
    public boolean isTimeclock() {
        Association personAssociation = getCurrentAssociation(EntityGroupType.PERSON);

        // A current person always takes precedence, so any person association rules out a
        // timeclock.
        if (personAssociation != null && personAssociation.getEntityId() != null) {
            return false;
        } else {
            Association unitAssociation = getCurrentAssociation(EntityGroupType.UNIT);

            if (unitAssociation != null && unitAssociation.getEntityId() != null) {

                UnitDao unitDao = new UnitDao(context);
                SiteDao siteDao = new SiteDao(context);

                Unit u = unitDao.getUnitById(unitAssociation.getEntityId());
                if (u != null) {
                    Site uSite = siteDao.getSiteByUnitId(u.getId());
                    if (u.getCategory().equals("INFRASTRUCTURE") && (!(StringUtils.isEmptyString(u.getLocation())) || u.getCoordinate() != null || uSite != null)) {
                        return true;
                    }
                }

            }
        }

        return false;
    }

    /**
     * This defines what view the operator needs to see: NONE, PERSON, VEHICLE or TIMECLOCK.
     */
    public operatorView getView() {

        // Person is checked first, so a device associated with both a person and a unit shows the
        // person view.
        Association personAssociation = getCurrentAssociation(EntityGroupType.PERSON);

        if (personAssociation != null && personAssociation.getEntityId() != null)
            return operatorView.PERSON;
        else {
            Association unitAssociation = getCurrentAssociation(EntityGroupType.UNIT);

            if (unitAssociation != null && unitAssociation.getEntityId() != null) {

                UnitDao unitDao = new UnitDao(context);
                SiteDao siteDao = new SiteDao(context);

                Unit u = unitDao.getUnitById(unitAssociation.getEntityId());
                // An associated unit id with no matching unit row falls through to NONE rather
                // than VEHICLE.
                if (u != null) {
                    Site uSite = siteDao.getSiteByUnitId(u.getId());

                    // Infrastructure with a location, coordinate or site is a timeclock, anything else a vehicle
                    if(u.getCategory().equals("INFRASTRUCTURE") && (!(StringUtils.isEmptyString(u.getLocation())) || u.getCoordinate() != null || uSite != null))
                        return operatorView.TIMECLOCK;
                    else
                        return operatorView.VEHICLE;
                }
            }
        }

        return operatorView.NONE;
    }

    public enum operatorView {
        NONE, PERSON, VEHICLE, TIMECLOCK
    }
}
