/*
 * Reads the fuel configuration units (volume, odometer and currency) from the content resolver and
 * attaches each unit's localized rows to it. Each list method queries every row of its unit table.
 * For each non-null unit it then runs a second query on the matching localized table, filtered by
 * that unit's id, so a list of n units costs n + 1 queries. Each list is sorted by descending id
 * before it is returned. The class only reads, and the context from the constructor is its only
 * state.
 */
package com.obvato.commissioningServiceLib.dao;

import android.content.Context;
import android.database.Cursor;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.fuel.CurrencyLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.CurrencyTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.OdometerUnitLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.OdometerUnitTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.VolumeUnitLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.VolumeUnitTable;
import com.obvato.commissioningServiceLib.entity.fuel.CurrencyUnit;
import com.obvato.commissioningServiceLib.entity.fuel.CurrencyUnitLocalized;
import com.obvato.commissioningServiceLib.entity.fuel.OdometerUnit;
import com.obvato.commissioningServiceLib.entity.fuel.OdometerUnitLocalized;
import com.obvato.commissioningServiceLib.entity.fuel.VolumeUnit;
import com.obvato.commissioningServiceLib.entity.fuel.VolumeUnitLocalized;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The dao/repository object for the fuel configuration units.
 */
public class FuelConfigurationDao {

    /**
     * The application context.
     */
    private Context context;

    /**
     * Initializes the dao methods.
     *
     * @param context application context.
     */
    public FuelConfigurationDao(Context context) {
        this.context = context;
    }

    /**
     * @return List of {@link VolumeUnit}.
     */
    public List<VolumeUnit> getVolumeUnits() {
        List<VolumeUnit> volumeUnits = new ArrayList<VolumeUnit>();
        Cursor cursor =
            context.getContentResolver().query(ObvatoContract.CONTENT_URI_VOLUME_UNITS, VolumeUnitTable.ALL_KEYS,
                null, null, null);

        // Every row is added to the list even when the converter gives null; only non-null units
        // get their translations looked up.
        while (cursor.moveToNext()) {
            VolumeUnit unit = ContentProviderUtil.toVolumeUnit(cursor);
            if (unit != null) {
                // One extra query per unit runs while the outer cursor is still open.
                unit.setTranslations(getVolumeUnitsLocalized(unit.getVolumeUnitId()));
            }
            volumeUnits.add(unit);
        }

        cursor.close();

        // Orders by descending id with null units last: for ids 1, 3, 2 the result is 3, 2, 1, and
        // compare(null, x) returns 1, so the null moves after x.
        Collections.sort(volumeUnits, new Comparator<VolumeUnit>() {
            @Override
            public int compare(VolumeUnit unit1, VolumeUnit unit2) {
                if (unit1 == null || unit2 == null) {
                    return unit1 == null ? (unit2 == null ? 0 : 1) : -1;
                }
                // A positive result puts unit1 after unit2; for ids 1 and 3 the result is 3 - 1 =
                // 2, so the unit with id 3 comes first.
                return (int) (unit2.getVolumeUnitId() - unit1.getVolumeUnitId());
            }
        });

        return volumeUnits;
    }

