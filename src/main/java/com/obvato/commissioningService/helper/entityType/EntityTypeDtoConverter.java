/*
 * Converts entity types between the gateway EntityTypeDto and the library EntityType, and converts
 * their group enums between GroupType and EntityGroupType. The two object converters copy the id,
 * description, translations and parent directly, and delegate only the group to the enum
 * converters, which pair constants of the same name. Every method returns null for null input. A
 * group constant without a case also becomes null, and the object converters then store that null
 * as the group.
 */
package com.obvato.commissioningService.helper.entityType;

import com.obvato.commissioningServiceLib.entity.EntityType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.gateway.entity.association.GroupType;
import com.obvato.gateway.entity.entityTypes.EntityTypeDto;

/**
 * Holds no state, so one instance can serve any number of conversions.
 */
public class EntityTypeDtoConverter {

    /**
     * Builds the DTO from an entity type, or returns null for null. The entity's parent id goes
     * into the DTO's parent property and its group goes through convertToGroupType; translations
     * are handed across as the getter returns them, with no per-entry conversion.
     */
    public EntityTypeDto convertToEntityTYpeDto(EntityType type) {
        EntityTypeDto entityTypeDto = null;
        if (type != null) {
            entityTypeDto = new EntityTypeDto();
            entityTypeDto.setId(type.getId());
            entityTypeDto.setGroup(convertToGroupType(type.getEntityGroupType()));
            entityTypeDto.setDescription(type.getDescription());
            entityTypeDto.setTranslations(type.getTranslations());
            entityTypeDto.setParent(type.getParentId());
        }
        return entityTypeDto;
    }

    /**
     * Inverse of convertToEntityTYpeDto: the DTO's parent becomes the parent id, and its group
     * passes through convertToEntityGroupType, so a DTO with a null group yields an entity with a
     * null group type.
     */
    public EntityType convertToEntityType(EntityTypeDto entityTypeDto) {
        EntityType type = null;
        if (entityTypeDto != null) {
            type = new EntityType();
            type.setId(entityTypeDto.getId());
            type.setEntityGroupType(convertToEntityGroupType(entityTypeDto.getGroup()));
            type.setDescription(entityTypeDto.getDescription());
            type.setTranslations(entityTypeDto.getTranslations());
            type.setParentId(entityTypeDto.getParent());
        }
        return type;
    }

    /**
     * Assigns the GroupType of the same name for each of the nine listed constants and breaks out.
     * The initial null is kept when the input is null, which the switch could not take, or when a
     * constant has no case.
     */
    public GroupType convertToGroupType(EntityGroupType entityGroupType) {
        GroupType groupType = null;
        if (entityGroupType != null) {
            switch (entityGroupType) {
                case UNIT:
                    groupType = GroupType.UNIT;
                    break;
                case LOCATION:
                    groupType = GroupType.LOCATION;
                    break;
                case PERSON:
                    groupType = GroupType.PERSON;
                    break;
                case SITE:
                    groupType = GroupType.SITE;
                    break;
                case WORK_ORDER_TEMPLATE:
                    groupType = GroupType.WORK_ORDER_TEMPLATE;
                    break;
                case PERSON_STATUS:
                    groupType = GroupType.PERSON_STATUS;
                    break;
                case ADVANCED_ID_CODES:
                    groupType = GroupType.ADVANCED_ID_CODES;
                    break;
                case ENTITY_TYPES:
                    groupType = GroupType.ENTITY_TYPES;
                    break;
                case CUSTOM_FIELD_DEFINITIONS:
                    groupType = GroupType.CUSTOM_FIELD_DEFINITIONS;
                    break;
            }
        }
        return groupType;
    }

    /**
     * Reverse mapping over the same nine names; the result stays null in the same cases as in
     * convertToGroupType.
     */
    public EntityGroupType convertToEntityGroupType(GroupType entityType) {
        EntityGroupType groupType = null;
        if (entityType != null) {
            switch (entityType) {
                case UNIT:
                    groupType = EntityGroupType.UNIT;
                    break;
                case LOCATION:
                    groupType = EntityGroupType.LOCATION;
                    break;
                case PERSON:
                    groupType = EntityGroupType.PERSON;
                    break;
                case SITE:
                    groupType = EntityGroupType.SITE;
                    break;
                case WORK_ORDER_TEMPLATE:
                    groupType = EntityGroupType.WORK_ORDER_TEMPLATE;
                    break;
                case PERSON_STATUS:
                    groupType = EntityGroupType.PERSON_STATUS;
                    break;
                case ADVANCED_ID_CODES:
                    groupType = EntityGroupType.ADVANCED_ID_CODES;
                    break;
                case ENTITY_TYPES:
                    groupType = EntityGroupType.ENTITY_TYPES;
                    break;
                case CUSTOM_FIELD_DEFINITIONS:
                    groupType = EntityGroupType.CUSTOM_FIELD_DEFINITIONS;
                    break;
            }
        }
        return groupType;
    }
}
