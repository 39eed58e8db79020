/*
 * Converts between the app's local database entities (trips, drives, payloads, proofs of delivery,
 * checklists, reimbursements, status changes, history requests) and the transport DTOs exchanged
 * with the server, in both directions. Inbound conversion starts at convertToTrip, which
 * bulk-loads maps from drive and payload server ids to local ids and hands them down through
 * convertToDrive to the per-child converters, so most children resolve their local drive id from a
 * map instead of querying each time. Outbound conversions go the other way: they load the owning
 * Drive or Trip through TransportManager to swap local ids for server ids, and PersonDao
 * translates person ids in both directions. Attachments going out are reloaded from storage,
 * compressed to bytes and then have their bitmaps recycled. Most enum mappers fall back to a fixed
 * default or null for values they do not match.
 */
package com.obvato.commissioningService.helper.transport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.dao.UnitDao;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.CrashReport;
import com.obvato.commissioningServiceLib.entity.DbUpdateRequest;
import com.obvato.commissioningServiceLib.entity.DbUpdateRequestType;
import com.obvato.commissioningServiceLib.entity.DriveStatusHistoryRequest;
import com.obvato.commissioningServiceLib.entity.HistoryRequest;
import com.obvato.commissioningServiceLib.entity.HistoryRequestType;
import com.obvato.commissioningServiceLib.entity.TripStatus;
import com.obvato.commissioningServiceLib.entity.Unit;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldResult;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldTarget;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusChange;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.gateway.entity.dbUpdate.DbUpdateRequestDto;
import com.obvato.gateway.entity.dbUpdate.DbUpdateType;
import com.obvato.gateway.entity.trackingData.TrackingData;
import com.obvato.transport.checklist.ChecklistDto;
import com.obvato.transport.checklist.ChecklistQuestionDto;
import com.obvato.transport.checklist.ChecklistQuestionTypeDto;
import com.obvato.transport.checklist.ChecklistSubmitDto;
import com.obvato.transport.config.ClientConfigurationDto;
import com.obvato.transport.config.CurrencyUnitDto;
import com.obvato.transport.config.ReimbursementMethodDto;
import com.obvato.transport.crashReport.CrashReportDto;
import com.obvato.transport.driveStatus.DriveStatusChangeHistoryItemDto;
import com.obvato.transport.driveStatus.DriveStatusChangeHistoryRequest;
import com.obvato.transport.personStatus.PersonStatusChangeHistoryItemDto;
import com.obvato.transport.personStatus.PersonStatusChangeHistoryRequest;
import com.obvato.transport.reimbursement.ReimbursementDto;
import com.obvato.transport.trip.AttachmentDto;
import com.obvato.transport.trip.ConcreteTimeDto;
import com.obvato.transport.trip.CustomerPodDto;
import com.obvato.transport.trip.DamageDto;
import com.obvato.transport.trip.DriveConfigurationDto;
import com.obvato.transport.trip.DriveDestinationDto;
import com.obvato.transport.trip.DriveDto;
import com.obvato.transport.trip.DriveStatusChangeDto;
import com.obvato.transport.trip.DriveStatusDto;
import com.obvato.transport.trip.DriveTypeDto;
import com.obvato.transport.trip.DriverPodDto;
import com.obvato.transport.trip.FreightDimensionsDto;
import com.obvato.transport.trip.PayloadDto;
import com.obvato.transport.trip.PayloadTypeDto;
import com.obvato.transport.trip.TripDto;
import com.obvato.transport.trip.TripRequestDto;
import com.obvato.transport.trip.TripStatusDto;
import com.obvato.transportLibV2.entity.CheckList;
import com.obvato.transportLibV2.entity.CheckListQuestion;
import com.obvato.transportLibV2.entity.CheckListQuestionLocalized;
import com.obvato.transportLibV2.entity.CheckListSubmit;
import com.obvato.transportLibV2.entity.CheckListSubmitQuestion;
import com.obvato.transportLibV2.entity.ClientConfiguration;
import com.obvato.transportLibV2.entity.ConcreteTime;
import com.obvato.transportLibV2.entity.CustomerPod;
import com.obvato.transportLibV2.entity.Drive;
import com.obvato.transportLibV2.entity.DriveAttachment;
import com.obvato.transportLibV2.entity.DriveConfiguration;
import com.obvato.transportLibV2.entity.DriveDamage;
import com.obvato.transportLibV2.entity.DrivePayload;
import com.obvato.transportLibV2.entity.DriveStatusChange;
import com.obvato.transportLibV2.entity.DriverPod;
import com.obvato.transportLibV2.entity.FreightDimensions;
import com.obvato.transportLibV2.entity.PayloadTag;
import com.obvato.transportLibV2.entity.Reimbursement;
import com.obvato.transportLibV2.entity.ReimbursementCurrency;
import com.obvato.transportLibV2.entity.ReimbursementCurrencyLocalized;
import com.obvato.transportLibV2.entity.ReimbursementMethod;
import com.obvato.transportLibV2.entity.ReimbursementMethodLocalized;
import com.obvato.transportLibV2.entity.Trip;
import com.obvato.transportLibV2.entity.value.CheckListQuestionType;
import com.obvato.transportLibV2.entity.value.DriveStatus;
import com.obvato.transportLibV2.entity.value.DriveType;
import com.obvato.transportLibV2.entity.value.PayloadType;
import com.obvato.transportLibV2.entity.value.ProgressStatus;
import com.obvato.transportLibV2.entity.value.TripType;
import com.obvato.transportLibV2.manager.TransportManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no conversion state of its own beyond its three data-access collaborators, so each call
 * works only from its arguments and whatever those collaborators return at that moment.
 */
public class TransportDtoConverter {

    /**
     * Used for every local lookup the converters need: drives, trips and payloads by local id,
     * local ids by server id (singly or in bulk), and loading attachment bitmaps before they are
     * compressed.
     */
    private TransportManager transportManager;

    /**
     * Translates person ids: getPersonId maps an id carried by a DTO to the local id, and
     * getPersonObvatoId maps a local id back to the id put into outgoing DTOs.
     */
    private PersonDao personDao;

    /**
     * Read only by convertToPayload, to fill in a trailer payload's name from the unit whose id it
     * carries.
     */
    private UnitDao unitDao;

    /**
     * All three collaborators are built from the same application context at construction time, so
     * one converter instance keeps using the same DAO objects for its whole life.
     */
    public TransportDtoConverter(Context appContext) {
        transportManager = new TransportManager(appContext);
        personDao = new PersonDao(appContext);
        unitDao = new UnitDao(appContext);
    }

    /**
     * PICKUP and DELIVERY map one to one and every other constant becomes UNDEFINED. The argument
     * goes straight into the switch with no null guard, and a Java switch on a null enum throws
     * NullPointerException.
     */
    public DriveType convertToDriveType(DriveTypeDto driveTypeDto) {
        DriveType driveType;
        switch (driveTypeDto) {
            case PICKUP:
                driveType = DriveType.PICKUP;
                break;
            case DELIVERY:
                driveType = DriveType.DELIVERY;
                break;
            default:
                driveType = DriveType.UNDEFINED;
                break;
        }
        return driveType;
    }

    /**
     * Maps both UNDEFINED and any unmatched constant to PICKUP, so the mapping loses information:
     * a drive whose DTO type was unknown becomes UNDEFINED on the way in and goes back out as
     * PICKUP. A null argument throws in the switch.
     */
    public DriveTypeDto convertToDriveTypeDto(DriveType driveType) {
        DriveTypeDto driveTypeDto;
        switch (driveType) {
            case PICKUP:
                driveTypeDto = DriveTypeDto.PICKUP;
                break;
            case DELIVERY:
                driveTypeDto = DriveTypeDto.DELIVERY;
                break;
            case UNDEFINED:
                driveTypeDto = DriveTypeDto.PICKUP;
                break;
            default:
                driveTypeDto = DriveTypeDto.PICKUP;
                break;
        }
        return driveTypeDto;
    }

    /**
     * A null DTO type and any constant other than the four listed both yield UNDEFINED, so the
     * result is never null; convertToPayload relies on that when it calls equals and switch on the
     * stored type.
     */
    public PayloadType convertToPayloadType(PayloadTypeDto payloadTypeDto) {
        PayloadType payloadType;
        if (payloadTypeDto != null) {
            switch (payloadTypeDto) {
                case GOODS:
                    payloadType = PayloadType.GOODS;
                    break;
                case TRAILER:
                    payloadType = PayloadType.TRAILER;
                    break;
                case CONTAINER:
                    payloadType = PayloadType.CONTAINER;
                    break;
                case CONCRETE:
                    payloadType = PayloadType.CONCRETE;
                    break;
                default:
                    payloadType = PayloadType.UNDEFINED;
                    break;
            }
        } else {
            payloadType = PayloadType.UNDEFINED;
        }
        return payloadType;
    }

    /**
     * Null and UNDEFINED both go out as GOODS, so a payload stored with an unknown type is sent as
     * a goods payload. The result is never null.
     */
    public PayloadTypeDto convertToPayloadTypeDto(PayloadType payloadType) {
        PayloadTypeDto payloadTypeDto;
        if (payloadType != null) {
            switch (payloadType) {
                case GOODS:
                    payloadTypeDto = PayloadTypeDto.GOODS;
                    break;
                case TRAILER:
                    payloadTypeDto = PayloadTypeDto.TRAILER;
                    break;
                case CONTAINER:
                    payloadTypeDto = PayloadTypeDto.CONTAINER;
                    break;
                case CONCRETE:
                    payloadTypeDto = PayloadTypeDto.CONCRETE;
                    break;
                default:
                    payloadTypeDto = PayloadTypeDto.GOODS;
                    break;
            }
        } else {
            payloadTypeDto = PayloadTypeDto.GOODS;
        }
        return payloadTypeDto;
    }

    /**
     * Returns null only when the destination itself is null. Otherwise a new Coordinate is always
     * returned, and latitude and longitude are each copied only when the DTO has a value for it,
     * so a destination with no position still yields a Coordinate object with default fields.
     */
    public Coordinate convertToCoordinate(DriveDestinationDto driveDestinationDto) {
        Coordinate coordinate = null;
        if (driveDestinationDto != null) {
            coordinate = new Coordinate();
            if (driveDestinationDto.getLatitude() != null) {
                coordinate.setLatitude(driveDestinationDto.getLatitude());
            }
            if (driveDestinationDto.getLongitude() != null) {
                coordinate.setLongitude(driveDestinationDto.getLongitude());
            }
        }
        return coordinate;
    }

    /**
     * A missing destination gives a null name; a present destination passes its name through
     * unchanged, null included.
     */
    public String convertToName(DriveDestinationDto driveDestinationDto) {
        String name = null;
        if (driveDestinationDto != null) {
            name = driveDestinationDto.getName();
        }
        return name;
    }

    /**
     * Unlike convertToName, a missing destination gives an empty string rather than null, but a
     * present destination whose address is null still returns null.
     */
    public String convertToAddressString(DriveDestinationDto driveDestinationDto) {
        String address = "";
        if (driveDestinationDto != null) {
            address = driveDestinationDto.getAddress();
        }
        return address;
    }

    /**
     * Always returns a new DTO, even when all three inputs are null; the address and name are set
     * as given, and latitude and longitude are left unset when there is no coordinate.
     */
    public DriveDestinationDto convertToDriveDestinationDto(Coordinate coordinate, String address,
            String destinationName) {
        DriveDestinationDto driveDestinationDto = new DriveDestinationDto();
        if (coordinate != null) {
            driveDestinationDto.setLatitude(coordinate.getLatitude());
            driveDestinationDto.setLongitude(coordinate.getLongitude());
        }
        driveDestinationDto.setAddress(address);
        driveDestinationDto.setName(destinationName);
        return driveDestinationDto;
    }

    /**
     * Resolves the local drive id with getDriveIdZero, so when the DTO's drive id is null or not
     * in the mapping the POD gets drive id 0 rather than null. With the mapping from
     * convertToTrip, server drive 42 mapped to local 7 gives 7; an unmapped 43 gives 0.
     */
    public CustomerPod convertToCustomerPod(CustomerPodDto customerPodDto,
            Map<Long, Long> dbDriveIdMapping) {
        CustomerPod customerPod = null;
        if (customerPodDto != null) {
            customerPod = new CustomerPod();
            customerPod.setDriveId(getDriveIdZero(customerPodDto.getDriveId(), dbDriveIdMapping));
            customerPod.setModificationDate(customerPodDto.getModificationDate());
            customerPod.setInvoiceName(customerPodDto.getInvoiceName());
            customerPod.setInvoiceAddress(customerPodDto.getInvoiceAddress());
            customerPod.setCustomerName(customerPodDto.getCustomerName());
            customerPod.setCustomerEmail(customerPodDto.getCustomerEmail());
            customerPod.setCustomerRemark(customerPodDto.getCustomerRemark());
            // The signature is converted with blackAndWhite set to true; the other inbound
            // attachments in this class (driver POD pictures, damage pictures) pass false.
            customerPod.setSignature(convertToDriveAttachment(customerPodDto.getSignature(), true));
        }
        return customerPod;
    }