    /**
     * @param unitId to search for.
     * @return Returns the {@link VolumeUnitLocalized} by the {@link VolumeUnit} id.
     */
    public List<VolumeUnitLocalized> getVolumeUnitsLocalized(Long unitId) {

        List<VolumeUnitLocalized> volumeUnitLocalizeds = new ArrayList<VolumeUnitLocalized>();
        // A null id skips the query and yields an empty list, never null, so callers can pass the
        // result straight to setTranslations.
        if (unitId != null) {

            // The id is bound through the ? placeholder instead of being joined into the selection
            // string.
            String where = "volumeUnitId = ?";

            String[] whereArgs = new String[]{String.valueOf(unitId)};

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_VOLUME_UNIT_LOCALIZEDS,
                VolumeUnitLocalizedTable.ALL_KEYS, where, whereArgs, null);

            // All matching rows are kept in cursor order; no sort order is passed for the
            // localized list.
            while (cursor.moveToNext()) {
                volumeUnitLocalizeds.add(ContentProviderUtil.toVolumeUnitLocalized(cursor));
            }

            cursor.close();
        }
        return volumeUnitLocalizeds;
    }

    /**
     * @return List of {@link OdometerUnit}.
     */
    public List<OdometerUnit> getOdometerUnits() {
        List<OdometerUnit> odometerUnits = new ArrayList<OdometerUnit>();
        Cursor cursor =
            context.getContentResolver().query(ObvatoContract.CONTENT_URI_ODOMETER_UNITS, OdometerUnitTable.ALL_KEYS,
                null, null, null);

        // As with volume units, null conversions are still added, and only non-null units get
        // their localized rows.
        while (cursor.moveToNext()) {
            OdometerUnit unit = ContentProviderUtil.toOdometerUnit(cursor);
            if (unit != null) {
                unit.setTranslations(getOdometerUnitsLocalized(unit.getOdometerUnitId()));
            }
            odometerUnits.add(unit);
        }

        cursor.close();

        // Uses the same ordering as the volume list: descending odometer unit id, with null units
        // last.
        Collections.sort(odometerUnits, new Comparator<OdometerUnit>() {
            @Override
            public int compare(OdometerUnit unit1, OdometerUnit unit2) {
                if (unit1 == null || unit2 == null) {
                    return unit1 == null ? (unit2 == null ? 0 : 1) : -1;
                }
                return (int) (unit2.getOdometerUnitId() - unit1.getOdometerUnitId());
            }
        });

        return odometerUnits;
    }

    /**
     * @param unitId to search for.
     * @return Returns the {@link OdometerUnitLocalized} by the {@link OdometerUnit}  id.
     */
    public List<OdometerUnitLocalized> getOdometerUnitsLocalized(Long unitId) {

        List<OdometerUnitLocalized> odometerUnitLocalizeds = new ArrayList<OdometerUnitLocalized>();
        // A null id returns the empty list without querying the odometer localized table.
        if (unitId != null) {

            String where = "odometerUnitId = ?";

            String[] whereArgs = new String[]{String.valueOf(unitId)};

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_ODOMETER_UNIT_LOCALIZEDS,
                OdometerUnitLocalizedTable.ALL_KEYS, where, whereArgs, null);

            while (cursor.moveToNext()) {
                odometerUnitLocalizeds.add(ContentProviderUtil.toOdometerUnitLocalized(cursor));
            }

            cursor.close();
        }
        return odometerUnitLocalizeds;
    }

    /**
     * @return List of {@link CurrencyUnit}.
     */
    public List<CurrencyUnit> getCurrencyUnits() {
        List<CurrencyUnit> currencyUnits = new ArrayList<CurrencyUnit>();
        Cursor cursor =
            context.getContentResolver().query(ObvatoContract.CONTENT_URI_CURRENCYS, CurrencyTable.ALL_KEYS,
                null, null, null);

        // Each currency unit gets its localized rows from a per-unit query keyed by its currency
        // unit id.
        while (cursor.moveToNext()) {
            CurrencyUnit unit = ContentProviderUtil.toCurrencyUnit(cursor);
            if (unit != null) {
                unit.setTranslations(getCurrencyUnitsLocalized(unit.getCurrencyUnitId()));
            }
            currencyUnits.add(unit);
        }

        cursor.close();

        // Sorts by descending id; a null unit or null id is placed last.
        Collections.sort(currencyUnits, new Comparator<CurrencyUnit>() {
            @Override
            public int compare(CurrencyUnit unit1, CurrencyUnit unit2) {
                // A null unit is mapped to a null id, so null units and units without an id both
                // sort after units that have one.
                Long id1 = unit1 == null ? null : unit1.getCurrencyUnitId();
                Long id2 = unit2 == null ? null : unit2.getCurrencyUnitId();
                if (id1 == null || id2 == null) {
                    return id1 == null ? (id2 == null ? 0 : 1) : -1;
                }
                // For ids 4 and 9 this returns 9 - 4 = 5, so the unit with id 9 is placed first.
                return (int) (id2 - id1);
            }
        });

        return currencyUnits;
    }

    /**
     * @param unitId to search for.
     * @return Returns the {@link CurrencyUnitLocalized} by the {@link CurrencyUnit} id.
     */
    public List<CurrencyUnitLocalized> getCurrencyUnitsLocalized(Long unitId) {

        List<CurrencyUnitLocalized> currencyUnitLocalizeds = new ArrayList<CurrencyUnitLocalized>();
        // A null id returns the empty list without querying the currency localized table.
        if (unitId != null) {

            String where = "currencyUnitId = ?";

            String[] whereArgs = new String[]{String.valueOf(unitId)};

            Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_CURRENCY_LOCALIZEDS,
                CurrencyLocalizedTable.ALL_KEYS, where, whereArgs, null);

            while (cursor.moveToNext()) {
                currencyUnitLocalizeds.add(ContentProviderUtil.toCurrencyUnitLocalized(cursor));
            }

            cursor.close();
        }
        return currencyUnitLocalizeds;
    }
}
