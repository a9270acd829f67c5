/*
 * main binds both servers on loopback and returns, leaving their threads to serve. Every xyzb page
 * that sets a laravel_session also adds that value to sessions. repayList reads stubs/repay.tsv
 * again on each request, parses the body with one loose key/value pattern whether it is JSON or a
 * form, and clamps the page window, so page 0 acts as page 1 and a page past the end gives an
 * empty rows array.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the outside systems that the tool calls, for runs on this machine. It is not the
 * real system: it does only what the steps and test programs use.
 * - Port 8090, the xyzb web system: any GET answers the login page with a fresh 40-character
 *   csrf-token and a new laravel_session; GET /web/admin sets new XSRF-TOKEN and laravel_session
 *   cookies; GET /logout ends the session of its laravel_session cookie and answers the login
 *   page; DELETE /api/v1/room_files/{id} deletes that row of xyzb.xyu_room_files (stubs/schema.sql).
 *   Sign-in is not rebuilt: the token is carried but not checked.
 * - Port 8888, the repay-list service of test.maxiao: POST /puhui-lend-pre/lendRepay/list with
 *   billDate, page and rows as JSON or as a form answers that page of the rows of stubs/repay.tsv
 *   with that bill date, and their total.
 * Run from the project's root; see README.
 */
public class StandIn {
	static final String DB_URL = "jdbc:mariadb://127.0.0.1:3306/xyzb";
	/** The laravel_session values that are open: each page opens one, logout ends its own. */
	public static final Set<String> sessions = ConcurrentHashMap.newKeySet();
	static final SecureRandom random = new SecureRandom();

	public static void main(String[] args) throws IOException {
		HttpServer xyzb = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
		xyzb.createContext("/", StandIn::xyzb);
		xyzb.start();
		HttpServer repay = HttpServer.create(new InetSocketAddress("127.0.0.1", 8888), 0);
		repay.createContext("/puhui-lend-pre/lendRepay/list", StandIn::repayList);
		repay.start();
		System.out.println("stand-in: xyzb on 127.0.0.1:8090, repay list on 127.0.0.1:8888");
	}

	static void xyzb(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if ("DELETE".equals(ex.getRequestMethod()) && path.startsWith("/api/v1/room_files/")) {
			String id = path.substring("/api/v1/room_files/".length());
			try (Connection c = DriverManager.getConnection(DB_URL, "apitest", "apitest");
					PreparedStatement ps = c.prepareStatement("delete from xyu_room_files where id = ?")) {
				ps.setString(1, id);
				send(ex, "application/json", ps.executeUpdate() > 0
						? "{\"code\":200,\"msg\":\"操作成功\",\"data\":{\"id\":\"" + id + "\"}}"
						: "{\"code\":404,\"msg\":\"文件不存在\",\"data\":null}");
			} catch (Exception e) {
				send(ex, "application/json", "{\"code\":500,\"msg\":\"" + e.getMessage().replace("\"", "'") + "\"}");
			}
			return;
		}
		if (path.equals("/web/admin")) {
			ex.getResponseHeaders().add("Set-Cookie", "XSRF-TOKEN=" + token() + "; Path=/");
			ex.getResponseHeaders().add("Set-Cookie", "laravel_session=" + session() + "; Path=/; HttpOnly");
			send(ex, "text/html", "<!DOCTYPE html>\n<html><head><title>admin</title></head><body>admin</body></html>");
			return;
		}
		if (path.equals("/logout")) {
			String cookies = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
			Matcher m = Pattern.compile("laravel_session=([^;\\s]*)").matcher(cookies);
			if (m.find()) {
				sessions.remove(m.group(1));
			}
		}
		ex.getResponseHeaders().add("Set-Cookie", "laravel_session=" + session() + "; Path=/; HttpOnly");
		send(ex, "text/html", "<!DOCTYPE html>\n<html><head><meta name=\"csrf-token\" content=\"" + token()
				+ "\"><title>login</title></head><body><form method=\"post\" action=\"/login\"></form></body></html>");
	}

	static void repayList(HttpExchange ex) throws IOException {
		String body = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
				StandardCharsets.UTF_8);
		Map<String, String> query = new HashMap<>();
		Matcher m = Pattern.compile("\"?(\\w+)\"?\\s*[:=]\\s*\"?([^\",&}]*)").matcher(body);
		while (m.find()) {
			query.put(m.group(1), m.group(2).trim());
		}
		int page = Integer.parseInt(query.getOrDefault("page", "1"));
		int rows = Integer.parseInt(query.getOrDefault("rows", "20"));
		List<String> lines = Files.readAllLines(Paths.get("stubs/repay.tsv"), StandardCharsets.UTF_8);
		String[] columns = lines.get(0).split("\t");
		List<String> found = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			String[] cells = line.split("\t");
			if (cells[0].equals(query.get("billDate"))) {
				List<String> fields = new ArrayList<>();
				for (int i = 0; i < columns.length; i++) {
					fields.add("\"" + columns[i] + "\":\"" + cells[i] + "\"");
				}
				found.add("{" + String.join(",", fields) + "}");
			}
		}
		int from = Math.min(Math.max(page - 1, 0) * rows, found.size());
		int to = Math.min(from + rows, found.size());
		send(ex, "application/json", "{\"total\":" + found.size() + ",\"rows\":[" + String.join(",", found.subList(from, to)) + "]}");
	}

	static String token() {
		byte[] bytes = new byte[20];
		random.nextBytes(bytes);
		return HexFormat.of().formatHex(bytes);
	}

	static String session() {
		String session = token();
		sessions.add(session);
		return session;
	}

	static void send(HttpExchange ex, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", type + ";charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
