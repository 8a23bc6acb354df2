/*
 * Stand-in for the SDK's own server, which checks login tokens and makes orders: a small HTTP
 * server on the address, app id and app key that the manifest's meta-data give. Started alone by
 * main (see README), or in-process by the tests and the launcher.
 *   POST /token  userId, token  -> {"code":0,"userName":...} for a token issued for that user id
 *   POST /order  cpOrderId, money, rate, gameGold, productName -> {"code":0,"orderId":...,...}
 * Anything else is answered with a non-zero code.
 */
package com.zenravex.sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public class SdkServer {
	private static final AtomicLong orders = new AtomicLong(System.currentTimeMillis());
	private static HttpServer server;

	public static void main(String[] args) throws Exception {
		start(new File(args.length > 0 ? args[0] : "src/main/AndroidManifest.xml"));
		System.out.println("SDK server stand-in running; Ctrl-C stops it");
	}

	/** Starts the server unless it is running already. */
	public static synchronized void start(File manifest) throws Exception {
		if (server != null) {
			return;
		}
		Map<String, String> meta = new HashMap<>();
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest)
				.getElementsByTagName("meta-data");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			meta.put(e.getAttribute("android:name"), e.getAttribute("android:value"));
		}
		URI uri = URI.create(meta.get("ZENRAVEX_SERVER_URL"));
		String appKey = meta.get("ZENRAVEX_APP_KEY");
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/token", ex -> answer(ex, checkToken(appKey, form(ex))));
		server.createContext("/order", ex -> answer(ex, order(form(ex))));
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The token that the Downjoy stand-in issues: the user name, signed with the app key for that user id. */
	public static String token(String appKey, String userId, String userName) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			byte[] sign = mac.doFinal((userId + ":" + userName).getBytes(StandardCharsets.UTF_8));
			Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
			return b64.encodeToString(userName.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(sign);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String checkToken(String appKey, Map<String, String> p) {
		String token = p.getOrDefault("token", "");
		int dot = token.indexOf('.');
		try {
			String userName = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8);
			if (p.get("userId") != null && token.equals(token(appKey, p.get("userId"), userName))) {
				return "{\"code\":0,\"userName\":" + quote(userName) + "}";
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			// not a token of ours
		}
		return "{\"code\":-1,\"msg\":\"token refused\"}";
	}

	private static String order(Map<String, String> p) {
		if (p.get("cpOrderId") == null || p.get("money") == null) {
			return "{\"code\":-2,\"msg\":\"no order id or amount\"}";
		}
		int gold = Integer.parseInt(p.get("money")) * Integer.parseInt(p.getOrDefault("rate", "1"));
		return "{\"code\":0,\"orderId\":\"" + orders.incrementAndGet() + "\",\"productName\":"
				+ quote(p.getOrDefault("productName", "")) + ",\"productDesc\":" + quote(gold + p.getOrDefault("gameGold", "")) + "}";
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static void answer(HttpExchange ex, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
