/*
 * Translates between the locally stored operator entities and the DTOs exchanged with the server.
 * Methods come in matched pairs: one builds the DTO from the entity, and its partner rebuilds the
 * entity from the DTO. Every converter returns null for null input and otherwise copies fields one
 * by one. Nested values such as question types, triggers, actions, code behaviours, identifier
 * types and role types are handed to small enum-mapping methods in this class. Person references
 * are translated through PersonDao, and person status change ids through
 * OperatorPersonStatusChangeDao, so converters that carry ids query the local store on every call.
 */
package com.obvato.commissioningService.helper.operator;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.Site;
import com.obvato.commissioningServiceLib.entity.operator.Comment;
import com.obvato.gateway.entity.person.PersonIdentifierType;
import com.obvato.gateway.identification.PersonRoleType;
import com.obvato.operator.association.LocationDto;
import com.obvato.operator.checklist.CheckListDto;
import com.obvato.operator.checklist.CheckListResponseDto;
import com.obvato.operator.checklist.VehicleCheckListDto;
import com.obvato.operator.config.OperatorConfig;
import com.obvato.operator.config.PersonPermissionDto;
import com.obvato.operator.person.CreatePersonRequestDto;
import com.obvato.operator.status.CodeBehavior;
import com.obvato.operator.status.DeleteStatusChangeDto;
import com.obvato.operator.status.PersonStatusActionDto;
import com.obvato.operator.status.PersonStatusChangeDto;
import com.obvato.operator.status.PersonStatusChangeHistoryRequestDto;
import com.obvato.operator.status.PersonStatusChangeModificationDto;
import com.obvato.operator.status.PersonStatusDto;
import com.obvato.operator.status.PersonStatusPersonPermissionDto;
import com.obvato.operator.status.PersonStatusTriggerDto;
import com.obvato.operator.status.details.CheckinRegistrationDto;
import com.obvato.operator.status.details.CodeDto;
import com.obvato.operator.status.details.SiteDto;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusChangeDao;
import com.obvato.obvatoOperatorV2Lib.entity.CheckinRegistration;
import com.obvato.obvatoOperatorV2Lib.entity.CodeBehaviorEnum;
import com.obvato.obvatoOperatorV2Lib.entity.CreatePersonRequest;
import com.obvato.obvatoOperatorV2Lib.entity.DeleteStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.Location;
import com.obvato.obvatoOperatorV2Lib.entity.PersonPermission;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckList;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListQuestion;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorCheckListResponse;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.OperatorChecklistQuestionType;
import com.obvato.obvatoOperatorV2Lib.entity.checklist.VehicleCheckList;
import com.obvato.obvatoOperatorV2Lib.entity.config.OperatorConfiguration;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatus;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeHistoryRequest;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeModification;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeProgress;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusAction;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusPersonPermission;
import com.obvato.obvatoOperatorV2Lib.entity.status.PersonStatusTrigger;
import com.obvato.transport.checklist.ChecklistQuestionDto;
import com.obvato.transport.checklist.ChecklistQuestionTypeDto;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides access Dto convert to local entity and vice versa.
 */
public class OperatorDtoConverters {

    private Context context;
    /**
     * Translates person ids in both directions, both for single ids and for whole lists. It is
     * used by each converter below that carries a person reference, so those conversions cost one
     * DAO lookup per id field.
     */
    private PersonDao personDao;
    /**
     * Looks up stored status changes by local id or by server id. getPersonStatusChangeId and
     * getObvatoId use it, and through them the status change and delete-status-change converters.
     */
    private OperatorPersonStatusChangeDao personStatusChangeDao;


    /**
     * Builds both DAOs once from the given Context. This is the only constructor shown, so every
     * instance holds a ready PersonDao and OperatorPersonStatusChangeDao before any converter
     * runs. The id-translating methods dereference them without null checks.
     */
    public OperatorDtoConverters(Context context) {
        this.context = context;
        personStatusChangeDao = new OperatorPersonStatusChangeDao(context);
        personDao = new PersonDao(context);
    }

    /**
     * Null checklist in gives null out. A null question list leaves the DTO's questions untouched
     * instead of setting an empty list. An empty list produces an empty DTO list.
     */
    public CheckListDto convertToOperatorCheckListDto(OperatorCheckList operatorCheckList) {
        CheckListDto checkListDto = null;
        if (operatorCheckList != null) {
            checkListDto = new CheckListDto();
            checkListDto.setId(operatorCheckList.getId());
            if (operatorCheckList.getQuestions() != null) {
                List<ChecklistQuestionDto> questionDtos = new ArrayList<>();
                // Each question is mapped in iteration order through
                // convertToOperatorCheckListQuestionDto, so the DTO list has the same length and
                // order as the entity's list.
                for (OperatorCheckListQuestion question : operatorCheckList.getQuestions()) {
                    questionDtos.add(convertToOperatorCheckListQuestionDto(question));
                }
                checkListDto.setQuestions(questionDtos);
            }
        }
        return checkListDto;
    }

    /**
     * Mirror of convertToOperatorCheckListDto, with one extra step: each rebuilt question is
     * linked back to the checklist by id, because the question converter does not set that link
     * itself.
     */
    public OperatorCheckList convertToOperatorCheckList(CheckListDto operatorCheckListDto) {
        OperatorCheckList operatorCheckList = null;
        if (operatorCheckListDto != null) {
            operatorCheckList = new OperatorCheckList();
            operatorCheckList.setId(operatorCheckListDto.getId());
            if (operatorCheckListDto.getQuestions() != null) {
                List<OperatorCheckListQuestion> questions = new ArrayList<>();
                for (ChecklistQuestionDto question : operatorCheckListDto.getQuestions()) {
                    OperatorCheckListQuestion operatorCheckListQuestion = convertToOperatorCheckListQuestion(question);
                    // This reads the id set on the checklist just above, so setId must stay before
                    // this loop. For example, a DTO with id 7 and three questions yields three
                    // questions that each carry checkListId 7. If the DTO id is null, every
                    // question gets a null checklist id.
                    operatorCheckListQuestion.setCheckListId(operatorCheckList.getId());
                    questions.add(operatorCheckListQuestion);
                }
                operatorCheckList.setQuestions(questions);
            }
        }
        return operatorCheckList;
    }

    /**
     * Maps CHECKBOX and TEXT by name. result starts as null and the switch has no default, so a
     * null input or any constant without a case returns null instead of throwing.
     */
    public ChecklistQuestionTypeDto convertToChecklistQuestionTypeDto(OperatorChecklistQuestionType operatorChecklistQuestionType) {
        ChecklistQuestionTypeDto result = null;
        if (operatorChecklistQuestionType != null) {
            switch (operatorChecklistQuestionType) {
                case CHECKBOX:
                    result = ChecklistQuestionTypeDto.CHECKBOX;
                    break;
                case TEXT:
                    result = ChecklistQuestionTypeDto.TEXT;
                    break;
            }
        }
        return result;
    }

