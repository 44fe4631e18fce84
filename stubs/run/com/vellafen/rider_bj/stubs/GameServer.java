/*
 * Stand-in for the game server (game-host.example, the host that Raider21Settings names), which
 * cannot be had here. It is not the game's server: it keeps no game data. It answers the API calls
 * that UtilProcessAPI sends, POST /api/<Name> with the form field "params" (JSON) and the query
 * "sign", and serves resource files under GET /files/<name>.
 *
 * Each reply is {"result_code", "session_id", "result"}. Login and ReLogin make a new session id;
 * every other call must send a session id that it made. "result" echoes the call's own parameters,
 * except for GetAppendFiles, whose result is the append-file info that
 * Raider21Activity.OnGetAppendFiles reads: "location" (one URL for every server key, pointing at
 * /files here) and "file_list", one entry per file in the folder's init/, second/ and ondemand/
 * subfolders, with that subfolder as its mode and its real MD5. Errors carry only a result code:
 * E001 unknown session, E002 wrong sign, E003 unreadable params or unknown API.
 */
package com.vellafen.rider_bj.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vellafen.rider_bj.Raider21Settings;
import com.vellafen.rider_bj.util.UtilAPIEnums;
import com.vellafen.rider_bj.util.UtilProcessAPI.HmacMD5;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer {
	public static final int DEFAULT_PORT = 80;
	static final String[] MODES = { "init", "second", "ondemand" };
	static final String[] SERVER_KEYS = { "rider-bj", "stg", "b-ko" };

	private final File folder;
	private final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;

	/** folder holds the served files in its init/, second/ and ondemand/ subfolders. */
	public GameServer(File folder) {
		this.folder = folder;
	}

	/** Listens on 127.0.0.1 at port (80 is where the app calls). */
	public synchronized GameServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/api/", this::api);
		server.createContext("/files/", this::file);
		server.start();
		return this;
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void api(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/api/".length());
		String sign = formValue(ex.getRequestURI().getRawQuery(), "sign");
		String params = formValue(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "params");
		String code = "E003";
		String session = null;
		Object result = null;
		try {
			JSONObject request = new JSONObject(params != null ? params : "");
			UtilAPIEnums.valueOf("eAPI_" + name);
			if (!HmacMD5.get(params + new Raider21Settings().getSecretKey()).equals(sign)) {
				code = "E002";
			} else if (name.equals("Login") || name.equals("ReLogin")) {
				session = new BigInteger(128, random).toString(16);
				sessions.add(session);
				code = "S000";
			} else if (sessions.contains(request.optString("session_id"))) {
				session = request.optString("session_id");
				code = "S000";
			} else {
				code = "E001";
			}
			if (code.equals("S000")) {
				request.remove("app_code");
				request.remove("session_id");
				result = name.equals("GetAppendFiles") ? appendFiles(ex) : request;
			}
		} catch (JSONException | IllegalArgumentException e) {
			code = "E003";
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("result_code", code);
		if (result != null) {
			reply.put("session_id", session);
			reply.put("result", result);
		}
		send(ex, 200, new JSONObject(reply).toString().getBytes(StandardCharsets.UTF_8));
	}

	private JSONObject appendFiles(HttpExchange ex) throws IOException, JSONException {
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files";
		JSONObject location = new JSONObject();
		for (String key : SERVER_KEYS) {
			location.put(key, base);
		}
		JSONArray list = new JSONArray();
		for (String mode : MODES) {
			File[] files = new File(folder, mode).listFiles(File::isFile);
			if (files == null) {
				continue;
			}
			Arrays.sort(files);
			for (File f : files) {
				list.put(new JSONObject().put("mode", mode).put("file_name", f.getName()).put("folder", mode)
						.put("md5", md5(Files.readAllBytes(f.toPath()))));
			}
		}
		return new JSONObject().put("location", location).put("file_list", list);
	}

	private void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		for (String mode : MODES) {
			File f = new File(new File(folder, mode), name);
			if (!name.contains("/") && f.isFile()) {
				send(ex, 200, Files.readAllBytes(f.toPath()));
				return;
			}
		}
		send(ex, 404, new byte[0]);
	}

	private static String formValue(String form, String key) {
		if (form != null) {
			for (String pair : form.split("&")) {
				if (pair.startsWith(key + "=")) {
					return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	static String md5(byte[] data) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Runs alone: GameServer [port [folder]], 80 and the current folder by default. */
	public static void main(String[] args) throws IOException {
		int port = (args.length > 0) ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File folder = new File((args.length > 1) ? args[1] : ".");
		new GameServer(folder).start(port);
		System.out.println("GameServer on 127.0.0.1:" + port + " serving " + folder.getAbsolutePath());
	}
}
