/*
 * Persists custom field definitions, with their translations, values and value translations, plus
 * custom field results, through the ContentResolver of the stored Context. Storing a definition
 * first stamps the definition id, and for value translations the value label, onto each child
 * object. It then deletes the existing rows and inserts fresh ones, so a store acts as a replace.
 * Reads either query one definition per table and per value, or load all definitions of a target
 * with one query per table and join the rows in memory. Results use a plain id-based insert,
 * update, get and delete.
 */
package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldDefinitionTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldDefinitionTranslationTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldResultTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldValueTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldValueTranslationTable;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinition;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinitionTranslation;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldResult;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldTarget;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldValue;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldValueTranslation;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldsDao {

    /**
     * Source of the ContentResolver for every query; getCustomFieldDefinitions is the only method
     * that checks it for null.
     */
    private Context context;

    /**
     * Constructor
     *
     * @param context
     */
    public CustomFieldsDao(Context context) {
        this.context = context;
    }

    /**
     * Empties all four definition-related tables with unfiltered deletes. Custom field results are
     * left untouched.
     */
    public void removeAllCustomFieldDefinitions() {
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITIONS, null, null);
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATIONS, null, null);
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUES, null, null);
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATIONS, null, null);
    }


    /**
     * Deletes the definition row by its name. It then deletes definition translations and values
     * through their by-id URIs, with the definition id appended. The value-translation delete runs
     * once for each value that has a non-null label, each time with the same definition-id URI. A
     * null definition does nothing.
     */
    public void removeCustomFieldDefinition(CustomFieldDefinition definition) {
        if (definition != null) {
            // Because rows are matched by name, any other stored definition with the same name is
            // removed too, whatever its id.
            String where = "name = ?";
            String[] whereArgs = { definition.getName() };
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITIONS, where,
                    whereArgs);

            android.net.Uri uri = android.net.Uri.withAppendedPath(
                    ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATION_ID,
                    String.valueOf(definition.getId()));
            context.getContentResolver().delete(uri, null, null);

            // Stored values and their translations are deleted only when the in-memory definition
            // lists values. A definition passed with a null values list leaves its stored value
            // rows in place.
            if (definition.getValues() != null) {
                uri = android.net.Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_ID,
                        String.valueOf(definition.getId()));
                context.getContentResolver().delete(uri, null, null);
                for (CustomFieldValue value : definition.getValues()) {

                    if (value.getLabel() != null) {
                        uri = android.net.Uri.withAppendedPath(
                                ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATION_ID,
                                String.valueOf(definition.getId()));
                        context.getContentResolver().delete(uri, null, null);
                    }

                }
            }
        }
    }

    /**
     * Replaces the stored copy of a definition. Child objects are first changed to carry the
     * foreign keys, because ContentProviderUtil.toValues builds their rows from those fields. Old
     * rows are then removed and every object is inserted. The method returns null on every path,
     * including success.
     */
    public Long storeCustomFieldDefinition(CustomFieldDefinition definition) {

        // Setting the ids
        if (definition != null) {
            // The definition must already carry its id, because that id ties each child row back
            // to this definition.
            long defId = definition.getId();

            // Null child lists are skipped here and again in the insert phase below.
            if (definition.getTranslations() != null) {
                for (CustomFieldDefinitionTranslation tr : definition.getTranslations()) {
                    tr.setDefinitionId(defId);
                }
            }

            if (definition.getValues() != null) {
                for (CustomFieldValue value : definition.getValues()) {
                    value.setDefinitionId(defId);
                    if (value.getTranslations() != null) {
                        for (CustomFieldValueTranslation tr : value.getTranslations()) {
                            // Value translations are linked by label plus definition id, the same
                            // pair that getCustomFieldDefinition later queries with.
                            tr.setValueLabel(value.getLabel());
                            tr.setDefinitionId(definition.getId());
                        }
                    }
                }
            }

            // Remove already existing entries
            removeCustomFieldDefinition(definition);

            // Save FieldDefinition and it's related entities
            ContentValues cvDefinitions = ContentProviderUtil.toValues(definition);
            // Inserts run in this order: the definition, its translations, then each value
            // followed by that value's translations. None of the inserted ids are read back.
            context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITIONS,
                    cvDefinitions);

            // Save CustomFieldDefinitionTranslation
            if (definition.getTranslations() != null) {
                for (CustomFieldDefinitionTranslation translation : definition.getTranslations()) {
                    ContentValues cvDefinitionTranslation = ContentProviderUtil.toValues(translation);
                    context.getContentResolver().insert(
                            ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATIONS,
                            cvDefinitionTranslation);
                }
            }

            // Save CustomFieldValues
            if (definition.getValues() != null) {
                List<CustomFieldValue> values = definition.getValues();
                for (CustomFieldValue value : values) {
                    ContentValues cvValue = ContentProviderUtil.toValues(value);
                    context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUES, cvValue);

                    // Save CustomFieldValueTranslations
                    if (value.getTranslations() != null) {
                        for (CustomFieldValueTranslation translation : value.getTranslations()) {
                            ContentValues cvValueTranslations = ContentProviderUtil.toValues(translation);
                            context.getContentResolver().insert(
                                    ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATIONS,
                                    cvValueTranslations);
                        }
                    }

                }
            }
        }

        return null;

    }

    /**
     * Never returns null. If no definition row exists, the fresh empty object is kept, and any
     * translations and values found for the id are still attached to it.
     */
    public CustomFieldDefinition getCustomFieldDefinition(long definitionID) {

        // The method starts from an empty object so it can attach children even when the
        // definition row is missing.
        CustomFieldDefinition definition = new CustomFieldDefinition();

        // Get the Definition
        android.net.Uri definitionUri = android.net.Uri.withAppendedPath(
                ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_ID, String.valueOf(definitionID));
        Cursor cursorDef = context.getContentResolver().query(definitionUri, CustomFieldDefinitionTable.ALL_KEYS,
                null, null, null);
        // Only the first row from the by-id URI is used.
        if (cursorDef.moveToNext()) {
            definition = ContentProviderUtil.toCustomFieldDefinition(cursorDef);
        }
        cursorDef.close();

        // Get the CustomFieldDefinitionTranslations
        android.net.Uri definitionTranslationUri = android.net.Uri.withAppendedPath(
                ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATION_ID, String.valueOf(definitionID));
        Cursor cursorDefTrans = context.getContentResolver().query(definitionTranslationUri,
                CustomFieldDefinitionTranslationTable.ALL_KEYS, null, null, null);
        if (cursorDefTrans != null) {
            while (cursorDefTrans.moveToNext()) {
                CustomFieldDefinitionTranslation cfdt = ContentProviderUtil
                        .toCustomFieldDefinitionTranslation(cursorDefTrans);
                // Lists are created only when a first row arrives, so a definition with no
                // translation rows keeps a null translations list rather than an empty one.
                if (definition.getTranslations() == null) {
                    definition.setTranslations(new ArrayList<CustomFieldDefinitionTranslation>());
                }
                definition.getTranslations().add(cfdt);
            }
            cursorDefTrans.close();
        }

        // Get CustomFieldValues
        android.net.Uri definitionValueUri = android.net.Uri.withAppendedPath(
                ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_ID, String.valueOf(definitionID));
        // Values are read from the value by-id URI keyed with the definition id, not with a value
        // id.
        Cursor cursorDefValue = context.getContentResolver().query(definitionValueUri,
                CustomFieldValueTable.ALL_KEYS, null, null, null);
        if (cursorDefValue != null) {
            while (cursorDefValue.moveToNext()) {
                CustomFieldValue cfv = ContentProviderUtil.toCustomFieldValue(cursorDefValue);
                if (definition.getValues() == null) {
                    definition.setValues(new ArrayList<CustomFieldValue>());
                }

                // Get TranslationValue
                String where = "valueLabel = ? AND definitionId = ?";
                // Each value costs one extra query. A definition with 5 values issues 5
                // translation queries on top of the other three.
                String[] whereArgs = { cfv.getLabel(), String.valueOf(definitionID) };
                Cursor cursorDefValTrans = context.getContentResolver()
                        .query(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATIONS,
                                CustomFieldValueTranslationTable.ALL_KEYS, where, whereArgs, null);
                while (cursorDefValTrans.moveToNext()) {
                    CustomFieldValueTranslation cfvt = ContentProviderUtil
                            .toCustomFieldValueTranslation(cursorDefValTrans);
                    if (cfv.getTranslations() == null) {
                        cfv.setTranslations(new ArrayList<CustomFieldValueTranslation>());
                    }
                    cfv.getTranslations().add(cfvt);
                }
                cursorDefValTrans.close();
                // Each value is added only after its translations are attached, so callers always
                // see it complete.
                definition.getValues().add(cfv);
            }
            cursorDefValue.close();
        }

        return definition;
    }

    /**
     * Returns null for a null target or a null context. Otherwise it returns a list, possibly
     * empty, of every definition whose stored target equals the enum ordinal. Children come from
     * three batched queries over all found ids and are matched to definitions in memory. This
     * avoids per-definition queries but walks every child list once for each definition.
     */
    public List<CustomFieldDefinition> getCustomFieldDefinitions(CustomFieldTarget target) {
        List<CustomFieldDefinition> list = null;
        if (target != null) {
            list = new ArrayList<>();
            // Get the Definition
            String where = "customFieldTarget = ?";
            // The target is stored as its ordinal; for example the third enum constant is matched
            // as "2". Reordering the enum constants therefore changes which rows match.
            String[] whereArgs = { String.valueOf(target.ordinal()) };
            if (context != null) {
                Cursor cursorDef = context.getContentResolver().query(
                        ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITIONS,
                        CustomFieldDefinitionTable.ALL_KEYS, where, whereArgs, null);

                if (cursorDef != null) {
                    // Ids are collected in the order the definitions are read and passed to all
                    // three batch loaders.
                    List<Long> defIds = new ArrayList<>();

                    while (cursorDef.moveToNext()) {
                        CustomFieldDefinition definition = ContentProviderUtil.toCustomFieldDefinition(cursorDef);
                        // Definitions that convert to null are skipped, which keeps defIds and
                        // list aligned.
                        if (definition != null) {
                            defIds.add(definition.getId());
                            list.add(definition);
                        }
                    }
                    cursorDef.close();

                    // With no definitions there is nothing to join, and the helpers would return
                    // null anyway.
                    if (!defIds.isEmpty()) {
                        List<CustomFieldDefinitionTranslation> translations =
                                getCustomFieldDefinitionTranslations(defIds);
                        List<CustomFieldValue> customFieldValues = getCustomFieldValues(defIds);
                        List<CustomFieldValueTranslation> customFieldValueTranslations =
                                getCustomFieldValueTranslation(defIds);

                        for (CustomFieldDefinition definition : list) {

                            if (translations != null) {
                                for (CustomFieldDefinitionTranslation translation : translations) {
                                    // A translation whose definition id matches no loaded
                                    // definition is never attached.
                                    if (definition.getId() == translation.getDefinitionId()) {
                                        if (definition.getTranslations() == null) {
                                            definition.setTranslations(new ArrayList<CustomFieldDefinitionTranslation>
                                                    ());
                                        }
                                        definition.getTranslations().add(translation);
                                    }
                                }
                            }

                            if (customFieldValues != null) {
                                for (CustomFieldValue customFieldValue : customFieldValues) {
                                    // Value rows are assigned to a definition by its id. Within
                                    // that definition, translations are attached when both the
                                    // definition id and the label agree.
                                    if (definition.getId() == customFieldValue.getDefinitionId()) {
                                        if (customFieldValueTranslations != null) {
                                            for (CustomFieldValueTranslation translation : customFieldValueTranslations) {
                                                // A value translation belongs to a value when both
                                                // the definition id and the label match. Null
                                                // labels only match other null labels.
                                                if (translation.getDefinitionId() == customFieldValue.getDefinitionId()
                                                        && TextUtils.equals(translation.getValueLabel(), customFieldValue
                                                        .getLabel())) {
                                                    if (customFieldValue.getTranslations() == null) {
                                                        customFieldValue.setTranslations(new
                                                                ArrayList<CustomFieldValueTranslation>());
                                                    }
                                                    customFieldValue.getTranslations().add(translation);
                                                }
                                            }
                                        }

                                        // Values are appended in the order the value query
                                        // returned them.
                                        if (definition.getValues() == null) {
                                            definition.setValues(new ArrayList<CustomFieldValue>());
                                        }
                                        definition.getValues().add(customFieldValue);
                                    }
                                }
                            }

                        }
                    }
                }
            } else {
                // Without a context nothing is queried, and null is returned rather than an empty
                // list.
                list = null;
            }
        }
        return list;
    }

    /**
     * Returns null for a null or empty id list, otherwise one entry per matching row. The ids are
     * written straight into an IN clause rather than passed as selection arguments.
     */
    private List<CustomFieldDefinitionTranslation> getCustomFieldDefinitionTranslations(List<Long> defIds) {
        List<CustomFieldDefinitionTranslation> result = null;

        if (defIds != null && !defIds.isEmpty()) {
            result = new ArrayList<>();

            // For ids 3 and 7 the selection reads id IN (3, 7).
            String where = "id IN (" + StringUtils.joinToString(defIds, ", ") + ")";

            Cursor cursorDefTrans = context.getContentResolver().query(
                    ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_DEFINITION_TRANSLATIONS,
                    CustomFieldDefinitionTranslationTable.ALL_KEYS, where, null, null);
            while (cursorDefTrans.moveToNext()) {
                CustomFieldDefinitionTranslation cfdt = ContentProviderUtil
                        .toCustomFieldDefinitionTranslation(cursorDefTrans);
                result.add(cfdt);
            }
            cursorDefTrans.close();
        }

        return result;
    }

    /**
     * Follows the same pattern as the definition-translation loader, but filters values on
     * definitionId.
     */
    private List<CustomFieldValue> getCustomFieldValues(List<Long> defIds) {
        List<CustomFieldValue> result = null;

        if (defIds != null && !defIds.isEmpty()) {
            result = new ArrayList<>();

            // Get CustomFieldValues
            String where = "definitionId IN (" + StringUtils.joinToString(defIds, ", ") + ")";
            Cursor cursorDefValue = context.getContentResolver().query(
                    ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUES, CustomFieldValueTable.ALL_KEYS, where,
                    null, null);

            // A query with no matching rows leaves an empty, non-null list.
            while (cursorDefValue.moveToNext()) {
                CustomFieldValue cfv = ContentProviderUtil.toCustomFieldValue(cursorDefValue);
                result.add(cfv);
            }
            cursorDefValue.close();
        }

        return result;
    }

    /**
     * Loads the value translations for all given definitions at once. Callers match them to
     * individual values by label afterwards.
     */
    private List<CustomFieldValueTranslation> getCustomFieldValueTranslation(List<Long> defIds) {
        List<CustomFieldValueTranslation> result = null;

        if (defIds != null && !defIds.isEmpty()) {
            result = new ArrayList<>();

            // Get TranslationValue
            String where = "definitionId IN (" + StringUtils.joinToString(defIds, ", ") + ")";
            Cursor cursorDefValTrans = context.getContentResolver()
                    .query(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_VALUE_TRANSLATIONS,
                            CustomFieldValueTranslationTable.ALL_KEYS, where, null, null);
            while (cursorDefValTrans.moveToNext()) {
                CustomFieldValueTranslation cfvt = ContentProviderUtil
                        .toCustomFieldValueTranslation(cursorDefValTrans);
                result.add(cfvt);
            }
            cursorDefValTrans.close();
        }

        return result;

    }

    /**
     * Returns null for a null id or when no row exists at the result by-id URI; otherwise the
     * first row is converted.
     */
    public CustomFieldResult getCustomFieldResult(Long id) {
        CustomFieldResult customFieldResult = null;
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULT_ID,
                    String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, CustomFieldResultTable.ALL_KEYS, null, null, null);
            if (cursor.moveToNext()) {
                customFieldResult = ContentProviderUtil.toCustomFieldResult(cursor);
            }
            cursor.close();
        }
        return customFieldResult;
    }

    /**
     * Works like the queue save: an existing id means update and returns that id, while a null id
     * means insert. Null input returns null.
     */
    public Long saveCustomFieldResult(CustomFieldResult customFieldResult) {
        Long id = null;
        if (customFieldResult != null) {
            if (customFieldResult.getId() != null) {
                // Update the customFieldResult
                id = updateCustomFieldResult(customFieldResult);
            } else {
                // Save the customFieldResult
                Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULTS,
                        ContentProviderUtil.toValues(customFieldResult));
                // The new id is read from the last path segment of the URI returned by insert.
                id = ContentUris.parseId(uri);
            }
        }
        return id;
    }

    private Long updateCustomFieldResult(CustomFieldResult customFieldResult) {
        Long id = null;
        if (customFieldResult != null && customFieldResult.getId() != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULT_ID,
                    String.valueOf(customFieldResult.getId()));
            context.getContentResolver().update(uri, ContentProviderUtil.toValues(customFieldResult), null, null);
            // The id is returned even if the update touched no row.
            id = customFieldResult.getId();
        }
        return id;
    }

    /**
     * A null id does nothing.
     */
    public void deleteCustomFieldResult(Long id) {
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PILOT_CUSTOM_FIELD_RESULT_ID, String.valueOf(id));
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