    /**
     * Reverse of convertToChecklistQuestionTypeDto with the same rule: a null input or an unlisted
     * constant gives null.
     */
    public OperatorChecklistQuestionType convertToChecklistQuestionType(ChecklistQuestionTypeDto checklistQuestionTypeDto) {
        OperatorChecklistQuestionType result = null;
        if (checklistQuestionTypeDto != null) {
            switch (checklistQuestionTypeDto) {
                case CHECKBOX:
                    result = OperatorChecklistQuestionType.CHECKBOX;
                    break;
                case TEXT:
                    result = OperatorChecklistQuestionType.TEXT;
                    break;
            }
        }
        return result;
    }

    /**
     * The id and labels pass through without conversion. The type goes through
     * convertToChecklistQuestionTypeDto, so a question with a null type produces a DTO with a null
     * type rather than an error.
     */
    public ChecklistQuestionDto convertToOperatorCheckListQuestionDto(OperatorCheckListQuestion operatorCheckListQuestion) {
        ChecklistQuestionDto checklistQuestionDto = null;
        if (operatorCheckListQuestion != null) {
            checklistQuestionDto = new ChecklistQuestionDto();
            checklistQuestionDto.setId(operatorCheckListQuestion.getId());
            checklistQuestionDto.setType(convertToChecklistQuestionTypeDto(operatorCheckListQuestion.getType()));
            checklistQuestionDto.setLabels(operatorCheckListQuestion.getLabels());
        }
        return checklistQuestionDto;
    }

    /**
     * The checklist id is left unset here. convertToOperatorCheckList fills it in when a whole
     * checklist is converted, so a question converted on its own has no checklist link.
     */
    public OperatorCheckListQuestion convertToOperatorCheckListQuestion(ChecklistQuestionDto checklistQuestionDto) {
        OperatorCheckListQuestion operatorCheckListQuestion = null;
        if (checklistQuestionDto != null) {
            operatorCheckListQuestion = new OperatorCheckListQuestion();
            operatorCheckListQuestion.setId(checklistQuestionDto.getId());
            operatorCheckListQuestion.setType(convertToChecklistQuestionType(checklistQuestionDto.getType()));
            operatorCheckListQuestion.setLabels(checklistQuestionDto.getLabels());
        }
        return operatorCheckListQuestion;
    }

    /**
     * The checklist id, answers and timestamp are copied as they are. The person id is the only
     * field that needs a lookup, and the entity's Coordinate is flattened into two separate DTO
     * values.
     */
    public CheckListResponseDto convertToOperatorCheckListResponseDto(OperatorCheckListResponse operatorCheckListResponse) {
        CheckListResponseDto checkListResponseDto = null;
        if (operatorCheckListResponse != null) {
            checkListResponseDto = new CheckListResponseDto();
            checkListResponseDto.setCheckListId(operatorCheckListResponse.getCheckListId());
            checkListResponseDto.setAnswers(operatorCheckListResponse.getAnswers());
            checkListResponseDto.setTimestamp(operatorCheckListResponse.getTimestamp());
            // Persons are stored under a local id and sent under their server id. Every outgoing
            // converter uses getPersonObvatoId, and every incoming one uses getPersonId.
            checkListResponseDto.setPersonId(personDao.getPersonObvatoId(operatorCheckListResponse.getPersonId()));
            // Longitude and latitude are written only when the entity has a coordinate. Without
            // one, both DTO fields keep whatever value a new CheckListResponseDto starts with.
            if (operatorCheckListResponse.getCoordinate() != null) {
                checkListResponseDto.setLongitude(operatorCheckListResponse.getCoordinate().getLongitude());
                checkListResponseDto.setLatitude(operatorCheckListResponse.getCoordinate().getLatitude());
            }
        }
        return checkListResponseDto;
    }

    /**
     * Inverse of convertToOperatorCheckListResponseDto. The DTO's person id is turned back into a
     * local id through personDao.getPersonId, and the two flat coordinate values are rebuilt into
     * one Coordinate.
     */
    public OperatorCheckListResponse convertToOperatorCheckListResponse(CheckListResponseDto checkListResponseDto) {
        OperatorCheckListResponse operatorCheckListResponse = null;
        if (checkListResponseDto != null) {
            operatorCheckListResponse = new OperatorCheckListResponse();
            operatorCheckListResponse.setCheckListId(checkListResponseDto.getCheckListId());
            operatorCheckListResponse.setAnswers(checkListResponseDto.getAnswers());
            operatorCheckListResponse.setTimestamp(checkListResponseDto.getTimestamp());
            operatorCheckListResponse.setPersonId(personDao.getPersonId(checkListResponseDto.getPersonId()));

            // Both values must be present. If only one of longitude or latitude is set, no
            // coordinate is created at all, rather than a half-filled one. The Coordinate
            // constructor takes longitude first, so longitude 4.35 and latitude 50.85 become new
            // Coordinate(4.35, 50.85).
            if (checkListResponseDto.getLongitude() != null && checkListResponseDto.getLatitude() != null) {
                operatorCheckListResponse.setCoordinate(new Coordinate(checkListResponseDto.getLongitude(), checkListResponseDto.getLatitude()));
            }
        }
        return operatorCheckListResponse;
    }

    /**
     * Field-for-field copy with no lookups. The four checklist fields for driver and passenger, in
     * and out, are passed without conversion, which only compiles because entity and DTO declare
     * the same types for them.
     */
    public VehicleCheckListDto convertToVehicleChecklistDto(VehicleCheckList vehicleCheckList) {
        VehicleCheckListDto response = null;
        if (vehicleCheckList != null) {
            response = new VehicleCheckListDto();
            response.setId(vehicleCheckList.getId());
            response.setUnitId(vehicleCheckList.getUnitId());
            response.setDriverInChecklist(vehicleCheckList.getDriverInChecklist());
            response.setDriverOutChecklist(vehicleCheckList.getDriverOutChecklist());
            response.setPassengerInChecklist(vehicleCheckList.getPassengerInChecklist());
            response.setPassengerOutChecklist(vehicleCheckList.getPassengerOutChecklist());
        }
        return response;
    }

    /**
     * Inverse copy. The id and unitId are taken from the DTO as they are, with no translation
     * between local and server ids, unlike status changes and locations.
     */
    public VehicleCheckList convertToVehicleChecklist(VehicleCheckListDto vehicleCheckListDto) {
        VehicleCheckList response = null;
        if (vehicleCheckListDto != null) {
            response = new VehicleCheckList();
            response.setId(vehicleCheckListDto.getId());
            response.setUnitId(vehicleCheckListDto.getUnitId());
            response.setDriverInChecklist(vehicleCheckListDto.getDriverInChecklist());
            response.setDriverOutChecklist(vehicleCheckListDto.getDriverOutChecklist());
            response.setPassengerInChecklist(vehicleCheckListDto.getPassengerInChecklist());
            response.setPassengerOutChecklist(vehicleCheckListDto.getPassengerOutChecklist());
        }
        return response;
    }

