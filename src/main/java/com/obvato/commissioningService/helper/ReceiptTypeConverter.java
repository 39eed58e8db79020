/*
 * Translates message kinds between the receipt enum ReceiptItemType and the gateway enum
 * DataTransferType through two static overloads of convert, one for each direction. Each direction
 * is a switch whose cases pair constants of the same name, so on those constants the two methods
 * undo each other. The class keeps no state, and each call depends only on its argument. The
 * directions differ on input with no matching case: one hands back null, the other a fixed
 * fallback constant.
 */
package com.obvato.commissioningService.helper;

import com.obvato.commissioningServiceLib.entity.ReceiptItemType;
import com.obvato.gateway.entity.stomp.DataTransferType;

/**
 * Holds only static methods and no fields, so callers use ReceiptTypeConverter.convert directly;
 * which overload runs is chosen at compile time by the static type of the argument.
 */
public class ReceiptTypeConverter {

    /**
     * Convert a {@link ReceiptItemType} to a {@link DataTransferType}.
     * @param receiptItemType Type of receipt.
     * @return Data transfer type, or null when the type has no counterpart.
     */
    public static DataTransferType convert(ReceiptItemType receiptItemType) {
        // Starts as null and stays null when no case matches. For example,
        // convert(ReceiptItemType.UNKNOWN) has no case here, so the switch skips every branch and
        // null comes back even though the argument is a valid constant.
        DataTransferType dataTransferType = null;
        // Switching on a null enum reference throws NullPointerException, so receiptItemType has
        // to be non-null. There is no default branch, so any constant not listed leaves the null
        // preset in place.
        switch (receiptItemType) {
            // Each case assigns the DataTransferType constant with the same name. A constant added
            // to ReceiptItemType needs its own case here and a matching one in the reverse switch,
            // or it maps to null in this direction.
            case ASSOCIATION_UPDATE:
                dataTransferType = DataTransferType.ASSOCIATION_UPDATE;
                break;
            case ASSOCIATION_STATUS_REQUEST:
                dataTransferType = DataTransferType.ASSOCIATION_STATUS_REQUEST;
                break;
            case ASSOCIATION_STATUS_RESPONSE:
                dataTransferType = DataTransferType.ASSOCIATION_STATUS_RESPONSE;
                break;
            case PROTOCOL_SUPPORT:
                dataTransferType = DataTransferType.PROTOCOL_SUPPORT;
                break;
            case PERSON_DB_UPDATE:
                dataTransferType = DataTransferType.PERSON_DB_UPDATE;
                break;
            case PERSON_DB_VERSION:
                dataTransferType = DataTransferType.PERSON_DB_VERSION;
                break;
            case UNIT_DB_UPDATE:
                dataTransferType = DataTransferType.UNIT_DB_UPDATE;
                break;
            case UNIT_DB_VERSION:
                dataTransferType = DataTransferType.UNIT_DB_VERSION;
                break;
            case SIMPLE_MESSAGE:
                dataTransferType = DataTransferType.SIMPLE_MESSAGE;
                break;
            case TRANSPORT_CONFIGURATION:
                dataTransferType = DataTransferType.TRANSPORT_CONFIGURATION;
                break;
            case TRANSPORT_CONFIGURATION_REQUEST:
                dataTransferType = DataTransferType.TRANSPORT_CONFIGURATION_REQUEST;
                break;
            case TRANSPORT_FUEL:
                dataTransferType = DataTransferType.TRANSPORT_FUEL;
                break;
            case TRANSPORT_PERSON_STATUS_CHANGE:
                dataTransferType = DataTransferType.TRANSPORT_PERSON_STATUS_CHANGE;
                break;
            // The break at the end of each case stops fall-through. Without the break after TRIP,
            // a TRIP argument would run on into the DRIVE case and come back as
            // DataTransferType.DRIVE.
            case TRIP:
                dataTransferType = DataTransferType.TRIP;
                break;
            case DRIVE:
                dataTransferType = DataTransferType.DRIVE;
                break;
            case TRIP_DELETE:
                dataTransferType = DataTransferType.TRIP_DELETE;
                break;
            case DRIVE_DELETE:
                dataTransferType = DataTransferType.DRIVE_DELETE;
                break;
            case DRIVE_ORDER:
                dataTransferType = DataTransferType.DRIVE_ORDER;
                break;
            case DRIVE_STATUS:
                dataTransferType = DataTransferType.DRIVE_STATUS;
                break;
            case FREIGHT_DIMENSIONS:
                dataTransferType = DataTransferType.FREIGHT_DIMENSIONS;
                break;
            case DRIVER_POD:
                dataTransferType = DataTransferType.DRIVER_POD;
                break;
            case CUSTOMER_POD:
                dataTransferType = DataTransferType.CUSTOMER_POD;
                break;
            case CHECKLIST_REQUEST:
                dataTransferType = DataTransferType.CHECKLIST_REQUEST;
                break;
            case CHECKLIST:
                dataTransferType = DataTransferType.CHECKLIST;
                break;
            case CHECKLIST_SUBMIT:
                dataTransferType = DataTransferType.CHECKLIST_SUBMIT;
                break;
            case CHECKLIST_INVALIDATE:
                dataTransferType = DataTransferType.CHECKLIST_INVALIDATE;
                break;
            case TRIPS_ORDER:
                dataTransferType = DataTransferType.TRIPS_ORDER;
                break;
            case REIMBURSEMENT:
                dataTransferType = DataTransferType.REIMBURSEMENT;
                break;
            case REIMBURSEMENT_DELETE:
                dataTransferType = DataTransferType.REIMBURSEMENT_DELETE;
                break;
            case DAMAGE:
                dataTransferType = DataTransferType.DAMAGE;
                break;
            case PAYLOAD:
                dataTransferType = DataTransferType.PAYLOAD;
                break;
            case PAYLOAD_DELETE:
                dataTransferType = DataTransferType.PAYLOAD_DELETE;
                break;
            case ATTACHMENT:
                dataTransferType = DataTransferType.ATTACHMENT;
                break;
            case CLIENT_VARIABLES:
                dataTransferType = DataTransferType.CLIENT_VARIABLES;
                break;
            // This is the last of 35 cases, and they name the same 35 constants as the reverse
            // switch, so convert(convert(x)) returns x for each of them, for example TRIP to TRIP
            // and back to TRIP.
            case APPLICATION_UPDATES:
                dataTransferType = DataTransferType.APPLICATION_UPDATES;
                break;
        }

        // Passing a null result from here into the other overload throws NullPointerException at
        // its switch. A receipt type with no case therefore cannot be sent back through the
        // reverse conversion without a null check first.
        return dataTransferType;
    }

