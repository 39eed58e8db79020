/*
 * Maps unit status records and unit status change records between the local entity classes and the
 * gateway DTO classes, in both directions. Each public method returns null for null input and
 * otherwise copies fields one by one onto a newly created object. Two private helpers translate
 * the code-behavior enum between the entity and DTO types. The person reference on a status change
 * is resolved through a PersonDao built from the Context given to the constructor. The converter
 * keeps no per-call state besides that DAO, so one instance can serve many conversions.
 */
package com.obvato.commissioningService.helper.unitStatus;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.unitStatus.CodeBehaviorEnum;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatus;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusTranslation;
import com.obvato.gateway.entity.unit.status.UnitStatusChangeDto;
import com.obvato.gateway.entity.unit.status.UnitStatusDto;
import com.obvato.operator.status.CodeBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitStatusDtoConverter {
    /**
     * Used only by the two status-change conversions to map the person reference; created once per
     * converter.
     */
    private PersonDao personDao;

    public UnitStatusDtoConverter(Context context) {
        personDao = new PersonDao(context);
    }

    public UnitStatusDto convertToUnitStatusDto(UnitStatus unitStatus) {
        UnitStatusDto unitStatusDto = null;

        if (unitStatus != null) {
            unitStatusDto = new UnitStatusDto();
            unitStatusDto.setId(unitStatus.getId());
            unitStatusDto.setName(unitStatus.getName());

            // A null translation list leaves the DTO's map null rather than empty, so callers can
            // tell the two apart. Keys are put in list order, so when two translations share a key
            // the later value wins: entries (de, A) then (de, B) give the map de=B.
            if (unitStatus.getTranslations() != null) {
                unitStatusDto.setTranslations(new HashMap<String, String>());

                for (UnitStatusTranslation translation : unitStatus.getTranslations()) {
                    unitStatusDto.getTranslations().put(translation.getTranslationKey(), translation.getTranslationValue());
                }
            }

            unitStatusDto.setStart(unitStatus.getStart());
            unitStatusDto.setStop(unitStatus.getStop());
            unitStatusDto.setOrder(unitStatus.getOrder());
            // Goes through the private helper, which needs a non-null code behavior because a
            // switch on a null enum reference throws NullPointerException.
            unitStatusDto.setCodeBehavior(convertToCodeBehaviorDto(unitStatus.getCodeBehavior()));
            unitStatusDto.setIcon(unitStatus.getIcon());
        }

        return unitStatusDto;
    }

    public UnitStatus convertToUnitStatus(UnitStatusDto unitStatusDto) {
        UnitStatus unitStatus = null;

        if (unitStatusDto != null) {
            unitStatus = new UnitStatus();
            unitStatus.setId(unitStatusDto.getId());
            unitStatus.setName(unitStatusDto.getName());

            // Each map entry becomes one translation stamped with the DTO's id as its owning unit
            // status id. A null map leaves the entity's translations unset, an empty map gives an
            // empty list, and list order follows the map's own iteration order.
            if (unitStatusDto.getTranslations() != null) {
                List<UnitStatusTranslation> translations = new ArrayList<>();

                for (Map.Entry<String, String> translationEntry : unitStatusDto.getTranslations().entrySet()) {
                    UnitStatusTranslation translation = new UnitStatusTranslation();
                    translation.setUnitStatusId(unitStatusDto.getId());
                    translation.setTranslationKey(translationEntry.getKey());
                    translation.setTranslationValue(translationEntry.getValue());
                    translations.add(translation);
                }

                unitStatus.setTranslations(translations);
            }

            unitStatus.setStart(unitStatusDto.getStart());
            unitStatus.setStop(unitStatusDto.getStop());
            unitStatus.setOrder(unitStatusDto.getOrder());
            unitStatus.setCodeBehavior(convertToCodeBehavior(unitStatusDto.getCodeBehavior()));
            unitStatus.setIcon(unitStatusDto.getIcon());
        }

        return unitStatus;
    }

    /**
     * Maps each constant to its namesake; res starts at NONE and the default branch keeps it, so
     * any constant not listed in the switch becomes NONE rather than failing.
     */
    private CodeBehavior convertToCodeBehaviorDto(CodeBehaviorEnum codeBehavior) {
        CodeBehavior res = CodeBehavior.NONE;

        switch (codeBehavior) {
            case NONE:
                res = CodeBehavior.NONE;
                break;
            case REQUIRED:
                res = CodeBehavior.REQUIRED;
                break;
            case OPTIONAL:
                res = CodeBehavior.OPTIONAL;
                break;
            default:
                break;
        }

        return res;
    }

    /**
     * Mirror of convertToCodeBehaviorDto in the other direction, with the same NONE fallback and
     * the same need for a non-null argument.
     */
    private CodeBehaviorEnum convertToCodeBehavior(CodeBehavior codeBehavior) {
        CodeBehaviorEnum res = CodeBehaviorEnum.NONE;

        switch (codeBehavior) {
            case NONE:
                res = CodeBehaviorEnum.NONE;
                break;
            case REQUIRED:
                res = CodeBehaviorEnum.REQUIRED;
                break;
            case OPTIONAL:
                res = CodeBehaviorEnum.OPTIONAL;
                break;
            default:
                break;
        }

        return res;
    }

    public UnitStatusChangeDto convertToUnitStatusChangeDto(UnitStatusChange unitStatusChange) {
        UnitStatusChangeDto unitStatusChangeDto = null;

        if (unitStatusChange != null) {
            unitStatusChangeDto = new UnitStatusChangeDto();
            unitStatusChangeDto.setUnitId(unitStatusChange.getUnit());
            unitStatusChangeDto.setTimeIndicator(unitStatusChange.getTimeIndicator());
            unitStatusChangeDto.setCreationDate(unitStatusChange.getCreationDate());
            unitStatusChangeDto.setStatus(unitStatusChange.getStatus());
            unitStatusChangeDto.setCode(unitStatusChange.getCode());
            unitStatusChangeDto.setOdometer(unitStatusChange.getOdometer());
            // The entity's person reference is passed to the DAO to get the id sent in the DTO;
            // convertToUnitStatusChange reverses this with getPersonId.
            unitStatusChangeDto.setPersonId(personDao.getPersonObvatoId(unitStatusChange.getPerson()));

            // Without a coordinate, the DTO's longitude and latitude are left unset.
            if (unitStatusChange.getCoordinate() != null) {
                unitStatusChangeDto.setLongitude(unitStatusChange.getCoordinate().getLongitude());
                unitStatusChangeDto.setLatitude(unitStatusChange.getCoordinate().getLatitude());
            }
        }

        return unitStatusChangeDto;
    }

    public UnitStatusChange convertToUnitStatusChange(UnitStatusChangeDto unitStatusChangeDto) {
        UnitStatusChange unitStatusChange = null;

        if (unitStatusChangeDto != null) {
            unitStatusChange = new UnitStatusChange();
            unitStatusChange.setUnit(unitStatusChangeDto.getUnitId());
            unitStatusChange.setTimeIndicator(unitStatusChangeDto.getTimeIndicator());
            unitStatusChange.setCreationDate(unitStatusChangeDto.getCreationDate());
            unitStatusChange.setStatus(unitStatusChangeDto.getStatus());
            unitStatusChange.setCode(unitStatusChangeDto.getCode());
            unitStatusChange.setOdometer(unitStatusChangeDto.getOdometer());
            unitStatusChange.setPerson(personDao.getPersonId(unitStatusChangeDto.getPersonId()));

            // A coordinate is built only when both values are present, so a DTO carrying just one
            // of them yields a change with no coordinate and that value is dropped.
            if (unitStatusChangeDto.getLongitude() != null && unitStatusChangeDto.getLatitude() != null) {
                unitStatusChange.setCoordinate(new Coordinate(unitStatusChangeDto.getLongitude(), unitStatusChangeDto.getLatitude()));
            }
        }

        return unitStatusChange;
    }
}