    /**
     * RFID_BADGING, COMMUNICATOR and TACHO map by name. The default branch does nothing and
     * control falls through to return null. A null input, or a trigger constant added later
     * without a case here, therefore converts to null instead of failing.
     */
    public PersonStatusTriggerDto convertToPersonStatusTriggerDto(PersonStatusTrigger trigger) {
        if (trigger != null) {
            switch (trigger) {
                case RFID_BADGING:
                    return PersonStatusTriggerDto.RFID_BADGING;
                case COMMUNICATOR:
                    return PersonStatusTriggerDto.COMMUNICATOR;
                case TACHO:
                    return PersonStatusTriggerDto.TACHO;
                default:
                    // nothing
            }
        }
        return null;
    }

    /**
     * Reverse of convertToPersonStatusTriggerDto, with the same fall-through: a null input or an
     * unlisted constant returns null.
     */
    public PersonStatusTrigger convertToPersonStatusTrigger(PersonStatusTriggerDto trigger) {
        if (trigger != null) {
            switch (trigger) {
                case RFID_BADGING:
                    return PersonStatusTrigger.RFID_BADGING;
                case COMMUNICATOR:
                    return PersonStatusTrigger.COMMUNICATOR;
                case TACHO:
                    return PersonStatusTrigger.TACHO;
                default:
                    // nothing
            }
        }
        return null;
    }

    /**
     * The flags, easyId, enterprise and statusIdsForNewPerson are copied directly. Status ids are
     * not translated through any DAO. Only the trigger list needs element-by-element conversion.
     */
    public OperatorConfig convertToOperatorConfigurationDto(OperatorConfiguration operatorConfiguration) {
        OperatorConfig operatorConfigDto = null;
        if (operatorConfiguration != null) {
            operatorConfigDto = new OperatorConfig();
            operatorConfigDto.setAutofillSite(operatorConfiguration.getAutofillSite());
            operatorConfigDto.setAutofillComment(operatorConfiguration.getAutofillComment());
            operatorConfigDto.setAllowCreatePerson(operatorConfiguration.getAllowCreatePerson());
            operatorConfigDto.setAllowChoosePersonFromList(operatorConfiguration.getAllowChoosePersonFromList());
            operatorConfigDto.setEasyId(operatorConfiguration.getEasyId());
            operatorConfigDto.setEnterprise(operatorConfiguration.getEnterprise());
            operatorConfigDto.setStatusIdsForNewPerson(operatorConfiguration.getStatusIdsForNewPerson());

            // A null trigger list leaves the DTO's triggers unset. Otherwise each element is
            // converted in order and the list keeps its length. For example, [RFID_BADGING, TACHO]
            // becomes [RFID_BADGING, TACHO], while a null or unmapped element becomes a null entry
            // at the same position.
            if (operatorConfiguration.getTriggers() != null) {
                List<PersonStatusTriggerDto> triggers = new ArrayList<>();
                for (PersonStatusTrigger trigger : operatorConfiguration.getTriggers()) {
                    triggers.add(convertToPersonStatusTriggerDto(trigger));
                }
                operatorConfigDto.setTriggers(triggers);
            }
        }

        return operatorConfigDto;
    }

    /**
     * Inverse of convertToOperatorConfigurationDto. The scalar fields are copied straight across,
     * and the triggers go through convertToPersonStatusTrigger with the same null-element
     * behaviour.
     */
    public OperatorConfiguration convertToOperatorConfiguration(OperatorConfig operatorConfigurationDto) {
        OperatorConfiguration operatorConfiguration = null;
        if (operatorConfigurationDto != null) {
            operatorConfiguration = new OperatorConfiguration();
            operatorConfiguration.setAutofillSite(operatorConfigurationDto.getAutofillSite());
            operatorConfiguration.setAutofillComment(operatorConfigurationDto.getAutofillComment());
            operatorConfiguration.setAllowCreatePerson(operatorConfigurationDto.getAllowCreatePerson());
            operatorConfiguration.setAllowChoosePersonFromList(operatorConfigurationDto.getAllowChoosePersonFromList());
            operatorConfiguration.setEasyId(operatorConfigurationDto.getEasyId());
            operatorConfiguration.setEnterprise(operatorConfigurationDto.getEnterprise());
            operatorConfiguration.setStatusIdsForNewPerson(operatorConfigurationDto.getStatusIdsForNewPerson());

            // As on the way out, a null DTO trigger list is not replaced by an empty list. The
            // entity's triggers stay at whatever a new OperatorConfiguration holds.
            if (operatorConfigurationDto.getTriggers() != null) {
                List<PersonStatusTrigger> triggers = new ArrayList<>();
                for (PersonStatusTriggerDto trigger : operatorConfigurationDto.getTriggers()) {
                    triggers.add(convertToPersonStatusTrigger(trigger));
                }
                operatorConfiguration.setTriggers(triggers);
            }
        }

        return operatorConfiguration;
    }

    /**
     * Only START_FUEL_APP has a case. Null and every other action value reach the empty default
     * and return null.
     */
    public PersonStatusActionDto convertToPersonStatusActionDto(PersonStatusAction personStatusAction) {
        if (personStatusAction != null) {
            switch (personStatusAction) {
                case START_FUEL_APP:
                    return PersonStatusActionDto.START_FUEL_APP;
                default:
                    // nothing
            }
        }

        return null;
    }

    /**
     * Reverse of convertToPersonStatusActionDto. START_FUEL_APP is the only value that maps, and
     * anything else, including null, gives null.
     */
    public PersonStatusAction convertToPersonStatusAction(PersonStatusActionDto personStatusActionDto) {
        if (personStatusActionDto != null) {
            switch (personStatusActionDto) {
                case START_FUEL_APP:
                    return PersonStatusAction.START_FUEL_APP;
                default:
                    // nothing
            }
        }

        return null;
    }

    /**
     * NONE, OPTIONAL and REQUIRED map by name. codeBehaviorDto starts as null and the switch has
     * no default, so null input or an unlisted constant returns null.
     */
    public CodeBehavior convertToCodeBehaviorDto(CodeBehaviorEnum codeBehavior) {
        CodeBehavior codeBehaviorDto = null;
        if (codeBehavior != null) {
            switch (codeBehavior) {
                case NONE:
                    codeBehaviorDto = CodeBehavior.NONE;
                    break;
                case OPTIONAL:
                    codeBehaviorDto = CodeBehavior.OPTIONAL;
                    break;
                case REQUIRED:
                    codeBehaviorDto = CodeBehavior.REQUIRED;
                    break;
            }
        }
        return codeBehaviorDto;
    }

    /**
     * Reverse mapping, with the same rule that null or an unlisted constant returns null.
     */
    public CodeBehaviorEnum convertToCodeBehavior(CodeBehavior codeBehavior) {
        CodeBehaviorEnum codeBehaviorEnum = null;
        if (codeBehavior != null) {
            switch (codeBehavior) {
                case NONE:
                    codeBehaviorEnum = CodeBehaviorEnum.NONE;
                    break;
                case OPTIONAL:
                    codeBehaviorEnum = CodeBehaviorEnum.OPTIONAL;
                    break;
                case REQUIRED:
                    codeBehaviorEnum = CodeBehaviorEnum.REQUIRED;
                    break;
            }
        }
        return codeBehaviorEnum;
    }

