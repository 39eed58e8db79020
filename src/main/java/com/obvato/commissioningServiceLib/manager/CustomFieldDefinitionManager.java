package com.obvato.commissioningServiceLib.manager;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.CustomFieldsDao;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinition;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldTarget;

import java.util.List;

/**
 * Custom field definition manager.
 */
public class CustomFieldDefinitionManager {

    /**
     * Singleton instance.
     */
    private static com.obvato.commissioningServiceLib.manager.CustomFieldDefinitionManager instance;

    /**
     * Custom field definitions for the goods type payload.
     */
    private List<CustomFieldDefinition> goodsPayloadDefinitions;

    /**
     * Custom field definitions for the trailer type payload.
     */
    private List<CustomFieldDefinition> trailerPayloadDefinitions;

    /**
     * Custom field definitions for the container type payload.
     */
    private List<CustomFieldDefinition> containerPayloadDefinitions;

    /**
     * Custom field definitions for the concrete payload type.
     */
    private List<CustomFieldDefinition> concretePayloadDefinitions;

    /**
     * Custom field definitions for the units type.
     */
    private List<CustomFieldDefinition> unitDefinitions;

    /**
     * Custom field definitions for the persons type.
     */
    private List<CustomFieldDefinition> personDefinitions;

//region constructors

    /**
     * Instantiates an {@link com.obvato.commissioningServiceLib.manager.CustomFieldDefinitionManager}.
     */
    private CustomFieldDefinitionManager() {

    }

//endregion

//region getters

    /**
     * Gets a manager instance.
     *
     * @return a manager instance.
     */
    public static com.obvato.commissioningServiceLib.manager.CustomFieldDefinitionManager getInstance() {
        // Created lazily on first call with no synchronization, so two threads calling this at
        // once could each build an instance and one of them would be replaced.
        if (instance == null) {
            instance = new com.obvato.commissioningServiceLib.manager.CustomFieldDefinitionManager();
        }

        return instance;
    }

//endregion

//region getters and setters

    /**
     * Gets the goods payload definitions.
     *
     * @return the goods payload definitions.
     */
    public List<CustomFieldDefinition> getGoodsPayloadDefinitions() {
        // Null until reloadDefinitions has run, and the list reference is handed out directly, so
        // changes made by callers are seen by every other user of the singleton.
        return goodsPayloadDefinitions;
    }

    /**
     * Gets the trailer payload definitions.
     *
     * @return the trailer payload definitions.
     */
    public List<CustomFieldDefinition> getTrailerPayloadDefinitions() {
        return trailerPayloadDefinitions;
    }

    /**
     * Gets the container payload definitions.
     *
     * @return the container payload definitions.
     */
    public List<CustomFieldDefinition> getContainerPayloadDefinitions() {
        return containerPayloadDefinitions;
    }

    /**
     * Gets the concrete payload definitions.
     *
     * @return the concrete payload definitions.
     */
    public List<CustomFieldDefinition> getConcretePayloadDefinitions() {
        return concretePayloadDefinitions;
    }

    /**
     * Gets the unit definitions.
     *
     * @return the unit definitions.
     */
    public List<CustomFieldDefinition> getUnitDefinitions() {
        return unitDefinitions;
    }

    /**
     * Gets the person definitions.
     *
     * @return the person definitions.
     */
    public List<CustomFieldDefinition> getPersonDefinitions() {
        return personDefinitions;
    }

    /**
     * Helper method for retrieving the {@link CustomFieldDefinition} with the given name from the given list.
     *
     * @param name        The name of the definition we are looking for.
     * @param definitions The list of definitions we are looking in.
     * @return The given {@link CustomFieldDefinition} (may be <code>null</code>).
     */
    private CustomFieldDefinition getDefinitionHelper(final String name, final List<CustomFieldDefinition> definitions) {
        CustomFieldDefinition definitionResult = null;

        // A null list (nothing loaded yet) or a null name both give null rather than throwing.
        if (definitions != null && name != null) {
            for (CustomFieldDefinition definition : definitions) {
                // Matching is exact and case-sensitive, and the first match in list order wins, so
                // with duplicate names the earlier definition shadows the later ones. A definition
                // whose name is null throws here.
                if (definition.getName().equals(name)) {
                    definitionResult = definition;
                    break;
                }
            }
        }

        return definitionResult;
    }