    /**
     * Convert a {@link DataTransferType} to a {@link ReceiptItemType}.
     * @param dataTransferType Type of data transfer.
     * @return The receipt type, or UNKNOWN when the type has no counterpart.
     */
    public static ReceiptItemType convert(DataTransferType dataTransferType) {
        // Because of this preset, the reverse overload never returns null for a non-null argument,
        // while the forward overload can return null.
        ReceiptItemType receiptItemType = ReceiptItemType.UNKNOWN;
        // As in the forward direction, a null dataTransferType throws NullPointerException here.
        // There is no default branch, so a DataTransferType constant with no case below keeps the
        // preset and comes back as ReceiptItemType.UNKNOWN.
        switch (dataTransferType) {
            case ASSOCIATION_UPDATE:
                receiptItemType = ReceiptItemType.ASSOCIATION_UPDATE;
                break;
            case ASSOCIATION_STATUS_REQUEST:
                receiptItemType = ReceiptItemType.ASSOCIATION_STATUS_REQUEST;
                break;
            case ASSOCIATION_STATUS_RESPONSE:
                receiptItemType = ReceiptItemType.ASSOCIATION_STATUS_RESPONSE;
                break;
            case PROTOCOL_SUPPORT:
                receiptItemType = ReceiptItemType.PROTOCOL_SUPPORT;
                break;
            case PERSON_DB_UPDATE:
                receiptItemType = ReceiptItemType.PERSON_DB_UPDATE;
                break;
            case PERSON_DB_VERSION:
                receiptItemType = ReceiptItemType.PERSON_DB_VERSION;
                break;
            case UNIT_DB_UPDATE:
                receiptItemType = ReceiptItemType.UNIT_DB_UPDATE;
                break;
            case UNIT_DB_VERSION:
                receiptItemType = ReceiptItemType.UNIT_DB_VERSION;
                break;
            case SIMPLE_MESSAGE:
                receiptItemType = ReceiptItemType.SIMPLE_MESSAGE;
                break;
            case TRANSPORT_CONFIGURATION:
                receiptItemType = ReceiptItemType.TRANSPORT_CONFIGURATION;
                break;
            case TRANSPORT_CONFIGURATION_REQUEST:
                receiptItemType = ReceiptItemType.TRANSPORT_CONFIGURATION_REQUEST;
                break;
            case TRANSPORT_FUEL:
                receiptItemType = ReceiptItemType.TRANSPORT_FUEL;
                break;
            case TRANSPORT_PERSON_STATUS_CHANGE:
                receiptItemType = ReceiptItemType.TRANSPORT_PERSON_STATUS_CHANGE;
                break;
            case TRIP:
                receiptItemType = ReceiptItemType.TRIP;
                break;
            case DRIVE:
                receiptItemType = ReceiptItemType.DRIVE;
                break;
            case TRIP_DELETE:
                receiptItemType = ReceiptItemType.TRIP_DELETE;
                break;
            case DRIVE_DELETE:
                receiptItemType = ReceiptItemType.DRIVE_DELETE;
                break;
            case DRIVE_ORDER:
                receiptItemType = ReceiptItemType.DRIVE_ORDER;
                break;
            case DRIVE_STATUS:
                receiptItemType = ReceiptItemType.DRIVE_STATUS;
                break;
            case FREIGHT_DIMENSIONS:
                receiptItemType = ReceiptItemType.FREIGHT_DIMENSIONS;
                break;
            case DRIVER_POD:
                receiptItemType = ReceiptItemType.DRIVER_POD;
                break;
            case CUSTOMER_POD:
                receiptItemType = ReceiptItemType.CUSTOMER_POD;
                break;
            case CHECKLIST_REQUEST:
                receiptItemType = ReceiptItemType.CHECKLIST_REQUEST;
                break;
            case CHECKLIST:
                receiptItemType = ReceiptItemType.CHECKLIST;
                break;
            case CHECKLIST_SUBMIT:
                receiptItemType = ReceiptItemType.CHECKLIST_SUBMIT;
                break;
            case CHECKLIST_INVALIDATE:
                receiptItemType = ReceiptItemType.CHECKLIST_INVALIDATE;
                break;
            case TRIPS_ORDER:
                receiptItemType = ReceiptItemType.TRIPS_ORDER;
                break;
            case REIMBURSEMENT:
                receiptItemType = ReceiptItemType.REIMBURSEMENT;
                break;
            case REIMBURSEMENT_DELETE:
                receiptItemType = ReceiptItemType.REIMBURSEMENT_DELETE;
                break;
            case DAMAGE:
                receiptItemType = ReceiptItemType.DAMAGE;
                break;
            case PAYLOAD:
                receiptItemType = ReceiptItemType.PAYLOAD;
                break;
            case PAYLOAD_DELETE:
                receiptItemType = ReceiptItemType.PAYLOAD_DELETE;
                break;
            case ATTACHMENT:
                receiptItemType = ReceiptItemType.ATTACHMENT;
                break;
            case CLIENT_VARIABLES:
                receiptItemType = ReceiptItemType.CLIENT_VARIABLES;
                break;
            // The cases follow the same order as the forward switch, so the two lists can be
            // checked against each other side by side. The order has no effect on the result,
            // because every case ends in break.
            case APPLICATION_UPDATES:
                receiptItemType = ReceiptItemType.APPLICATION_UPDATES;
                break;
        }
        // Returns either the UNKNOWN preset or the one constant set by the matching case, since at
        // most one case runs per call.
        return receiptItemType;
    }
}
