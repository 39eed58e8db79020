/*
 * Translates custom field definitions between the gateway DTO shape and the library entity shape,
 * in both directions. Each definition conversion copies the scalar fields and passes the target
 * and type enums to the matching switch-based converters. It also rebuilds translations and select
 * values into the other collection form: the DTO keeps translations as language-to-text maps,
 * while the entity keeps them as lists of translation objects tagged with the definition id. Value
 * order is carried by list position on the DTO side and by an explicit order number on the entity
 * side, so the entity-to-DTO path sorts before it copies. Every public method returns null for
 * null input.
 */
package com.obvato.commissioningService.helper.customFields;

import android.content.Context;

import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinition;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinitionTranslation;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldTarget;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldType;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldValue;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldValueTranslation;
import com.obvato.gateway.entity.customFields.CustomFieldDefinitionDto;
import com.obvato.gateway.entity.customFields.CustomFieldTargetDto;
import com.obvato.gateway.entity.customFields.CustomFieldTypeDto;
import com.obvato.gateway.entity.customFields.CustomFieldValueDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a CustomFieldDefinition from the given Dto and the other way round.
 */
public class CustomFieldDtoConverter {

    private Context context;

    public CustomFieldDtoConverter(Context context) {
        this.context = context;
    }

    /**
     * Builds the entity from a DTO, or returns null when the DTO is null. The id is set first
     * because the translation and value objects created below copy it back from the new entity
     * through getId(), which links every child to this definition. A null translations map or
     * values list leaves that property unset on the entity rather than setting an empty list,
     * while an empty map or list gives an empty list.
     */
    public CustomFieldDefinition convertToCustomFieldDefinition(CustomFieldDefinitionDto customFieldDefinitionDto) {
        CustomFieldDefinition customFieldDefinition = null;
        if (customFieldDefinitionDto != null) {
            customFieldDefinition = new CustomFieldDefinition();
            customFieldDefinition.setId(customFieldDefinitionDto.getId());
            customFieldDefinition.setName(customFieldDefinitionDto.getName());
            customFieldDefinition.setRequired(customFieldDefinitionDto.isRequired());
            customFieldDefinition.setEditableOnDevice(customFieldDefinitionDto.isEditableOnDevice());
            // Target and type both go through the enum converters, so a null or unmapped constant
            // becomes null here rather than failing.
            customFieldDefinition.setCustomFieldTarget(convertToCustomFieldTarget(customFieldDefinitionDto.getCustomFieldTarget()));
            if (customFieldDefinitionDto.getTranslations() != null) {
                List<CustomFieldDefinitionTranslation> definitionTranslations = new ArrayList<>();
                // One translation object is made per map entry, with the key as the language and
                // the value as the translated text; the list follows the map's own iteration
                // order.
                for (Map.Entry<String, String> definitionTranslationEntry : customFieldDefinitionDto.getTranslations().entrySet()) {
                    CustomFieldDefinitionTranslation definitionTranslation = new CustomFieldDefinitionTranslation();
                    definitionTranslation.setDefinitionId(customFieldDefinition.getId());
                    definitionTranslation.setLanguage(definitionTranslationEntry.getKey());
                    definitionTranslation.setTranslation(definitionTranslationEntry.getValue());
                    definitionTranslations.add(definitionTranslation);
                }
                customFieldDefinition.setTranslations(definitionTranslations);
            }
            customFieldDefinition.setDefaultValue(customFieldDefinitionDto.getDefaultValue());
            customFieldDefinition.setOrder(customFieldDefinitionDto.getOrder());
            customFieldDefinition.setEntityType(customFieldDefinitionDto.getEntityType());
            customFieldDefinition.setType(convertToCustomFieldType(customFieldDefinitionDto.getType()));
            if (customFieldDefinitionDto.getValues() != null) {
                List<CustomFieldValue> customFieldValues = new ArrayList<>();
                // Orders start at 1 and follow the position in the DTO list, since no order is
                // read from the DTO values: values A, B, C arrive as orders 1, 2, 3. The counter
                // is only incremented after the value is added, so each value gets the next
                // number.
                int orderCount = 1;
                for (CustomFieldValueDto customFieldValueDto : customFieldDefinitionDto.getValues()) {
                    CustomFieldValue customFieldValue = new CustomFieldValue();
                    customFieldValue.setLabel(customFieldValueDto.getLabel());
                    customFieldValue.setDefinitionId(customFieldDefinition.getId());
                    customFieldValue.setOrder(orderCount);
                    if (customFieldValueDto.getTranslations() != null) {
                        List<CustomFieldValueTranslation> customFieldValueTranslations = new ArrayList<>();
                        for (Map.Entry<String, String> customFieldValueTranslationEntry : customFieldValueDto.getTranslations().entrySet()) {
                            CustomFieldValueTranslation customFieldValueTranslation = new CustomFieldValueTranslation();
                            // Each value translation is keyed by the parent's definition id and
                            // the value label, both read from the value just built, so setLabel
                            // and setDefinitionId above must run before this loop.
                            customFieldValueTranslation.setDefinitionId(customFieldValue.getDefinitionId());
                            customFieldValueTranslation.setValueLabel(customFieldValue.getLabel());
                            customFieldValueTranslation.setLanguage(customFieldValueTranslationEntry.getKey());
                            customFieldValueTranslation.setTranslation(customFieldValueTranslationEntry.getValue());
                            customFieldValueTranslations.add(customFieldValueTranslation);
                        }
                        customFieldValue.setTranslations(customFieldValueTranslations);
                    }
                    customFieldValues.add(customFieldValue);
                    orderCount++;
                }
                customFieldDefinition.setValues(customFieldValues);
            }
        }
        return customFieldDefinition;
    }

