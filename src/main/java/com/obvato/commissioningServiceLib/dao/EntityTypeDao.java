package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.EntityTypeTable;
import com.obvato.commissioningServiceLib.constant.db.EntityTypeTranslationTable;
import com.obvato.commissioningServiceLib.entity.EntityType;
import com.obvato.commissioningServiceLib.entity.EntityTypeTranslation;
import com.obvato.commissioningServiceLib.entity.TreeNode;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The dao/repository object for the {@link 
 * com.obvato.commissioningServiceLib.entity.EntityType}.
 */
public class EntityTypeDao {

    /**
     * The application context.
     */
    private Context context;

    /**
     * Initializes the dao methods.
     *
     * @param context application context.
     */
    public EntityTypeDao(Context context) {
        this.context = context;
    }

    /**
     * Retrieves an entity type by id.
     *
     * @param id where for.
     * @return Returns the {@link EntityType} requested.
     */
    public EntityType getEntityType(Long id) {

        // Null when the id is null or no row matches.
        EntityType result = null;

        if (id != null) {

            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ENTITY_TYPE_ID, String.valueOf(id));
            Cursor cursor = context.getContentResolver().query(uri, EntityTypeTable.ALL_KEYS,
                    null, null, null);

            while (cursor.moveToNext()) {
                result = ContentProviderUtil.toEntityType(cursor);
                break;
            }

            cursor.close();

            // Translations come from a second query keyed by the loaded row's id.
            if (result != null) {
                result.setTranslations(getEntityTypeTranslationsByEntity(result.getId()));
            }
        }