    /**
     * Description, translations, flags, start and stop are copied directly. Actions and code
     * behaviour go through their enum converters, so an unknown code behaviour ends up as a null
     * field rather than an exception.
     */
    public PersonStatusDto convertToOperatorPersonStatusDto(OperatorPersonStatus operatorPersonStatus) {
        PersonStatusDto operatorPersonStatusDto = null;
        if (operatorPersonStatus != null) {
            operatorPersonStatusDto = new PersonStatusDto();
            operatorPersonStatusDto.setDescription(operatorPersonStatus.getDescription());

            // Each action is converted in order. Any action other than START_FUEL_APP becomes a
            // null entry, so the DTO list keeps the original length. A null actions list leaves
            // the DTO's actions unset.
            if (operatorPersonStatus.getActions() != null) {
                List<PersonStatusActionDto> actions = new ArrayList<PersonStatusActionDto>();
                for (PersonStatusAction personStatusAction : operatorPersonStatus.getActions()) {
                    actions.add(convertToPersonStatusActionDto(personStatusAction));
                }
                operatorPersonStatusDto.setActions(actions);
            }

            operatorPersonStatusDto.setAutoLeaveVehicle(operatorPersonStatus.isAutoLeaveVehicle());
            operatorPersonStatusDto.setTranslations(operatorPersonStatus.getTranslations());
            operatorPersonStatusDto.setAllowCustomComment(operatorPersonStatus.isAllowCustomComment());
            operatorPersonStatusDto.setCodeBehavior(convertToCodeBehaviorDto(operatorPersonStatus.getCodeBehavior()));
            operatorPersonStatusDto.setPrivacy(operatorPersonStatus.isPrivacy());
            operatorPersonStatusDto.setCheckin(operatorPersonStatus.isCheckin());
            operatorPersonStatusDto.setStart(operatorPersonStatus.getStart());
            operatorPersonStatusDto.setStop(operatorPersonStatus.getStop());
        }

        return operatorPersonStatusDto;
    }

    /**
     * Inverse of convertToOperatorPersonStatusDto. Actions are rebuilt element by element and code
     * behaviour through convertToCodeBehavior.
     */
    public OperatorPersonStatus convertToOperatorPersonStatus(PersonStatusDto operatorPersonStatusDto) {
        OperatorPersonStatus operatorPersonStatus = null;
        if (operatorPersonStatusDto != null) {
            operatorPersonStatus = new OperatorPersonStatus();
            operatorPersonStatus.setDescription(operatorPersonStatusDto.getDescription());

            // Same list rule as outgoing: a null list is left alone, and elements that do not map
            // become null entries.
            if (operatorPersonStatusDto.getActions() != null) {
                List<PersonStatusAction> actions = new ArrayList<PersonStatusAction>();
                for (PersonStatusActionDto personStatusAction : operatorPersonStatusDto.getActions()) {
                    actions.add(convertToPersonStatusAction(personStatusAction));
                }
                operatorPersonStatus.setActions(actions);
            }

            operatorPersonStatus.setAutoLeaveVehicle(operatorPersonStatusDto.isAutoLeaveVehicle());
            operatorPersonStatus.setTranslations(operatorPersonStatusDto.getTranslations());
            operatorPersonStatus.setAllowCustomComment(operatorPersonStatusDto.isAllowCustomComment());
            operatorPersonStatus.setCodeBehavior(convertToCodeBehavior(operatorPersonStatusDto.getCodeBehavior()));
            operatorPersonStatus.setPrivacy(operatorPersonStatusDto.isPrivacy());
            operatorPersonStatus.setCheckin(operatorPersonStatusDto.isCheckin());
            operatorPersonStatus.setStart(operatorPersonStatusDto.getStart());
            operatorPersonStatus.setStop(operatorPersonStatusDto.getStop());
        }

        return operatorPersonStatus;
    }

    /**
     * Package-private, unlike the other converters. IBUTTON maps to I_BUTTON, the one constant
     * whose name differs between the two enums. A name-based mapping such as Enum.valueOf would
     * throw for it, so every constant is listed. There is no default, so null or an unlisted
     * constant returns null.
     */
    PersonIdentifierType convertToPersonIdentifierTypeDto(IdentifierType identifierType) {
        if (identifierType != null) {
            switch (identifierType) {
                case DRIVER_CARD:
                    return PersonIdentifierType.DRIVER_CARD;
                case IBUTTON:
                    return PersonIdentifierType.I_BUTTON;
                case LIMOSA:
                    return PersonIdentifierType.LIMOSA;
                case QR_CODE:
                    return PersonIdentifierType.QR_CODE;
                case RFID:
                    return PersonIdentifierType.RFID;
                case RRN:
                    return PersonIdentifierType.RRN;
            }
        }

        return null;
    }

    /**
     * Reverse of convertToPersonIdentifierTypeDto. I_BUTTON maps back to IBUTTON, the other five
     * map by name, and null or an unlisted constant returns null.
     */
    public IdentifierType converToPersonIdentifierType(PersonIdentifierType personIdentifierType) {
        if (personIdentifierType != null) {
            switch (personIdentifierType) {
                case DRIVER_CARD:
                    return IdentifierType.DRIVER_CARD;
                case I_BUTTON:
                    return IdentifierType.IBUTTON;
                case LIMOSA:
                    return IdentifierType.LIMOSA;
                case QR_CODE:
                    return IdentifierType.QR_CODE;
                case RFID:
                    return IdentifierType.RFID;
                case RRN:
                    return IdentifierType.RRN;
            }
        }

        return null;
    }

    /**
     * The person identifier is swapped for its server id, and the trigger reason, identifier type
     * and role type each go through their enum converters. The site id, comment, timestamp, raw
     * identifier, asset identifier and status texts are copied as they are.
     */
    public PersonStatusChangeDto convertToOperatorPersonStatusChangeDto(OperatorPersonStatusChange operatorPersonStatusChange) {
        PersonStatusChangeDto operatorPersonStatusChangeDto = null;
        if (operatorPersonStatusChange != null) {
            operatorPersonStatusChangeDto = new PersonStatusChangeDto();
            // The DTO id is the server-side id (obvatoId), not the local row id. A change that has
            // not been synced yet sends a null id.
            operatorPersonStatusChangeDto.setId(operatorPersonStatusChange.getObvatoId());
            operatorPersonStatusChangeDto.setTriggerReason(convertToPersonStatusTriggerDto(operatorPersonStatusChange.getTriggerReason()));
            operatorPersonStatusChangeDto.setSiteId(operatorPersonStatusChange.getSiteId());
            operatorPersonStatusChangeDto.setComment(operatorPersonStatusChange.getComment());
            operatorPersonStatusChangeDto.setRegistrationTimestamp(operatorPersonStatusChange.getRegistrationTimestamp());
            operatorPersonStatusChangeDto.setPersonIdentifier(personDao.getPersonObvatoId(operatorPersonStatusChange.getPersonIdentifier()));
            operatorPersonStatusChangeDto.setIdentifierType(convertToPersonIdentifierTypeDto(operatorPersonStatusChange.getIdentifierType()));
            operatorPersonStatusChangeDto.setIdentifier(operatorPersonStatusChange.getIdentifier());

            // The coordinate is split into longitude and latitude only when present. Otherwise
            // both DTO fields stay unset.
            if (operatorPersonStatusChange.getCoordinate() != null) {
                operatorPersonStatusChangeDto.setLongitude(operatorPersonStatusChange.getCoordinate().getLongitude());
                operatorPersonStatusChangeDto.setLatitude(operatorPersonStatusChange.getCoordinate().getLatitude());
            }

            operatorPersonStatusChangeDto.setAssetIdentifier(operatorPersonStatusChange.getAssetIdentifier());
            // Two private convertRoleType overloads exist. Java picks this one from the argument's
            // declared type, which is the entity's role type here, giving the gateway
            // PersonRoleType.
            operatorPersonStatusChangeDto.setRoleType(convertRoleType(operatorPersonStatusChange.getRoleType()));
            operatorPersonStatusChangeDto.setPersonStatusDescription(operatorPersonStatusChange.getPersonStatusDescription());
            operatorPersonStatusChangeDto.setPersonStatusTranslation(operatorPersonStatusChange.getPersonStatusTranslation());
        }

        return operatorPersonStatusChangeDto;
    }