    /**
     * Returns null, rather than a partly filled DTO, when the POD's local drive cannot be loaded,
     * so a POD without a stored drive produces nothing to send.
     */
    public CustomerPodDto convertToCustomerPodDto(CustomerPod customerPod) {
        CustomerPodDto customerPodDto = null;
        if (customerPod != null) {
            Drive drive = transportManager.getDrive(customerPod.getDriveId(), false);
            if (drive != null) {
                customerPodDto = new CustomerPodDto();
                // Both ids are server ids taken from the stored drive: its own server id and,
                // through getTripServerId, the server id of its trip, which is null when the trip
                // is missing or has none.
                customerPodDto.setDriveId(drive.getServerId());
                customerPodDto.setTripId(getTripServerId(drive.getTripId()));
                customerPodDto.setModificationDate(customerPod.getModificationDate());
                customerPodDto.setInvoiceName(customerPod.getInvoiceName());
                customerPodDto.setInvoiceAddress(customerPod.getInvoiceAddress());
                customerPodDto.setCustomerName(customerPod.getCustomerName());
                customerPodDto.setCustomerEmail(customerPod.getCustomerEmail());
                customerPodDto.setCustomerRemark(customerPod.getCustomerRemark());
                // Converting the signature reloads, compresses and recycles its bitmaps (see
                // convertToAttachmentDto), with blackAndWhite true so it is reduced to pure black
                // and white pixels.
                customerPodDto
                        .setSignature(convertToAttachmentDto(customerPod.getSignature(), true));
            }
        }
        return customerPodDto;
    }

    /**
     * Unlike the customer POD, the drive id comes from getDriveId, so an unresolved server id
     * leaves it null instead of 0. When the mapping argument is non-null, only that map is
     * consulted.
     */
    public DriverPod convertToDriverPod(DriverPodDto driverPodDto,
            Map<Long, Long> dbDriveIdMapping) {
        DriverPod driverPod = null;
        if (driverPodDto != null) {
            driverPod = new DriverPod();
            driverPod.setDriveId(getDriveId(driverPodDto.getDriveId(), dbDriveIdMapping));
            driverPod.setModificationDate(driverPodDto.getModificationDate());
            driverPod.setComment(driverPodDto.getComment());
            driverPod.setInternalComment(driverPodDto.getInternalComment());

            // A null picture list leaves the POD's pictures unset; an empty list sets an empty
            // list. Each picture keeps its position, and a null entry becomes a null element
            // because convertToDriveAttachment returns null for null input.
            List<AttachmentDto> pictures = driverPodDto.getPictures();
            if (pictures != null) {
                List<DriveAttachment> driveAttachments = new ArrayList<DriveAttachment>();
                for (AttachmentDto attachment : pictures) {
                    DriveAttachment driveAttachment = this.convertToDriveAttachment(attachment, false);
                    driveAttachments.add(driveAttachment);
                }
                driverPod.setPictures(driveAttachments);
            }
            driverPod.setSignature(convertToDriveAttachment(driverPodDto.getSignature(), true));
        }
        return driverPod;
    }

    /**
     * Unlike convertToCustomerPodDto, a DTO is built even when the drive cannot be loaded; in that
     * case its drive and trip ids are simply left unset and the rest is still copied.
     */
    public DriverPodDto convertToDriverPodDto(DriverPod driverPod) {
        DriverPodDto driverPodDto = null;
        if (driverPod != null) {
            driverPodDto = new DriverPodDto();
            Drive drive = transportManager.getDrive(driverPod.getDriveId(), false);
            if (drive != null) {
                driverPodDto.setDriveId(drive.getServerId());
                driverPodDto.setTripId(getTripServerId(drive.getTripId()));
            }
            driverPodDto.setModificationDate(driverPod.getModificationDate());
            driverPodDto.setComment(driverPod.getComment());
            driverPodDto.setInternalComment(driverPod.getInternalComment());
            driverPodDto.setSignature(convertToAttachmentDto(driverPod.getSignature(), true));
            // Pictures are only attached when the list has at least one element, so a null list
            // and an empty list both leave the DTO's pictures unset. Every picture is reloaded and
            // compressed in colour (blackAndWhite false).
            if (driverPod.getPictures() != null && !driverPod.getPictures().isEmpty()) {
                List<AttachmentDto> attachments = new ArrayList<AttachmentDto>();
                for (DriveAttachment picture : driverPod.getPictures()) {
                    AttachmentDto dto = convertToAttachmentDto(picture, false);
                    attachments.add(dto);
                }
                driverPodDto.setPictures(attachments);
            }
        }
        return driverPodDto;
    }

    /**
     * Copies the three permission flags; no ids are involved on the way out.
     */
    public DriveConfigurationDto convertToDriveConfigurationDto(
            DriveConfiguration driveConfiguration) {
        DriveConfigurationDto driveConfigurationDto = null;
        if (driveConfiguration != null) {
            driveConfigurationDto = new DriveConfigurationDto();
            driveConfigurationDto.setAllowEmpties(driveConfiguration.isAllowEmpties());
            driveConfigurationDto.setAllowReimbursements(driveConfiguration.isAllowReimbursements());
            driveConfigurationDto.setAllowDamage(driveConfiguration.isAllowDamage());
        }
        return driveConfigurationDto;
    }

    /**
     * The drive id is resolved from driveServerId, which convertToDrive passes as the parent
     * drive's own server id, not from anything inside the configuration DTO. Through
     * getDriveIdZero an unmapped id becomes 0.
     */
    public DriveConfiguration convertToDriveConfiguration(DriveConfigurationDto driveConfigurationDto,
            long driveServerId, Map<Long, Long> dbDriveIds) {
        DriveConfiguration driveConfiguration = null;
        if (driveConfigurationDto != null) {
            driveConfiguration = new DriveConfiguration();
            driveConfiguration.setDriveId(getDriveIdZero(driveServerId, dbDriveIds));
            driveConfiguration.setAllowEmpties(driveConfigurationDto.isAllowEmpties());
            driveConfiguration.setAllowReimbursements(driveConfigurationDto.isAllowReimbursements());
            driveConfiguration.setAllowDamage(driveConfigurationDto.isAllowDamage());
        }
        return driveConfiguration;
    }

    public FreightDimensionsDto convertToFreightDimensionsDto(
            FreightDimensions freightDimensions) {
        // Returns null both for a null input and when getDriveServerId finds no server id, that is
        // when the drive is not stored or has never received one; dimensions are only sent for
        // drives the server knows.
        if (freightDimensions != null) {
            Long driveServerId = getDriveServerId(freightDimensions.getDriveId());
            if (driveServerId != null) {
                FreightDimensionsDto freightDimensionsDto = new FreightDimensionsDto();
                freightDimensionsDto.setDriveId(driveServerId);
                freightDimensionsDto.setLength(freightDimensions.getLength());
                freightDimensionsDto.setWidth(freightDimensions.getWidth());
                freightDimensionsDto.setHeight(freightDimensions.getHeight());
                freightDimensionsDto.setWeight(freightDimensions.getWeight());
                return freightDimensionsDto;
            }
        }
        return null;
    }

    /**
     * Dimension values are copied as they are; only the drive id is translated, through
     * getDriveIdZero, so an unknown drive gives 0.
     */
    public FreightDimensions convertToFreightDimensions(FreightDimensionsDto freightDimensionsDto,
            Map<Long, Long> dbDriveIds) {
        FreightDimensions freightDimensions = null;
        if (freightDimensionsDto != null) {
            freightDimensions = new FreightDimensions();
            freightDimensions.setDriveId(getDriveIdZero(freightDimensionsDto.getDriveId(),
                    dbDriveIds));
            freightDimensions.setLength(freightDimensionsDto.getLength());
            freightDimensions.setWidth(freightDimensionsDto.getWidth());
            freightDimensions.setHeight(freightDimensionsDto.getHeight());
            freightDimensions.setWeight(freightDimensionsDto.getWeight());
        }
        return freightDimensions;
    }

    /**
     * Builds a local payload from a server payload. The DTO id is stored as the server id, and the
     * local id comes from the preloaded payload map, so a payload not yet stored gets a null id.
     * The scalar values from the DTO land in the expected fields; the actual fields are only
     * touched in the trailer branch below.
     */
    public DrivePayload convertToPayload(PayloadDto payloadDto, Map<Long, Long> dbDriveIds,
            Map<Long, Long> dbPayloadIds) {
        DrivePayload drivePayload = null;
        if (payloadDto != null) {
            drivePayload = new DrivePayload();
            drivePayload.setServerId(payloadDto.getId());
            // With a non-null map, getPayloadId looks only in the map; convertToTrip always
            // supplies one, empty when the trip had no drives.
            drivePayload.setId(getPayloadId(payloadDto.getId(), dbPayloadIds));
            drivePayload.setDriveId(getDriveId(payloadDto.getDriveId(), dbDriveIds));
            drivePayload.setType(convertToPayloadType(payloadDto.getType()));
            drivePayload.setIsEmpty(payloadDto.isEmpty());
            drivePayload.setRemark(payloadDto.getRemark());
            drivePayload.setModifiedDate(payloadDto.getModificationDate());
            drivePayload.setExpectedContainerNumber(payloadDto.getNumber());
            drivePayload
                    .setIsContainerNumberValidationOverruled(payloadDto.isContainerNumberOverruled());
            drivePayload.setExpectedSealNumber(payloadDto.getSeal());
            drivePayload.setExpectedPayloadUnit(payloadDto.getPayloadUnit());
            drivePayload.setExpectedPayloadType(payloadDto.getPayloadType());
            drivePayload.setExpectedQuantity(payloadDto.getQuantity());
            drivePayload.setDescription(payloadDto.getDescription());
            drivePayload.setLength(payloadDto.getLength());
            drivePayload.setWidth(payloadDto.getWidth());
            drivePayload.setHeight(payloadDto.getHeight());
            drivePayload.setWeight(payloadDto.getWeight());
            drivePayload.setExpectedLicensePlate(payloadDto.getLicensePlate());
            drivePayload.setExpectedTrailerUnitId(payloadDto.getTrailerUnitId());
            drivePayload.setExpectedTrailerName(payloadDto.getTrailerName());

            // getType is never null here because convertToPayloadType always returns a constant.
            // The branch runs only for a trailer payload that has an expected unit id but an empty
            // name.
            if (drivePayload.getType().equals(PayloadType.TRAILER) &&
                    drivePayload.getExpectedTrailerUnitId() != null &&
                    StringUtils.isEmptyString(drivePayload.getExpectedTrailerName())) {
                // Fills the missing name from the unit table; if the unit is not found the
                // expected name stays as it was.
                Unit u = unitDao.getUnitById(drivePayload.getExpectedTrailerUnitId());
                if (u != null) {
                    drivePayload.setExpectedTrailerName(u.getName());
                }

                // The actual trailer fields are seeded from the expected ones only inside this
                // branch, so a trailer payload that arrived with a name keeps whatever actual
                // values the new object starts with.
                drivePayload.setActualTrailerUnitId(drivePayload.getExpectedTrailerUnitId());
                drivePayload.setActualTrailerName(drivePayload.getExpectedTrailerName());
            }

            // Each tag string becomes its own PayloadTag in the same order; duplicates are kept. A
            // null tag list leaves tags unset rather than empty.
            if (payloadDto.getTags() != null) {
                List<PayloadTag> tags = new ArrayList<PayloadTag>();
                for (String tagDto : payloadDto.getTags()) {
                    PayloadTag payloadTag = new PayloadTag();
                    payloadTag.setValue(tagDto);
                    tags.add(payloadTag);
                }
                drivePayload.setTags(tags);
            }

            // Every additional field becomes one custom field result attached to the local drive
            // id, or to 0 when the drive id did not resolve. Example: fields {"colour": "red"} on
            // a container payload of local drive 7 give one result with entity id 7, name
            // "colour", result "red" and target CONTAINER_PAYLOAD.
            if (payloadDto.getAdditionalFields() != null) {
                List<CustomFieldResult> customFieldResults = new ArrayList<CustomFieldResult>();
                for (Map.Entry<String, String> additionalField : payloadDto.getAdditionalFields()
                        .entrySet()) {
                    CustomFieldResult customFieldResult = new CustomFieldResult();
                    customFieldResult.setEntityId(
                            drivePayload.getDriveId() != null ? drivePayload.getDriveId() : 0);
                    customFieldResult.setDefinitionName(additionalField.getKey());
                    customFieldResult.setResult(additionalField.getValue());

                    // UNDEFINED matches no case, so for a payload of unknown type setEntityType is
                    // never called on its custom field results.
                    switch (drivePayload.getType()) {
                        case TRAILER:
                            customFieldResult.setEntityType(CustomFieldTarget.TRAILER_PAYLOAD);
                            break;
                        case GOODS:
                            customFieldResult.setEntityType(CustomFieldTarget.GOODS_PAYLOAD);
                            break;
                        case CONTAINER:
                            customFieldResult.setEntityType(CustomFieldTarget.CONTAINER_PAYLOAD);
                            break;
                        case CONCRETE:
                            customFieldResult.setEntityType(CustomFieldTarget.CONCRETE_PAYLOAD);
                            break;
                    }

                    customFieldResults.add(customFieldResult);
                }

                drivePayload.setCustomFields(customFieldResults);
            }
        }
        return drivePayload;
    }

