/*
 * Calls Raider21Natives' private callbacks through Engine.call, as the engine does, on a started
 * activity, and checks sound playback and volumes, save files, asset reads, encryption, text
 * conversion and the clipboard. Sound tests register a create listener that collects each
 * ShadowMediaPlayer in creation order, plus a media info provider that gives every source a
 * length, so the shadow players can play. The sound list is sized with OnSetSoundListParaDL before
 * records are added with OnSetSoundListRecordDL; sounds are then played, tested and stopped by
 * record index.
 */
package com.vellafen.rider_bj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.ClipboardManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
	private Raider21Activity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Raider21Activity.class).setup().get();
	}

	@Test
	public void soundsPlayFromTheDownloadedFiles() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The sound is written to the app's private files, where downloaded sounds are found.
		// Three bytes are enough, because the shadow player does not decode them.
		try (FileOutputStream out = activity.openFileOutput("bgm_title.ogg", 0)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		Engine.call("OnSetSoundListParaDL", 2, 2);
		Engine.call("OnSetSoundListRecordDL", "bgm_title.ogg", 0, 0, 1);
		Engine.call("OnPlaySound", 0);
		assertTrue((Boolean) Engine.call("OnTestSound", 0));
		Engine.call("OnSetBgmVolume", 0.5f);
		// The volume reaches the newest player, which is the one just started.
		assertEquals(0.5f, players.get(players.size() - 1).getLeftVolume(), 0.001f);
		Engine.call("OnStopSound", 0);
		assertFalse((Boolean) Engine.call("OnTestSound", 0));
		// Index 1 was never recorded and reads as not playing.
		assertFalse((Boolean) Engine.call("OnTestSound", 1));

		// After a second, larger OnSetSoundListParaDL call, a record at index 6 can be played.
		Engine.call("OnSetSoundListParaDL", 4, 4);
		Engine.call("OnSetSoundListRecordDL", "bgm_title.ogg", 6, 0, 1);
		Engine.call("OnPlaySound", 6);
		assertTrue((Boolean) Engine.call("OnTestSound", 6));
	}

	@Test
	public void aSoundOnlyTheAssetsHoldPlays() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// With the private copy deleted, the name can only be found in the assets, and the player
		// is still expected to reach STARTED.
		activity.getFileStreamPath("0199_cmn_num_s00.png").delete();
		Engine.call("OnSetSoundListParaDL", 5, 3);
		Engine.call("OnSetSoundListRecordDL", "0199_cmn_num_s00.png", 4, 1, 0);
		Engine.call("OnPlaySound", 4);
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
		assertTrue((Boolean) Engine.call("OnTestSound", 4));
		Engine.call("OnStopSound", 4);
		assertFalse((Boolean) Engine.call("OnTestSound", 4));
	}

	@Test
	public void volumesReachTheSoundsAfterAnEmptySlot() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		for (String name : new String[] { "bgm_title.ogg", "se_card.ogg" }) {
			try (FileOutputStream out = activity.openFileOutput(name, 0)) {
				out.write(new byte[] { 1, 2, 3 });
			}
		}
		Engine.call("OnSetSoundListParaDL", 2, 2);
		// Records go to indices 2 and 3, leaving 0 and 1 empty; the players are created in play
		// order, bgm first.
		Engine.call("OnSetSoundListRecordDL", "bgm_title.ogg", 2, 0, 1);
		Engine.call("OnSetSoundListRecordDL", "se_card.ogg", 3, 1, 0);
		Engine.call("OnPlaySound", 2);
		Engine.call("OnPlaySound", 3);
		Engine.call("OnSetBgmVolume", 0.5f);
		Engine.call("OnSetSeVolume", 0.25f);
		// Each kind of volume must reach its own player even though the earlier slots are empty.
		assertEquals(0.5f, players.get(0).getLeftVolume(), 0.001f);
		assertEquals(0.25f, players.get(1).getLeftVolume(), 0.001f);
		// OnSetVolume sets both players to the same value, replacing the separate bgm and se
		// volumes.
		Engine.call("OnSetVolume", 0.75f);
		assertEquals(0.75f, players.get(0).getLeftVolume(), 0.001f);
		assertEquals(0.75f, players.get(1).getLeftVolume(), 0.001f);
	}

	@Test
	public void saveDataIsWrittenAndReadBack() throws Exception {
		byte[] save = "level=12".getBytes(StandardCharsets.UTF_8);
		assertTrue((Boolean) Engine.call("OnWriteGameData", "save01.dat", save));
		assertArrayEquals(save, (byte[]) Engine.call("OnReadGameData", "save01.dat", save.length));
		// Reading a save file that was never written gives null.
		assertNull(Engine.call("OnReadGameData", "save02.dat", 8));
	}

	@Test
	public void assetsAreReadFromAnOffsetForALength() throws Exception {
		String name = "resource/0199_frame_parts_05.png";
		byte[] whole;
		try (InputStream in = activity.getAssets().open(name)) {
			whole = in.readAllBytes();
		}
		// Offset 1 and length 3 give bytes 1 to 3 of the asset.
		assertArrayEquals(Arrays.copyOfRange(whole, 1, 4), (byte[]) Engine.call("OnReadFile", name, 1, 3));
		// A length of 0 reads the whole asset.
		assertArrayEquals(whole, (byte[]) Engine.call("OnReadFile", name, 0, 0));
		assertArrayEquals(Arrays.copyOfRange(whole, whole.length - 2, whole.length),
				(byte[]) Engine.call("OnReadFile", name, whole.length - 2, 10));
		// An offset past the end gives an empty array, while a missing asset gives null.
		assertEquals(0, ((byte[]) Engine.call("OnReadFile", name, whole.length + 5, 10)).length);
		assertNull(Engine.call("OnReadFile", "resource/no_such_file", 0, 0));
	}

	@Test
	public void textServices() throws Exception {
		byte[] plain = "カード 21".getBytes(StandardCharsets.UTF_8);
		// Mode 0 encrypts. The output length is a multiple of 16, the AES block size, even though
		// the input is not.
		byte[] sealed = (byte[]) Engine.call("OnAesEncDec", plain, 0, plain.length);
		assertNotEquals(new String(plain, StandardCharsets.UTF_8), new String(sealed, StandardCharsets.UTF_8));
		assertEquals(0, sealed.length % 16);
		assertArrayEquals(plain, (byte[]) Engine.call("OnAesEncDec", sealed, 1, sealed.length));
		// Mode 1 decrypts back to the input. Fifteen bytes, not a whole block, give null instead
		// of throwing.
		assertNull(Engine.call("OnAesEncDec", Arrays.copyOf(sealed, 15), 1, 15));

		// Given a Java string, OnSjisToUtf8 returns the same bytes as that string's UTF-8
		// encoding.
		assertArrayEquals(plain, (byte[]) Engine.call("OnSjisToUtf8", "カード 21"));

		Engine.call("OnCopyClipboard", "FRIEND-0042");
		// The copied text is read back through the text ClipboardManager under the service name
		// "clipboard".
		assertEquals("FRIEND-0042", ((ClipboardManager) activity.getSystemService("clipboard")).getText().toString());
	}
}