    /**
     * Builds the DTO from an entity, or returns null when the entity is null. Translation lists
     * are folded into language-keyed HashMaps, so if two translations share a language the later
     * one in the list overwrites the earlier, and the map keeps no order. Value order numbers and
     * definition ids are not copied, so the DTO expresses value order only through list position.
     */
    public CustomFieldDefinitionDto convertToCustomFieldDefinitionDto(CustomFieldDefinition customFieldDefinition) {
        CustomFieldDefinitionDto customFieldDefinitionDto = null;
        if (customFieldDefinition != null) {
            customFieldDefinitionDto = new CustomFieldDefinitionDto();
            customFieldDefinitionDto.setId(customFieldDefinition.getId());
            customFieldDefinitionDto.setName(customFieldDefinition.getName());
            customFieldDefinitionDto.setRequired(customFieldDefinition.isRequired());
            customFieldDefinitionDto.setEditableOnDevice(customFieldDefinition.isEditableOnDevice());
            customFieldDefinitionDto.setCustomFieldTarget(convertToCustomFieldTargetDto(customFieldDefinition.getCustomFieldTarget()));
            if (customFieldDefinition.getTranslations() != null) {
                Map<String, String> definitionTranslations = new HashMap<>();
                for (CustomFieldDefinitionTranslation definitionTranslation : customFieldDefinition.getTranslations()) {
                    definitionTranslations.put(definitionTranslation.getLanguage(), definitionTranslation.getTranslation());
                }
                customFieldDefinitionDto.setTranslations(definitionTranslations);
            }
            customFieldDefinitionDto.setDefaultValue(customFieldDefinition.getDefaultValue());
            customFieldDefinitionDto.setOrder(customFieldDefinition.getOrder());
            customFieldDefinitionDto.setEntityType(customFieldDefinition.getEntityType());
            customFieldDefinitionDto.setType(convertToCustomFieldTypeDto(customFieldDefinition.getType()));
            if (customFieldDefinition.getValues() != null) {
                // values are sorted by their order before being converted
                Collections.sort(customFieldDefinition.getValues(), new Comparator<CustomFieldValue>() {
                    // Sorts ascending by order number: a value with order 1 sorts before one with
                    // order 3 because 1 - 3 is negative. The sort runs in place on the list that
                    // getValues() returns, and the loop below then walks getValues() again.
                    public int compare(CustomFieldValue v1, CustomFieldValue v2) {
                        return v1.getOrder() - v2.getOrder();
                    }
                });
                // Values are emitted in sorted order, so converting this DTO back with
                // convertToCustomFieldDefinition keeps the same sequence but renumbers it:
                // original orders 2, 5, 9 come back as 1, 2, 3.
                List<CustomFieldValueDto> customFieldValueDtos = new ArrayList<>();
                for (CustomFieldValue customFieldValue : customFieldDefinition.getValues()) {
                    CustomFieldValueDto customFieldValueDto = new CustomFieldValueDto();
                    customFieldValueDto.setLabel(customFieldValue.getLabel());
                    if (customFieldValue.getTranslations() != null) {
                        Map<String, String> customFieldValueTranslations = new HashMap<>();
                        for (CustomFieldValueTranslation customFieldValueTranslation : customFieldValue.getTranslations()) {
                            customFieldValueTranslations.put(customFieldValueTranslation.getLanguage(), customFieldValueTranslation.getTranslation());
                        }
                        customFieldValueDto.setTranslations(customFieldValueTranslations);
                    }
                    customFieldValueDtos.add(customFieldValueDto);
                }
                customFieldDefinitionDto.setValues(customFieldValueDtos);
            }
        }
        return customFieldDefinitionDto;
    }

