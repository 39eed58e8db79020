/*
 * Seeds the local database with fixed sample operator data: three person statuses, four status
 * changes for the currently associated person and unit, three comments and three sites. Only when
 * the current unit has no passengers yet does it also add four passengers, each with one status
 * change. Every DAO comes from one OperatorManager built on the stored context, and the current
 * person and unit ids come from an AssociationManager on the same context. All dates are computed
 * relative to a single "now" captured at the start, so every record is placed around the moment of
 * the call.
 */
package com.obvato.obvatoOperatorV2Lib.helper;

import android.content.Context;

import com.obvato.commissioningServiceLib.dao.SiteDao;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.Site;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.operator.Comment;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.DateTimeUtils;
import com.obvato.obvatoOperatorV2Lib.dao.CommentDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusChangeDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusDao;
import com.obvato.obvatoOperatorV2Lib.dao.PassengerDao;
import com.obvato.obvatoOperatorV2Lib.entity.CodeBehaviorEnum;
import com.obvato.obvatoOperatorV2Lib.entity.Passenger;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatus;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.manager.OperatorManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills the database with some data for testing of the operator
 */
public class OperatorDummyDataCreator
{
    /**
     * The context of the application
     */
    Context context;

    /**
     * Constructor.
     *
     * @param p_context The context of the application
     */
    public OperatorDummyDataCreator(final Context p_context)
    {
        // The context is kept so that fillDatabase can build its managers from it at call time.
        // The constructor itself does nothing else with it.
        context = p_context;
    }

