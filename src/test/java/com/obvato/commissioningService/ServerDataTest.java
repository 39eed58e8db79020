/*
 * Checks that data sent by the server is stored and can be read back through the library DAOs.
 * Customer configurations are set on GatewayFleet before commissioning. Updates are then pushed
 * directly, or queued with give and requested by the app after DB_REQUEST_* client variables
 * arrive. Before each DAO read, the test waits for the app's RECEIPT of that packet type. The
 * steps build on one another: site 5 is inserted and later deleted, and the comment list grows
 * from one step to the next.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvato.commissioningServiceLib.dao.CustomFieldsDao;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.EntityTypeDao;
import com.obvato.commissioningServiceLib.dao.SiteDao;
import com.obvato.commissioningServiceLib.dao.UnitDao;
import com.obvato.commissioningServiceLib.entity.Site;
import com.obvato.commissioningServiceLib.entity.TreeNode;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldDefinition;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldTarget;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldType;
import com.obvato.commissioningServiceLib.entity.customFields.CustomFieldValue;
import com.obvato.commissioningServiceLib.entity.operator.Comment;
import com.obvato.obvatoOperatorV2Lib.dao.CommentDao;
import com.obvato.obvatoOperatorV2Lib.dao.LastUsedCommentDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorCustomerConfigurationDao;
import com.obvato.stubs.gateway.GatewayFleet;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {

    /**
     * Serves both as the site's timeClockId and as the unit id, so getSiteByUnitId(UNIT) finds
     * site 5 and the unit steps reuse it.
     */
    private static final long UNIT = 42;
    /**
     * Parses the single-quoted payloads in json().
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh app and gateway, and tearDown stops the gateway.
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void serverDataIsStoredAndReadBackThroughTheLibraries() throws Exception {
        // the configurations the app asks for once commissioned, each with a value other than its default
        GatewayFleet fleet = gateway.fleet();
        // Set before commissioning so the answers to the app's first requests carry them. Each
        // value differs from its default, so storing a default instead fails the assertions below.
        fleet.setCustomerConfiguration("MESSAGE", json("{'historyRequestInitialAmount':20,'historyRequestAdditionalAmount':5}"));
        fleet.setCustomerConfiguration("TASK", json("{'forceTaskOrder':true,'historySyncNrDays':3}"));
        fleet.setCustomerConfiguration("WORKORDER", json("{'allowPictures':false,'maxPictures':2}"));
        fleet.setCustomerConfiguration("OPERATOR", json("{'autofillSite':true,'easyId':true}"));
        fleet.setCustomerConfiguration("PILOT", json("{'hasTemperature':true}"));
        AppHost.commission(app);
        // Connecting after commissioning is given up to 45 s.
        assertTrue(AppHost.await(gateway::isConnected, 45000));
        CustomerConfigDao configs = new CustomerConfigDao(app);
        OperatorCustomerConfigurationDao operator = new OperatorCustomerConfigurationDao(app);
        // Searched from index 0, because these receipts come as part of commissioning.
        awaitStored(0, "MESSAGE_CUSTOMER_CONFIGURATION", "TASK_CUSTOMER_CONFIGURATION", "WORKORDER_CUSTOMER_CONFIGURATION",
                "OPERATOR_CUSTOMER_CONFIGURATION", "PILOT_CONFIGURATION_RESPONSE");
        assertEquals(Integer.valueOf(20), configs.getMessageCustomerConfig().getHistoryRequestInitialAmount());
        assertTrue(configs.getTaskCustomerConfig().isForceTaskOrder());
        assertEquals(Integer.valueOf(2), configs.getWorkorderCustomerConfig().getMaxPictures());
        assertTrue(configs.getPilotCustomerConfig().isHasTemperature());
        assertEquals(Boolean.TRUE, operator.getCurrentOperatorConfiguration().getEasyId());

        // pushed: the unit's time-clock site, a code with its place, a code that has ended and a comment
        assertNotNull(gateway.awaitReceipt(fleet.push("SITE_DB_UPDATE", json("{'sites':[{'id':5,'description':'Depot',"
                + "'timeClockId':" + UNIT + ",'radius':50,'coordinate':{'longitude':3.7,'latitude':51.0},'action':'INSERT'}]}")), 20000));
        // Code 6 has a stop of 1000 and code 3 has none; the comment list adds the plain text
        // "Lunch".
        assertNotNull(gateway.awaitReceipt(fleet.push("COMMENT_DB_UPDATE", json("{'codes':[{'id':3,'code':'Gate A',"
                + "'coordinate':{'longitude':3.8,'latitude':51.1}},{'id':6,'code':'Ended','stop':1000}],'comments':['Lunch']}")), 20000));
        SiteDao sites = new SiteDao(app);
        Site site = sites.getSiteByUnitId(UNIT);
        assertEquals("Depot", site.getDescription());
        assertEquals(51.0, site.getCoordinate().getLatitude(), 1e-9);
        CommentDao comments = new CommentDao(app);
        // getAllComments(false) must include the ended code, while getAllComments() must leave it
        // out.
        assertEquals(List.of("Ended", "Gate A", "Lunch"), descriptions(comments.getAllComments(false)));
        assertEquals(List.of("Gate A", "Lunch"), descriptions(comments.getAllComments()));
        assertEquals(3.8, comments.getComment("Gate A").getCoordinate().getLongitude(), 1e-9);
        // the comments a driver last used, one of them with a comma
        LastUsedCommentDao lastUsed = new LastUsedCommentDao(app);
        lastUsed.saveComment("Lunch");
        lastUsed.saveComment("Gate A, north side");
        // The comma inside the saved text must not split it into two entries.
        assertEquals(List.of("Gate A, north side", "Lunch"), lastUsed.getComments());

        // asked for (DB_REQUEST_* client variables -> DB_UPDATE_REQUEST), answered from what the server holds:
        // an entity type tree, a custom field with its choice, one more code, and the site deleted
        fleet.give("ENTITY_TYPES_UPDATE", json("{'entityTypes':[{'id':2,'group':'UNIT','description':'Reefers','parent':1},"
                + "{'id':1,'group':'UNIT','description':'Trucks','translations':{'nl':'Vrachtwagens'}}]}"));
        // The translations of the field and of its choice are both checked after the request.
        fleet.give("CUSTOM_FIELDS_UPDATE", json("{'customFields':[{'id':1007,'name':'Seal','customFieldTarget':'UNIT',"
                + "'type':'SELECT','required':true,'translations':{'nl':'Zegel'},'values':[{'label':'intact','translations':{'nl':'gaaf'}}]}]}"));
        fleet.give("COMMENT_DB_UPDATE", json("{'codes':[{'id':4,'code':'Gate B'}],'comments':[]}"));
        // Only the site id and DELETE are sent; the row inserted earlier must go.
        fleet.give("SITE_DB_UPDATE", json("{'sites':[{'id':5,'action':'DELETE'}]}"));
        // Receipts are searched from this index, so the ones from the pushes above do not count.
        int from = gateway.getReceived().size();
        // The values are empty; sending these variables is what must make the app request the four
        // queued updates.
        fleet.sendClientVariables(Map.of("DB_REQUEST_ENTITY_TYPE", "", "DB_REQUEST_CUSTOM_FIELD", "",
                "DB_REQUEST_COMMENT", "", "DB_REQUEST_SITE", ""));
        awaitStored(from, "ENTITY_TYPES_UPDATE", "CUSTOM_FIELDS_UPDATE", "COMMENT_DB_UPDATE", "SITE_DB_UPDATE");
        // Reefers is listed before its parent Trucks in the payload, yet the UNIT tree must still
        // have one root child, Trucks, with Reefers under it.
        List<TreeNode> trucks = new EntityTypeDao(app).getEntityTypeTree(EntityGroupType.UNIT).getChildren();
        assertEquals(1, trucks.size());
        assertEquals(Map.of("nl", "Vrachtwagens"), trucks.get(0).getData().getTranslations());
        assertEquals("Reefers", trucks.get(0).getChildren().get(0).getData().getDescription());
        List<CustomFieldDefinition> fields = new CustomFieldsDao(app).getCustomFieldDefinitions(CustomFieldTarget.UNIT);
        assertEquals(1, fields.size());
        CustomFieldDefinition seal = fields.get(0);
        assertEquals(CustomFieldType.SELECT, seal.getType());
        assertEquals("Zegel", seal.getTranslations().get(0).getTranslation());
        CustomFieldValue intact = seal.getValues().get(0);
        assertEquals("intact", intact.getLabel());
        assertEquals("gaaf", intact.getTranslations().get(0).getTranslation());
        // Gate B is added beside the earlier Gate A and Lunch; Ended stays out.
        assertEquals(List.of("Gate A", "Gate B", "Lunch"), descriptions(comments.getAllComments()));
        // After the delete, the unit has no time-clock site.
        assertNull(sites.getSiteByUnitId(UNIT));

        // two fields with a choice of the same label: each keeps its own translation of it
        assertNotNull(gateway.awaitReceipt(fleet.push("CUSTOM_FIELDS_UPDATE", json("{'customFields':["
                + "{'id':1007,'name':'Seal','customFieldTarget':'UNIT','type':'SELECT','values':[{'label':'intact','translations':{'nl':'gaaf'}}]},"
                + "{'id':1008,'name':'Box','customFieldTarget':'UNIT','type':'SELECT','values':[{'label':'intact','translations':{'nl':'heel'}}]}]}")), 20000));
        // Read with a new DAO. The indices expect field 1007 before field 1008, with both choices
        // labelled intact but translated differently.
        fields = new CustomFieldsDao(app).getCustomFieldDefinitions(CustomFieldTarget.UNIT);
        assertEquals("gaaf", fields.get(0).getValues().get(0).getTranslations().get(0).getTranslation());
        assertEquals("heel", fields.get(1).getValues().get(0).getTranslations().get(0).getTranslation());

        // a unit the server adds, then deletes: the row stays, marked deleted
        UnitDao units = new UnitDao(app);
        // The unit is registered on the fleet side and reaches the app only in the UNIT_DB update
        // that follows.
        fleet.addUnit(UNIT, "Truck 42", "VEHICLE", null);
        assertNotNull(gateway.awaitReceipt(fleet.sendUnitDbUpdate(), 20000));
        assertFalse(units.getUnitById(UNIT).isDeleted());
        fleet.removeUnit(UNIT);
        assertNotNull(gateway.awaitReceipt(fleet.sendUnitDbUpdate(), 20000));
        // After the second update the row is still found, but flagged deleted.
        assertTrue(units.getUnitById(UNIT).isDeleted());
        // getUnits(true) must come back empty after the deletion.
        assertEquals(List.of(), units.getUnits(true));
    }

    /** Waits for the app's receipts of those packet types (received at index from or later), sent once it stored them. */
    private void awaitStored(int from, String... types) throws InterruptedException {
        // The types are awaited one after another, up to 20 s each. Every search starts at from,
        // so the receipts may arrive in any order.
        for (String type : types) {
            assertNotNull("no " + type + " stored", AppHost.awaitPacket(gateway, from,
                    p -> "RECEIPT".equals(p.path("packetType").asText()) && type.equals(p.path("type").asText()), 20000));
        }
    }

    /** A payload written with single quotes. */
    private static ObjectNode json(String text) throws Exception {
        // Every single quote becomes a double quote, so no value passed here can contain an
        // apostrophe.
        return (ObjectNode) JSON.readTree(text.replace('\'', '"'));
    }

    /**
     * Sorted in natural order, so the assertions do not depend on the order in which the DAO
     * returns comments.
     */
    private static List<String> descriptions(List<Comment> comments) {
        List<String> result = new ArrayList<>();
        comments.forEach(comment -> result.add(comment.getDescription()));
        result.sort(null);
        return result;
    }
}
