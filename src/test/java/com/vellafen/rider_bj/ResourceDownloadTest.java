/*
 * Tests downloading of append and on-demand resource files from the GameServer stub, and the lists
 * and marker files the activity keeps of them. setUp writes a.dat under init and o.dat under
 * ondemand, starts the server on that folder, logs in and asks for the append-file info, which it
 * rebuilds as a JSON object of location and file_list. Each test then hands that info, or an
 * altered copy, to the activity and waits through await for the engine's JniAnalysisAppendFile
 * report, 0 on success and 1 when a file failed.
 */
package com.vellafen.rider_bj;

import static com.vellafen.rider_bj.GameApiTest.await;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vellafen.rider_bj.stubs.GameServer;
import com.vellafen.rider_bj.util.UtilAPIEnums;
import com.vellafen.rider_bj.util.UtilProcessAPI;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Resource files fetched from the game-server stand-in, and the lists that the activity keeps of them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloadTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	GameServer server;
	Raider21Activity activity;
	JSONObject info;

	@Before
	public void setUp() throws Exception {
		// Each row is the server folder, the file name and the file's text.
		for (String[] f : new String[][] { { "init", "a.dat", "hello" }, { "ondemand", "o.dat", "on demand" } }) {
			Files.write(new File(folder.newFolder(f[0]), f[1]).toPath(), f[2].getBytes(StandardCharsets.UTF_8));
		}
		server = new GameServer(folder.getRoot()).start(80);
		activity = Robolectric.buildActivity(Raider21Activity.class).setup().get();
		// The download status is static, so it is reset here and not left from an earlier test.
		Raider21Activity.setIsAppendFilesDownloadStatus(0);
		// A null session id makes the login below start afresh.
		UtilProcessAPI.m_sessionID = null;
		EngineLog.clear();
		// The engine logs in, asks for the append-file info and reads it under its JSON cursor.
		UtilProcessAPI.requestAPI(UtilAPIEnums.eAPI_Login, null);
		await("JniAnalysisLogin");
		UtilProcessAPI.requestAPI(UtilAPIEnums.eAPI_GetAppendFiles, null);
		assertEquals(asList("JniAnalysisAppendFile 0"), await("JniAnalysisAppendFile"));
		// Repacked into the form OnGetAppendFiles takes; file_list entry 0 is a.dat and entry 1 is
		// o.dat, as md5(0) and md5(1) are used below.
		info = new JSONObject().put("location", new JSONObject(apiData_JavaForC.getJSONString("location")))
				.put("file_list", new JSONArray(apiData_JavaForC.getJSONString("file_list")));
		// Cleared so each test sees only the lines its own calls cause.
		EngineLog.clear();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The engine hands the info to OnGetAppendFiles (2 threads); its end report to the engine. */
	List<String> append() throws Exception {
		activity.OnGetAppendFiles(0, info.toString(), 2);
		return await("JniAnalysisAppendFile");
	}

	List<String> fetchOndemand() throws Exception {
		// The status is reset and the log cleared first, so await finds this fetch's report and
		// not the one left by append.
		Raider21Activity.setIsAppendFilesDownloadStatus(0);
		EngineLog.clear();
		activity.OnGetOndemandFiles(0, new String[] { "o.dat" });
		return await("JniAnalysisAppendFile");
	}

	String md5(int entry) throws Exception {
		return info.getJSONArray("file_list").getJSONObject(entry).getString("md5");
	}

	Map<String, String> downloaded() {
		// Maps each recorded file name to the md5 it was stored with.
		return activity.getDownloadListFromFile("downloadedfilelist.lst");
	}

	File file(String name) {
		return activity.getFileStreamPath(name);
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void appendFilesAreDownloadedCheckedRecordedAndNotFetchedTwice() throws Exception {
		assertEquals(asList("JniAnalysisAppendFile 0"), append());
		assertEquals("hello", read("a.dat"));
		assertEquals(Collections.singletonMap("a.dat", md5(0)), downloaded());
		// One file gives three progress calls, all alike but the last, whose final number changes.
		assertEquals(asList("SetAppendFilesInfo 1 0", "SetAppendFilesInfo 1 0", "SetAppendFilesInfo 1 1"),
				EngineLog.calls("SetAppendFilesInfo"));
		// After a good run complete reads 1 and status 2.
		assertEquals(1, Raider21Activity.isAppendFilesDownloadComplete());
		assertEquals(2, Raider21Activity.isAppendFilesDownloadStatus());

		Raider21Activity.setIsAppendFilesDownloadStatus(0);
		EngineLog.clear();
		// The second run finds a.dat already recorded with its md5 and fetches nothing, so no
		// progress calls are made.
		assertEquals(asList("JniAnalysisAppendFile 0"), append());
		assertTrue(EngineLog.calls("SetAppendFilesInfo").isEmpty());
	}

	@Test
	public void aFileWhoseMd5IsWrongCountsAsFailed() throws Exception {
		// Any 32 hex digits that are not the MD5 of the file's text make the check fail.
		info.getJSONArray("file_list").getJSONObject(0).put("md5", "0123456789abcdef0123456789abcdef");
		// The failed file is deleted, not recorded, and complete reads -1.
		assertEquals(asList("JniAnalysisAppendFile 1"), append());
		assertFalse(file("a.dat").exists());
		assertNull(downloaded().get("a.dat"));
		assertEquals(-1, Raider21Activity.isAppendFilesDownloadComplete());
	}

	@Test
	public void onDemandFilesAreListedFirstAndDownloadedWhenAsked() throws Exception {
		append();
		// Append lists the on-demand file as both remaining and in the master list but does not
		// fetch it.
		assertArrayEquals(new String[] { "o.dat" }, activity.getRemainOndemandFileList());
		assertArrayEquals(new String[] { "o.dat" }, activity.getOndemandMasterList());
		assertFalse(file("o.dat").exists());

		assertEquals(asList("JniAnalysisAppendFile 0"), fetchOndemand());
		assertEquals("on demand", read("o.dat"));
		assertEquals(md5(1), downloaded().get("o.dat"));
		// Once fetched, o.dat drops out of the remaining list.
		assertEquals(0, activity.getRemainOndemandFileList().length);
	}

	@Test
	public void deletingAndRestoringKeepTheFilesAndListsInStep() throws Exception {
		append();
		fetchOndemand();
		// Deleting all downloads removes the append files and copyend.dat but keeps o.dat and its
		// entry in the list.
		activity.downloadFileDeleteAll();
		assertFalse(file("a.dat").exists());
		assertFalse(file("copyend.dat").exists());
		assertTrue(file("o.dat").exists());
		assertEquals(Collections.singleton("o.dat"), downloaded().keySet());

		// Clearing the on-demand list empties the record and puts o.dat back as remaining, while
		// its file stays.
		activity.ondemandFileListDeleteAll();
		assertTrue(downloaded().isEmpty());
		assertArrayEquals(new String[] { "o.dat" }, activity.getRemainOndemandFileList());
		assertTrue(file("o.dat").exists());

		activity.ondemandFileRestoreFile("o.dat");
		assertFalse(file("o.dat").exists());

		// Without copyend.dat the bundled resources are copied again.
		assertTrue(file("0199_cmn_num_s00.png").delete());
		activity.copy2Local();
		assertTrue(file("0199_cmn_num_s00.png").exists());
		assertTrue(file("copyend.dat").exists());
	}

	@Test
	public void aGetWhoseUrlHasNoHostStillReleasesItsWaiter() throws Exception {
		CountDownLatch latch = new CountDownLatch(1);
		try {
			// A URL without a host may throw; only whether the latch was counted down matters, so
			// the exception is dropped.
			new HttpGetTask(latch).fetch("files/a.dat");
		} catch (RuntimeException e) {
		}
		assertEquals(0, latch.getCount());
	}

	@Test
	public void aBundledResourceOverFiveMegabytesIsCopiedAndItsMd5Recorded() throws Exception {
		append();
		// A bundled resource/a.dat one byte past 5 MB, added as one more asset package; a.dat is in the downloaded list.
		byte[] big = new byte[5 * 1024 * 1024 + 1];
		File apk = folder.newFile("big.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/resource/a.dat"));
			zip.write(big);
		}
		// addAssetPath is not public API, so it is reached by reflection; the zip becomes one more
		// asset source holding assets/resource/a.dat.
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(activity.getAssets(), apk.getPath());
		// Removing the marker makes copy2Local run its copy again.
		assertTrue(file("copyend.dat").delete());
		activity.copy2Local();
		assertEquals(big.length, file("a.dat").length());
		// BigInteger(1, ...) reads the digest as positive and %032x keeps its leading zeros,
		// giving 32 lowercase hex digits.
		assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(big))), downloaded().get("a.dat"));
		assertTrue(file("copyend.dat").exists());
	}
}
