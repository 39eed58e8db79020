/*
 * Owns the app's single SQLite database file and builds its schema from per-table classes drawn
 * from several libraries. getInstance hands out one shared helper built on the application
 * context. Android's SQLiteOpenHelper then calls onCreate for a fresh file, or onUpgrade when the
 * stored version is below DATABASE_VERSION. onCreate calls each table class's onCreate and
 * finishes by writing one default row into each of four configuration tables. onUpgrade passes the
 * old and new version to every table class's onUpgrade, and inserts the same defaults only for
 * databases older than version 300; the default rows come from converting freshly constructed
 * gateway DTOs into customer config entities and then into ContentValues.
 */
package com.obvato.commissioningService.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.helper.config.CustomerConfigurationDtoConverter;
import com.obvato.commissioningServiceLib.constant.db.AppUpdateTable;
import com.obvato.commissioningServiceLib.constant.db.AssociationTable;
import com.obvato.commissioningServiceLib.constant.db.ClientVariablesTable;
import com.obvato.commissioningServiceLib.constant.db.CommissioningTable;
import com.obvato.commissioningServiceLib.constant.db.CommunicationQueueTable;
import com.obvato.commissioningServiceLib.constant.db.CounterTable;
import com.obvato.commissioningServiceLib.constant.db.CrashReportTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldDefinitionTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldDefinitionTranslationTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldResultTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldValueTable;
import com.obvato.commissioningServiceLib.constant.db.CustomFieldValueTranslationTable;
import com.obvato.commissioningServiceLib.constant.db.DbUpdateRequestTable;
import com.obvato.commissioningServiceLib.constant.db.DriveStatusHistoryRequestTable;
import com.obvato.commissioningServiceLib.constant.db.EntityTypeTable;
import com.obvato.commissioningServiceLib.constant.db.EntityTypeTranslationTable;
import com.obvato.commissioningServiceLib.constant.db.EtaTable;
import com.obvato.commissioningServiceLib.constant.db.FenceTable;
import com.obvato.commissioningServiceLib.constant.db.FileTransferTable;
import com.obvato.commissioningServiceLib.constant.db.HistoryRequestTable;
import com.obvato.commissioningServiceLib.constant.db.IdentifierTable;
import com.obvato.commissioningServiceLib.constant.db.NotificationCounterTable;
import com.obvato.commissioningServiceLib.constant.db.OperatorCurrentPersonStatusTable;
import com.obvato.commissioningServiceLib.constant.db.PersonTable;
import com.obvato.commissioningServiceLib.constant.db.RunningCheckTable;
import com.obvato.commissioningServiceLib.constant.db.SendQueueTable;
import com.obvato.commissioningServiceLib.constant.db.SimpleMessageTable;
import com.obvato.commissioningServiceLib.constant.db.SiteTable;
import com.obvato.commissioningServiceLib.constant.db.StreamingTable;
import com.obvato.commissioningServiceLib.constant.db.TempDataTable;
import com.obvato.commissioningServiceLib.constant.db.TrackingDataTable;
import com.obvato.commissioningServiceLib.constant.db.TriggerEventTable;
import com.obvato.commissioningServiceLib.constant.db.UnitTable;
import com.obvato.commissioningServiceLib.constant.db.VersionTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.MessageConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.PilotConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.TaskConfigTable;
import com.obvato.commissioningServiceLib.constant.db.configuration.WorkorderConfigTable;
import com.obvato.commissioningServiceLib.constant.db.fmiMessaging.FmiCannedMessageTable;
import com.obvato.commissioningServiceLib.constant.db.fmiMessaging.FmiMessageTable;
import com.obvato.commissioningServiceLib.constant.db.fmiMessaging.FmiTaskTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.CurrencyLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.CurrencyTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.FuelConfigurationTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.FuelEntryTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.FuelSubmitTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.OdometerUnitLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.OdometerUnitTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.VolumeUnitLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.fuel.VolumeUnitTable;
import com.obvato.commissioningServiceLib.constant.db.messages.MessageRequestTable;
import com.obvato.commissioningServiceLib.constant.db.messages.MessageStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.messages.MessagesTable;
import com.obvato.commissioningServiceLib.constant.db.messages.QuickMessagesTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusReasonLocalizedTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusReasonTable;
import com.obvato.commissioningServiceLib.constant.db.operator.PersonStatusTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TaskRequestTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TaskStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.tasks.TasksTable;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusChangeTable;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusTable;
import com.obvato.commissioningServiceLib.constant.db.unitStatus.UnitStatusTranslationTable;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.entity.config.MessageCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.PilotCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.TaskCustomerConfig;
import com.obvato.commissioningServiceLib.entity.config.WorkorderCustomerConfig;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.gateway.entity.config.MessageCustomerConfigDto;
import com.obvato.gateway.entity.config.PilotConfigurationResponseDto;
import com.obvato.gateway.entity.config.TaskCustomerConfigDto;
import com.obvato.gateway.entity.config.WorkorderCustomerConfigDto;
import com.obvato.obvatoOperatorV2Lib.constant.db.CommentTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.CreatePersonRequestTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.DeleteStatusChangeTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.GuestTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.LocationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListQuestionLabelTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListQuestionTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListResponseAnswerTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListResponseTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCheckListTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorClientProfileConfigurationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorCustomerConfigurationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeHistoryRequestTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeModificationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusChangeTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.OperatorPersonStatusTranslationTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.PassengerTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonPermissionTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonStatusPersonPermissionTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.PersonStatusRestrictionTable;
import com.obvato.obvatoOperatorV2Lib.constant.db.VehicleCheckListTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.CustomerTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.ExtraTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.JobTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.MaterialTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.ReceiverTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkerTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderAttachmentTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderRequestTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderStatusChangeTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateJobTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateMaterialTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateTable;
import com.obvato.obvatoWorkorderV2Lib.constant.db.WorkorderTemplateWorkerTable;
import com.obvato.transportLibV2.constant.db.AttachmentTable;
import com.obvato.transportLibV2.constant.db.ChecklistQuestionLocalizedTable;
import com.obvato.transportLibV2.constant.db.ChecklistQuestionTable;
import com.obvato.transportLibV2.constant.db.ChecklistSubmitQuestionTable;
import com.obvato.transportLibV2.constant.db.ChecklistSubmitTable;
import com.obvato.transportLibV2.constant.db.ChecklistTable;
import com.obvato.transportLibV2.constant.db.ClientConfigurationTable;
import com.obvato.transportLibV2.constant.db.ConcreteTimeTable;
import com.obvato.transportLibV2.constant.db.CustomerPodTable;
import com.obvato.transportLibV2.constant.db.DamageTable;
import com.obvato.transportLibV2.constant.db.DriveConfigurationTable;
import com.obvato.transportLibV2.constant.db.DriveStatusChangeTable;
import com.obvato.transportLibV2.constant.db.DriveTable;
import com.obvato.transportLibV2.constant.db.DriverPodTable;
import com.obvato.transportLibV2.constant.db.FreightDimensionsTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadTypeLocalizedTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadTypeTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadUnitLocalizedTable;
import com.obvato.transportLibV2.constant.db.GoodsPayloadUnitTable;
import com.obvato.transportLibV2.constant.db.PayloadTable;
import com.obvato.transportLibV2.constant.db.PayloadTagTable;
import com.obvato.transportLibV2.constant.db.ReimbursementCurrencyLocalizedTable;
import com.obvato.transportLibV2.constant.db.ReimbursementCurrencyTable;
import com.obvato.transportLibV2.constant.db.ReimbursementMethodLocalizedTable;
import com.obvato.transportLibV2.constant.db.ReimbursementMethodTable;
import com.obvato.transportLibV2.constant.db.ReimbursementTable;
import com.obvato.transportLibV2.constant.db.RejectReasonLocalizedTable;
import com.obvato.transportLibV2.constant.db.RejectReasonTable;
import com.obvato.transportLibV2.constant.db.StatusActionTable;
import com.obvato.transportLibV2.constant.db.TripTable;