    /**
     * Fills the database
     */
    public void fillDatabase()
    {
        // A new OperatorManager and AssociationManager are created on every call and are not kept
        // between calls.
        OperatorManager operatorManager = new OperatorManager(context);
        OperatorPersonStatusDao statusDao = operatorManager.getOperatorPersonStatusDao();
        OperatorPersonStatusChangeDao statusChangeDao = operatorManager.getOperatorPersonStatusChangeDao();
        CommentDao commentDao = operatorManager.getCommentDao();
        SiteDao siteDao = operatorManager.getSiteDao();
        PassengerDao passengerDao = operatorManager.getPassengerDao();
        AssociationManager associationManager = new AssociationManager(context);

        // Captured once so that statuses, changes and sites all share one reference time. Each
        // status below is valid from five days before this moment to five days after it.
        Date now = new Date();

        // The three statuses use NONE, OPTIONAL and REQUIRED in turn for code behavior. Only this
        // one sets privacy and auto-leave-vehicle, and only the "work" status sets checkin.
        OperatorPersonStatus status1 = new OperatorPersonStatus();
        status1.setAllowCustomComment(true);
        status1.setAutoLeaveVehicle(true);
        status1.setCheckin(false);
        status1.setCodeBehavior(CodeBehaviorEnum.NONE);
        status1.setDescription("private");
        status1.setPrivacy(true);
        status1.setStart(DateTimeUtils.addDays(now, -5));
        status1.setStop(DateTimeUtils.addDays(now, 5));
        // Keys are language codes, each mapped to the label shown for this status in that
        // language.
        Map<String, String> translations = new HashMap<>();
        translations.put("en", "private");
        translations.put("nl", "prive");
        status1.setTranslations(translations);
        statusDao.saveOperatorPersonStatus(status1);

        OperatorPersonStatus status2 = new OperatorPersonStatus();
        status2.setAllowCustomComment(true);
        status2.setAutoLeaveVehicle(false);
        status2.setCheckin(true);
        status2.setCodeBehavior(CodeBehaviorEnum.OPTIONAL);
        status2.setDescription("work");
        status2.setPrivacy(false);
        status2.setStart(DateTimeUtils.addDays(now, -5));
        status2.setStop(DateTimeUtils.addDays(now, 5));
        // A fresh map is built instead of clearing the previous one, so the map already handed to
        // status1 is left untouched whatever setTranslations does with it.
        translations = new HashMap<>();
        translations.put("en", "working");
        translations.put("nl", "werken");
        status2.setTranslations(translations);
        statusDao.saveOperatorPersonStatus(status2);

        OperatorPersonStatus status3 = new OperatorPersonStatus();
        status3.setAllowCustomComment(true);
        status3.setAutoLeaveVehicle(false);
        status3.setCheckin(false);
        status3.setCodeBehavior(CodeBehaviorEnum.REQUIRED);
        status3.setDescription("drive");
        status3.setPrivacy(false);
        status3.setStart(DateTimeUtils.addDays(now, -5));
        status3.setStop(DateTimeUtils.addDays(now, 5));
        translations = new HashMap<>();
        translations.put("en", "driving");
        translations.put("nl", "rijden");
        status3.setTranslations(translations);
        statusDao.saveOperatorPersonStatus(status3);

        // These four changes name their status by the description strings saved above ("private",
        // "work", "drive"), so each one matches one of the three statuses. All four belong to the
        // current person and unit.
        OperatorPersonStatusChange status5 = new OperatorPersonStatusChange();
        status5.setPersonStatusDescription("private");
        // getCurrentEntityId is called again for each field rather than cached, so every value is
        // whatever the association manager reports at that moment.
        status5.setPersonIdentifier(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
        status5.setAssetIdentifier(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        status5.setCoordinate(new Coordinate(4.442522, 51.142941));
        // Registration time is now minus 5 hours minus 15 minutes, i.e. 5h15m before now. The next
        // changes follow at 3h50m (-4h +10min), 2h30m (-3h +30min) and 2h (-2h +0min) before now,
        // giving the order private, work, private, drive.
        status5.setRegistrationTimestamp(DateTimeUtils.addMinutes(DateTimeUtils.addHours(now, -5), -15));
        statusChangeDao.saveOperatorPersonStatusChange(status5);

        OperatorPersonStatusChange status6 = new OperatorPersonStatusChange();
        status6.setPersonStatusDescription("work");
        status6.setPersonIdentifier(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
        status6.setAssetIdentifier(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        // Only this change uses a different coordinate; every other change shares one point.
        status6.setCoordinate(new Coordinate(4.434006, 51.138883));
        status6.setRegistrationTimestamp(DateTimeUtils.addMinutes(DateTimeUtils.addHours(now, -4), 10));
        statusChangeDao.saveOperatorPersonStatusChange(status6);

        OperatorPersonStatusChange status7 = new OperatorPersonStatusChange();
        status7.setPersonStatusDescription("private");
        status7.setPersonIdentifier(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
        status7.setAssetIdentifier(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        status7.setCoordinate(new Coordinate(4.442522, 51.142941));
        status7.setRegistrationTimestamp(DateTimeUtils.addMinutes(DateTimeUtils.addHours(now, -3), 30));
        statusChangeDao.saveOperatorPersonStatusChange(status7);

        OperatorPersonStatusChange status8 = new OperatorPersonStatusChange();
        status8.setPersonStatusDescription("drive");
        status8.setPersonIdentifier(associationManager.getCurrentEntityId(EntityGroupType.PERSON));
        status8.setAssetIdentifier(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
        status8.setCoordinate(new Coordinate(4.442522, 51.142941));
        status8.setRegistrationTimestamp(DateTimeUtils.addMinutes(DateTimeUtils.addHours(now, -2), 0));
        statusChangeDao.saveOperatorPersonStatusChange(status8);

        // Three sample comments, saved on every call like the statuses and sites.
        commentDao.saveComment(new Comment("ABC"));
        commentDao.saveComment(new Comment("DEF"));
        commentDao.saveComment(new Comment("XYZ"));

        // Site ids are set explicitly to 1, 2 and 3 before saving. Sites 1 and 2 are valid from
        // five days before now to five days after.
        Site site1 = new Site();
        site1.setId(1L);
        site1.setRegistrationNr("ABC-123");
        site1.setStart(DateTimeUtils.addDays(now, -5));
        site1.setStop(DateTimeUtils.addDays(now, 5));
        site1.setReference("REFREF");
        site1.setDescription("My Site 1");
        siteDao.saveSite(site1);

        Site site2 = new Site();
        site2.setId(2L);
        site2.setRegistrationNr("DEF-999");
        site2.setStart(DateTimeUtils.addDays(now, -5));
        site2.setStop(DateTimeUtils.addDays(now, 5));
        site2.setReference("REF2");
        site2.setDescription("My Site 2");
        siteDao.saveSite(site2);

        Site site3 = new Site();
        site3.setId(3L);
        site3.setRegistrationNr("OFF");
        // Unlike sites 1 and 2, this site's window runs from ten days to one day before now, so it
        // has already ended at the time of the call.
        site3.setStart(DateTimeUtils.addDays(now, -10));
        site3.setStop(DateTimeUtils.addDays(now, -1));
        site3.setReference("HIDE");
        site3.setDescription("My Site 3");
        siteDao.saveSite(site3);

        // Passengers and their status changes are created only when the lookup finds no passenger
        // for the current unit. If any exist, this block is skipped, while everything above is
        // still saved on every call.
        if (passengerDao.getAllPassengersByUnitId(associationManager.getCurrentEntityId(EntityGroupType.UNIT)).isEmpty() == true) {

            // Four passengers with person ids 1 to 4, all tied to the current unit. Only
            // passenger2 is marked as driver.
            Passenger passenger1 = new Passenger();
            passenger1.setPersonName("Person 1");
            passenger1.setDriver(false);
            passenger1.setPersonId(1L);
            passenger1.setUnitAssociationId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            passengerDao.savePassenger(passenger1);

            Passenger passenger2 = new Passenger();
            passenger2.setPersonName("Person twee");
            passenger2.setDriver(true);
            passenger2.setPersonId(2L);
            passenger2.setUnitAssociationId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            passengerDao.savePassenger(passenger2);

            Passenger passenger3 = new Passenger();
            passenger3.setPersonName("Person 3");
            passenger3.setDriver(false);
            passenger3.setPersonId(3L);
            passenger3.setUnitAssociationId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            passengerDao.savePassenger(passenger3);

            Passenger passenger4 = new Passenger();
            passenger4.setPersonName("Vier vier vier");
            passenger4.setDriver(false);
            passenger4.setPersonId(4L);
            passenger4.setUnitAssociationId(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            passengerDao.savePassenger(passenger4);

            // One change per passenger, using that passenger's person id instead of the current
            // person. All four are registered exactly two hours before now: persons 1 to 3 as
            // "drive" and person 4 as "work".
            OperatorPersonStatusChange status9 = new OperatorPersonStatusChange();
            status9.setPersonStatusDescription("drive");
            status9.setPersonIdentifier(1L);
            status9.setAssetIdentifier(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            status9.setCoordinate(new Coordinate(4.442522, 51.142941));
            status9.setRegistrationTimestamp(DateTimeUtils.addMinutes(DateTimeUtils.addHours(now, -2), 0));
            statusChangeDao.saveOperatorPersonStatusChange(status9);

            OperatorPersonStatusChange status10 = new OperatorPersonStatusChange();
            status10.setPersonStatusDescription("drive");
            status10.setPersonIdentifier(2L);
            status10.setAssetIdentifier(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            status10.setCoordinate(new Coordinate(4.442522, 51.142941));
            status10.setRegistrationTimestamp(DateTimeUtils.addMinutes(DateTimeUtils.addHours(now, -2), 0));
            statusChangeDao.saveOperatorPersonStatusChange(status10);

            OperatorPersonStatusChange status11 = new OperatorPersonStatusChange();
            status11.setPersonStatusDescription("drive");
            status11.setPersonIdentifier(3L);
            status11.setAssetIdentifier(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            status11.setCoordinate(new Coordinate(4.442522, 51.142941));
            status11.setRegistrationTimestamp(DateTimeUtils.addMinutes(DateTimeUtils.addHours(now, -2), 0));
            statusChangeDao.saveOperatorPersonStatusChange(status11);

            OperatorPersonStatusChange status12 = new OperatorPersonStatusChange();
            status12.setPersonStatusDescription("work");
            status12.setPersonIdentifier(4L);
            status12.setAssetIdentifier(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
            status12.setCoordinate(new Coordinate(4.442522, 51.142941));
            // This is the same timestamp as status8, so the current person's "drive" change and
            // all the passengers' changes share one registration time.
            status12.setRegistrationTimestamp(DateTimeUtils.addMinutes(DateTimeUtils.addHours(now, -2), 0));
            statusChangeDao.saveOperatorPersonStatusChange(status12);
        }
    }
}