    /**
     * Inverse of convertToOperatorPersonStatusChangeDto. It fills in both the local id and the
     * server id, translates the person identifier back to a local id, and marks the result with
     * progress OK.
     */
    public OperatorPersonStatusChange convertToOperatorPersonStatusChange(PersonStatusChangeDto operatorPersonStatusChangeDto) {
        OperatorPersonStatusChange operatorPersonStatusChange = null;
        if (operatorPersonStatusChangeDto != null) {
            operatorPersonStatusChange = new OperatorPersonStatusChange();
            // The local id is found by looking up a stored change whose server id matches the DTO
            // id. For example, server id 1200 stored as local row 15 gives id 15 with obvatoId
            // 1200. A change not yet stored locally gives a null id with obvatoId 1200, so the
            // entity reads as new.
            operatorPersonStatusChange.setId(getPersonStatusChangeId(operatorPersonStatusChangeDto.getId()));
            operatorPersonStatusChange.setObvatoId(operatorPersonStatusChangeDto.getId());
            operatorPersonStatusChange.setTriggerReason(convertToPersonStatusTrigger(operatorPersonStatusChangeDto.getTriggerReason()));
            operatorPersonStatusChange.setSiteId(operatorPersonStatusChangeDto.getSiteId());
            operatorPersonStatusChange.setComment(operatorPersonStatusChangeDto.getComment());
            operatorPersonStatusChange.setRegistrationTimestamp(operatorPersonStatusChangeDto.getRegistrationTimestamp());
            operatorPersonStatusChange.setPersonIdentifier(personDao.getPersonId(operatorPersonStatusChangeDto.getPersonIdentifier()));
            operatorPersonStatusChange.setIdentifierType(converToPersonIdentifierType(operatorPersonStatusChangeDto.getIdentifierType()));
            operatorPersonStatusChange.setIdentifier(operatorPersonStatusChangeDto.getIdentifier());
            // A coordinate is built only when both longitude and latitude are non-null. A DTO with
            // just one of them yields no coordinate.
            if (operatorPersonStatusChangeDto.getLongitude() != null && operatorPersonStatusChangeDto.getLatitude() != null) {
                operatorPersonStatusChange.setCoordinate(new Coordinate(operatorPersonStatusChangeDto.getLongitude(), operatorPersonStatusChangeDto.getLatitude()));
            }
            operatorPersonStatusChange.setAssetIdentifier(operatorPersonStatusChangeDto.getAssetIdentifier());
            operatorPersonStatusChange.setRoleType(convertRoleType(operatorPersonStatusChangeDto.getRoleType()));
            operatorPersonStatusChange.setPersonStatusDescription(operatorPersonStatusChangeDto.getPersonStatusDescription());
            operatorPersonStatusChange.setPersonStatusTranslation(operatorPersonStatusChangeDto.getPersonStatusTranslation());
            // Progress is always set to OK here, whatever the DTO contained. Every change rebuilt
            // from a DTO therefore starts in the OK state.
            operatorPersonStatusChange.setProgress(OperatorPersonStatusChangeProgress.OK);
        }

        return operatorPersonStatusChange;
    }

    /**
     * Unlike the status change converter, the id and personStatusChangeId pass through with no
     * lookup in OperatorPersonStatusChangeDao. Only the person identifier is translated, through
     * getPersonObvatoId. Identifier type and role type use the enum converters.
     */
    public PersonStatusChangeModificationDto convertToOperatorPersonStatusChangeModificationDto(OperatorPersonStatusChangeModification operatorPersonStatusChangeModification) {
        PersonStatusChangeModificationDto operatorPersonStatusChangeModificationDto = null;
        if (operatorPersonStatusChangeModification != null) {
            operatorPersonStatusChangeModificationDto = new PersonStatusChangeModificationDto();
            operatorPersonStatusChangeModificationDto.setId(operatorPersonStatusChangeModification.getId());
            operatorPersonStatusChangeModificationDto.setPersonStatusChangeId(operatorPersonStatusChangeModification.getPersonStatusChangeId());
            operatorPersonStatusChangeModificationDto.setModificationTimestamp(operatorPersonStatusChangeModification.getModificationTimestamp());
            operatorPersonStatusChangeModificationDto.setRegistrationTimestamp(operatorPersonStatusChangeModification.getRegistrationTimestamp());
            operatorPersonStatusChangeModificationDto.setSiteId(operatorPersonStatusChangeModification.getSiteId());
            operatorPersonStatusChangeModificationDto.setComment(operatorPersonStatusChangeModification.getComment());
            operatorPersonStatusChangeModificationDto.setPersonIdentifier(personDao.getPersonObvatoId(operatorPersonStatusChangeModification.getPersonIdentifier()));
            operatorPersonStatusChangeModificationDto.setIdentifierType(convertToPersonIdentifierTypeDto(operatorPersonStatusChangeModification.getIdentifierType()));
            operatorPersonStatusChangeModificationDto.setIdentifier(operatorPersonStatusChangeModification.getIdentifier());
            operatorPersonStatusChangeModificationDto.setAssetIdentifier(operatorPersonStatusChangeModification.getAssetIdentifier());
            operatorPersonStatusChangeModificationDto.setRoleType(convertRoleType(operatorPersonStatusChangeModification.getRoleType()));
            operatorPersonStatusChangeModificationDto.setPersonStatusDescription(operatorPersonStatusChangeModification.getPersonStatusDescription());
            operatorPersonStatusChangeModificationDto.setPersonStatusTranslation(operatorPersonStatusChangeModification.getPersonStatusTranslation());

            // The coordinate is flattened only when present, exactly as for status changes.
            if (operatorPersonStatusChangeModification.getCoordinate() != null) {
                operatorPersonStatusChangeModificationDto.setLongitude(operatorPersonStatusChangeModification.getCoordinate().getLongitude());
                operatorPersonStatusChangeModificationDto.setLatitude(operatorPersonStatusChangeModification.getCoordinate().getLatitude());
            }
        }

        return operatorPersonStatusChangeModificationDto;
    }