    /**
     * Gets the goods payload definition with the given name.
     *
     * @param name The name of the definition we are looking for.
     * @return The given {@link CustomFieldDefinition} (may be <code>null</code>).
     */
    public CustomFieldDefinition getGoodPayloadDefinition(final String name) {
        // Goods definitions are only filled by reloadDefinitions; until then this always returns
        // null.
        return getDefinitionHelper(name, goodsPayloadDefinitions);
    }

    /**
     * Gets the trailer payload definition with the given name.
     *
     * @param name The name of the definition we are looking for.
     * @return The given {@link CustomFieldDefinition} (may be <code>null</code>).
     */
    public CustomFieldDefinition getTrailerPayloadDefinition(final String name) {
        return getDefinitionHelper(name, trailerPayloadDefinitions);
    }

    /**
     * Gets the container payload definition with the given name.
     *
     * @param name The name of the definition we are looking for.
     * @return The given {@link CustomFieldDefinition} (may be <code>null</code>).
     */
    public CustomFieldDefinition getContainerPayloadDefinition(final String name) {
        return getDefinitionHelper(name, containerPayloadDefinitions);
    }

    /**
     * Gets the concrete payload definition with the given name.
     *
     * @param name The name of the definition we are looking for.
     * @return The given {@link CustomFieldDefinition} (may be <code>null</code>).
     */
    public CustomFieldDefinition getConcretePayloadDefinition(final String name) {
        // May reflect either the last reload or a list given through
        // setConcretePayloadDefinitions, whichever happened later.
        return getDefinitionHelper(name, concretePayloadDefinitions);
    }

    /**
     * Gets the unit definition with the given name.
     *
     * @param name The name of the definition we are looking for.
     * @return The given {@link CustomFieldDefinition} (may be <code>null</code>).
     */
    public CustomFieldDefinition getUnitDefinition(final String name) {
        return getDefinitionHelper(name, unitDefinitions);
    }

    /**
     * Gets the person definition with the given name.
     *
     * @param name The name of the definition we are looking for.
     * @return The given {@link CustomFieldDefinition} (may be <code>null</code>).
     */
    public CustomFieldDefinition getPersonDefinition(final String name) {
        return getDefinitionHelper(name, personDefinitions);
    }

    /**
     * Sets the concrete payload definitions.
     *
     * @param definitions The concrete payload definitions to set.
     */
    public void setConcretePayloadDefinitions(final List<CustomFieldDefinition> definitions) {
        // The only setter; it replaces the concrete list until the next reloadDefinitions
        // overwrites it from the data access object.
        this.concretePayloadDefinitions = definitions;
    }

//endregion

//region methods

    /**
     * Reloads the definitions from the {@link com.obvato.commissioningServiceLib.dao.CustomFieldsDao}.
     *
     * @param context The application context needed for the data access object.
     */
    public void reloadDefinitions(final Context context) {
        // A full reload, so unit and person definitions are refreshed along with the payload ones.
        reloadDefinitions(context, false);
    }

    /**
     * Reloads the payload definitions and, unless only the payload is requested, the unit and person definitions.
     *
     * @param context     The application context needed for the data access object.
     * @param onlyPayload <code>true</code> to reload only the payload definitions.
     */
    public void reloadDefinitions(final Context context, boolean onlyPayload) {
        // A new data access object is built on every reload; none is kept between calls.
        CustomFieldsDao customFieldsDao = new CustomFieldsDao(context);

        // Each list is replaced in turn rather than together, so a reader on another thread may
        // see some lists refreshed and others still old.
        goodsPayloadDefinitions = customFieldsDao.getCustomFieldDefinitions(CustomFieldTarget.GOODS_PAYLOAD);
        containerPayloadDefinitions = customFieldsDao.getCustomFieldDefinitions(CustomFieldTarget.CONTAINER_PAYLOAD);
        trailerPayloadDefinitions = customFieldsDao.getCustomFieldDefinitions(CustomFieldTarget.TRAILER_PAYLOAD);
        concretePayloadDefinitions = customFieldsDao.getCustomFieldDefinitions(CustomFieldTarget.CONCRETE_PAYLOAD);

        // With onlyPayload the unit and person lists keep their previous values, which stay null
        // if no full reload has happened yet.
        if (!onlyPayload) {
            unitDefinitions = customFieldsDao.getCustomFieldDefinitions(CustomFieldTarget.UNIT);
            personDefinitions = customFieldsDao.getCustomFieldDefinitions(CustomFieldTarget.PERSON);
        }
    }

//endregion

}
