/*
 * Sends API requests through UtilProcessAPI to a GameServer on port 80, rooted in a temporary
 * folder, and checks through the engine log which Jni calls each reply leads to. Each test starts
 * a fresh server and activity, resets the static session ID so only a login can set it, and clears
 * the log; the server is stopped afterwards. Answers are awaited by polling the log with a
 * deadline, while reply helper calls processResponse directly with a body placed in
 * UtilProcessAPI.bb.
 */
package com.vellafen.rider_bj;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vellafen.rider_bj.stubs.GameServer;
import com.vellafen.rider_bj.util.UtilAPIEnums;
import com.vellafen.rider_bj.util.UtilJsonParam;
import com.vellafen.rider_bj.util.UtilProcessAPI;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** API calls as the engine sends them through UtilProcessAPI, answered by the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameApiTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	GameServer server;

	@Before
	public void setUp() throws Exception {
		server = new GameServer(folder.getRoot()).start(80);
		Robolectric.buildActivity(Raider21Activity.class).setup();
		// m_sessionID is static and would otherwise carry a previous test's login into this one.
		UtilProcessAPI.m_sessionID = null;
		EngineLog.clear();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The engine's calls of that name, once there is one (10 s at most), running the UI thread meanwhile. */
	static List<String> await(String name) throws Exception {
		// After 10 s, whatever the log holds is returned, usually an empty list, so a missing call
		// fails the assertion instead of hanging the test.
		long end = System.currentTimeMillis() + 10000;
		while (EngineLog.calls(name).isEmpty() && System.currentTimeMillis() < end) {
			// Idling the main looper between polls lets work that the response handling posts to
			// it run.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return EngineLog.calls(name);
	}

	@Test
	public void loginHandsTheEngineTheNewSessionWhichLaterCallsCarry() throws Exception {
		assertTrue(UtilProcessAPI.requestAPI(UtilAPIEnums.eAPI_Login, "{\"user\":\"kai\"}"));
		assertEquals(asList("JniAnalysisLogin 0"), await("JniAnalysisLogin"));
		String session = UtilProcessAPI.m_sessionID;
		assertNotNull(session);
		// After a login, the same new session ID is handed to the engine twice.
		assertEquals(asList("JniSetsetSessionID " + session, "JniSetsetSessionID " + session),
				EngineLog.calls("JniSetsetSessionID"));
		// The login's request parameters are afterwards readable through apiData_JavaForC.
		assertEquals("kai", apiData_JavaForC.getJSONString("user"));

		UtilProcessAPI.requestAPI(UtilAPIEnums.eAPI_GiftList, null);
		assertEquals(asList("JniAnalysisGiftList"), await("JniAnalysisGiftList"));
		// A gift list request sent after login gets no error result, because it carries the
		// session the login set.
		assertTrue(EngineLog.calls("JniSetAPIResult").isEmpty());
	}

	@Test
	public void theServersErrorCodeGoesToTheEngine() throws Exception {
		UtilProcessAPI.requestAPI(UtilAPIEnums.eAPI_GiftList, null);
		// Without a login, the server's E001 reaches the engine as the API's ordinal, then 0, the
		// code, and 1.
		assertEquals(asList("JniSetAPIResult " + UtilAPIEnums.eAPI_GiftList.ordinal() + " 0 E001 1"),
				await("JniSetAPIResult"));
		assertTrue(EngineLog.calls("JniAnalysisGiftList").isEmpty());
	}

	@Test
	public void aRefusedConnectionIsReportedAsF999() throws Exception {
		// With the server stopped, the refused connection is reported as F999, in the same form as
		// a server error.
		server.stop();
		UtilProcessAPI.requestAPI(UtilAPIEnums.eAPI_Login, null);
		assertEquals(asList("JniSetAPIResult " + UtilAPIEnums.eAPI_Login.ordinal() + " 0 F999 1"),
				await("JniSetAPIResult"));
	}

	/** A reply body in bb as UtilHttpPost leaves it, handled as PostResponseHandler does. */
	static void reply(UtilAPIEnums api, String body) {
		UtilProcessAPI.m_api_id = api;
		// bb is cleared before the body is put in, so no bytes from an earlier reply stay in front
		// of it.
		UtilProcessAPI.bb.clear();
		UtilProcessAPI.bb.put(body.getBytes(StandardCharsets.UTF_8));
		UtilProcessAPI.processResponse("200");
	}

	@Test
	public void repliesWithoutResultOrUnreadableStillReachTheEngine() throws Exception {
		reply(UtilAPIEnums.eAPI_Login, "{\"result_code\":\"S001\",\"session_id\":\"s1\","
				+ "\"master_update_date\":[{\"table\":\"card\"},{\"table\":\"item\"}]}");
		// The expected order for a reply without "result" is: the table count, one time call per
		// table index, 0 and 1, the session ID twice, then the login result 1.
		assertEquals(asList("JniAnalysisMasterTableCount 2", "JniAnalysisMasterTableTime 0",
				"JniAnalysisMasterTableTime 1", "JniSetsetSessionID s1", "JniSetsetSessionID s1",
				"JniAnalysisLogin 1"), EngineLog.lines());

		EngineLog.clear();
		// A body that is not JSON still reaches the engine, reported as F999.
		reply(UtilAPIEnums.eAPI_GiftList, "<html>busy</html>");
		assertEquals(asList("JniSetAPIResult " + UtilAPIEnums.eAPI_GiftList.ordinal() + " 0 F999 1"),
				EngineLog.lines());
	}

	@Test
	public void aParamHoldingNullReadsAsEmpty() throws Exception {
		JSONObject params = new JSONObject("{\"name\":null,\"user\":\"kai\"}");
		// A key whose value is JSON null reads as an empty string, not null.
		assertEquals("", new UtilJsonParam().objectForKey(params, "name"));
		assertEquals("kai", new UtilJsonParam().objectForKey(params, "user"));
	}
}