    /**
     * Inverse of convertToOperatorPersonStatusChangeModificationDto. The ids are copied as they
     * are, the person identifier is mapped back with getPersonId, and the result is marked with
     * progress OK.
     */
    public OperatorPersonStatusChangeModification convertToOperatorPersonStatusChangeModification(PersonStatusChangeModificationDto operatorPersonStatusChangeModificationDto) {
        OperatorPersonStatusChangeModification operatorPersonStatusChangeModification = null;
        if (operatorPersonStatusChangeModificationDto != null) {
            operatorPersonStatusChangeModification = new OperatorPersonStatusChangeModification();
            operatorPersonStatusChangeModification.setId(operatorPersonStatusChangeModificationDto.getId());
            operatorPersonStatusChangeModification.setPersonStatusChangeId(operatorPersonStatusChangeModificationDto.getPersonStatusChangeId());
            operatorPersonStatusChangeModification.setModificationTimestamp(operatorPersonStatusChangeModificationDto.getModificationTimestamp());
            operatorPersonStatusChangeModification.setRegistrationTimestamp(operatorPersonStatusChangeModificationDto.getRegistrationTimestamp());
            operatorPersonStatusChangeModification.setSiteId(operatorPersonStatusChangeModificationDto.getSiteId());
            operatorPersonStatusChangeModification.setComment(operatorPersonStatusChangeModificationDto.getComment());
            operatorPersonStatusChangeModification.setPersonIdentifier(personDao.getPersonId(operatorPersonStatusChangeModificationDto.getPersonIdentifier()));
            operatorPersonStatusChangeModification.setIdentifierType(converToPersonIdentifierType(operatorPersonStatusChangeModificationDto.getIdentifierType()));
            operatorPersonStatusChangeModification.setIdentifier(operatorPersonStatusChangeModificationDto.getIdentifier());
            operatorPersonStatusChangeModification.setAssetIdentifier(operatorPersonStatusChangeModificationDto.getAssetIdentifier());
            operatorPersonStatusChangeModification.setRoleType(convertRoleType(operatorPersonStatusChangeModificationDto.getRoleType()));
            operatorPersonStatusChangeModification.setPersonStatusDescription(operatorPersonStatusChangeModificationDto.getPersonStatusDescription());
            operatorPersonStatusChangeModification.setPersonStatusTranslation(operatorPersonStatusChangeModificationDto.getPersonStatusTranslation());
            // The coordinate needs both values. If either longitude or latitude is null, the
            // modification is left without a coordinate.
            if (operatorPersonStatusChangeModificationDto.getLongitude() != null && operatorPersonStatusChangeModificationDto.getLatitude() != null) {
                operatorPersonStatusChangeModification.setCoordinate(new Coordinate(operatorPersonStatusChangeModificationDto.getLongitude(), operatorPersonStatusChangeModificationDto.getLatitude()));
            }
            // As with status changes, every modification built from a DTO is set to OK regardless
            // of its content.
            operatorPersonStatusChangeModification.setProgress(OperatorPersonStatusChangeProgress.OK);
        }

        return operatorPersonStatusChangeModification;
    }

    /**
     * Converts the entity's role type to the gateway PersonRoleType. A null input returns null
     * before the switch, because switching on a null enum would throw NullPointerException.
     */
    private PersonRoleType convertRoleType(com.obvato.commissioningServiceLib.entity.operator.PersonRoleType roleType) {
        if (roleType == null) {
            return null;
        }

        // UNASSIGNED is the starting value and the switch has no default. Any constant other than
        // DRIVER or PASSENGER, UNASSIGNED included, therefore ends up as UNASSIGNED rather than
        // null.
        PersonRoleType convertedRoleType = PersonRoleType.UNASSIGNED;
        switch (roleType) {
            case DRIVER:
                convertedRoleType = PersonRoleType.DRIVER;
                break;
            case PASSENGER:
                convertedRoleType = PersonRoleType.PASSENGER;
                break;
        }

        return convertedRoleType;
    }

    /**
     * Gateway-to-entity counterpart of the overload above. It has the same null guard and returns
     * null for null input.
     */
    private com.obvato.commissioningServiceLib.entity.operator.PersonRoleType convertRoleType(PersonRoleType roleType) {
        if (roleType == null) {
            return null;
        }

        // UNASSIGNED is again the fallback, so DRIVER becomes DRIVER, PASSENGER becomes PASSENGER,
        // and any other non-null value becomes UNASSIGNED.
        com.obvato.commissioningServiceLib.entity.operator.PersonRoleType convertedRoleType = com.obvato.commissioningServiceLib.entity.operator.PersonRoleType.UNASSIGNED;
        switch (roleType) {
            case DRIVER:
                convertedRoleType = com.obvato.commissioningServiceLib.entity.operator.PersonRoleType.DRIVER;
                break;
            case PASSENGER:
                convertedRoleType = com.obvato.commissioningServiceLib.entity.operator.PersonRoleType.PASSENGER;
                break;
        }

        return convertedRoleType;
    }

    /**
     * Amount, start, stop and language are copied as they are. The person ids are translated as a
     * whole list with a single getPersonObvatoIds call, not one lookup per id.
     */
    public PersonStatusChangeHistoryRequestDto convertToOperatorPersonStatusChangeHistoryRequestDto(OperatorPersonStatusChangeHistoryRequest operatorPersonStatusChangeHistoryRequest) {
        PersonStatusChangeHistoryRequestDto dto = null;
        if (operatorPersonStatusChangeHistoryRequest != null) {
            dto = new PersonStatusChangeHistoryRequestDto();
            dto.setAmount(operatorPersonStatusChangeHistoryRequest.getAmount());
            dto.setStart(operatorPersonStatusChangeHistoryRequest.getStart());
            dto.setStop(operatorPersonStatusChangeHistoryRequest.getStop());
            dto.setPersonIds(personDao.getPersonObvatoIds(operatorPersonStatusChangeHistoryRequest.getPersonIds()));
            dto.setLanguage(operatorPersonStatusChangeHistoryRequest.getLanguage());
        }

        return dto;
    }

    /**
     * Inverse of convertToOperatorPersonStatusChangeHistoryRequestDto. The list of server person
     * ids is turned back into local ids with one getPersonIds call.
     */
    public OperatorPersonStatusChangeHistoryRequest convertToOperatorPersonStatusChangeHistoryRequest(PersonStatusChangeHistoryRequestDto operatorPersonStatusChangeHistoryRequestDto) {
        OperatorPersonStatusChangeHistoryRequest operatorPersonStatusChangeHistoryRequest = null;
        if (operatorPersonStatusChangeHistoryRequestDto != null) {
            operatorPersonStatusChangeHistoryRequest = new OperatorPersonStatusChangeHistoryRequest();
            operatorPersonStatusChangeHistoryRequest.setAmount(operatorPersonStatusChangeHistoryRequestDto.getAmount());
            operatorPersonStatusChangeHistoryRequest.setStart(operatorPersonStatusChangeHistoryRequestDto.getStart());
            operatorPersonStatusChangeHistoryRequest.setStop(operatorPersonStatusChangeHistoryRequestDto.getStop());
            operatorPersonStatusChangeHistoryRequest.setPersonIds(personDao.getPersonIds(operatorPersonStatusChangeHistoryRequestDto.getPersonIds()));
            operatorPersonStatusChangeHistoryRequest.setLanguage(operatorPersonStatusChangeHistoryRequestDto.getLanguage());
        }

        return operatorPersonStatusChangeHistoryRequest;
    }