    /**
     * Maps each target DTO constant to the entity constant of the same name. The null check is
     * needed because a switch on a null enum throws NullPointerException. A constant with no case
     * here also falls through to return null.
     */
    public CustomFieldTarget convertToCustomFieldTarget(CustomFieldTargetDto customFieldTargetDto) {
        if (customFieldTargetDto != null) {
            switch (customFieldTargetDto) {
                case UNIT:
                    return CustomFieldTarget.UNIT;
                case LOCATION:
                    return CustomFieldTarget.LOCATION;
                case PERSON:
                    return CustomFieldTarget.PERSON;
                case CONTAINER_PAYLOAD:
                    return CustomFieldTarget.CONTAINER_PAYLOAD;
                case TRAILER_PAYLOAD:
                    return CustomFieldTarget.TRAILER_PAYLOAD;
                case GOODS_PAYLOAD:
                    return CustomFieldTarget.GOODS_PAYLOAD;
                case CONCRETE_PAYLOAD:
                    return CustomFieldTarget.CONCRETE_PAYLOAD;
            }
        }
        return null;
    }

    /**
     * Mirrors convertToCustomFieldTarget over the same seven constants, with the same null
     * results.
     */
    public CustomFieldTargetDto convertToCustomFieldTargetDto(CustomFieldTarget customFieldTarget) {
        if (customFieldTarget != null) {
            switch (customFieldTarget) {
                case UNIT:
                    return CustomFieldTargetDto.UNIT;
                case LOCATION:
                    return CustomFieldTargetDto.LOCATION;
                case PERSON:
                    return CustomFieldTargetDto.PERSON;
                case CONTAINER_PAYLOAD:
                    return CustomFieldTargetDto.CONTAINER_PAYLOAD;
                case TRAILER_PAYLOAD:
                    return CustomFieldTargetDto.TRAILER_PAYLOAD;
                case GOODS_PAYLOAD:
                    return CustomFieldTargetDto.GOODS_PAYLOAD;
                case CONCRETE_PAYLOAD:
                    return CustomFieldTargetDto.CONCRETE_PAYLOAD;
            }
        }
        return null;
    }

    /**
     * Maps each type DTO constant to the entity constant of the same name, except RICH_TEXT. Null
     * input, and any constant without a case, returns null.
     */
    public CustomFieldType convertToCustomFieldType(CustomFieldTypeDto customFieldTypeDto) {
        if (customFieldTypeDto != null) {
            switch (customFieldTypeDto) {
                case BOOLEAN:
                    return CustomFieldType.BOOLEAN;
                case TEXT:
                    return CustomFieldType.TEXT;
                case NUMERIC:
                    return CustomFieldType.NUMERIC;
                case RICH_TEXT:
                    // RICH_TEXT is mapped to TEXT.
                    return CustomFieldType.TEXT;
                case SELECT:
                    return CustomFieldType.SELECT;
                case MULTI_SELECT:
                    return CustomFieldType.MULTI_SELECT;
                case ATTACHMENT:
                    return CustomFieldType.ATTACHMENT;
                case DATE:
                    return CustomFieldType.DATE;
                case UNIT:
                    return CustomFieldType.UNIT;
                case PERSON:
                    return CustomFieldType.PERSON;
                case LOCATION:
                    return CustomFieldType.LOCATION;
            }
        }
        return null;
    }

    /**
     * Reverse of convertToCustomFieldType. Because both directions turn RICH_TEXT into TEXT, a
     * rich text type passed through either converter comes back as plain TEXT and can no longer be
     * told apart.
     */
    public CustomFieldTypeDto convertToCustomFieldTypeDto(CustomFieldType customFieldType) {
        if (customFieldType != null) {
            switch (customFieldType) {
                case BOOLEAN:
                    return CustomFieldTypeDto.BOOLEAN;
                case TEXT:
                    return CustomFieldTypeDto.TEXT;
                case NUMERIC:
                    return CustomFieldTypeDto.NUMERIC;
                case RICH_TEXT:
                    // RICH_TEXT is mapped to TEXT.
                    return CustomFieldTypeDto.TEXT;
                case SELECT:
                    return CustomFieldTypeDto.SELECT;
                case MULTI_SELECT:
                    return CustomFieldTypeDto.MULTI_SELECT;
                case ATTACHMENT:
                    return CustomFieldTypeDto.ATTACHMENT;
                case DATE:
                    return CustomFieldTypeDto.DATE;
                case UNIT:
                    return CustomFieldTypeDto.UNIT;
                case PERSON:
                    return CustomFieldTypeDto.PERSON;
                case LOCATION:
                    return CustomFieldTypeDto.LOCATION;
            }
        }
        return null;
    }

}
