// Stand-in for the company's server (not to be had here): the two PHP pages that the app calls, on 127.0.0.1.
// Run: java -cp target/classes companyserver.CompanyServer PORT ACCOUNTS_FILE (one id_disp;cuenta_mst;nom_cuenta a line).
package companyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompanyServer {
	/** The events recorded, each with its form fields. */
	public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public static HttpServer start(int port, String accountsFile) throws IOException {
		Map<String, List<String[]>> accounts = new HashMap<String, List<String[]>>();
		for (String line : Files.readAllLines(Paths.get(accountsFile))) {
			String[] f = line.split(";");
			if (f.length == 3)
				accounts.computeIfAbsent(f[0], k -> new ArrayList<String[]>()).add(f);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/sisseg/android/bastones/get_product_details.php", x -> {
			List<String[]> list = accounts.get(form(x.getRequestURI().getRawQuery()).get("id_disp"));
			StringBuilder products = new StringBuilder();
			for (String[] a : list == null ? new ArrayList<String[]>() : list)
				products.append(products.length() > 0 ? "," : "").append("{\"cuenta_mst\":").append(quote(a[1])).append(",\"nom_cuenta\":").append(quote(a[2])).append('}');
			reply(x, list == null ? "{\"success\":0,\"message\":\"No accounts found\"}" : "{\"success\":1,\"product\":[[" + products + "]]}");
		});
		server.createContext("/sisseg/android/bastones/create_reg.php", x -> {
			Map<String, String> event = form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			System.out.println("event " + event);
			events.add(event);
			boolean known = accounts.containsKey(event.get("id_disp"));
			reply(x, known ? "{\"success\":1,\"message\":\"Event recorded\"}" : "{\"success\":0,\"message\":\"Unknown device\"}");
		});
		server.start();
		return server;
	}

	static Map<String, String> form(String text) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return fields;
	}

	static String quote(String s) {
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	static void reply(HttpExchange x, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "application/json");
		x.sendResponseHeaders(200, body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("listening on 127.0.0.1:" + args[0]);
	}
}