    /**
     * The person status value is copied as it is. The list of persons allowed for that status is
     * translated to server ids in one DAO call.
     */
    public PersonStatusPersonPermissionDto convertToPersonStatusPersonPermissionDto(PersonStatusPersonPermission personStatusPersonPermission) {
        PersonStatusPersonPermissionDto dto = null;
        if (personStatusPersonPermission != null) {
            dto = new PersonStatusPersonPermissionDto();
            dto.setPersonStatus(personStatusPersonPermission.getPersonStatus());
            dto.setPersons(personDao.getPersonObvatoIds(personStatusPersonPermission.getPersons()));
        }

        return dto;
    }

    /**
     * Inverse of convertToPersonStatusPersonPermissionDto. The persons list is mapped back to
     * local ids with getPersonIds.
     */
    public PersonStatusPersonPermission convertToPersonStatusPersonPermission(PersonStatusPersonPermissionDto personStatusPersonPermissionDto) {
        PersonStatusPersonPermission personStatusPersonPermission = null;
        if (personStatusPersonPermissionDto != null) {
            personStatusPersonPermission = new PersonStatusPersonPermission();
            personStatusPersonPermission.setPersonStatus(personStatusPersonPermissionDto.getPersonStatus());
            personStatusPersonPermission.setPersons(personDao.getPersonIds(personStatusPersonPermissionDto.getPersons()));
        }

        return personStatusPersonPermission;
    }

    /**
     * All five fields are copied directly. personStatusChangeId is not passed through getObvatoId,
     * so it goes out with whatever value the entity holds.
     */
    public CheckinRegistrationDto convertToCheckinRegistrationDto(CheckinRegistration checkinRegistration) {
        CheckinRegistrationDto dto = null;
        if (checkinRegistration != null) {
            dto = new CheckinRegistrationDto();
            dto.setId(checkinRegistration.getId());
            dto.setPersonStatusChangeId(checkinRegistration.getPersonStatusChangeId());
            dto.setCode(checkinRegistration.getCode());
            dto.setSuccess(checkinRegistration.isSuccess());
            dto.setResponseDescription(checkinRegistration.getResponseDescription());
        }

        return dto;
    }

    /**
     * Inverse copy of convertToCheckinRegistrationDto. The id and personStatusChangeId are taken
     * from the DTO with no local/server lookup.
     */
    public CheckinRegistration convertToCheckinRegistration(CheckinRegistrationDto checkinRegistrationDto) {
        CheckinRegistration checkinRegistration = null;
        if (checkinRegistrationDto != null) {
            checkinRegistration = new CheckinRegistration();
            checkinRegistration.setId(checkinRegistrationDto.getId());
            checkinRegistration.setPersonStatusChangeId(checkinRegistrationDto.getPersonStatusChangeId());
            checkinRegistration.setCode(checkinRegistrationDto.getCode());
            checkinRegistration.setSuccess(checkinRegistrationDto.isSuccess());
            checkinRegistration.setResponseDescription(checkinRegistrationDto.getResponseDescription());
        }

        return checkinRegistration;
    }

    /**
     * Name, identifier and pincode are copied directly. Only the identifier type needs mapping, so
     * an IBUTTON request is sent as I_BUTTON.
     */
    public CreatePersonRequestDto convertToCreatePersonRequestDto(CreatePersonRequest createPersonRequest) {
        CreatePersonRequestDto dto = null;
        if (createPersonRequest != null) {
            dto = new CreatePersonRequestDto();
            dto.setName(createPersonRequest.getName());
            dto.setIdentifier(createPersonRequest.getIdentifier());
            dto.setType(convertToPersonIdentifierTypeDto(createPersonRequest.getType()));
            dto.setPincode(createPersonRequest.getPincode());
        }

        return dto;
    }

    /**
     * Inverse of convertToCreatePersonRequestDto. The identifier type is mapped back, turning
     * I_BUTTON into IBUTTON, and an unmapped or null type gives a null type.
     */
    public CreatePersonRequest convertToCreatePersonRequest(CreatePersonRequestDto createPersonRequestDto) {
        CreatePersonRequest createPersonRequest = null;
        if (createPersonRequestDto != null) {
            createPersonRequest = new CreatePersonRequest();
            createPersonRequest.setName(createPersonRequestDto.getName());
            createPersonRequest.setIdentifier(createPersonRequestDto.getIdentifier());
            createPersonRequest.setType(converToPersonIdentifierType(createPersonRequestDto.getType()));
            createPersonRequest.setPincode(createPersonRequestDto.getPincode());
        }

        return createPersonRequest;
    }

    public DeleteStatusChangeDto convertToDeleteStatusChangeDto(DeleteStatusChange deleteStatusChange) {
        DeleteStatusChangeDto dto = null;
        if (deleteStatusChange != null) {
            dto = new DeleteStatusChangeDto();
            // The entity holds a local status change id, and the DTO needs the server id.
            // getObvatoId returns null when the id is null, when no stored change has that id, or
            // when the stored change has no server id.
            dto.setStatusChangeId(getObvatoId(deleteStatusChange.getStatusChangeId()));
            dto.setModificationDate(deleteStatusChange.getModificationDate());
        }

        return dto;
    }

    public DeleteStatusChange convertToDeleteStatusChange(DeleteStatusChangeDto deleteStatusChangeDto) {
        DeleteStatusChange deleteStatusChange = null;
        if (deleteStatusChangeDto != null) {
            deleteStatusChange = new DeleteStatusChange();
            // The server id is turned back into a local row id. It is null when no stored change
            // carries that server id, so the returned object can hold a null statusChangeId.
            deleteStatusChange.setStatusChangeId(getPersonStatusChangeId(deleteStatusChangeDto.getStatusChangeId()));
            deleteStatusChange.setModificationDate(deleteStatusChangeDto.getModificationDate());
        }

        return deleteStatusChange;
    }

    /**
     * Description, address, geometry, start and stop are copied as they are. The local Coordinate
     * is rebuilt as the gateway Coordinate type, passing longitude then latitude.
     */
    public LocationDto convertToLocationDto(Location location) {
        LocationDto dto = null;
        if (location != null) {
            dto = new LocationDto();
            // The DTO id is the location's server id (obvatoId), not its local id.
            dto.setId(location.getObvatoId());
            dto.setDescription(location.getDescription());
            dto.setAddress(location.getAddress());
            dto.setGeometry(location.getGeometry());
            dto.setStart(location.getStart());
            dto.setStop(location.getStop());
            if (location.getCoordinate() != null) {
                // A new gateway Coordinate is created only when the location has one. Otherwise
                // the DTO's coordinate stays unset.
                dto.setCoordinate(new com.obvato.gateway.entity.coordinate.Coordinate(location.getCoordinate().getLongitude(), location.getCoordinate().getLatitude()));
            }
        }

        return dto;
    }

