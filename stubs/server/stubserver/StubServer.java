// Stand-in for the app's content web service, its token backend and the directions service: servers that can't be had.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the data document (the app's src/main/assets/cache.txt), the latest news (actus.json of
 * stubs/data), the images of stubs/data/img, the donation and training pages, records the token
 * calls and answers the directions requests with a KML route.
 *
 * <p>Run alone: {@code java stubs/server/stubserver/StubServer.java [port] [--urgence]} (port 80 by
 * default, data dir stubs/data or the system property stub.data).
 */
public class StubServer {

	private static final int NBR_SEGMENTS_ROUTE = 4;
	private static final Path DONNEES = Path.of("src/main/assets/cache.txt");

	private final HttpServer server;
	private final Path dataDir;
	private volatile boolean urgence;
	private final List<String> tokenQueries = new CopyOnWriteArrayList<>();
	private final List<String> paths = new CopyOnWriteArrayList<>();

	private StubServer(final int port, final Path dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::repondre);
	}

	public static StubServer start(final int port, final Path dataDir) {
		try {
			final StubServer stub = new StubServer(port, dataDir);
			stub.server.start();
			return stub;
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** En mode urgence, evenement.urgence du document servi vaut true. */
	public void setUrgence(final boolean urgence) {
		this.urgence = urgence;
	}

	/** Requêtes brutes reçues par TokenServlet, dans l'ordre (la liste tenue par le serveur). */
	public List<String> tokenQueries() {
		return tokenQueries;
	}

	/** Chemin (et requête) de chaque appel reçu, dans l'ordre (la liste tenue par le serveur). */
	public List<String> paths() {
		return paths;
	}

	public static void main(final String[] args) {
		int port = 80;
		boolean urgence = false;
		for (final String arg : args) {
			if (arg.equals("--urgence")) {
				urgence = true;
			} else {
				port = Integer.parseInt(arg);
			}
		}
		final StubServer stub = start(port, Path.of(System.getProperty("stub.data", "stubs/data")));
		stub.setUrgence(urgence);
		System.out.println("StubServer : port " + port + (urgence ? ", urgence" : ""));
	}

	private void repondre(final HttpExchange ex) throws IOException {
		final String chemin = ex.getRequestURI().getRawPath();
		final String requete = ex.getRequestURI().getRawQuery();
		paths.add(requete == null ? chemin : chemin + "?" + requete);
		try {
			switch (chemin) {
				case "/crl/ws/donnees":
					envoyerWs(ex, donnees());
					break;
				case "/crl/ws/actus":
					envoyerWs(ex, actus());
					break;
				case "/app/TokenServlet":
					tokenQueries.add(requete);
					envoyer(ex, 200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
					break;
				case "/crl/don/fr":
					envoyerHtml(ex, pageDon("fr", "Faire un don", "Merci de soutenir nos actions.", "Retour à l'application"));
					break;
				case "/crl/don/de":
					envoyerHtml(ex, pageDon("de", "Spenden", "Danke, dass Sie unsere Arbeit unterstützen.", "Zurück zur App"));
					break;
				case "/crl/formation/fr":
					envoyerHtml(ex, pageFormation("fr", "Nos formations", "Premiers secours (8 h)", "Défibrillateur (2 h)"));
					break;
				case "/crl/formation/de":
					envoyerHtml(ex, pageFormation("de", "Unsere Kurse", "Erste Hilfe (8 Std.)", "Defibrillator (2 Std.)"));
					break;
				case "/maps":
					envoyer(ex, 200, "application/vnd.google-earth.kml+xml; charset=utf-8",
							kml(parametres(requete)).getBytes(StandardCharsets.UTF_8));
					break;
				default:
					final Path image = dataDir.resolve("img").resolve(chemin.substring(chemin.lastIndexOf('/') + 1));
					if (Files.isRegularFile(image)) {
						envoyer(ex, 200, "image/png", Files.readAllBytes(image));
					} else {
						envoyer(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
					}
			}
		} finally {
			ex.close();
		}
	}

	// ------------------------------------------------------------------ web service

	/** cache.txt, avec evenement.urgence levé en mode urgence. */
	private String donnees() throws IOException {
		final String doc = Files.readString(DONNEES, StandardCharsets.UTF_8);
		if (!urgence) {
			return doc;
		}
		return doc.replaceFirst("\"urgence\"\\s*:\\s*false", "\"urgence\": true");
	}

	/** {"datemaj": empreinte du document servi, "liste": actus.json (les 4 dernières actualités), en texte}. */
	private String actus() throws IOException {
		final String liste = Files.readString(dataDir.resolve("actus.json"), StandardCharsets.UTF_8)
				.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
		return "{\"datemaj\":\"" + empreinte(donnees().getBytes(StandardCharsets.UTF_8)) + "\",\"liste\":\"" + liste + "\"}";
	}

	private static String empreinte(final byte[] octets) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(octets), 0, 8);
		} catch (final NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void envoyerWs(final HttpExchange ex, final String json) throws IOException {
		final byte[] corps = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Custom-Content-Length", String.valueOf(corps.length));
		envoyer(ex, 200, "application/json; charset=utf-8", corps);
	}

	// ------------------------------------------------------------------ pages web

	private static String pageDon(final String langue, final String titre, final String texte, final String retour) {
		return "<!DOCTYPE html><html lang=\"" + langue + "\"><head><meta charset=\"utf-8\"><title>" + titre
				+ "</title></head><body><h1>" + titre + "</h1><p>" + texte + "</p>"
				+ "<button id=\"retour\" onclick=\"Android.retour()\">" + retour + "</button></body></html>";
	}

	private static String pageFormation(final String langue, final String titre, final String... cours) {
		final StringBuilder html = new StringBuilder("<!DOCTYPE html><html lang=\"" + langue
				+ "\"><head><meta charset=\"utf-8\"><title>" + titre + "</title></head><body><h1>" + titre + "</h1><ul>");
		for (final String c : cours) {
			html.append("<li>").append(c).append("</li>");
		}
		return html.append("</ul></body></html>").toString();
	}

	private static void envoyerHtml(final HttpExchange ex, final String html) throws IOException {
		envoyer(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	// ------------------------------------------------------------------ itinéraire

	/**
	 * Route de saddr à daddr ("lat,lng") en quelques points. SeFormerMap lit le texte du premier
	 * enfant de LineString, sous GeometryCollection : aucun blanc entre ces balises, et des
	 * couples "lng,lat,alt" séparés par une seule espace.
	 */
	private static String kml(final Map<String, String> parametres) {
		final String[] depart = parametres.get("saddr").split(",");
		final String[] arrivee = parametres.get("daddr").split(",");
		final double lat1 = Double.parseDouble(depart[0]);
		final double lng1 = Double.parseDouble(depart[1]);
		final double lat2 = Double.parseDouble(arrivee[0]);
		final double lng2 = Double.parseDouble(arrivee[1]);

		final StringBuilder coordonnees = new StringBuilder();
		// The route is a straight line cut into NBR_SEGMENTS_ROUTE equal steps (five points), not
		// a path along roads as a directions service returns. For example, saddr 49,6 and daddr
		// 50,7 give 6.000000,49.000000,0.000000 then 6.250000,49.250000,0.000000, and so on up to
		// 7.000000,50.000000,0.000000.
		for (int i = 0; i <= NBR_SEGMENTS_ROUTE; i++) {
			final double t = (double) i / NBR_SEGMENTS_ROUTE;
			if (i > 0) {
				coordonnees.append(' ');
			}
			coordonnees.append(String.format(Locale.ROOT, "%.6f,%.6f,0.000000", lng1 + (lng2 - lng1) * t, lat1 + (lat2 - lat1) * t));
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<kml xmlns=\"http://earth.google.com/kml/2.0\"><Document><name>Route</name>"
				+ "<Placemark><name>Route</name><GeometryCollection><LineString><coordinates>" + coordonnees
				+ "</coordinates></LineString></GeometryCollection></Placemark></Document></kml>\n";
	}

	private static Map<String, String> parametres(final String requete) {
		final Map<String, String> parametres = new HashMap<>();
		if (requete != null) {
			for (final String couple : requete.split("&")) {
				final int egal = couple.indexOf('=');
				if (egal > 0) {
					parametres.put(couple.substring(0, egal), URLDecoder.decode(couple.substring(egal + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return parametres;
	}

	private static void envoyer(final HttpExchange ex, final int code, final String type, final byte[] corps) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, corps.length);
		try (OutputStream sortie = ex.getResponseBody()) {
			sortie.write(corps);
		}
	}
}