    /**
     * Builds an outgoing payload; actual selects the actual values and false the expected ones.
     * The payload's drive must be loadable, because the result of getDrive is used without a null
     * check; the trip id is only set when the drive's trip has a server id.
     */
    public PayloadDto convertToPayloadDto(DrivePayload drivePayload, boolean actual) {
        PayloadDto payloadDto = null;
        if (drivePayload != null) {
            Drive drive = transportManager.getDrive(drivePayload.getDriveId(), false);
            payloadDto = new PayloadDto();
            Long tripServerId = getTripServerId(drive.getTripId());
            if (tripServerId != null) {
                payloadDto.setTripId(tripServerId);
            }
            payloadDto.setId(drivePayload.getServerId());
            payloadDto.setDriveId(drive.getServerId());
            payloadDto.setType(convertToPayloadTypeDto(drivePayload.getType()));
            payloadDto.setEmpty(drivePayload.isEmpty());
            payloadDto.setRemark(drivePayload.getRemark());
            payloadDto.setModificationDate(drivePayload.getModifiedDate());

            // Tags are flattened back to their string values in order; a null tag list leaves the
            // DTO's tags unset.
            if (drivePayload.getTags() != null) {
                List<String> tags = new ArrayList<String>();
                for (PayloadTag tag : drivePayload.getTags()) {
                    tags.add(tag.getValue());
                }
                payloadDto.setTags(tags);
            }

            // The custom fields become a map keyed by definition name, so if two results share a
            // name only the one later in the list survives.
            if (drivePayload.getCustomFields() != null) {
                Map<String, String> additionalFields = new HashMap<String, String>();
                for (CustomFieldResult cfResult : drivePayload.getCustomFields()) {
                    additionalFields.put(cfResult.getDefinitionName(), cfResult.getResult());
                }
                payloadDto.setAdditionalFields(additionalFields);
            }

            // Only the fields belonging to the payload's type are written; CONCRETE and UNDEFINED
            // match no case, so they carry none of these type-specific fields.
            switch (drivePayload.getType()) {
                case TRAILER:
                    payloadDto.setLicensePlate(
                            actual ? drivePayload.getActualLicensePlate() : drivePayload
                                    .getExpectedLicensePlate());
                    payloadDto.setTrailerUnitId(
                            actual ? drivePayload.getActualTrailerUnitId() : drivePayload
                                    .getExpectedTrailerUnitId());
                    payloadDto.setTrailerName(
                            actual ? drivePayload.getActualTrailerName() : drivePayload
                                    .getExpectedTrailerName());
                    break;
                case GOODS:
                    // For goods, the actual unit and type fall back to the expected value when no
                    // actual value was recorded, while in expected mode the expected value is sent
                    // even if it is null. Example: actual unit null and expected 5 sends 5 in
                    // actual mode; actual 3 and expected 5 sends 3 in actual mode and 5 in
                    // expected mode.
                    Long pu = drivePayload.getActualPayloadUnit();
                    Long epu = drivePayload.getExpectedPayloadUnit();
                    Long pt = drivePayload.getActualPayloadType();
                    Long ept = drivePayload.getExpectedPayloadType();

                    if (actual) {
                        if (pu == null) {
                            pu = epu;
                        }
                    } else {
                        if (epu == null) {
                            pu = null;
                        } else {
                            pu = epu;
                        }
                    }
                    payloadDto.setPayloadUnit(pu);

                    // Same rule as the unit above, applied to the payload type id.
                    if (actual) {
                        if (pt == null) {
                            pt = ept;
                        }
                    } else {
                        if (ept == null) {
                            pt = null;
                        } else {
                            pt = ept;
                        }
                    }
                    payloadDto.setPayloadType(pt);

                    // Quantity has no fallback: in actual mode a null actual quantity is sent as
                    // null even when an expected quantity exists.
                    payloadDto.setQuantity(
                            actual ? drivePayload.getActualQuantity() : drivePayload
                                    .getExpectedQuantity());
                    break;
                case CONTAINER:
                    payloadDto.setNumber(
                            actual ? drivePayload.getActualContainerNumber() : drivePayload
                                    .getExpectedContainerNumber());
                    // The overrule flag is not split into actual and expected, so the same value
                    // is sent in both modes.
                    payloadDto
                            .setContainerNumberOverruled(drivePayload.isContainerNumberValidationOverruled());
                    payloadDto.setSeal(
                            actual ? drivePayload.getActualSealNumber() : drivePayload
                                    .getExpectedSealNumber());
                    break;
            }

            // Description and the four dimensions are copied for every payload type and in both
            // modes.
            payloadDto.setDescription(drivePayload.getDescription());

            payloadDto.setLength(drivePayload.getLength());
            payloadDto.setWidth(drivePayload.getWidth());
            payloadDto.setHeight(drivePayload.getHeight());
            payloadDto.setWeight(drivePayload.getWeight());
        }
        return payloadDto;
    }

    /**
     * Converts a server trip, with all its drives and their children, into local entities and
     * works out the trip's progress from the drive statuses. The local trip id is looked up by
     * server id and is null for a trip not yet stored.
     */
    public Trip convertToTrip(TripDto tripDto) {
        Trip trip = null;

        if (tripDto != null) {
            Long dbTripId = getTripId(tripDto.getId());
            Map<Long, Long> dbDriveIds = new HashMap<Long, Long>();
            Map<Long, Long> dbPayloadIds = new HashMap<Long, Long>();

            // preload drive and payload ids
            if (tripDto.getDrives() != null && !tripDto.getDrives().isEmpty()) {
                // Ids are gathered without duplicates from each drive and from each payload's own
                // drive id, so the two bulk lookups cover every drive a payload points at, not
                // only drives listed in this trip.
                List<Long> driveIds = new ArrayList<Long>();
                List<Long> payloadIds = new ArrayList<Long>();
                for (DriveDto driveDto : tripDto.getDrives()) {
                    if (!driveIds.contains(driveDto.getId())) {
                        driveIds.add(driveDto.getId());
                    }
                    if (driveDto.getPayloads() != null && !driveDto.getPayloads().isEmpty()) {
                        for (PayloadDto payloadDto : driveDto.getPayloads()) {
                            if (!driveIds.contains(payloadDto.getDriveId())) {
                                driveIds.add(payloadDto.getDriveId());
                            }
                            if (!payloadIds.contains(payloadDto.getId())) {
                                payloadIds.add(payloadDto.getId());
                            }
                        }
                    }
                }
                // The returned maps replace the empty ones created above. When the trip has no
                // drives the maps stay empty but non-null, so later id helpers return null or 0
                // from the map instead of querying.
                dbDriveIds = transportManager.getDriveIdsByServerId(driveIds);
                dbPayloadIds = transportManager.getPayloadIdsByServerId(payloadIds);
            }

            trip = new Trip();
            trip.setId(dbTripId);
            trip.setServerId(tripDto.getId());
            trip.setDescription(tripDto.getDescription());
            trip.setModificationDate(tripDto.getModificationDate());
            trip.setExecutionDate(tripDto.getExecutionDate());
            trip.setSortOrder(tripDto.getOrder());
            trip.setUnitId(tripDto.getUnitId());
            // The DTO's person id is translated to the local person id; the unit id is copied
            // unchanged.
            trip.setPersonId(personDao.getPersonId(tripDto.getPersonId()));
            trip.setStartCheckListId(tripDto.getStartCheckListId());
            trip.setStopCheckListId(tripDto.getStopCheckListId());
            List<DriveDto> drives = tripDto.getDrives();
            DriveStatus driveProgress;
            // Counters for the progress rule below; UNDEFINED statuses are not counted in any of
            // them.
            long inactiveDrives = 0;
            long activeDrives = 0;
            long cancelledDrives = 0;
            long doneDrives = 0;
            ProgressStatus tripProgress = ProgressStatus.UNDEFINED;
            if (drives != null) {
                ArrayList<Drive> driveList = new ArrayList<Drive>();
                for (int i = 0; i < drives.size(); i++) {
                    DriveDto drive = drives.get(i);
                    // Each drive is converted with the shared maps; convertToDrive returns null
                    // only for a null DTO, and such entries are skipped.
                    Drive d = convertToDrive(drive, dbDriveIds, dbPayloadIds);

                    if (d != null) {
                        driveList.add(d);

                        driveProgress = d.getStatus();
                        // determine trip progress
                        switch (driveProgress) {
                            case INACTIVE:
                                inactiveDrives++;
                                break;
                            case ACTIVE:
                            case DRIVING:
                            case AT_LOCATION:
                            case SUSPENDED:
                                activeDrives++;
                                break;
                            case DONE:
                                doneDrives++;
                                break;
                            case REJECTED:
                                cancelledDrives++;
                                break;
                        }
                    }
                }
                trip.setDrives(driveList);

                // Each test compares a counter with the full list size, so a status only decides
                // the trip when every drive has it. Example: three drives all DONE give DONE; two
                // DONE and one REJECTED give ACTIVE; three INACTIVE give INACTIVE. An empty list
                // matches the first test (0 == 0) and gives INACTIVE, while a null list skips this
                // block and leaves UNDEFINED.
                if (inactiveDrives == drives.size()) {
                    tripProgress = ProgressStatus.INACTIVE;
                } else if (doneDrives == drives.size()) {
                    tripProgress = ProgressStatus.DONE;
                } else if (cancelledDrives == drives.size()) {
                    tripProgress = ProgressStatus.DECLINED;
                } else {
                    tripProgress = ProgressStatus.ACTIVE;
                }
            }
            trip.setProgressStatus(tripProgress);

            // Only CONCRETE is mapped; any other trip type leaves the local trip's type unset.
            if (tripDto.getType() != null) {
                switch (tripDto.getType()) {
                    case CONCRETE:
                        trip.setType(TripType.CONCRETE);
                        break;
                }
            }
        }
        return trip;
    }

    /**
     * Builds an outgoing trip. The person id is translated back to the server-side id through
     * PersonDao, and the other scalar fields are copied as they are.
     */
    public TripDto convertToTripDto(Trip trip) {
        TripDto tripDto = null;
        if (trip != null) {
            tripDto = new TripDto();
            tripDto.setId(trip.getServerId());
            tripDto.setDescription(trip.getDescription());
            tripDto.setModificationDate(trip.getModificationDate());
            tripDto.setExecutionDate(trip.getExecutionDate());
            tripDto.setOrder(trip.getSortOrder());
            tripDto.setUnitId(trip.getUnitId());
            tripDto.setPersonId(personDao.getPersonObvatoId(trip.getPersonId()));
            tripDto.setStartCheckListId(trip.getStartCheckListId());
            tripDto.setStopCheckListId(trip.getStopCheckListId());

            // Drives are only included for a trip that already has a server id; a trip that has
            // never been sent goes out with no drive list at all.
            if (trip.getServerId() != null) {
                List<Drive> drives = trip.getDrives();
                if (drives != null) {
                    List<DriveDto> driveList = new ArrayList<DriveDto>();
                    for (int i = 0; i < drives.size(); i++) {
                        Drive drive = drives.get(i);
                        DriveDto d = convertToDriveDto(drive);
                        if (d != null) {
                            driveList.add(d);
                        }
                    }
                    tripDto.setDrives(driveList);
                }
            }

            // As on the way in, only CONCRETE is mapped, using the transport package's own
            // TripType, which shares its simple name with the local TripType imported above.
            if (trip.getType() != null) {
                switch (trip.getType()) {
                    case CONCRETE:
                        tripDto.setType(com.obvato.transport.trip.TripType.CONCRETE);
                        break;
                }
            }
        }
        return tripDto;
    }

    /**
     * One-to-one mapping of the seven DTO statuses; null and anything unmatched become UNDEFINED,
     * so the result is never null.
     */
    public DriveStatus convertToDriveStatus(DriveStatusDto driveStatusDto) {
        DriveStatus driveStatus;
        if (driveStatusDto != null) {
            switch (driveStatusDto) {
                case INACTIVE:
                    driveStatus = DriveStatus.INACTIVE;
                    break;
                case ACTIVE:
                    driveStatus = DriveStatus.ACTIVE;
                    break;
                case DRIVING:
                    driveStatus = DriveStatus.DRIVING;
                    break;
                case AT_LOCATION:
                    driveStatus = DriveStatus.AT_LOCATION;
                    break;
                case SUSPENDED:
                    driveStatus = DriveStatus.SUSPENDED;
                    break;
                case DONE:
                    driveStatus = DriveStatus.DONE;
                    break;
                case REJECTED:
                    driveStatus = DriveStatus.REJECTED;
                    break;
                default:
                    driveStatus = DriveStatus.UNDEFINED;
                    break;
            }
        } else {
            driveStatus = DriveStatus.UNDEFINED;
        }
        return driveStatus;
    }

