package at.letto.service.rest;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * REST-Client für JSON-Dienste: der Pfad jedes Aufrufs wird an die baseURI angehängt,
 * mit einem Benutzer trägt jede Anfrage HTTP-Basic-Zugangsdaten.
 */
public class RestClient {

    private final String baseURI;
    private final String authorization;       // Basic-Header oder null ohne Benutzer
    /**
     * One HttpClient per RestClient, reused for every call.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();
    private final ObjectMapper objectMapper = new ObjectMapper();

    public RestClient(String baseURI) {
        this(baseURI, null, null);
    }

    public RestClient(String baseURI, String user, String password) {
        this.baseURI = baseURI;
        // Encodes "user:password" once. A null password becomes "user:null", and a null user sends
        // no Authorization header.
        this.authorization = user == null ? null : "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    /** @return true, wenn der Pfad mit Status 200 antwortet */
    public boolean ping(String path) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(baseURI + path)).GET().build();
            // Only exactly 200 counts, not other 2xx codes. The body is discarded, and connection
            // errors give false instead of throwing.
            return httpClient.send(request, HttpResponse.BodyHandlers.discarding()).statusCode() == 200;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public Object get(String path, Class<?> resultClass) {
        return rest(path, null, resultClass, false, null, false);
    }

    public Object post(String path, Object body, Class<?> resultClass) {
        return rest(path, body, resultClass, true, null, false);
    }

    /**
     * Führt einen REST-Aufruf aus
     * @param path        Pfad, der an die baseURI angehängt wird
     * @param body        Objekt, das bei POST als JSON gesendet wird
     * @param resultClass Klasse des Ergebnisses, bei String.class der Text der Antwort
     * @param post        true: POST, false: GET
     * @param token       wenn nicht null, wird es als Bearer-Token statt der Zugangsdaten gesendet
     * @param throwError  true: RuntimeException bei Fehlern, false: null bei Fehlern
     * @return Ergebnis-Objekt oder null
     */
    public Object rest(String path, Object body, Class<?> resultClass, boolean post, String token, boolean throwError) {
        String error;
        try {
            // URI.create throws IllegalArgumentException for a malformed path. It is not caught,
            // so it escapes even when throwError is false.
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(baseURI + path));
            if (token != null) builder.header("Authorization", "Bearer " + token);
            else if (authorization != null) builder.header("Authorization", authorization);
            // With post false the body is ignored. With post true and a null body Jackson sends
            // the text null.
            if (post) builder.header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(body)));
            HttpResponse<String> response = httpClient.send(builder.build(), HttpResponse.BodyHandlers.ofString());
            // Any 2xx counts, unlike ping. An empty 2xx body fails readValue for non-String
            // classes and ends up as an error.
            if (response.statusCode() / 100 == 2)
                return resultClass == String.class ? response.body() : objectMapper.readValue(response.body(), resultClass);
            error = "HTTP " + response.statusCode() + " " + path + ": " + response.body();
        } catch (IOException e) {
            error = path + ": " + e;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error = path + ": " + e;
        }
        if (throwError) throw new RuntimeException(error);
        return null;
    }

}