/**
 * Opens the database and creates or upgrades all tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Current database version.
     */
    private static final int DATABASE_VERSION = 495;

    /**
     * Database name.
     */
    private static final String DATABASE_NAME = "suivocontent.db";

    /**
     * Singleton instance.
     */
    private static DatabaseHelper sInstance;

    /**
     * Public accessor to instance.
     *
     * @param context Local context.
     * @return The instance.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {

        // Use the application context, which will ensure that you  don't accidentally leak an Activity's context.
        if (sInstance == null) {
            // Only the first call's context is used; every later call returns the stored helper
            // and ignores its argument, so no caller can get a helper bound to a different
            // context.
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        // Every caller gets the same helper, and SQLiteOpenHelper caches the database it opens, so
        // all callers share one SQLiteDatabase object instead of opening the file separately.
        return sInstance;
    }

    /**
     * Basic constructor.
     *
     * @param context Local context.
     */
    private DatabaseHelper(Context context) {
        // The constructor does not open the file; SQLiteOpenHelper opens it lazily on the first
        // getWritableDatabase or getReadableDatabase call, and only then compares the stored
        // version with DATABASE_VERSION to choose onCreate or onUpgrade. The null argument selects
        // the default cursor factory. Raising DATABASE_VERSION is what makes installed databases
        // run onUpgrade; a stored version above it goes to onDowngrade, which this class does not
        // override, so the base class's default applies and throws.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file has no schema version yet, inside a transaction opened by
     * SQLiteOpenHelper; if any table call throws, everything is rolled back and no version is
     * recorded, so the next open starts again from the first table. A new install never passes
     * through onUpgrade, so each table's onCreate must build that table's current shape directly.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Each table class receives the same handle and issues its own statements, while this
        // method only fixes the order. A table listed only here would exist on fresh installs, but
        // nothing in this class would bring it to databases that are upgraded, so a new table
        // needs a call in onUpgrade too.
        SendQueueTable.onCreate(db);
        FileTransferTable.onCreate(db);
        TrackingDataTable.onCreate(db);
        PersonTable.onCreate(db);
        UnitTable.onCreate(db);
        FenceTable.onCreate(db);
        CounterTable.onCreate(db);
        CrashReportTable.onCreate(db);
        IdentifierTable.onCreate(db);
        VersionTable.onCreate(db);
        AppUpdateTable.onCreate(db);
        HistoryRequestTable.onCreate(db);
        DriveStatusHistoryRequestTable.onCreate(db);
        EtaTable.onCreate(db);
        ClientVariablesTable.onCreate(db);
        TempDataTable.onCreate(db);
        NotificationCounterTable.onCreate(db);
        // This table and the three config tables after it must exist before
        // insertDefaultConfigValues runs at the end of onCreate, because that method inserts one
        // row into each of them.
        MessageConfigTable.onCreate(db);
        TaskConfigTable.onCreate(db);
        WorkorderConfigTable.onCreate(db);
        PilotConfigTable.onCreate(db);
        TriggerEventTable.onCreate(db);
        CustomFieldDefinitionTable.onCreate(db);
        CustomFieldDefinitionTranslationTable.onCreate(db);
        CustomFieldValueTable.onCreate(db);
        CustomFieldValueTranslationTable.onCreate(db);
        CustomFieldResultTable.onCreate(db);
        EntityTypeTable.onCreate(db);
        EntityTypeTranslationTable.onCreate(db);
        RunningCheckTable.onCreate(db);

        CommunicationQueueTable.onCreate(db);

        // Fuel tables
        FuelConfigurationTable.onCreate(db);
        // Base tables here are created before their localized counterparts, the order most such
        // pairs in this method follow.
        CurrencyTable.onCreate(db);
        CurrencyLocalizedTable.onCreate(db);
        FuelEntryTable.onCreate(db);
        VolumeUnitTable.onCreate(db);
        VolumeUnitLocalizedTable.onCreate(db);
        OdometerUnitTable.onCreate(db);
        OdometerUnitLocalizedTable.onCreate(db);

        //Messages tables
        SimpleMessageTable.onCreate(db);
        FmiMessageTable.onCreate(db);
        FmiTaskTable.onCreate(db);
        FmiCannedMessageTable.onCreate(db);
        MessagesTable.onCreate(db);
        QuickMessagesTable.onCreate(db);
        MessageStatusChangeTable.onCreate(db);
        MessageRequestTable.onCreate(db);

        // Tasks tables
        TasksTable.onCreate(db);
        TaskStatusChangeTable.onCreate(db);
        TaskRequestTable.onCreate(db);

        // Operator tables
        PersonStatusTable.onCreate(db);
        PersonStatusLocalizedTable.onCreate(db);
        PersonStatusChangeTable.onCreate(db);
        PersonStatusReasonTable.onCreate(db);
        PersonStatusReasonLocalizedTable.onCreate(db);
        // PersonStatusRestrictionTable is imported from obvatoOperatorV2Lib, so this one database
        // also holds schemas defined in obvatoOperatorV2Lib, obvatoWorkorderV2Lib and
        // transportLibV2 next to commissioningServiceLib; a schema change in any of those
        // libraries reaches installed databases through the matching onUpgrade call below.
        PersonStatusRestrictionTable.onCreate(db);
        CommissioningTable.onCreate(db);
        AssociationTable.onCreate(db);

        //Pilot tables
        AttachmentTable.onCreate(db);
        ChecklistQuestionTable.onCreate(db);
        ChecklistQuestionLocalizedTable.onCreate(db);
        ChecklistSubmitQuestionTable.onCreate(db);
        ChecklistSubmitTable.onCreate(db);
        ChecklistTable.onCreate(db);
        ClientConfigurationTable.onCreate(db);
        CustomerPodTable.onCreate(db);
        DamageTable.onCreate(db);
        DriveConfigurationTable.onCreate(db);
        DriverPodTable.onCreate(db);
        DriveStatusChangeTable.onCreate(db);
        DriveTable.onCreate(db);
        FreightDimensionsTable.onCreate(db);
        GoodsPayloadTypeTable.onCreate(db);
        GoodsPayloadTypeLocalizedTable.onCreate(db);
        GoodsPayloadUnitTable.onCreate(db);
        GoodsPayloadUnitLocalizedTable.onCreate(db);
        PayloadTable.onCreate(db);
        PayloadTagTable.onCreate(db);
        ReimbursementCurrencyTable.onCreate(db);
        ReimbursementCurrencyLocalizedTable.onCreate(db);
        ReimbursementMethodTable.onCreate(db);
        ReimbursementMethodLocalizedTable.onCreate(db);
        ReimbursementTable.onCreate(db);
        // The localized table is created before RejectReasonTable, unlike the other localized
        // pairs in this method; that order holds only while the localized table's creation does
        // not need the base table to exist.
        RejectReasonLocalizedTable.onCreate(db);
        RejectReasonTable.onCreate(db);
        TripTable.onCreate(db);
        StatusActionTable.onCreate(db);
        ConcreteTimeTable.onCreate(db);
        // StreamingTable comes from commissioningServiceLib although it sits in the pilot block;
        // the grouping comments are labels only and change neither which tables exist nor how.
        StreamingTable.onCreate(db);

        //Workorder tables
        CustomerTable.onCreate(db);
        ExtraTable.onCreate(db);
        JobTable.onCreate(db);
        MaterialTable.onCreate(db);
        ReceiverTable.onCreate(db);
        WorkerTable.onCreate(db);
        WorkorderAttachmentTable.onCreate(db);
        WorkorderStatusChangeTable.onCreate(db);
        WorkorderTable.onCreate(db);
        // WorkorderTemplateJobTable is created before WorkorderTemplateTable, and onUpgrade keeps
        // the same sequence for these two.
        WorkorderTemplateJobTable.onCreate(db);
        WorkorderTemplateTable.onCreate(db);
        WorkorderTemplateMaterialTable.onCreate(db);
        WorkorderTemplateWorkerTable.onCreate(db);
        WorkorderRequestTable.onCreate(db);

        // FuelSubmitTable sits apart from the fuel block above; its position decides only when its
        // statements run, not whether the table is created.
        FuelSubmitTable.onCreate(db);
        CommentTable.onCreate(db);
        CreatePersonRequestTable.onCreate(db);
        DeleteStatusChangeTable.onCreate(db);
        LocationTable.onCreate(db);

        //pilot checklist tables
        OperatorCheckListQuestionTable.onCreate(db);
        OperatorCheckListResponseTable.onCreate(db);
        OperatorCheckListTable.onCreate(db);
        //profile and customer configuration table
        OperatorCustomerConfigurationTable.onCreate(db);
        OperatorClientProfileConfigurationTable.onCreate(db);

        //status change history
        OperatorPersonStatusChangeHistoryRequestTable.onCreate(db);

        OperatorPersonStatusChangeTable.onCreate(db);
        OperatorPersonStatusChangeModificationTable.onCreate(db);

        //person status table
        OperatorPersonStatusTable.onCreate(db);
        PersonPermissionTable.onCreate(db);
        PersonStatusPersonPermissionTable.onCreate(db);

        SiteTable.onCreate(db);

        VehicleCheckListTable.onCreate(db);
        OperatorCheckListQuestionLabelTable.onCreate(db);
        OperatorCheckListResponseAnswerTable.onCreate(db);

        OperatorPersonStatusTranslationTable.onCreate(db);

        GuestTable.onCreate(db);
        PassengerTable.onCreate(db);

        // Operator status cache table
        OperatorCurrentPersonStatusTable.onCreate(db);

        // Db Update request cache table.
        DbUpdateRequestTable.onCreate(db);

        // Unit statuses tables.
        UnitStatusTable.onCreate(db);
        UnitStatusTranslationTable.onCreate(db);
        // Last table created, so the config rows inserted next are written only after the whole
        // schema exists, though only the four config tables receive rows.
        UnitStatusChangeTable.onCreate(db);

        // Default values.
        insertDefaultConfigValues(db);
    }

    /**
     * Called instead of onCreate when the stored version is lower than DATABASE_VERSION, also
     * inside a transaction. The helper calls each table once with the full range rather than once
     * per intermediate version, so a device jumping from, say, 250 to 495 gets a single call per
     * table that must cover the whole gap. Every table created in onCreate also appears in this
     * list, though a few appear in a different order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Run the upgrades defined in each table.
        SendQueueTable.onUpgrade(db, oldVersion, newVersion);
        // A throw from any table's upgrade rolls back the whole transaction, including upgrades
        // already run above it, and the stored version stays at oldVersion, so the next open
        // retries every table from the start.
        FileTransferTable.onUpgrade(db, oldVersion, newVersion);
        TrackingDataTable.onUpgrade(db, oldVersion, newVersion);
        // UnitTable is upgraded before PersonTable, the reverse of onCreate; sequence between
        // tables matters only where one table's upgrade touches another table.
        UnitTable.onUpgrade(db, oldVersion, newVersion);
        FenceTable.onUpgrade(db, oldVersion, newVersion);
        PersonTable.onUpgrade(db, oldVersion, newVersion);
        IdentifierTable.onUpgrade(db, oldVersion, newVersion);
        VersionTable.onUpgrade(db, oldVersion, newVersion);
        CounterTable.onUpgrade(db, oldVersion, newVersion);
        CrashReportTable.onUpgrade(db, oldVersion, newVersion);
        AppUpdateTable.onUpgrade(db, oldVersion, newVersion);
        HistoryRequestTable.onUpgrade(db, oldVersion, newVersion);
        DriveStatusHistoryRequestTable.onUpgrade(db, oldVersion, newVersion);
        EtaTable.onUpgrade(db, oldVersion, newVersion);
        ClientVariablesTable.onUpgrade(db, oldVersion, newVersion);
        TempDataTable.onUpgrade(db, oldVersion, newVersion);
        NotificationCounterTable.onUpgrade(db, oldVersion, newVersion);
        MessageConfigTable.onUpgrade(db, oldVersion, newVersion);
        TaskConfigTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderConfigTable.onUpgrade(db, oldVersion, newVersion);
        PilotConfigTable.onUpgrade(db, oldVersion, newVersion);
        TriggerEventTable.onUpgrade(db, oldVersion, newVersion);
        CustomFieldDefinitionTable.onUpgrade(db, oldVersion, newVersion);
        CustomFieldDefinitionTranslationTable.onUpgrade(db, oldVersion, newVersion);
        CustomFieldValueTable.onUpgrade(db, oldVersion, newVersion);
        CustomFieldValueTranslationTable.onUpgrade(db, oldVersion, newVersion);
        CustomFieldResultTable.onUpgrade(db, oldVersion, newVersion);
        EntityTypeTable.onUpgrade(db, oldVersion, newVersion);
        EntityTypeTranslationTable.onUpgrade(db, oldVersion, newVersion);
        RunningCheckTable.onUpgrade(db, oldVersion, newVersion);

        CommunicationQueueTable.onUpgrade(db, oldVersion, newVersion);

        // Fuel tables
        FuelConfigurationTable.onUpgrade(db, oldVersion, newVersion);
        CurrencyTable.onUpgrade(db, oldVersion, newVersion);
        CurrencyLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        FuelEntryTable.onUpgrade(db, oldVersion, newVersion);
        VolumeUnitTable.onUpgrade(db, oldVersion, newVersion);
        VolumeUnitLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        OdometerUnitTable.onUpgrade(db, oldVersion, newVersion);
        OdometerUnitLocalizedTable.onUpgrade(db, oldVersion, newVersion);

        //Messages tables
        SimpleMessageTable.onUpgrade(db, oldVersion, newVersion);
        // FmiTaskTable comes before FmiMessageTable here, the reverse of their creation order.
        FmiTaskTable.onUpgrade(db, oldVersion, newVersion);
        FmiMessageTable.onUpgrade(db, oldVersion, newVersion);
        FmiCannedMessageTable.onUpgrade(db, oldVersion, newVersion);
        // MessageRequestTable is upgraded first in this block although onCreate creates it last
        // among the message tables.
        MessageRequestTable.onUpgrade(db, oldVersion, newVersion);
        MessagesTable.onUpgrade(db, oldVersion, newVersion);
        QuickMessagesTable.onUpgrade(db, oldVersion, newVersion);
        MessageStatusChangeTable.onUpgrade(db, oldVersion, newVersion);

        //Tasks tables
        TasksTable.onUpgrade(db, oldVersion, newVersion);
        TaskStatusChangeTable.onUpgrade(db, oldVersion, newVersion);
        TaskRequestTable.onUpgrade(db, oldVersion, newVersion);

        // Operator tables
        PersonStatusTable.onUpgrade(db, oldVersion, newVersion);
        PersonStatusLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        PersonStatusChangeTable.onUpgrade(db, oldVersion, newVersion);
        PersonStatusReasonTable.onUpgrade(db, oldVersion, newVersion);
        PersonStatusReasonLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        PersonStatusRestrictionTable.onUpgrade(db, oldVersion, newVersion);
        CommissioningTable.onUpgrade(db, oldVersion, newVersion);
        AssociationTable.onUpgrade(db, oldVersion, newVersion);

        //Pilot tables
        AttachmentTable.onUpgrade(db, oldVersion, newVersion);
        ChecklistQuestionTable.onUpgrade(db, oldVersion, newVersion);
        ChecklistQuestionLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        ChecklistSubmitQuestionTable.onUpgrade(db, oldVersion, newVersion);
        ChecklistSubmitTable.onUpgrade(db, oldVersion, newVersion);
        ChecklistTable.onUpgrade(db, oldVersion, newVersion);
        ClientConfigurationTable.onUpgrade(db, oldVersion, newVersion);
        CustomerPodTable.onUpgrade(db, oldVersion, newVersion);
        DamageTable.onUpgrade(db, oldVersion, newVersion);
        DriveConfigurationTable.onUpgrade(db, oldVersion, newVersion);
        DriverPodTable.onUpgrade(db, oldVersion, newVersion);
        DriveStatusChangeTable.onUpgrade(db, oldVersion, newVersion);
        DriveTable.onUpgrade(db, oldVersion, newVersion);
        FreightDimensionsTable.onUpgrade(db, oldVersion, newVersion);
        GoodsPayloadTypeTable.onUpgrade(db, oldVersion, newVersion);
        GoodsPayloadTypeLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        GoodsPayloadUnitTable.onUpgrade(db, oldVersion, newVersion);
        GoodsPayloadUnitLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        PayloadTable.onUpgrade(db, oldVersion, newVersion);
        PayloadTagTable.onUpgrade(db, oldVersion, newVersion);
        ReimbursementCurrencyTable.onUpgrade(db, oldVersion, newVersion);
        ReimbursementCurrencyLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        ReimbursementMethodTable.onUpgrade(db, oldVersion, newVersion);
        ReimbursementMethodLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        ReimbursementTable.onUpgrade(db, oldVersion, newVersion);
        // As in onCreate, the localized reject-reason table is handled before its base table.
        RejectReasonLocalizedTable.onUpgrade(db, oldVersion, newVersion);
        RejectReasonTable.onUpgrade(db, oldVersion, newVersion);
        TripTable.onUpgrade(db, oldVersion, newVersion);
        StatusActionTable.onUpgrade(db, oldVersion, newVersion);
        ConcreteTimeTable.onUpgrade(db, oldVersion, newVersion);
        StreamingTable.onUpgrade(db, oldVersion, newVersion);

        //Workorder tables
        CustomerTable.onUpgrade(db, oldVersion, newVersion);
        ExtraTable.onUpgrade(db, oldVersion, newVersion);
        JobTable.onUpgrade(db, oldVersion, newVersion);
        MaterialTable.onUpgrade(db, oldVersion, newVersion);
        ReceiverTable.onUpgrade(db, oldVersion, newVersion);
        WorkerTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderAttachmentTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderStatusChangeTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderTemplateJobTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderTemplateTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderTemplateMaterialTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderTemplateWorkerTable.onUpgrade(db, oldVersion, newVersion);
        WorkorderRequestTable.onUpgrade(db, oldVersion, newVersion);

        FuelSubmitTable.onUpgrade(db, oldVersion, newVersion);
        CommentTable.onUpgrade(db, oldVersion, newVersion);
        CreatePersonRequestTable.onUpgrade(db, oldVersion, newVersion);
        DeleteStatusChangeTable.onUpgrade(db, oldVersion, newVersion);
        LocationTable.onUpgrade(db, oldVersion, newVersion);

        //pilot checklist tables
        OperatorCheckListQuestionTable.onUpgrade(db, oldVersion, newVersion);
        OperatorCheckListResponseTable.onUpgrade(db, oldVersion, newVersion);
        OperatorCheckListTable.onUpgrade(db, oldVersion, newVersion);

        //profile and customer configuration table
        OperatorCustomerConfigurationTable.onUpgrade(db, oldVersion, newVersion);
        OperatorClientProfileConfigurationTable.onUpgrade(db, oldVersion, newVersion);
        //status change history
        OperatorPersonStatusChangeHistoryRequestTable.onUpgrade(db, oldVersion, newVersion);

        OperatorPersonStatusChangeTable.onUpgrade(db, oldVersion, newVersion);
        OperatorPersonStatusChangeModificationTable.onUpgrade(db, oldVersion, newVersion);

        //person status table
        OperatorPersonStatusTable.onUpgrade(db, oldVersion, newVersion);
        PersonPermissionTable.onUpgrade(db, oldVersion, newVersion);
        PersonStatusPersonPermissionTable.onUpgrade(db, oldVersion, newVersion);

        SiteTable.onUpgrade(db, oldVersion, newVersion);

        VehicleCheckListTable.onUpgrade(db, oldVersion, newVersion);
        OperatorCheckListQuestionLabelTable.onUpgrade(db, oldVersion, newVersion);
        OperatorCheckListResponseAnswerTable.onUpgrade(db, oldVersion, newVersion);

        OperatorPersonStatusTranslationTable.onUpgrade(db, oldVersion, newVersion);

        GuestTable.onUpgrade(db, oldVersion, newVersion);
        PassengerTable.onUpgrade(db, oldVersion, newVersion);

        // Operator status cache table
        OperatorCurrentPersonStatusTable.onUpgrade(db, oldVersion, newVersion);

        // Db Update request cache table.
        DbUpdateRequestTable.onUpgrade(db, oldVersion, newVersion);

        // Unit statuses tables.
        UnitStatusTable.onUpgrade(db, oldVersion, newVersion);
        UnitStatusTranslationTable.onUpgrade(db, oldVersion, newVersion);
        // Last table upgrade, so by the time default rows are built below, every config table
        // already has its current columns.
        UnitStatusChangeTable.onUpgrade(db, oldVersion, newVersion);

        // Insert defaults when upgrading from a version before 300.
        if (oldVersion < 300) {
            // For a database stored at 299 and upgraded to 495, every table is migrated first and
            // then one default row goes into each of the four config tables; a database at 300 or
            // above gets no new rows. If a config table already holds a row, this adds another
            // unless that table's own constraints reject it, in which case insert returns -1 and
            // the upgrade carries on.
            insertDefaultConfigValues(db);
        }
    }

    /**
     * Inserts the default customer configuration rows.
     *
     * @param db The database.
     */
    private void insertDefaultConfigValues(SQLiteDatabase db) {

        // The helper keeps no reference to the context it was constructed with, so this method
        // fetches one from ObvatoServiceApplication; the value is only passed to the
        // CustomerConfigDao constructor.
        Context context = ObvatoServiceApplication.getContext();

        new CustomerConfigDao(context);

        // Insert default values for TaskCustomerConfig.
        CustomerConfigurationDtoConverter customerConfigurationDtoConverter = new CustomerConfigurationDtoConverter();
        // The default row is whatever the converter produces from a freshly constructed, unfilled
        // DTO, so changing default task settings means changing TaskCustomerConfigDto or
        // convertToTaskCustomerConfig, not this class. One converter instance serves all four
        // conversions.
        TaskCustomerConfig taskCustomerConfigDefault = customerConfigurationDtoConverter.convertToTaskCustomerConfig(new TaskCustomerConfigDto());
        // ContentProviderUtil.toValues turns the entity into column-value pairs; its keys must
        // match columns that TaskConfigTable has created or upgraded by this point, or SQLite
        // rejects the row.
        ContentValues taskConfigValues = ContentProviderUtil.toValues(taskCustomerConfigDefault);
        // The table name is a literal, so it must stay equal to the name TaskConfigTable uses.
        // insert reports a rejected row by returning -1 instead of throwing, so a failure leaves
        // this table without its default row while the remaining three inserts still run.
        db.insert("taskConfig", null, taskConfigValues);

        // Insert default values for MessageCustomerConfig.
        MessageCustomerConfig messageCustomerConfigDefault = customerConfigurationDtoConverter.convertToMessageCustomerConfig(new MessageCustomerConfigDto());
        ContentValues messageConfigValues = ContentProviderUtil.toValues(messageCustomerConfigDefault);
        // Each of the four inserts succeeds or fails on its own, since none depends on the result
        // of another.
        db.insert("messageConfig", null, messageConfigValues);

        // Insert default values for WorkorderCustomerConfig.
        WorkorderCustomerConfig workorderCustomerConfigDefault =
                customerConfigurationDtoConverter.convertToWorkorderCustomerConfig(new WorkorderCustomerConfigDto());
        ContentValues workorderConfigValues = ContentProviderUtil.toValues(workorderCustomerConfigDefault);
        // As with the other literals here, this name must match the table WorkorderConfigTable
        // created or upgraded earlier in the same transaction.
        db.insert("workorderConfig", null, workorderConfigValues);

        // Insert default values for PilotCustomerConfig.
        PilotCustomerConfig pilotCustomerConfigDefault =
                customerConfigurationDtoConverter.convertToPilotCustomerConfig(new PilotConfigurationResponseDto());
        // Pilot defaults start from PilotConfigurationResponseDto rather than a CustomerConfigDto
        // type like the other three; the converter is what turns it into a PilotCustomerConfig.
        ContentValues pilotConfigValues = ContentProviderUtil.toValues(pilotCustomerConfigDefault);
        // Both onCreate and onUpgrade call this method inside SQLiteOpenHelper's transaction, so
        // the four rows are committed together with the schema changes or rolled back with them.
        db.insert("pilotConfig", null, pilotConfigValues);
    }
}