    /**
     * The reverse mapping; UNDEFINED and a null argument both produce a null DTO status.
     */
    public DriveStatusDto convertToDriveStatusDto(DriveStatus driveStatus) {
        DriveStatusDto driveStatusDto = null;
        if (driveStatus != null) {
            switch (driveStatus) {
                case INACTIVE:
                    driveStatusDto = DriveStatusDto.INACTIVE;
                    break;
                case ACTIVE:
                    driveStatusDto = DriveStatusDto.ACTIVE;
                    break;
                case DRIVING:
                    driveStatusDto = DriveStatusDto.DRIVING;
                    break;
                case AT_LOCATION:
                    driveStatusDto = DriveStatusDto.AT_LOCATION;
                    break;
                case SUSPENDED:
                    driveStatusDto = DriveStatusDto.SUSPENDED;
                    break;
                case REJECTED:
                    driveStatusDto = DriveStatusDto.REJECTED;
                    break;
                case DONE:
                    driveStatusDto = DriveStatusDto.DONE;
                    break;
                case UNDEFINED:
                    break;
            }
        }
        return driveStatusDto;
    }

    /**
     * Converts one server drive and all its children using the id maps prepared by convertToTrip.
     * Only the server id is copied onto the drive itself; its local id is not looked up here.
     */
    public Drive convertToDrive(DriveDto driveDto, Map<Long, Long> dbDriveIds,
            Map<Long, Long> dbPayloadIds) {
        Drive drive = null;
        if (driveDto != null) {
            drive = new Drive();
            drive.setServerId(driveDto.getId());
            // The trip id is looked up separately for every drive through TransportManager, not
            // taken from the trip being converted.
            drive.setTripId(getTripId(driveDto.getTripId()));
            drive.setModificationDate(driveDto.getModificationDate());
            drive.setSortOrder(driveDto.getOrder());
            drive.setType(convertToDriveType(driveDto.getType()));
            drive.setDescription(driveDto.getDescription());
            drive.setComment(driveDto.getComment());
            drive.setHtmlInfo(driveDto.getHtmlInfo());
            // Concrete times resolve their drive and trip ids through their own lookups rather
            // than through the maps passed in here.
            drive.setConcreteTime(convertToConcreteTime(driveDto.getConcreteTime()));

            drive.setDistance(driveDto.getDistance());
            drive.setExpectedArrival(driveDto.getExpectedArrival());
            drive.setStatus(convertToDriveStatus(driveDto.getStatus()));
            drive.setStartCheckListId(driveDto.getStartCheckListId());
            drive.setStopCheckListId(driveDto.getStopCheckListId());

            // One destination DTO is split into three drive fields: name, coordinate and address.
            drive.setDestinationName(convertToName(driveDto.getDestination()));
            drive.setCoordinate(convertToCoordinate(driveDto.getDestination()));
            drive.setAddress(convertToAddressString(driveDto.getDestination()));

            // Both PODs receive the drive map; the customer POD resolves a missing id to 0 and the
            // driver POD to null.
            drive.setCustomerPod(convertToCustomerPod(driveDto.getCustomerPod(), dbDriveIds));
            drive.setDriverPod(convertToDriverPod(driveDto.getDriverPod(), dbDriveIds));

            // A null damage list leaves damages unset; otherwise each damage is converted in
            // order, and a null entry becomes a null element.
            if (driveDto.getDamages() != null) {
                List<DriveDamage> driveDamages = new ArrayList<DriveDamage>();
                for (com.obvato.transport.trip.DamageDto damageDto : driveDto.getDamages()) {
                    DriveDamage driveDamage = convertToDamage(damageDto, dbDriveIds);
                    driveDamages.add(driveDamage);
                }
                drive.setDamage(driveDamages);
            }

            // The drive's own server id is passed so the configuration is tied to this drive.
            drive.setConfiguration(convertToDriveConfiguration(driveDto.getConfiguration(),
                    drive.getServerId(), dbDriveIds));
            drive.setFreightDimensions(convertToFreightDimensions(driveDto.getFreightDimensions(),
                    dbDriveIds));

            drive.setReimbursement(convertToReimbursement(driveDto.getReimbursement(), dbDriveIds));

            // Each payload receives both maps so its local id and drive id come from the preloaded
            // lookups.
            if (driveDto.getPayloads() != null) {
                List<DrivePayload> payloads = new ArrayList<DrivePayload>();
                for (PayloadDto payloadDto : driveDto.getPayloads()) {
                    DrivePayload drivePayload = convertToPayload(payloadDto, dbDriveIds,
                            dbPayloadIds);
                    payloads.add(drivePayload);
                }
                drive.setPayloads(payloads);
            }
        }
        return drive;
    }

    /**
     * Builds a local damage record. Its drive id uses getDriveId, so an unknown drive gives null
     * rather than 0.
     */
    private DriveDamage convertToDamage(DamageDto damageDto, Map<Long, Long> dbDriveIds) {
        DriveDamage driveDamage = null;
        if (damageDto != null) {
            driveDamage = new DriveDamage();
            driveDamage.setServerId(damageDto.getId());
            driveDamage.setDriveId(getDriveId(damageDto.getDriveId(), dbDriveIds));
            driveDamage.setTimeIndicator(damageDto.getTimeIndicator());
            // A coordinate is only made when both values are present; the constructor takes
            // longitude first, the same order used in convertToDriveStatusChange.
            if (damageDto.getLongitude() != null && damageDto.getLatitude() != null) {
                driveDamage.setCoordinate(
                        new Coordinate(damageDto.getLongitude(), damageDto.getLatitude()));
            }
            driveDamage.setDescription(damageDto.getDescription());
            driveDamage.setOdometer(damageDto.getOdometer());

            // Damage pictures are converted without the black-and-white flag, and a null picture
            // list leaves attachments unset.
            if (damageDto.getPictures() != null) {
                List<DriveAttachment> damageAttachments = new ArrayList<DriveAttachment>();
                for (AttachmentDto attachmentDto : damageDto.getPictures()) {
                    DriveAttachment driveAttachment = convertToDriveAttachment(attachmentDto, false);
                    damageAttachments.add(driveAttachment);
                }
                driveDamage.setAttachments(damageAttachments);
            }
        }
        return driveDamage;
    }

    /**
     * Builds an outgoing drive. Damages and payloads are not part of the DTO built here, and the
     * trip id is only set when the drive's trip has a server id.
     */
    public DriveDto convertToDriveDto(Drive drive) {
        DriveDto driveDto = null;
        if (drive != null) {
            driveDto = new DriveDto();
            driveDto.setId(drive.getServerId());
            Long driveTripServerId = getTripServerId(drive.getTripId());
            if (driveTripServerId != null) {
                driveDto.setTripId(driveTripServerId);
            }
            driveDto.setModificationDate(drive.getModificationDate());
            driveDto.setComment(drive.getComment());
            driveDto.setOrder(drive.getSortOrder());
            // Through convertToDriveTypeDto an UNDEFINED type goes out as PICKUP, and through
            // convertToDriveStatusDto an UNDEFINED status goes out as null.
            driveDto.setType(convertToDriveTypeDto(drive.getType()));
            driveDto.setDescription(drive.getDescription());
            driveDto.setDistance(drive.getDistance());
            driveDto.setStatus(convertToDriveStatusDto(drive.getStatus()));
            driveDto.setExpectedArrival(drive.getExpectedArrival());
            driveDto.setStartCheckListId(drive.getStartCheckListId());
            driveDto.setStopCheckListId(drive.getStopCheckListId());

            // The destination DTO is always created, even when coordinate, address and name are
            // all null.
            driveDto.setDestination(convertToDriveDestinationDto(drive.getCoordinate(),
                    drive.getAddress(), drive.getDestinationName()));
            driveDto.setConfiguration(convertToDriveConfigurationDto(drive.getConfiguration()));
            driveDto.setReimbursement(convertToReimbursementDto(drive.getReimbursement()));

            // PODs and freight dimensions are only sent for drives the server already knows; their
            // converters also look up the drive's server id themselves and return null or skip ids
            // when it is missing.
            if (drive.getServerId() != null) {
                driveDto.setCustomerPod(convertToCustomerPodDto(drive.getCustomerPod()));
                driveDto.setDriverPod(convertToDriverPodDto(drive.getDriverPod()));
                driveDto.setFreightDimensions(convertToFreightDimensionsDto(drive
                        .getFreightDimensions()));
            }

            driveDto.setHtmlInfo(drive.getHtmlInfo());
        }

        return driveDto;
    }

    /**
     * CHECKBOX and TEXT map directly; null or any other value falls back to CHECKBOX.
     */
    public ChecklistQuestionTypeDto convertToChecklistQuestionTypeDto(CheckListQuestionType questionType) {
        if (questionType != null) {
            switch (questionType) {
                case CHECKBOX:
                    return ChecklistQuestionTypeDto.CHECKBOX;
                case TEXT:
                    return ChecklistQuestionTypeDto.TEXT;
            }
        }
        return ChecklistQuestionTypeDto.CHECKBOX;
    }

    /**
     * Same fallback to CHECKBOX for null or unmatched DTO types.
     */
    public CheckListQuestionType convertToCheckListQuestionType(ChecklistQuestionTypeDto questionTypeDto) {
        if (questionTypeDto != null) {
            switch (questionTypeDto) {
                case CHECKBOX:
                    return CheckListQuestionType.CHECKBOX;
                case TEXT:
                    return CheckListQuestionType.TEXT;
            }
        }
        return CheckListQuestionType.CHECKBOX;
    }

    /**
     * The question's label list is read without a null check, so it must be non-null. Null labels
     * are skipped and labels are keyed by language, so two labels with the same language keep only
     * the later one.
     */
    public ChecklistQuestionDto convertToChecklistQuestionDto(CheckListQuestion question) {
        ChecklistQuestionDto questionDto = null;
        if (question != null) {
            questionDto = new ChecklistQuestionDto();
            questionDto.setId(question.getId());
            questionDto.setType(convertToChecklistQuestionTypeDto(question.getType()));
            List<CheckListQuestionLocalized> labels = question.getLabels();
            Map<String, String> labelsDto = new HashMap<String, String>();

            for (int i = 0; i < labels.size(); i++) {
                CheckListQuestionLocalized label = labels.get(i);
                if (label != null) {
                    labelsDto.put(label.getLanguage(), label.getLabel());
                }
            }
            questionDto.setLabels(labelsDto);
        }

        return questionDto;
    }

    /**
     * The DTO's label map must be non-null since its entries are iterated directly; each entry
     * becomes one localized label.
     */
    public CheckListQuestion convertToCheckListQuestion(ChecklistQuestionDto questionDto) {
        CheckListQuestion question = null;
        if (questionDto != null) {
            question = new CheckListQuestion();
            question.setId(questionDto.getId());
            question.setType(convertToCheckListQuestionType(questionDto.getType()));
            Map<String, String> labelsDto = questionDto.getLabels();
            List<CheckListQuestionLocalized> labels = new ArrayList<CheckListQuestionLocalized>();
            for (Map.Entry<String, String> pair : labelsDto.entrySet()) {
                if (pair != null) {
                    CheckListQuestionLocalized label = new CheckListQuestionLocalized();
                    label.setLanguage(pair.getKey());
                    label.setLabel(pair.getValue());
                    labels.add(label);
                }
            }
            question.setLabels(labels);
        }

        return question;
    }

    /**
     * A null question list yields an empty question list in the DTO; each question keeps its
     * position, and a null question becomes a null element.
     */
    public ChecklistDto convertToChecklistDto(CheckList checkList) {
        ChecklistDto checklistDto = null;
        if (checkList != null) {
            checklistDto = new ChecklistDto();
            checklistDto.setId(checkList.getId());
            List<ChecklistQuestionDto> questionsDto = new ArrayList<ChecklistQuestionDto>();
            List<CheckListQuestion> questions = checkList.getQuestions();
            if (questions != null) {
                for (int i = 0; i < questions.size(); i++) {
                    questionsDto.add(convertToChecklistQuestionDto(questions.get(i)));
                }
            }
            checklistDto.setQuestions(questionsDto);
        }

        return checklistDto;
    }

    /**
     * Mirrors convertToChecklistDto: a null question list becomes an empty list.
     */
    public CheckList convertToCheckList(ChecklistDto checklistDto) {
        CheckList checkList = null;
        if (checklistDto != null) {
            checkList = new CheckList();
            checkList.setId(checklistDto.getId());
            List<CheckListQuestion> questions = new ArrayList<CheckListQuestion>();
            List<ChecklistQuestionDto> questionsDto = checklistDto.getQuestions();
            if (questionsDto != null) {
                for (int i = 0; i < questionsDto.size(); i++) {
                    questions.add(convertToCheckListQuestion(questionsDto.get(i)));
                }
            }
            checkList.setQuestions(questions);
        }

        return checkList;
    }

