// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

/**
 * The app's response envelope and body encoding, the exact inverse of what its callbacks do:
 * the envelope {"code", "msg", "result"} (ApiModel) is written as JSON, DES-encrypted
 * (DES/ECB/PKCS5Padding, key = the first 8 bytes of the key literal), Base64-encoded, and wrapped
 * in 3 leading and 4 trailing junk characters (the client cuts them off before decrypting).
 */
public final class Envelope {

    /** Success. */
    public static final int OK = 100;
    /** Token missing, expired or unknown: the client sends the user to the login screen. */
    public static final int TOKEN_INVALID = 900;
    /** Any other refusal (bad parameter, wrong password, ...): the client shows msg. */
    public static final int FAILED = 101;
    /** The thing asked for does not exist. */
    public static final int NOT_FOUND = 404;

    /**
     * The key literal the client decrypts every answer with, on both of its paths
     * (OkSimpleCallback / OkResponseNullFixedCallback for callback calls, decodeToCommonResult for
     * suspend calls). The system property standin.desKey, when set, replaces it.
     */
    public static String desKey() {
        String forced = System.getProperty("standin.desKey");
        return forced != null && !forced.isEmpty() ? forced : "DES_KEY_PLACEHOLDER";
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JUNK = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Envelope() {
    }

    /** The envelope JSON: code, msg ("success" on success, so the client shows no toast) and result. */
    public static JsonObject of(int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", result == null || result.isJsonNull() ? new JsonObject() : result);
        return o;
    }

    /** The response body for an envelope: junk(3) + Base64(DES(json)) + junk(4). */
    public static String encode(JsonObject envelope) {
        return encodeText(desKey(), GSON.toJson(envelope));
    }

    public static String encodeText(String keyLiteral, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(keyLiteral.getBytes(StandardCharsets.UTF_8))));
            String b64 = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
            return junk(3) + b64 + junk(4);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the client does with a body: cut 3 + 4 characters, Base64-decode, DES-decrypt. */
    public static String decodeText(String keyLiteral, String body) {
        try {
            String b64 = body.substring(0, body.length() - 4).substring(3);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(keyLiteral.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String junk(int n) {
        StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++) b.append(JUNK.charAt(RANDOM.nextInt(JUNK.length())));
        return b.toString();
    }

    /** A copy of the tree with every "{base}" in its strings replaced by the request's base URL. */
    static JsonElement withBase(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && p.getAsString().contains("{base}")
                    ? new JsonPrimitive(p.getAsString().replace("{base}", base)) : p;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(withBase(x, base));
            return out;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            out.add(en.getKey(), withBase(en.getValue(), base));
        }
        return out;
    }
}
