/*
 * Reads, inserts and deletes materials in either the regular material store or the template
 * material store, chosen by isTemplate. That flag sets the content URI, the projection
 * (MaterialTable or WorkorderTemplateMaterialTable) and how ContentProviderUtil converts rows.
 * Shorter overloads default to the regular store with no filtering. List results are null when
 * nothing is kept.
 */
package com.obvato.obvatoWorkorderV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoWorkorderV2Lib.constant.db.MaterialTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateMaterialTable;
import com.obvato.obvatoWorkorderV2Lib.entity.Material;
import com.obvato.obvatoWorkorderV2Lib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialDao {

    private Context context;

    public MaterialDao(final Context context) {
        this.context = context;
    }

    public Material getMaterial(Long materialId) {
        return getMaterial(materialId, false);
    }

    /**
     * Template and regular ids live in separate stores, so the flag must match the one the id came
     * from.
     */
    public Material getMaterial(Long materialId, boolean isTemplate) {
        Material material = null;

        if (materialId != null) {
            Uri materialUri;
            Cursor materialCursor;

            if (!isTemplate) {
                // The id is appended to the URI path, so the provider selects the row without
                // selection arguments.
                materialUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_MATERIAL_ID, String.valueOf(materialId));

                materialCursor =
                    context.getContentResolver().query(materialUri, MaterialTable.ALL_KEYS, null, null, null);
            } else {
                materialUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_MATERIAL_ID, String.valueOf(materialId));

                materialCursor =
                    context.getContentResolver().query(materialUri, WorkorderTemplateMaterialTable.ALL_KEYS, null, null, null);
            }

            // Only the first row is turned into a Material; with no row the result stays null.
            if (materialCursor.moveToNext()) {
                material = ContentProviderUtil.toMaterial(materialCursor, isTemplate);
            }
            materialCursor.close();
        }
        return material;

    }

    public List<Material> getMaterialsByParentId(Long parentId) {
        return getMaterialsByParentId(parentId, false);
    }

    public List<Material> getMaterialsByParentId(Long parentId, boolean isTemplate) {
        return getMaterialsByParentId(parentId, isTemplate, false);
    }

    /**
     * forResult limits the list to materials whose isChecked is true. Otherwise all rows under the
     * parent are returned in the order the provider gives.
     */
    public List<Material> getMaterialsByParentId(Long parentId, boolean isTemplate, boolean forResult) {
        // The list is created lazily, so an empty match set returns null rather than an empty
        // list.
        List<Material> materials = null;

        if (parentId != null) {
            Cursor materialCursor;

            if (!isTemplate) {
                String selection = "parentId = ?";
                String[] selectionArgs = { String.valueOf(parentId) };

                materialCursor =
                    context.getContentResolver().query(ObvatoContract.CONTENT_URI_MATERIALS, MaterialTable.ALL_KEYS, selection, selectionArgs, null);
            } else {
                // This uses the same parentId filter as the regular branch against the template
                // material URI.
                String selection = "parentId = ?";
                String[] selectionArgs = { String.valueOf(parentId) };

                materialCursor =
                    context.getContentResolver().query(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_MATERIALS, WorkorderTemplateMaterialTable.ALL_KEYS, selection,
                    selectionArgs, null);
            }

            while (materialCursor.moveToNext()) {
                Material material = ContentProviderUtil.toMaterial(materialCursor, isTemplate);
                // Example: rows checked false, false with forResult leave materials null, and
                // without forResult the result holds both.
                if (!forResult || material.isChecked()) {
                    if (materials == null) {
                        materials = new ArrayList<Material>();
                    }
                    materials.add(material);
                }
            }

            materialCursor.close();

        }

        return materials;
    }

    public Long saveMaterial(Material material) {
        return saveMaterial(material, false);
    }

    /**
     * isTemplate selects both the insert URI and the ContentValues layout produced by toValues.
     */
    public Long saveMaterial(Material material, boolean isTemplate) {
        Long result = null;

        if (material != null) {
            Uri materialUri;
            if (!isTemplate) {
                materialUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_MATERIALS, ContentProviderUtil.toValues(material, isTemplate));
            } else {
                materialUri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_MATERIALS, ContentProviderUtil.toValues(material, isTemplate));
            }
            // The id is read from the last path segment of the URI the chosen store returns.
            result = ContentUris.parseId(materialUri);
        }
        return result;
    }

    public void deleteMaterialByParentId(Long parentId) {
        deleteMaterialByParentId(parentId, false);
    }

    /**
     * This deletes every material under the parent in the chosen store. A null parentId is sent as
     * "null".
     */
    public void deleteMaterialByParentId(Long parentId, boolean isTemplate) {
        if (!isTemplate) {
            String where = "parentId = ?";
            String[] whereArgs = { String.valueOf(parentId) };
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_MATERIALS, where, whereArgs);
        } else {
            String where = "parentId = ?";
            String[] whereArgs = { String.valueOf(parentId) };
            context.getContentResolver().delete(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_MATERIALS, where, whereArgs);
        }
    }

    /**
     * This deletes a single material by appending its id to the id URI. A null materialId becomes
     * the segment "null".
     */
    public void deleteMaterial(Long materialId, boolean isTemplate) {
        Uri materialUri;
        if (!isTemplate) {
            materialUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_MATERIAL_ID, String.valueOf(materialId));
        } else {
            materialUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_WORKORDER_TEMPLATE_MATERIAL_ID, String.valueOf(materialId));
        }

        context.getContentResolver().delete(materialUri, null, null);
    }
}