    /**
     * Builds an outgoing checklist submission. Answers become a map from question id to string: a
     * text answer is sent as is, otherwise the boolean answer is sent as "true" or "false". Null
     * answers are skipped and a repeated question id keeps the later answer.
     */
    public ChecklistSubmitDto convertToChecklistSubmitDto(CheckListSubmit checkListSubmit) {
        ChecklistSubmitDto checklistSubmitDto = null;
        if (checkListSubmit != null) {
            checklistSubmitDto = new ChecklistSubmitDto();
            List<CheckListSubmitQuestion> answerList = checkListSubmit.getAnswers();
            Map<Long, String> answersDto = new HashMap<Long, String>();
            if (answerList != null) {
                for (int i = 0; i < answerList.size(); i++) {
                    CheckListSubmitQuestion answer = answerList.get(i);
                    if (answer != null) {
                        String stringAnswer = answer.getStringAnswer();
                        // A stored string answer takes precedence even when a boolean is also set,
                        // so a text answer "ok" is sent as "ok" regardless of the boolean value.
                        if (stringAnswer != null) {
                            answersDto.put(answer.getQuestionId(), stringAnswer);
                        } else {
                            answersDto.put(answer.getQuestionId(),
                                    answer.getBooleanAnswer() ? "true" : "false");
                        }
                    }
                }
            }

            checklistSubmitDto.setAnswers(answersDto);
            checklistSubmitDto.setChecklistId(checkListSubmit.getChecklistId());
            // When a drive id is present, that drive must be stored, because its server id is read
            // without a null check.
            if (checkListSubmit.getDriveId() != null) {
                Drive drive = transportManager.getDrive(checkListSubmit.getDriveId(), false);
                checklistSubmitDto.setDriveId(drive.getServerId());
            }
            // Person ids are translated back to server ids; the unit id and checklist id are
            // copied unchanged.
            checklistSubmitDto.setPersonId(personDao.getPersonObvatoId(checkListSubmit.getPersonId()));
            checklistSubmitDto.setStart(checkListSubmit.isStart());
            checklistSubmitDto.setTimeIndicator(checkListSubmit.getTimeIndicator());
            Long tripServerId = getTripServerId(checkListSubmit.getTripId());
            if (tripServerId != null) {
                checklistSubmitDto.setTripId(tripServerId);
            }
            checklistSubmitDto.setUnitId(checkListSubmit.getUnitId());
            // Longitude and latitude are only set when the submission has a coordinate.
            Coordinate coordinate = checkListSubmit.getCoordinate();
            if (coordinate != null) {
                checklistSubmitDto.setLongitude(coordinate.getLongitude());
                checklistSubmitDto.setLatitude(coordinate.getLatitude());
            }
            checklistSubmitDto.setOdometer(checkListSubmit.getOdometer());

        }

        return checklistSubmitDto;
    }

    /**
     * Reverses convertToChecklistSubmitDto. Exact, case-sensitive "true" and "false" become
     * boolean answers and any other non-null string becomes a text answer, so "TRUE" stays text
     * while a text answer that was literally "true" comes back as a boolean. A null value leaves
     * both answer fields unset. The answer map must be non-null.
     */
    public CheckListSubmit convertToCheckListSubmit(ChecklistSubmitDto checklistSubmitDto) {
        CheckListSubmit checkListSubmit = null;
        if (checklistSubmitDto != null) {
            checkListSubmit = new CheckListSubmit();
            Map<Long, String> answersDto = checklistSubmitDto.getAnswers();
            List<CheckListSubmitQuestion> answers = new ArrayList<CheckListSubmitQuestion>();
            for (Map.Entry<Long, String> pair : answersDto.entrySet()) {
                if (pair != null) {
                    CheckListSubmitQuestion answer = new CheckListSubmitQuestion();
                    answer.setQuestionId(pair.getKey());
                    String value = pair.getValue();
                    if (value != null) {
                        if (value.equals("true")) {
                            answer.setBooleanAnswer(true);
                        } else if (value.equals("false")) {
                            answer.setBooleanAnswer(false);
                        } else {
                            answer.setStringAnswer(value);
                        }
                    }
                    answers.add(answer);
                }
            }
            checkListSubmit.setAnswers(answers);
            checkListSubmit.setChecklistId(checklistSubmitDto.getChecklistId());
            // Resolves the drive id through a database lookup, so an unknown server drive id gives
            // null.
            checkListSubmit.setDriveId(getDriveId(checklistSubmitDto.getDriveId()));
            checkListSubmit.setPersonId(personDao.getPersonId(checklistSubmitDto.getPersonId()));
            checkListSubmit.setStart(checklistSubmitDto.isStart());
            checkListSubmit.setTimeIndicator(checklistSubmitDto.getTimeIndicator());
            checkListSubmit.setTripId(getTripId(checklistSubmitDto.getTripId()));
            checkListSubmit.setUnitId(checklistSubmitDto.getUnitId());
            // A coordinate is always attached, even when the DTO carries no latitude or longitude.
            Coordinate coordinate = new Coordinate();
            coordinate.setLongitude(checklistSubmitDto.getLongitude());
            coordinate.setLatitude(checklistSubmitDto.getLatitude());
            checkListSubmit.setCoordinate(coordinate);
            checkListSubmit.setOdometer(checklistSubmitDto.getOdometer());
        }

        return checkListSubmit;
    }

    /**
     * Inbound reimbursement: the drive id comes from the map through getDriveIdZero, giving 0 when
     * unmapped, while the trip id is looked up in the database and may be null.
     */
    public Reimbursement convertToReimbursement(ReimbursementDto reimbursementDto,
            Map<Long, Long> dbDriveId) {
        Reimbursement reimbursement = null;
        if (reimbursementDto != null) {
            reimbursement = new Reimbursement();
            reimbursement.setServerId(reimbursementDto.getId());
            reimbursement.setAmount(reimbursementDto.getAmount());
            reimbursement.setCurrencyUnitId(reimbursementDto.getCurrencyUnitId());
            reimbursement
                    .setDriveId(getDriveIdZero(reimbursementDto.getDriveId(), dbDriveId));
            reimbursement.setTripId(getTripId(reimbursementDto.getTripId()));
            reimbursement.setModificationDate(reimbursementDto.getModificationDate());
            reimbursement.setReimbursementMethodId(reimbursementDto.getReimbursementMethodId());
        }

        return reimbursement;
    }

    /**
     * Returns null when the reimbursement's drive cannot be loaded. The drive id sent is the
     * drive's server id, and the trip id comes from that drive's trip rather than from the
     * reimbursement.
     */
    public ReimbursementDto convertToReimbursementDto(Reimbursement reimbursement) {
        ReimbursementDto reimbursementDto = null;
        if (reimbursement != null) {
            Drive drive = transportManager.getDrive(reimbursement.getDriveId(), false);
            if (drive != null) {
                reimbursementDto = new ReimbursementDto();
                reimbursementDto.setId(reimbursement.getServerId());
                reimbursementDto.setAmount(reimbursement.getAmount());
                reimbursementDto.setCurrencyUnitId(reimbursement.getCurrencyUnitId());
                reimbursementDto.setDriveId(drive.getServerId());
                Long driveTripSeverId = getTripServerId(drive.getTripId());
                if (driveTripSeverId != null) {
                    reimbursementDto.setTripId(driveTripSeverId);
                }
                reimbursementDto.setModificationDate(reimbursement.getModificationDate());
                reimbursementDto.setReimbursementMethodId(reimbursement.getReimbursementMethodId());
            }
        }
        return reimbursementDto;
    }

    /**
     * The sort order is supplied by the caller rather than read from the DTO. Each label entry
     * becomes a translation that carries the currency id, and a null label map yields an empty
     * translation list.
     */
    public ReimbursementCurrency convertToReimbursementCurrency(
            CurrencyUnitDto currencyUnitDto, int sortOrder) {
        ReimbursementCurrency reimbursementCurrency = null;
        if (currencyUnitDto != null) {
            reimbursementCurrency = new ReimbursementCurrency();
            reimbursementCurrency.setId(currencyUnitDto.getId());
            reimbursementCurrency.setSortOrder(sortOrder);
            reimbursementCurrency.setStart(currencyUnitDto.getStart());
            reimbursementCurrency.setStop(currencyUnitDto.getStop());
            List<ReimbursementCurrencyLocalized> translations = new ArrayList<ReimbursementCurrencyLocalized>();
            Map<String, String> labels = currencyUnitDto.getLabels();
            if (labels != null) {
                for (Map.Entry<String, String> pair : labels.entrySet()) {
                    ReimbursementCurrencyLocalized translation = new ReimbursementCurrencyLocalized();
                    translation.setLanguage(pair.getKey());
                    translation.setLabel(pair.getValue());
                    translation.setCurrencyId(currencyUnitDto.getId());
                    translations.add(translation);
                }
            }
            reimbursementCurrency.setTranslations(translations);
        }
        return reimbursementCurrency;
    }

    /**
     * Same shape as convertToReimbursementCurrency: caller-supplied sort order and one translation
     * per label, each carrying the method id.
     */
    public ReimbursementMethod convertToReimbursementMethod(
            ReimbursementMethodDto reimbursementMethodDto, int sortOrder) {
        ReimbursementMethod reimbursementMethod = null;
        if (reimbursementMethodDto != null) {
            reimbursementMethod = new ReimbursementMethod();
            reimbursementMethod.setId(reimbursementMethodDto.getId());
            reimbursementMethod.setSortOrder(sortOrder);
            List<ReimbursementMethodLocalized> translations = new ArrayList<ReimbursementMethodLocalized>();
            Map<String, String> labels = reimbursementMethodDto.getLabels();
            if (labels != null) {
                for (Map.Entry<String, String> pair : labels.entrySet()) {
                    ReimbursementMethodLocalized translation = new ReimbursementMethodLocalized();
                    translation.setLanguage(pair.getKey());
                    translation.setLabel(pair.getValue());
                    translation.setMethodId(reimbursementMethodDto.getId());
                    translations.add(translation);
                }
            }
            reimbursementMethod.setTranslations(translations);
        }
        return reimbursementMethod;
    }

    /**
     * Returns null when the damage's drive cannot be loaded. The damage's own id is only sent once
     * it has a server id, so a damage created on the device goes out without one.
     */
    public DamageDto convertToDamageDto(DriveDamage driveDamage) {
        DamageDto damageDto = null;
        if (driveDamage != null) {
            Drive drive = transportManager.getDrive(driveDamage.getDriveId(), false);
            if (drive != null) {
                damageDto = new DamageDto();
                damageDto.setDriveId(drive.getServerId());
                Long driveTripServerId = getTripServerId(drive.getTripId());
                if (driveTripServerId != null) {
                    damageDto.setTripId(driveTripServerId);
                }

                if (driveDamage.getServerId() != null) {
                    damageDto.setId(driveDamage.getServerId());
                }
                damageDto.setDescription(driveDamage.getDescription());
                damageDto.setTimeIndicator(driveDamage.getTimeIndicator());
                // Pictures are only sent when there is at least one, and each is reloaded and
                // compressed in colour.
                if (driveDamage.getAttachments() != null && !driveDamage.getAttachments().isEmpty()) {
                    List<AttachmentDto> attachmentDtoList = new ArrayList<AttachmentDto>();
                    for (DriveAttachment attachment : driveDamage.getAttachments()) {
                        AttachmentDto attachmentDto = convertToAttachmentDto(attachment, false);
                        attachmentDtoList.add(attachmentDto);
                    }
                    damageDto.setPictures(attachmentDtoList);
                }
                if (driveDamage.getCoordinate() != null) {
                    damageDto.setLongitude(driveDamage.getCoordinate().getLongitude());
                    damageDto.setLatitude(driveDamage.getCoordinate().getLatitude());
                }
                damageDto.setOdometer(driveDamage.getOdometer());
            }
        }
        return damageDto;
    }

