/*
 * Converts associations, person statuses and identifiers between the commissioning library's
 * entities and the gateway and transport DTOs. Each association converter maps entity group,
 * association type and, in some directions, reason by matching names. Person entity ids are
 * translated through a PersonDao created per call: toward gateway types they become the Obvato id,
 * and toward library entities they become the local person id. getAssociationStatusResponse loads
 * the stored associations for the current commissioning code through the content resolver and
 * passes each one through assocationConverter. The class keeps no state between calls.
 */
package com.obvato.commissioningService.entity.helper;

import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.AssociationTable;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.Identifier;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatus;
import com.obvato.commissioningServiceLib.entity.operator.PersonStatusType;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.gateway.entity.association.Association;
import com.obvato.gateway.entity.association.AssociationReason;
import com.obvato.gateway.entity.association.AssociationStatusResponse;
import com.obvato.gateway.entity.association.AssociationUpdate;
import com.obvato.gateway.entity.association.GroupType;
import com.obvato.gateway.entity.person.PersonIdentifier;
import com.obvato.transport.personStatus.PersonStatusDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class StompMessageHelper {

  /**
   * Build an association status response from the associations stored for the current
   * commissioning code
   *
   * @return the association status response
   */
  public static AssociationStatusResponse getAssociationStatusResponse() {

    // The current commissioning's code is appended to the association URI, so only that
    // commissioning's rows are returned. ConnectionManager must already hold a commissioning.
    Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_ASSOCIATION_CODE,
        ConnectionManager.getInstance().getCommissioning().getCode());

    // No selection or sort is given, so every row under the URI is read. The cursor is closed once
    // the loop ends.
    Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver().query(uri,
        AssociationTable.ALL_KEYS, null, null, null);
    Collection<Association> associations = new ArrayList<Association>();

    while (cursor.moveToNext()) {

      // assocationConverter returns null for an unsupported entity group, and that null is still
      // added, so the collection can contain null entries.
      associations.add(assocationConverter(ContentProviderUtil.toAssociation(cursor)));
    }

    cursor.close();

    AssociationStatusResponse result = new AssociationStatusResponse();
    // The timestamp records when the response was built, not when the associations were stored.
    result.setTimestamp(new Date());
    result.setAssociations(associations);

    return result;
  }

  /**
   * Convert an association (the package is com.obvato.commissioningServiceLib.entity.commissioning)
   * to an Association update
   *
   * @param  association the association that needs to be converted
   *
   * @return the converted association, or null if the entity group is not supported
   */
  public static AssociationUpdate toAssociationUpdate(
      final com.obvato.commissioningServiceLib.entity.commissioning.Association association) {

    // Reusing assocationConverter means the person id is already turned into the Obvato id and the
    // type is already mapped. A null result, meaning an unsupported group, makes this method
    // return null.
    Association conv = assocationConverter(association);
    AssociationUpdate assUpd = null;

    if (conv != null) {
      assUpd = new AssociationUpdate();
      assUpd.setTimestamp(conv.getTimestamp());
      assUpd.setEntityGroup(conv.getEntityGroup());
      assUpd.setEntityId(conv.getEntityId());
      assUpd.setType(conv.getType());

      // A null or unmatched reason leaves the update's reason unset.
      if (association.getReason() != null) {
        switch (association.getReason()) {
          case CLIENT:
            assUpd.setReason(AssociationReason.CLIENT);
            break;
          case API:
            assUpd.setReason(AssociationReason.API);
            break;
          case EXTERNAL:
            assUpd.setReason(AssociationReason.EXTERNAL);
            break;
          case TACHO:
            assUpd.setReason(AssociationReason.TACHO);
            break;
          case USER:
            assUpd.setReason(AssociationReason.USER);
            break;
          default:
            break;
        }
      }

      // The reason value is copied even when no reason was mapped.
      assUpd.setReasonValue(association.getReasonValue());
    }

    return assUpd;
  }

  /**
   * Converts a gateway update back into a library association. Unlike assocationConverter, an
   * unknown group becomes UNDEFINED instead of null, and no commissioning code is set.
   */
  public static com.obvato.commissioningServiceLib.entity.commissioning.Association toAssociation(
      final AssociationUpdate association) {

    PersonDao personDao = new PersonDao(ObvatoServiceApplication.getContext());
    com.obvato.commissioningServiceLib.entity.commissioning.Association result =
      new com.obvato.commissioningServiceLib.entity.commissioning.Association();
    result.setTimeIndicator(association.getTimestamp());
    result.setEntityId(association.getEntityId());

    // Switching on a null entity group throws NullPointerException, so the update must carry a
    // group.
    switch (association.getEntityGroup()) {
      case PERSON:
        result.setEntityGroup(EntityGroupType.PERSON);
        // The Obvato id copied above is replaced by the local person id found by PersonDao.
        result.setEntityId(personDao.getPersonId(result.getEntityId()));

        break;
      case UNIT:
        result.setEntityGroup(EntityGroupType.UNIT);

        break;
      case LOCATION:
        result.setEntityGroup(EntityGroupType.LOCATION);

        break;
      default:
        result.setEntityGroup(EntityGroupType.UNDEFINED);

        break;
    }

    // A null type leaves the association type unset, unlike the default branch below, which gives
    // NOT_LOCKED.
    if (association.getType() != null) {
      switch (association.getType()) {
        case CLIENT_LOCKED:
          result.setAssociationType(AssociationType.CLIENT_LOCKED);

          break;
        case PHYSICAL_LOCKED:
          result.setAssociationType(AssociationType.PHYSICAL_LOCKED);

          break;
        case SERVER_LOCKED:
          result.setAssociationType(AssociationType.SERVER_LOCKED);

          break;
        default:
          result.setAssociationType(AssociationType.NOT_LOCKED);

          break;
      }
    }

    if (association.getReason() != null) {
      switch (association.getReason()) {
        case CLIENT:
          result.setReason(com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason.CLIENT);
          break;
        case API:
          result.setReason(com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason.API);
          break;
        case EXTERNAL:
          result.setReason(com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason.EXTERNAL);
          break;
        case TACHO:
          result.setReason(com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason.TACHO);
          break;
        case USER:
          result.setReason(com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason.USER);
          break;
        default:
          break;
      }
    }

    result.setReasonValue(association.getReasonValue());

    return result;
  }

  /**
   * Convert an association (the package is com.obvato.commissioningServiceLib.entity.commissioning)
   * to a gateway Association
   *
   * @param  association the association that will be converted
   *
   * @return the converted association, or null if the entity group is not supported
   */
  public static Association assocationConverter(
      final com.obvato.commissioningServiceLib.entity.commissioning.Association association) {

    // A null entity group skips the switch. The group stays unset and the entity id is kept
    // untranslated, and the association is not treated as unsupported.
    PersonDao personDao = new PersonDao(ObvatoServiceApplication.getContext());
    Association result = new Association();
    result.setTimestamp(association.getTimeIndicator());
    result.setEntityId(association.getEntityId());

    if (association.getEntityGroup() != null) {
      switch (association.getEntityGroup()) {
        case PERSON:
          result.setEntityGroup(GroupType.PERSON);
          // For example, a PERSON association with local id 42 leaves here with
          // personDao.getPersonObvatoId(42) as its entity id.
          result.setEntityId(personDao.getPersonObvatoId(result.getEntityId()));

          break;
        case UNIT:
          result.setEntityGroup(GroupType.UNIT);

          break;
        case LOCATION:
          result.setEntityGroup(GroupType.LOCATION);

          break;
        default:
          // Returning null drops the partly built result, and callers use that null to mean
          // "unsupported group".
          return null;
      }
    }

    // A null association type leaves the gateway type unset.
    if (association.getAssociationType() != null) {

      switch (association.getAssociationType()) {
        case CLIENT_LOCKED:
          result.setType(com.obvato.gateway.entity.association.AssociationType.CLIENT_LOCKED);

          break;
        case PHYSICAL_LOCKED:
          result.setType(com.obvato.gateway.entity.association.AssociationType.PHYSICAL_LOCKED);

          break;
        case SERVER_LOCKED:
          result.setType(com.obvato.gateway.entity.association.AssociationType.SERVER_LOCKED);

          break;
        default:
          result.setType(com.obvato.gateway.entity.association.AssociationType.NOT_LOCKED);

          break;
      }
    }

    return result;
  }

  /**
   * Builds the same mapping as assocationConverter but directly into an AssociationUpdate. There
   * are no null guards, so a null group or type throws NullPointerException, and the reason and
   * reason value are not copied.
   */
  public static AssociationUpdate assocationUpdateConverter(
      final com.obvato.commissioningServiceLib.entity.commissioning.Association association) {

    PersonDao personDao = new PersonDao(ObvatoServiceApplication.getContext());
    AssociationUpdate result = new AssociationUpdate();
    result.setTimestamp(association.getTimeIndicator());
    result.setEntityId(association.getEntityId());

    switch (association.getEntityGroup()) {
      case PERSON:
        result.setEntityGroup(GroupType.PERSON);
        result.setEntityId(personDao.getPersonObvatoId(result.getEntityId()));

        break;
      case UNIT:
        result.setEntityGroup(GroupType.UNIT);

        break;
      case LOCATION:
        result.setEntityGroup(GroupType.LOCATION);

        break;
      default:
        return null;
    }

    switch (association.getAssociationType()) {
      case CLIENT_LOCKED:
        result.setType(com.obvato.gateway.entity.association.AssociationType.CLIENT_LOCKED);

        break;
      case PHYSICAL_LOCKED:
        result.setType(com.obvato.gateway.entity.association.AssociationType.PHYSICAL_LOCKED);

        break;
      case SERVER_LOCKED:
        result.setType(com.obvato.gateway.entity.association.AssociationType.SERVER_LOCKED);

        break;
      default:
        result.setType(com.obvato.gateway.entity.association.AssociationType.NOT_LOCKED);

        break;
    }

    return result;
  }

  /**
   * Gateway-to-library overload. Besides mapping group and type, it stamps the association with
   * the access code currently in use. Both switches need non-null values.
   */
  public static com.obvato.commissioningServiceLib.entity.commissioning.Association
  assocationConverter(final Association association) {

    PersonDao personDao = new PersonDao(ObvatoServiceApplication.getContext());
    com.obvato.commissioningServiceLib.entity.commissioning.Association result =
      new com.obvato.commissioningServiceLib.entity.commissioning.Association();
    result.setTimeIndicator(association.getTimestamp());
    result.setEntityId(association.getEntityId());

    switch (association.getEntityGroup()) {
      case PERSON:
        result.setEntityGroup(EntityGroupType.PERSON);
        result.setEntityId(personDao.getPersonId(result.getEntityId()));

        break;
      case UNIT:
        result.setEntityGroup(EntityGroupType.UNIT);

        break;
      case LOCATION:
        result.setEntityGroup(EntityGroupType.LOCATION);

        break;
      default:
        result.setEntityGroup(EntityGroupType.UNDEFINED);

        break;
    }

    // A CommissioningManager is created per call to read the access code in use for the new
    // association.
    CommissioningManager commissioningManager = new CommissioningManager(
        ObvatoServiceApplication.getContext());
    result.setCommissioningCode(commissioningManager.getUsedAccessCode());

    switch (association.getType()) {
      case CLIENT_LOCKED:
        result.setAssociationType(AssociationType.CLIENT_LOCKED);

        break;
      case PHYSICAL_LOCKED:
        result.setAssociationType(AssociationType.PHYSICAL_LOCKED);

        break;
      case SERVER_LOCKED:
        result.setAssociationType(AssociationType.SERVER_LOCKED);

        break;
      default:
        result.setAssociationType(AssociationType.NOT_LOCKED);

        break;
    }

    return result;
  }

  /**
   * Copies the id, flags and start and stop values, then maps the status type by name. A type with
   * no match becomes UNDEFINED, and a null type throws NullPointerException in the switch.
   */
  public static PersonStatus toPersonStatus(final PersonStatusDto personStatus) {

    PersonStatus result = new PersonStatus();
    result.setId(personStatus.getId());
    result.setAllowOtherReason(personStatus.isAllowOtherReason());
    result.setDriveRelated(personStatus.isDriveRelated());
    result.setStart(personStatus.getStart());
    result.setStop(personStatus.getStop());

    switch (personStatus.getType()) {
      case DRIVE:
        result.setType(PersonStatusType.DRIVE);

        break;
      case FUEL:
        result.setType(PersonStatusType.FUEL);

        break;
      case STOP:
        result.setType(PersonStatusType.STOP);

        break;
      case STOP_REASON:
        result.setType(PersonStatusType.STOP_REASON);

        break;
      default:
        result.setType(PersonStatusType.UNDEFINED);

        break;
    }

    return result;
  }

  public static Identifier toIdentifier(final PersonIdentifier personIdentifier) {

    Identifier identifier = new Identifier();

    // The value is copied only when a type is present. Without a type, the identifier gets
    // UNDEFINED and no value.
    if (personIdentifier.getType() != null) {
      identifier.setValue(personIdentifier.getValue());

      switch (personIdentifier.getType()) {
        case I_BUTTON:
          identifier.setType(IdentifierType.IBUTTON);

          break;
        case RFID:
          identifier.setType(IdentifierType.RFID);

          break;
        case LIMOSA:
          identifier.setType(IdentifierType.LIMOSA);

          break;
        case DRIVER_CARD:
          identifier.setType(IdentifierType.DRIVER_CARD);

          break;
        case RRN:
          identifier.setType(IdentifierType.RRN);

          break;
        case QR_CODE:
          identifier.setType(IdentifierType.QR_CODE);

          break;
        default:
          identifier.setType(IdentifierType.UNDEFINED);

          break;
      }
    } else {
      identifier.setType(IdentifierType.UNDEFINED);
    }

    // The passenger value is copied in both branches.
    identifier.setPassenger(personIdentifier.getPassenger());

    return identifier;
  }
}