        return result;
    }

    /**
     * Retrieves all by Entity group.
     *
     * @param groupType type of the group.
     * @return Returns the tree structure {@link TreeNode} of the entity group type provided.
     */
    public TreeNode getEntityTypeTree(EntityGroupType groupType) {

        // create our empty root
        TreeNode result = new TreeNode(null);

        // Filters on the numeric key of the group type. A null groupType fails here with a
        // NullPointerException.
        String where = "entityGroup = ?";

        String[] whereArgs = new String[]{String.valueOf(groupType.getKey())};

        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_ENTITY_TYPES, EntityTypeTable.ALL_KEYS,
                where, whereArgs, null);

        List<EntityType> temp = new ArrayList<EntityType>();

        while (cursor.moveToNext()) {
            temp.add(ContentProviderUtil.toEntityType(cursor));
        }

        cursor.close();

        // Translations are loaded in one pass for every entity instead of one query per entity.
        Map<Long, Map<String, String>> translationMap = getAllEntityTypeTranslations();

        if (translationMap != null && !translationMap.isEmpty()) {
            for (EntityType t : temp) {
                if (translationMap.containsKey(t.getId())) {
                    t.setTranslations(translationMap.get(t.getId()));
                }
            }
        }

        TreeNode newChild;
        // Rows can arrive in any order. Each node is first attached under its parent if that
        // parent is already in the tree, otherwise it goes under the root. Then any root-level
        // nodes that name it as parent are moved beneath it, so children read before their parent
        // are re-homed.
        for (EntityType entityType : temp) {
            boolean found = false;

            newChild = new TreeNode(entityType);

            // A node without a parent id always stays directly under the root.
            if (newChild.getParent() != null) {
                found = addTreeChild(result, newChild);
            }
            //add them in to the root
            if (!found) {
                result.addChild(newChild);
            }

            //check the root if they have children
            findChildren(result, newChild);
        }

        return result;
    }

    /**
     * Goes through tree and check if we have an existing parent.
     *
     * @param parent   to find.
     * @param newChild to fill.
     * @return Returns if an existing parent was added.
     */
    private boolean addTreeChild(TreeNode parent, TreeNode newChild) {

        if (parent.getChildren() != null && !parent.getChildren().isEmpty()) {
            for (TreeNode node : parent.getChildren()) {
                // Depth-first search; the first node whose id equals the child's parent id takes
                // the child.
                if (node.getData() != null && node.getData().getId().equals(newChild.getParent())) {
                    node.addChild(newChild);
                    return true;
                } else {
                    if (addTreeChild(node, newChild)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Find and move the children to the proper parent.
     *
     * @param root      to find children in.
     * @param newParent to add as parent of children.
     */
    private void findChildren(TreeNode root, TreeNode newParent) {

        if (root.getChildren() != null && !root.getChildren().isEmpty()) {

            Iterator<TreeNode> iter = root.getChildren().iterator();

            while (iter.hasNext()) {

                TreeNode rootChild = iter.next();

                // Removing through the iterator avoids a ConcurrentModificationException while the
                // root's children are moved.
                if (rootChild.getParent() != null && rootChild.getParent().equals(newParent.getData().getId())) {
                    iter.remove();
                    newParent.addChild(rootChild);
                }
            }
        }
    }

    /**
     * Deletes all.
     */
    public void deleteAllEntityType() {
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_ENTITY_TYPES, null, null);
        // Clears translations together with the entity types so no translations are left pointing
        // at removed ids.
        context.getContentResolver().delete(ObvatoContract.CONTENT_URI_ENTITY_TYPE_TRANSLATIONS, null, null);
    }

    /**
     * Storing {@link EntityType} and storing each of its translations separately,
     * linked to the entity id.
     *
     * @param entityType to be stored.
     * @return Returns the row id.
     */
    public Long saveEntityType(EntityType entityType) {
        Long rowId;
        if (entityType != null) {
            ContentValues cv = ContentProviderUtil.toValues(entityType);
            Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_ENTITY_TYPES, cv);
            if (entityType.getTranslations() != null && !entityType.getTranslations().isEmpty()) {
                for (Map.Entry<String, String> e : entityType.getTranslations().entrySet()) {
                    EntityTypeTranslation translation = new EntityTypeTranslation();
                    //set the entity id as parent.
                    translation.setEntityId(entityType.getId());
                    translation.setLanguage(e.getKey());
                    translation.setTranslation(e.getValue());
                    ContentValues cvt = ContentProviderUtil.toValues(translation);
                    //save translations to the database.
                    context.getContentResolver().insert(ObvatoContract.CONTENT_URI_ENTITY_TYPE_TRANSLATIONS, cvt);
                }
            }
            // Translations are inserted before the row id is parsed; a null entity stores nothing
            // and returns null.
            rowId = ContentUris.parseId(uri);
        } else {
            rowId = null;
        }
        return rowId;
    }

    /**
     * @param entityId to search for all it's translations.
     * @return Returns the entity id's related translations table values.
     */
    public Map<String, String> getEntityTypeTranslationsByEntity(Long entityId) {

        Map<String, String> result = new HashMap<String, String>();

        String where = "entityId = ?";

        // A null entityId becomes the text "null" here and matches no rows.
        String[] whereArgs = new String[]{String.valueOf(entityId)};

        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_ENTITY_TYPE_TRANSLATIONS,
                EntityTypeTranslationTable.ALL_KEYS, where, whereArgs, null);

        while (cursor.moveToNext()) {
            EntityTypeTranslation translation = ContentProviderUtil.toEntityTypeTranslate(cursor);
            result.put(translation.getLanguage(), translation.getTranslation());
        }
        cursor.close();
        return result;
    }

    /**
     * @return Returns all entity type translations stored.
     */
    public Map<Long, Map<String, String>> getAllEntityTypeTranslations() {

        Map<Long, Map<String, String>> result = new HashMap<Long, Map<String, String>>();

        Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_ENTITY_TYPE_TRANSLATIONS,
                EntityTypeTranslationTable.ALL_KEYS, null, null, null);

        while (cursor.moveToNext()) {
            EntityTypeTranslation translation = ContentProviderUtil.toEntityTypeTranslate(cursor);
            // Groups rows by entity id, creating the language map the first time an entity id is
            // seen.
            if (result.containsKey(translation.getEntityId())) {
                result.get(translation.getEntityId())
                        .put(translation.getLanguage(), translation.getTranslation());
            } else {
                result.put(translation.getEntityId(), new HashMap<String, String>());
                result.get(translation.getEntityId())
                        .put(translation.getLanguage(), translation.getTranslation());
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Just for test data.
     *
     * @return testdata for tree structure.
     */
    private List<EntityType> getDummyData() {
        // The ids are not in parent-first order (for example, a11 with id 1 names 4 as its
        // parent), which exercises the re-homing in the tree build.
        List<EntityType> dummyList = new ArrayList<EntityType>();
        EntityType a = new EntityType();
        a.setId(5L);
        a.setParentId(null);
        a.setDescription("a");
        a.setEntityGroupType(EntityGroupType.UNIT);
        dummyList.add(a);
        EntityType b = new EntityType();
        b.setId(2L);
        b.setParentId(null);
        b.setDescription("b");
        b.setEntityGroupType(EntityGroupType.UNIT);
        dummyList.add(b);
        EntityType a1 = new EntityType();
        a1.setId(4L);
        a1.setParentId(5L);
        a1.setDescription("a1");
        a1.setEntityGroupType(EntityGroupType.UNIT);
        dummyList.add(a1);
        EntityType a2 = new EntityType();
        a2.setId(3L);
        a2.setParentId(5L);
        a2.setDescription("a2");
        a2.setEntityGroupType(EntityGroupType.UNIT);
        dummyList.add(a2);
        EntityType a11 = new EntityType();
        a11.setId(1L);
        a11.setParentId(4L);
        a11.setDescription("a11");
        a11.setEntityGroupType(EntityGroupType.UNIT);
        dummyList.add(a11);
        return dummyList;
    }
}