    /**
     * Compresses a full image into bytes. The format is chosen from the file path: a name ending
     * in .png in any letter case gives PNG, and anything else, including a null path, gives JPEG.
     * Returns null only for a null bitmap.
     */
    private byte[] compressImage(String path, Bitmap bitmap, boolean blackAndWhite) {
        byte[] compressedImage = null;
        if (bitmap != null) {
            boolean compressToJpg = true;
            if (path != null && path.toUpperCase().endsWith(".PNG")) {
                compressToJpg = false;
            }

            // PNG images are shrunk by this factor in each dimension, and JPEG images are written
            // at this quality out of 100.
            int pngDownScale = 4;
            int quality = 50;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap bm;
            if (compressToJpg) {
                // For black-and-white JPEG output a same-size copy is thresholded and compressed,
                // and the intermediate bitmaps are recycled after use.
                if (blackAndWhite) {
                    bm = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),
                            true);

                    if (blackAndWhite) {
                        Bitmap tmpBitmap = convertToBlackAndWhite(bm);
                        bm.recycle();
                        bm = tmpBitmap;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                    bm.recycle();
                } else {
                    // In colour the caller's bitmap is compressed directly, without a copy; it is
                    // not recycled here.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                }
            } else {
                // Integer division by 4: a 2000 x 1500 image becomes 500 x 375, one sixteenth of
                // the pixels. An image narrower or shorter than 4 pixels gives a size of 0, which
                // Bitmap.createScaledBitmap rejects with an IllegalArgumentException.
                bm = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / pngDownScale,
                        bitmap.getHeight() / pngDownScale,
                        true);
                if (blackAndWhite) {
                    Bitmap tmpBitmap = convertToBlackAndWhite(bm);
                    bm.recycle();
                    bm = tmpBitmap;
                }
                // PNG is lossless, so the quality argument has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                bm.recycle();
            }

            compressedImage = byteArrayOutputStream.toByteArray();

        }
        return compressedImage;
    }

    /**
     * The thumbnail variant keeps the full size for both formats and writes JPEG at quality 100;
     * the file path picks the format the same way as in compressImage.
     */
    private byte[] compressThumbnailImage(String path, Bitmap bitmap, boolean blackAndWhite) {
        byte[] compressedImage = null;
        if (bitmap != null) {
            boolean compressToJpg = true;
            if (path != null && path.toUpperCase().endsWith(".PNG")) {
                compressToJpg = false;
            }

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // A copy is made first so the thresholding and the recycle at the end act on that
            // bitmap.
            Bitmap bm = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),
                    true);
            if (blackAndWhite) {
                Bitmap tmpBitmap = convertToBlackAndWhite(bm);
                bm.recycle();
                bm = tmpBitmap;
            }
            if (compressToJpg) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            } else {
                bm.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
            }
            compressedImage = byteArrayOutputStream.toByteArray();

            // Free used memory
            bm.recycle();
        }
        return compressedImage;
    }

    /**
     * Only pixels whose red, green and blue add up to exactly 0 (pure black) stay black; every
     * other pixel becomes white. Alpha is kept. getPixel and setPixel are called per pixel, so the
     * cost grows with the image area.
     */
    private static Bitmap convertToBlackAndWhite(Bitmap src) {
        // The result is a new bitmap of the same size and configuration, so the source is left
        // unchanged and the caller owns both.
        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig());
        int threshold = 0;
        int height = src.getHeight();
        int width = src.getWidth();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixelColor = src.getPixel(x, y);
                int A = Color.alpha(pixelColor);
                int R, G, B;
                int pixelBlackAndWhite = Color.red(pixelColor) + Color.green(pixelColor)
                        + Color.blue(pixelColor);

                // Example: a near-black pixel with red 1, green 0 and blue 0 sums to 1, which
                // exceeds the threshold, so it becomes white.
                if (pixelBlackAndWhite > threshold) {
                    R = G = B = 255;
                } else {
                    R = G = B = 0;
                }
                dest.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }
        return dest;
    }

    /**
     * Builds an outgoing attachment. The call order matters: bitmaps already held are recycled,
     * fresh ones are loaded from storage, the full image is compressed if present and the
     * thumbnail otherwise, and afterwards both bitmaps are recycled. After this call the
     * attachment's bitmaps must be loaded again before being drawn.
     */
    public AttachmentDto convertToAttachmentDto(DriveAttachment attachment,
            boolean blackAndWhite) {
        AttachmentDto attachmentDto = null;
        if (attachment != null) {
            attachmentDto = new AttachmentDto();
            attachmentDto.setModificationDate(attachment.getTimeIndicator());
            attachmentDto.setComment(attachment.getRemark());

            attachment.recycleAllBitmaps();
            transportManager.loadAttachmentBitmaps(attachment, true);

            // When neither image loads, compressThumbnailImage receives a null bitmap and the
            // DTO's data ends up null.
            if (attachment.getImage() != null) {
                attachmentDto.setData(
                        compressImage(attachment.getPath(), attachment.getImage(), blackAndWhite));
            } else {
                attachmentDto.setData(
                        compressThumbnailImage(attachment.getThumbnailPath(), attachment.getThumbnailImage(), blackAndWhite));
            }
            if (attachment.getCoordinate() != null) {
                attachmentDto.setLongitude(attachment.getCoordinate().getLongitude());
                attachmentDto.setLatitude(attachment.getCoordinate().getLatitude());
            }
            attachmentDto.setOdometer(attachment.getOdometer());

            // Recycling here releases the bitmap memory right after compression; any later use of
            // these bitmaps on the same attachment would fail until they are reloaded.
            if (attachment.getImage() != null) {
                attachment.getImage().recycle();
            }
            if (attachment.getThumbnailImage() != null) {
                attachment.getThumbnailImage().recycle();
            }

            attachmentDto.setGuid(attachment.getGuid());
        }
        return attachmentDto;
    }

    /**
     * Builds a local attachment from a DTO. Image data is not copied here; only time, remark,
     * odometer, coordinate and guid are.
     */
    public DriveAttachment convertToDriveAttachment(AttachmentDto attachmentDto,
            boolean blackAndWhite) {
        DriveAttachment driveAttachment = null;
        if (attachmentDto != null) {
            driveAttachment = new DriveAttachment();
            driveAttachment.setTimeIndicator(attachmentDto.getModificationDate());
            driveAttachment.setRemark(attachmentDto.getComment());
            driveAttachment.setOdometer(attachmentDto.getOdometer());
            // The coordinate is only created when both values are present. Its longitude and
            // latitude are then written back onto the DTO passed in, so this call modifies its
            // argument.
            if (attachmentDto.getLatitude() != null && attachmentDto.getLongitude() != null) {
                Coordinate coordinate = new Coordinate();
                coordinate.setLatitude(attachmentDto.getLatitude());
                coordinate.setLongitude(attachmentDto.getLongitude());
                driveAttachment.setCoordinate(coordinate);
                attachmentDto.setLongitude(driveAttachment.getCoordinate().getLongitude());
                attachmentDto.setLatitude(driveAttachment.getCoordinate().getLatitude());
            }
            driveAttachment.setGuid(attachmentDto.getGuid());
        }
        return driveAttachment;
    }

    /**
     * Converts a status history item from the server. The drive id is resolved through the
     * database, the reject reason is reduced to its id, and the person id is translated to the
     * local id. Coordinate and odometer are not copied from history items.
     */
    public DriveStatusChange convertToDriveStatusChange(
            DriveStatusChangeHistoryItemDto driveStatusChangeHistoryItemDto) {
        DriveStatusChange driveStatusChange = null;
        if (driveStatusChangeHistoryItemDto != null) {
            driveStatusChange = new DriveStatusChange();
            driveStatusChange.setStatus(
                    convertToDriveStatus(driveStatusChangeHistoryItemDto.getStatus()));
            driveStatusChange.setDrive(getDriveId(driveStatusChangeHistoryItemDto.getDriveId()));
            driveStatusChange.setComment(driveStatusChangeHistoryItemDto.getComment());
            if (driveStatusChangeHistoryItemDto.getReason() != null) {
                driveStatusChange.setRejectReason(driveStatusChangeHistoryItemDto.getReason().getId());
            }
            driveStatusChange.setTimeIndicator(driveStatusChangeHistoryItemDto.getTimeIndicator());
            driveStatusChange.setPersonId(personDao.getPersonId(driveStatusChangeHistoryItemDto.getPersonId()));
            driveStatusChange.setUnitId(driveStatusChangeHistoryItemDto.getUnitId());
        }
        return driveStatusChange;
    }

    /**
     * Builds an outgoing drive status change. The DTO is created even when the drive cannot be
     * loaded; then drive and trip ids are simply not set. Only the drive's server id is ever sent
     * as the drive id.
     */
    public DriveStatusChangeDto convertToDriveStatusChange(DriveStatusChange driveStatusChange) {
        DriveStatusChangeDto driveStatusChangeDto = null;
        if (driveStatusChange != null) {
            driveStatusChangeDto = new DriveStatusChangeDto();
            Drive driveEntity = transportManager.getDrive(driveStatusChange.getDrive(), false);
            if (driveEntity != null) {
                if (driveEntity.getServerId() != null) {
                    driveStatusChangeDto.setDriveId(driveEntity.getServerId());
                }

                Long driveTripSeverId = getTripServerId(driveEntity.getTripId());
                if (driveTripSeverId != null) {
                    driveStatusChangeDto.setTripId(driveTripSeverId);
                }
            }

            driveStatusChangeDto.setTimeIndicator(driveStatusChange.getTimeIndicator());
            driveStatusChangeDto.setComment(driveStatusChange.getComment());
            driveStatusChangeDto.setRejectReasonId(driveStatusChange.getRejectReason());
            driveStatusChangeDto.setOdometer(driveStatusChange.getOdometer());
            if (driveStatusChange.getCoordinate() != null) {
                driveStatusChangeDto.setLongitude(driveStatusChange.getCoordinate().getLongitude());
                driveStatusChangeDto.setLatitude(driveStatusChange.getCoordinate().getLatitude());
            }

            DriveStatusDto driveStatusDto = null;
            // Maps each known status one to one; UNDEFINED matches no case and leaves the DTO
            // status null.
            switch (driveStatusChange.getStatus()) {
                case ACTIVE:
                    driveStatusDto = DriveStatusDto.ACTIVE;
                    break;
                case DRIVING:
                    driveStatusDto = DriveStatusDto.DRIVING;
                    break;
                case AT_LOCATION:
                    driveStatusDto = DriveStatusDto.AT_LOCATION;
                    break;
                case DONE:
                    driveStatusDto = DriveStatusDto.DONE;
                    break;
                case SUSPENDED:
                    driveStatusDto = DriveStatusDto.SUSPENDED;
                    break;
                case REJECTED:
                    driveStatusDto = DriveStatusDto.REJECTED;
                    break;
                case INACTIVE:
                    driveStatusDto = DriveStatusDto.INACTIVE;
                    break;
            }

            driveStatusChangeDto.setStatus(driveStatusDto);
            driveStatusChangeDto.setPersonId(personDao.getPersonObvatoId(driveStatusChange.getPersonId()));
            driveStatusChangeDto.setUnitId(driveStatusChange.getUnitId());
        }

        return driveStatusChangeDto;
    }

    /**
     * Converts a status change DTO. If no local drive has the DTO's drive id as its server id, a
     * DriveStatusChange with none of these fields set is returned rather than null, so callers
     * cannot tell success from a missing drive by a null check.
     */
    public DriveStatusChange convertToDriveStatusChange(DriveStatusChangeDto input) {
        DriveStatusChange driveStatusChange = null;
        if (input != null) {
            driveStatusChange = new DriveStatusChange();
            Drive driveEntity = transportManager.getDriveByServerId(input.getDriveId());
            if (driveEntity != null) {
                driveStatusChange.setDrive(driveEntity.getId());

                driveStatusChange.setTimeIndicator(input.getTimeIndicator());
                driveStatusChange.setComment(input.getComment());
                driveStatusChange.setRejectReason(input.getRejectReasonId());
                driveStatusChange.setOdometer(input.getOdometer());
                // Coordinates need both values, and the constructor takes longitude first.
                if (input.getLatitude() != null && input.getLongitude() != null) {
                    driveStatusChange.setCoordinate(
                            new Coordinate(input.getLongitude(), input.getLatitude()));
                }

                DriveStatus driveStatus = null;
                // The status enum from the DTO goes into the switch without a null guard; a null
                // status would throw NullPointerException.
                switch (input.getStatus()) {
                    case ACTIVE:
                        driveStatus = DriveStatus.ACTIVE;
                        break;
                    case DRIVING:
                        driveStatus = DriveStatus.DRIVING;
                        break;
                    case AT_LOCATION:
                        driveStatus = DriveStatus.AT_LOCATION;
                        break;
                    case DONE:
                        driveStatus = DriveStatus.DONE;
                        break;
                    case SUSPENDED:
                        driveStatus = DriveStatus.SUSPENDED;
                        break;
                    case REJECTED:
                        driveStatus = DriveStatus.REJECTED;
                        break;
                    case INACTIVE:
                        driveStatus = DriveStatus.INACTIVE;
                        break;
                }

                driveStatusChange.setStatus(driveStatus);

                driveStatusChange.setPersonId(personDao.getPersonId(input.getPersonId()));
                driveStatusChange.setUnitId(input.getUnitId());
            }
        }

        return driveStatusChange;
    }

    /**
     * Straight field copy of the crash report; no ids are translated.
     */
    public CrashReportDto convertToCrashReportDto(CrashReport crashReport) {
        CrashReportDto crashReportDto = null;
        if (crashReport != null) {
            crashReportDto = new CrashReportDto();
            crashReportDto.setTimeIndicator(crashReport.getTimeIndicator());
            crashReportDto.setBuild(crashReport.getBuild());
            crashReportDto.setApp(crashReport.getApp());
            crashReportDto.setAppVersionCode(crashReport.getAppVersionCode());
            crashReportDto.setAppVersionName(crashReport.getAppVersionName());
            crashReportDto.setStackTrace(crashReport.getStackTrace());
            crashReportDto.setCommissioningCode(crashReport.getCommissioningCode());
        }
        return crashReportDto;
    }

    /**
     * Returns null when the tracking data has no events, so a data point without events is not
     * converted at all. Each event maps to the gateway event of the same name, in the same order.
     */
    public TrackingData convertToTrackingDataDto(
            com.obvato.commissioningServiceLib.entity.TrackingData trackingData) {
        TrackingData trackingDataDto = null;
        if (trackingData != null) {
            if (trackingData.getEvents() != null && !trackingData.getEvents().isEmpty()) {
                trackingDataDto = new TrackingData();
                List<TrackingData.TrackingDataEvent> eventsDto = new ArrayList<TrackingData.TrackingDataEvent>();
                for (com.obvato.commissioningServiceLib.entity.TrackingData.TrackingDataEvent event :
                        trackingData.getEvents()) {
                    switch (event) {
                        case START_MOVING:
                            eventsDto.add(TrackingData.TrackingDataEvent.START_MOVING);
                            break;
                        case STOP_MOVING:
                            eventsDto.add(TrackingData.TrackingDataEvent.STOP_MOVING);
                            break;
                        case START_SPEEDING:
                            eventsDto.add(TrackingData.TrackingDataEvent.START_SPEEDING);
                            break;
                        case STOP_SPEEDING:
                            eventsDto.add(TrackingData.TrackingDataEvent.STOP_SPEEDING);
                            break;
                        case HEADING_CHANGE:
                            eventsDto.add(TrackingData.TrackingDataEvent.HEADING_CHANGE);
                            break;
                        case TIMER:
                            eventsDto.add(TrackingData.TrackingDataEvent.TIMER);
                            break;
                        case DISTANCE_TRAVELED:
                            eventsDto.add(TrackingData.TrackingDataEvent.DISTANCE_TRAVELED);
                            break;
                        case BATTERY_BELOW:
                            eventsDto.add(TrackingData.TrackingDataEvent.BATTERY_BELOW);
                            break;
                        case BATTERY_ABOVE:
                            eventsDto.add(TrackingData.TrackingDataEvent.BATTERY_ABOVE);
                            break;
                        case START_PRIVACY:
                            eventsDto.add(TrackingData.TrackingDataEvent.START_PRIVACY);
                            break;
                        case STOP_PRIVACY:
                            eventsDto.add(TrackingData.TrackingDataEvent.STOP_PRIVACY);
                            break;
                        case G_FORCE_VIOLATION:
                            eventsDto.add(TrackingData.TrackingDataEvent.G_FORCE_VIOLATION);
                            break;
                    }
                }
                trackingDataDto.setEvents(eventsDto);
                trackingDataDto.setTimeIndicator(trackingData.getTimeIndicator());
                trackingDataDto.setLongitude(trackingData.getLongitude());
                trackingDataDto.setLatitude(trackingData.getLatitude());
                trackingDataDto.setSpeed(trackingData.getSpeed());
                trackingDataDto.setMaxSpeed(trackingData.getMaxSpeed());
                trackingDataDto.setHeading(trackingData.getHeading());
                trackingDataDto.setKmCounter(trackingData.getKmCounter());
                trackingDataDto.setBatteryLevel(trackingData.getBatteryLevel());
                trackingDataDto.setCharging(trackingData.isCharging());
                trackingDataDto.setAccelerationX(trackingData.getAccelerationX());
                trackingDataDto.setAccelerationY(trackingData.getAccelerationY());
                trackingDataDto.setAccelerationZ(trackingData.getAccelerationZ());
                trackingDataDto.setSimulationActive(trackingData.isSimulationActive());
            }
        }

        return trackingDataDto;
    }

    /**
     * Straight copy of the client configuration flags and limits. Both setRejectOther and
     * setCanRejectDrive are filled from isCanRejectDrive, so they always hold the same value after
     * conversion.
     */
    public ClientConfiguration convertToClientConfiguration(
            ClientConfigurationDto clientConfigurationDto) {
        ClientConfiguration clientConfiguration = null;
        if (clientConfigurationDto != null) {
            clientConfiguration = new ClientConfiguration();
            clientConfiguration.setCreationDate(clientConfigurationDto.getCreationDate());
            clientConfiguration.setRejectOther(clientConfigurationDto.isCanRejectDrive());
            clientConfiguration.setHasSignature(clientConfigurationDto.isHasSignatures());
            clientConfiguration.setHasPictures(clientConfigurationDto.isHasPictures());
            clientConfiguration.setHasEmpties(clientConfigurationDto.isHasEmpties());
            clientConfiguration.setHasDamage(clientConfigurationDto.isHasDamage());
            clientConfiguration.setHasReimbursement(clientConfigurationDto.isHasReimbursements());
            clientConfiguration.setCanCreateTripOnDevice(clientConfigurationDto.isCanCreateTripOnDevice());
            clientConfiguration.setCanCreateDriveOnDevice(clientConfigurationDto.isCanCreateDrivesOnDevice());
            clientConfiguration.setForceDriveOrder(clientConfigurationDto.isForceDriveOrder());
            clientConfiguration.setForceTripOrder(clientConfigurationDto.isForceTripOrder());
            clientConfiguration.setCanRejectDrive(clientConfigurationDto.isCanRejectDrive());
            clientConfiguration.setShowTotalPayload(clientConfigurationDto.isShowTotalPayload());
            clientConfiguration.setScanningBehaviour(clientConfigurationDto.getScanningBehaviour());
            clientConfiguration.setMaxPicturesForDamage(clientConfigurationDto.getMaxPicturesForDamage());
            clientConfiguration.setMaxPicturesForPOD(clientConfigurationDto.getMaxPicturesForPOD());
            clientConfiguration.setHideInvoiceDetails(clientConfigurationDto.getHideInvoiceDetails());
            clientConfiguration.setUseExpectedPayloadAsDefaultActual(clientConfigurationDto.getUseExpectedPayloadAsDefaultActual());
            clientConfiguration.setShowPopupWrongPayload(clientConfigurationDto.isShowPopupWrongPayload());
            clientConfiguration.setShowPopupPayloadIncomplete(clientConfigurationDto.isShowPopupPayloadIncomplete());
            clientConfiguration.setValidateContainerNumbers(clientConfigurationDto.isValidateContainerNumbers());
            clientConfiguration.setTrailerEntityIds(clientConfigurationDto.getTrailerEntityIds());
            clientConfiguration.setTrailerUnitRequired(clientConfigurationDto.getTrailerUnitRequired());
            clientConfiguration.setShowPayloadTrailerLicensePlate(clientConfigurationDto.getShowPayloadTrailerLicensePlate());
            clientConfiguration.setShowPayloadContainerSeal(clientConfigurationDto.getShowPayloadContainerSeal());
            clientConfiguration.setContainerNumberRequired(clientConfigurationDto.getContainerNumberRequired());
            clientConfiguration.setContainerNumberReadOnlyWhenProvided(clientConfigurationDto.getContainerNumberReadOnlyWhenProvided());
            clientConfiguration.setFinishDriveAfterNavigationDetails(clientConfigurationDto.isFinishDriveAfterNavigationDetails());
            clientConfiguration.setFinishDriveAfterPayload(clientConfigurationDto.isFinishDriveAfterPayload());
            clientConfiguration.setLayoutOptions(clientConfigurationDto.getLayoutOptions());
            clientConfiguration.setReimbursementHideIfEmpty(clientConfigurationDto.getReimbursementHideIfEmpty());
            clientConfiguration.setReimbursementConfirmIfExists(clientConfigurationDto.getReimbursementConfirmIfExists());
            clientConfiguration.setForcePodPictureOrCustomerSignature(clientConfigurationDto.getForcePodPictureOrCustomerSignature());
            clientConfiguration.setShowPersonStatusDuration(clientConfigurationDto.getShowPersonStatusDuration());
            clientConfiguration.setAskNextDriveAfterFinish(clientConfigurationDto.getAskNextDriveAfterFinish());
            clientConfiguration.setPayloadStopScanningWhenAmountReached(clientConfigurationDto.getPayloadStopScanningWhenAmountReached());
            clientConfiguration.setShowCommentPopup(clientConfigurationDto.getShowCommentPopup());
            clientConfiguration.setCanReplacePayloadTags(clientConfigurationDto.isCanReplacePayloadTags());
        }
        return clientConfiguration;
    }

    /**
     * Passing a null map forces the database lookup path of the two-argument version.
     */
    public Long getDriveId(Long driveId) {
        return getDriveId(driveId, null);
    }

    /**
     * With a null map the id is looked up in the database; with a map, only the map is consulted
     * and a missing key gives null with no database fallback. Example: map {42 -> 7} turns 42 into
     * 7 and 43 into null. A null driveId always gives null.
     */
    public Long getDriveId(Long driveId, Map<Long, Long> dbDriveIdMapping) {
        Long result = null;
        if (driveId != null) {
            if (dbDriveIdMapping == null) {
                result = transportManager.getDriveIdByServerId(driveId);
            } else {
                if (dbDriveIdMapping.containsKey(driveId)) {
                    result = dbDriveIdMapping.get(driveId);
                }
            }
        }
        return result;
    }

    /**
     * Database-only variant of getDriveIdZero.
     */
    public long getDriveIdZero(Long driveId) {
        return getDriveIdZero(driveId, null);
    }

    /**
     * Same lookup rules as getDriveId, but every miss, including a null driveId, returns 0 instead
     * of null, for fields stored as a primitive long. Example: map {42 -> 7} turns 42 into 7 and
     * 43 into 0.
     */
    public long getDriveIdZero(Long driveId, Map<Long, Long> dbDriveIdMapping) {
        if (driveId != null) {
            if (dbDriveIdMapping != null) {
                if (dbDriveIdMapping.containsKey(driveId)) {
                    return dbDriveIdMapping.get(driveId);
                }
            } else {
                Long result = transportManager.getDriveIdByServerId(driveId);
                if (result != null) {
                    return result;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the stored drive's server id, or null when the id is null, the drive cannot be
     * loaded, or it has no server id yet.
     */
    public Long getDriveServerId(Long driveId) {
        if (driveId != null) {
            Drive driveEntity = transportManager.getDrive(driveId, false);
            if (driveEntity != null) {
                return driveEntity.getServerId();
            }
        }
        return null;
    }

    /**
     * Primitive overload of the same lookup; there is no null to guard, so it always queries.
     */
    public Long getDriveServerId(long driveId) {
        Drive driveEntity = transportManager.getDrive(driveId, false);
        if (driveEntity != null) {
            return driveEntity.getServerId();
        }
        return null;
    }

    /**
     * A null server id gives null without querying; otherwise the result is whatever
     * TransportManager returns, null when no trip matches.
     */
    public Long getTripId(Long tripServerId) {
        Long result = null;
        if (tripServerId != null) {
            result = transportManager.getTripIdByServerId(tripServerId);
        }

        return result;
    }

    /**
     * Primitive variant: an unknown trip gives 0 instead of null.
     */
    public long getTripId(long tripServerId) {
        Long result = transportManager.getTripIdByServerId(tripServerId);
        if (result != null) {
            return result;
        }
        return 0;
    }

    /**
     * Loads the trip through the three-argument getTrip and returns its server id, or null when
     * the id is null, the trip is missing, or it has no server id.
     */
    public Long getTripServerId(Long tripId) {
        if (tripId != null) {
            Trip tripEntity = transportManager.getTrip(tripId, false, false);
            if (tripEntity != null) {
                return tripEntity.getServerId();
            }
        }
        return null;
    }

    /**
     * Primitive overload; it loads the trip through the one-argument getTrip rather than the
     * three-argument form used above.
     */
    public Long getTripServerId(long tripId) {
        Trip tripEntity = transportManager.getTrip(tripId);
        if (tripEntity != null) {
            return tripEntity.getServerId();
        }
        return null;
    }

    /**
     * Passing a null map forces the database lookup path.
     */
    public Long getPayloadId(Long payloadServerId) {
        return getPayloadId(payloadServerId, null);
    }

    /**
     * Same rules as getDriveId: with a map only the map is used and a missing key gives null;
     * without a map the database is queried.
     */
    public Long getPayloadId(Long payloadServerId, Map<Long, Long> dbPayloadIdMapping) {
        Long result = null;
        if (payloadServerId != null) {
            if (dbPayloadIdMapping == null) {
                result = transportManager.getPayloadIdByServerId(payloadServerId);
            } else {
                if (dbPayloadIdMapping.containsKey(payloadServerId)) {
                    result = dbPayloadIdMapping.get(payloadServerId);
                }
            }
        }
        return result;
    }

    /**
     * Primitive variant: an unknown payload gives 0.
     */
    public long getPayloadId(long payloadServerId) {
        Long result = transportManager.getPayloadIdByServerId(payloadServerId);
        if (result != null) {
            return result;
        }
        return 0;
    }

    /**
     * Returns the stored payload's server id, or null when the id is null or the payload is not
     * found.
     */
    public Long getPayloadServerId(Long payloadId) {
        if (payloadId != null) {
            DrivePayload drivePayloadEntity = transportManager.getPayload(payloadId);
            if (drivePayloadEntity != null) {
                return drivePayloadEntity.getServerId();
            }
        }
        return null;
    }

    /**
     * Primitive overload of the payload lookup, always querying.
     */
    public Long getPayloadServerId(long payloadId) {
        DrivePayload drivePayloadEntity = transportManager.getPayload(payloadId);
        if (drivePayloadEntity != null) {
            return drivePayloadEntity.getServerId();
        }
        return null;
    }

    /**
     * One-to-one mapping of the four statuses; a null argument or any other value gives null.
     */
    public TripStatusDto convertToTripStatusDto(TripStatus tripStatus) {
        TripStatusDto result = null;
        if (tripStatus != null) {
            switch (tripStatus) {
                case INACTIVE:
                    result = TripStatusDto.INACTIVE;
                    break;
                case ACTIVE:
                    result = TripStatusDto.ACTIVE;
                    break;
                case NEW:
                    result = TripStatusDto.NEW;
                    break;
                case DONE:
                    result = TripStatusDto.DONE;
                    break;
            }
        }
        return result;
    }

    /**
     * Reverse of convertToTripStatusDto with the same null result for unmatched or null input.
     */
    public TripStatus convertToTripStatus(TripStatusDto tripStatusDto) {
        TripStatus result = null;
        if (tripStatusDto != null) {
            switch (tripStatusDto) {
                case INACTIVE:
                    result = TripStatus.INACTIVE;
                    break;
                case ACTIVE:
                    result = TripStatus.ACTIVE;
                    break;
                case NEW:
                    result = TripStatus.NEW;
                    break;
                case DONE:
                    result = TripStatus.DONE;
                    break;
            }
        }
        return result;
    }

    /**
     * Converts a person status history item. Only the person id is translated to a local id; the
     * drive id, unit id and status ids are copied unchanged.
     */
    public PersonStatusChange convertToPersonStatusChange(PersonStatusChangeHistoryItemDto historyItemDto) {
        PersonStatusChange personStatusChange = null;
        if (historyItemDto != null) {
            personStatusChange = new PersonStatusChange();
            personStatusChange.setDriveId(historyItemDto.getDriveId());
            personStatusChange.setTimeIndicator(historyItemDto.getTimeIndicator());
            personStatusChange.setUnitId(historyItemDto.getUnitId());
            personStatusChange.setPersonId(personDao.getPersonId(historyItemDto.getPersonId()));
            personStatusChange.setPersonStatusId(historyItemDto.getStatusId());
            personStatusChange.setPersonStatusReasonId(historyItemDto.getStatusReasonId());

            // The item's coordinate is the gateway's own Coordinate type, so it is copied field by
            // field into the local Coordinate.
            com.obvato.gateway.entity.coordinate.Coordinate coordinate = historyItemDto.getCoordinate();
            if (coordinate != null) {
                Coordinate changeCoordinate = new Coordinate();
                changeCoordinate.setLatitude(coordinate.getLatitude());
                changeCoordinate.setLongitude(coordinate.getLongitude());
                personStatusChange.setCoordinate(changeCoordinate);
            }

            personStatusChange.setOdometer(historyItemDto.getOdometer());
            personStatusChange.setOtherReason(historyItemDto.getOtherReason());
        }
        return personStatusChange;
    }

    /**
     * Returns null unless the request is of type TRIP, so one HistoryRequest can be offered to
     * both request converters and only the matching one produces output. The history id is sent as
     * the trip id without translation.
     */
    public TripRequestDto convertToTripRequestDto(HistoryRequest historyRequest) {
        TripRequestDto tripRequestDto = null;
        if (historyRequest != null && HistoryRequestType.TRIP.equals(historyRequest.getType())) {
            tripRequestDto = new TripRequestDto();
            tripRequestDto.setStart(historyRequest.getStart());
            tripRequestDto.setStop(historyRequest.getStop());
            tripRequestDto.setPersonId(personDao.getPersonObvatoId(historyRequest.getPersonId()));
            tripRequestDto.setUnitId(historyRequest.getUnitId());
            tripRequestDto.setTripId(historyRequest.getHistoryId());
            tripRequestDto.setStatus(convertToTripStatusDto(historyRequest.getTripStatus()));
        }
        return tripRequestDto;
    }

    /**
     * Only PERSON_STATUS requests produce a result; for any other type this returns null.
     */
    public PersonStatusChangeHistoryRequest convertToPersonStatusChangeHistoryRequest(
            HistoryRequest historyRequest) {
        PersonStatusChangeHistoryRequest personStatusChangeHistoryRequest = null;
        if (historyRequest != null &&
                HistoryRequestType.PERSON_STATUS.equals(historyRequest.getType())) {
            personStatusChangeHistoryRequest = new PersonStatusChangeHistoryRequest();
            personStatusChangeHistoryRequest
                    .setPersonId(personDao.getPersonObvatoId(historyRequest.getPersonId()));
            personStatusChangeHistoryRequest.setStart(historyRequest.getStart());
            personStatusChangeHistoryRequest.setStop(historyRequest.getStop());
        }
        return personStatusChangeHistoryRequest;
    }

    /**
     * Builds a TRIP history request; the person id is translated to a local id, while the trip id
     * is copied into the history id unchanged.
     */
    public HistoryRequest convertToHistoryRequest(TripRequestDto tripRequestDto) {
        HistoryRequest historyRequest = null;
        if (tripRequestDto != null) {
            historyRequest = new HistoryRequest();
            historyRequest.setStart(tripRequestDto.getStart());
            historyRequest.setStop(tripRequestDto.getStop());
            historyRequest.setTripStatus(convertToTripStatus(tripRequestDto.getStatus()));
            historyRequest.setPersonId(personDao.getPersonId(tripRequestDto.getPersonId()));
            historyRequest.setUnitId(tripRequestDto.getUnitId());
            historyRequest.setHistoryId(tripRequestDto.getTripId());
            historyRequest.setType(HistoryRequestType.TRIP);
        }
        return historyRequest;
    }

    /**
     * Unlike the trip variant, the person id is copied without PersonDao translation, and status,
     * unit and history id are explicitly cleared.
     */
    public HistoryRequest convertToHistoryRequest(PersonStatusChangeHistoryRequest personStatusChangeHistoryRequest) {
        HistoryRequest historyRequest = null;
        if (personStatusChangeHistoryRequest != null) {
            historyRequest = new HistoryRequest();
            historyRequest.setStart(personStatusChangeHistoryRequest.getStart());
            historyRequest.setStop(personStatusChangeHistoryRequest.getStop());
            historyRequest.setTripStatus(null);
            historyRequest.setPersonId(personStatusChangeHistoryRequest.getPersonId());
            historyRequest.setUnitId(null);
            historyRequest.setHistoryId(null);
            historyRequest.setType(HistoryRequestType.PERSON_STATUS);
        }
        return historyRequest;
    }

    /**
     * Trip and drive ids are copied unchanged in both directions between the two request types.
     */
    public DriveStatusChangeHistoryRequest convertToDriveStatusChangeHistoryRequest(
            DriveStatusHistoryRequest driveStatusHistoryRequest) {
        DriveStatusChangeHistoryRequest driveStatusChangeHistoryRequest = null;
        if (driveStatusHistoryRequest != null) {
            driveStatusChangeHistoryRequest = new DriveStatusChangeHistoryRequest();
            driveStatusChangeHistoryRequest.setTripId(driveStatusHistoryRequest.getTripId());
            driveStatusChangeHistoryRequest.setDriveId(driveStatusHistoryRequest.getDriveId());
        }
        return driveStatusChangeHistoryRequest;
    }

    /**
     * The id is cleared, so the result is always a new request without an identity of its own.
     */
    public DriveStatusHistoryRequest convertToDriveStatusHistoryRequest(
            DriveStatusChangeHistoryRequest driveStatusChangeHistoryRequest) {
        DriveStatusHistoryRequest driveStatusHistoryRequest = null;
        if (driveStatusChangeHistoryRequest != null) {
            driveStatusHistoryRequest = new DriveStatusHistoryRequest();
            driveStatusHistoryRequest.setId(null);
            driveStatusHistoryRequest.setTripId(driveStatusChangeHistoryRequest.getTripId());
            driveStatusHistoryRequest.setDriveId(driveStatusChangeHistoryRequest.getDriveId());
        }
        return driveStatusHistoryRequest;
    }

    /**
     * Copies the request date and maps the type; the mapper throws on a null request type.
     */
    public DbUpdateRequestDto convertToDbUpdateRequestDto(DbUpdateRequest request) {
        DbUpdateRequestDto dto = null;
        if (request != null) {
            dto = new DbUpdateRequestDto();
            dto.setRequestDate(request.getDate());
            dto.setType(convertDbType(request.getType()));
        }
        return dto;
    }

    /**
     * Maps the six known update types by name. A null argument throws NullPointerException in the
     * switch, and any other constant gives null.
     */
    private DbUpdateType convertDbType(DbUpdateRequestType requestType) {
        DbUpdateType type = null;
        switch (requestType) {
            case PERSON:
                type = DbUpdateType.PERSON;
                break;
            case UNIT:
                type = DbUpdateType.UNIT;
                break;
            case ENTITY_TYPE:
                type = DbUpdateType.ENTITY_TYPE;
                break;
            case CUSTOM_FIELD:
                type = DbUpdateType.CUSTOM_FIELD;
                break;
            case COMMENT:
                type = DbUpdateType.COMMENT;
                break;
            case SITE:
                type = DbUpdateType.SITE;
                break;
        }
        return type;
    }

    /**
     * Builds outgoing concrete timings with drive and trip ids translated to server ids, each null
     * when the local record is missing; all times and overwritten flags are copied as they are.
     */
    public ConcreteTimeDto convertToConcreteTimeDto(ConcreteTime concreteTime) {
        ConcreteTimeDto dto = null;

        if (concreteTime != null) {
            dto = new ConcreteTimeDto();
            dto.setDriveId(getDriveServerId(concreteTime.getDriveId()));
            dto.setTripId(getTripServerId(concreteTime.getTripId()));
            dto.setLeftDepotTime(concreteTime.getLeftDepotTime());
            dto.setLeftDepotTimeOverwritten(concreteTime.isLeftDepotTimeOverwritten());
            dto.setDestinationArrivedTime(concreteTime.getDestinationArrivedTime());
            dto.setDestinationArrivedTimeOverwritten(
                    concreteTime.isDestinationArrivedTimeOverwritten());
            dto.setWaitTimeSeconds(concreteTime.getWaitTimeSeconds());
            dto.setUnloadStart(concreteTime.getUnloadStart());
            dto.setUnloadStartOverwritten(concreteTime.isUnloadStartOverwritten());
            dto.setUnloadEnd(concreteTime.getUnloadEnd());
            dto.setUnloadEndOverwritten(concreteTime.isUnloadEndOverwritten());
            dto.setLeftDestinationTime(concreteTime.getLeftDestinationTime());
            dto.setLeftDestinationTimeOverwritten(concreteTime.isLeftDestinationTimeOverwritten());
        }

        return dto;
    }

    /**
     * Drive and trip ids are resolved through database lookups, not the maps from convertToTrip;
     * an unknown drive id becomes 0 through getDriveIdZero.
     */
    public ConcreteTime convertToConcreteTime(ConcreteTimeDto concreteTimeDto) {
        ConcreteTime concreteTime = null;

        if (concreteTimeDto != null) {
            concreteTime = new ConcreteTime();
            concreteTime.setDriveId(getDriveIdZero(concreteTimeDto.getDriveId()));
            concreteTime.setTripId(getTripId(concreteTimeDto.getTripId()));
            concreteTime.setLeftDepotTime(concreteTimeDto.getLeftDepotTime());
            concreteTime.setLeftDepotTimeOverwritten(concreteTimeDto.isLeftDepotTimeOverwritten());
            concreteTime.setDestinationArrivedTime(concreteTimeDto.getDestinationArrivedTime());
            concreteTime
                    .setDestinationArrivedTimeOverwritten(
                            concreteTimeDto.isDestinationArrivedTimeOverwritten());
            concreteTime.setWaitTimeSeconds(concreteTimeDto.getWaitTimeSeconds());
            concreteTime.setUnloadStart(concreteTimeDto.getUnloadStart());
            concreteTime.setUnloadStartOverwritten(concreteTimeDto.isUnloadStartOverwritten());
            concreteTime.setUnloadEnd(concreteTimeDto.getUnloadEnd());
            concreteTime.setUnloadEndOverwritten(concreteTimeDto.isUnloadEndOverwritten());
            concreteTime.setLeftDestinationTime(concreteTimeDto.getLeftDestinationTime());
            concreteTime.setLeftDestinationTimeOverwritten(
                    concreteTimeDto.isLeftDestinationTimeOverwritten());
        }

        return concreteTime;
    }

}