    public Location convertToLocation(LocationDto locationDto) {
        Location location = null;
        if (locationDto != null) {
            location = new Location();
            // Only the server id is filled from the DTO id. The returned Location carries no local
            // id, so callers that need one must resolve it separately.
            location.setObvatoId(locationDto.getId());
            location.setDescription(locationDto.getDescription());
            location.setAddress(locationDto.getAddress());
            location.setGeometry(locationDto.getGeometry());
            location.setStart(locationDto.getStart());
            location.setStop(locationDto.getStop());
            // The gateway coordinate is converted back to the local Coordinate type, keeping the
            // longitude-then-latitude argument order. A null DTO coordinate leaves the location
            // without one.
            if (locationDto.getCoordinate() != null) {
                location.setCoordinate(new Coordinate(locationDto.getCoordinate().getLongitude(), locationDto.getCoordinate().getLatitude()));
            }
        }

        return location;
    }

    /**
     * The person id is translated to its server id. The three booleans for editing, deleting and
     * adding registrations are copied directly.
     */
    public PersonPermissionDto convertToPersonPermissionDto(PersonPermission personPermission) {
        PersonPermissionDto dto = null;
        if (personPermission != null) {
            dto = new PersonPermissionDto();
            dto.setPersonId(personDao.getPersonObvatoId(personPermission.getPersonId()));
            dto.setCanEditRegistration(personPermission.isCanEditRegistration());
            dto.setCanDeleteRegistration(personPermission.isCanDeleteRegistration());
            dto.setCanAddRegistration(personPermission.isCanAddRegistration());
        }

        return dto;
    }

    /**
     * Inverse of convertToPersonPermissionDto. The server person id goes back to a local id
     * through getPersonId.
     */
    public PersonPermission convertToPersonPermission(PersonPermissionDto personPermissionDto) {
        PersonPermission personPermission = null;
        if (personPermissionDto != null) {
            personPermission = new PersonPermission();
            personPermission.setPersonId(personDao.getPersonId(personPermissionDto.getPersonId()));
            personPermission.setCanEditRegistration(personPermissionDto.isCanEditRegistration());
            personPermission.setCanDeleteRegistration(personPermissionDto.isCanDeleteRegistration());
            personPermission.setCanAddRegistration(personPermissionDto.isCanAddRegistration());
        }

        return personPermission;
    }

    /**
     * Every site field is copied without id translation, including the id itself, unlike Location
     * which uses obvatoId. Only the coordinate changes type, from the local Coordinate to the
     * gateway one.
     */
    public SiteDto convertToSiteDto(Site site) {
        SiteDto dto = null;
        if (site != null) {
            dto = new SiteDto();
            dto.setId(site.getId());
            dto.setGeometry(site.getGeometry());
            dto.setBufferedGeometry(site.getBufferedGeometry());
            dto.setRegistrationNr(site.getRegistrationNr());
            dto.setStart(site.getStart());
            dto.setStop(site.getStop());
            dto.setReference(site.getReference());
            dto.setDescription(site.getDescription());
            dto.setRadius(site.getRadius());
            // The coordinate is converted only when present. The timeClockId copy after this block
            // does not depend on it.
            if (site.getCoordinate() != null) {
                dto.setCoordinate(new com.obvato.gateway.entity.coordinate.Coordinate(site.getCoordinate().getLongitude(), site.getCoordinate().getLatitude()));
            }

            dto.setTimeClockId(site.getTimeClockId());
        }

        return dto;
    }

    /**
     * Inverse of convertToSiteDto. The id and all geometry fields are taken from the DTO as they
     * are, and the gateway coordinate is rebuilt as a local Coordinate.
     */
    public Site convertToSite(SiteDto siteDto) {
        Site site = null;
        if (siteDto != null) {
            site = new Site();
            site.setId(siteDto.getId());
            site.setGeometry(siteDto.getGeometry());
            site.setBufferedGeometry(siteDto.getBufferedGeometry());
            site.setRegistrationNr(siteDto.getRegistrationNr());
            site.setStart(siteDto.getStart());
            site.setStop(siteDto.getStop());
            site.setReference(siteDto.getReference());
            site.setDescription(siteDto.getDescription());
            site.setRadius(siteDto.getRadius());

            if (siteDto.getCoordinate() != null) {
                site.setCoordinate(new Coordinate(siteDto.getCoordinate().getLongitude(), siteDto.getCoordinate().getLatitude()));
            }

            site.setTimeClockId(siteDto.getTimeClockId());
        }

        return site;
    }

    /**
     * A Comment is sent as a code. Its description becomes the DTO's code, and startDate and
     * stopDate become start and stop. The coordinate changes to the gateway type when present.
     */
    public CodeDto convertToCodeDto(Comment comment) {
        CodeDto dto = null;
        if (comment != null) {
            dto = new CodeDto();
            dto.setId(comment.getId());
            dto.setCode(comment.getDescription());
            dto.setStart(comment.getStartDate());
            dto.setStop(comment.getStopDate());

            if (comment.getCoordinate() != null) {
                dto.setCoordinate(new com.obvato.gateway.entity.coordinate.Coordinate(comment.getCoordinate().getLongitude(), comment.getCoordinate().getLatitude()));
            }
        }

        return dto;
    }

    /**
     * Inverse of convertToCodeDto. The DTO's code is stored as the Comment's description, and
     * start and stop become startDate and stopDate.
     */
    public Comment convertToComment(CodeDto codeDto) {
        Comment comment = null;
        if (codeDto != null) {
            comment = new Comment();
            comment.setId(codeDto.getId());
            comment.setDescription(codeDto.getCode());
            comment.setStartDate(codeDto.getStart());
            comment.setStopDate(codeDto.getStop());

            if (codeDto.getCoordinate() != null) {
                comment.setCoordinate(new Coordinate(codeDto.getCoordinate().getLongitude(), codeDto.getCoordinate().getLatitude()));
            }
        }

        return comment;
    }

    /**
     * Maps a server id to a local row id. A null server id returns null without touching the DAO,
     * and a server id with no stored change also returns null. For example, a stored change with
     * obvatoId 1200 and id 15 makes 1200 map to 15.
     */
    public Long getPersonStatusChangeId(Long serverId) {
        if (serverId != null) {
            OperatorPersonStatusChange psc = personStatusChangeDao.getOperatorPersonStatusChangeByServerId(serverId);
            if (psc != null) {
                return psc.getId();
            }
        }

        return null;
    }

    /**
     * Maps a local row id to its server id, the reverse of getPersonStatusChangeId. The result is
     * null for a null id, for an id with no stored change, and for a stored change whose obvatoId
     * has not been set.
     */
    public Long getObvatoId(Long id) {
        if (id != null) {
            OperatorPersonStatusChange psc = personStatusChangeDao.getOperatorPersonStatusChange(id);
            if (psc != null) {
                return psc.getObvatoId();
            }
        }

        return null;
    }
}
