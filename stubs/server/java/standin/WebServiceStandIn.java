/*
 * A stand-in for the app's web service (ThoduService, AadharAuthService and Volunteerservices),
 * run on loopback by the tests and by the app's start command. It is not the real service: it
 * answers the calls the app makes from a plain data file (/standin/data.json on the classpath)
 * and from what earlier saves kept, in the envelope {"status", "Msg", "Data"} the app reads.
 * The OTPs it "sends" are printed on its console.
 */
package standin;

import com.cyrira.jaganannathodu.Utility.ConfigUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.util.Streams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves the app's web calls on loopback from a JSON data file, sending each request path to a
 * handler in the calls map. Each JSON request must carry the app's Key, and every answer is built
 * under the lock on data, which also guards the OTP, save and upload maps that the public getters
 * read. A save takes its UID off the matching lists, and new and renewal saves also issue an image
 * id. The multipart upload must then name that id as Doc_Id before its bytes are kept. Everything
 * is held in memory per instance, so each start() begins with no saves, OTPs or uploads.
 */
public class WebServiceStandIn {

    private static final String THODU = "/JaganannaThoduServices/ThoduService.aspx";
    private static final String AADHAAR = "/JaganannaThoduServices/AadharAuthService.aspx/";
    private static final String BANKS = "/NewBimaServices/Volunteerservices.aspx/";

    private static final String NEW = "SaveBeneficiaryData";
    private static final String RENEWAL = "SaveBeneficiaryRenewelData";
    private static final String STATUS_ONLY = "SaveBusinessManNoData";
    private static final String REJECTED = "SaveRejectedData";
    private static final String ACK = "SaveAckData";

    private interface Call {
        JSONObject answer(JSONObject in) throws Exception;
    }

    private final JSONObject data;
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Map<String, JSONObject>> saves = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> imageIds = new HashSet<>();
    private final Random random = new Random();
    /**
     * Image ids count up from 1001 per instance, and the upload accepts only ids issued here.
     */
    private int nextImageId = 1001;
    private HttpServer server;
    private ExecutorService executor;

    private WebServiceStandIn(JSONObject data) {
        this.data = data;
        String t = THODU + "/";
        calls.put(t + "GetOtp", this::getOtp);
        calls.put(t + "VerifyOTP", this::verifyOtp);
        calls.put(t + "GetOldDataList", in -> list(in, "oldData", "uid", "name", "UID_NUM", "NAME"));
        calls.put(t + "GetOldData", in -> detail(in, "oldData", "uid"));
        calls.put(t + "GetKycDataList", in -> list(in, "kyc", "UID_NUM", "NAME", "UID_NUM", "NAME", ACK));
        calls.put(t + "GetKycData", in -> detail(in, "kyc", "UID_NUM"));
        calls.put(t + "GetRenewelList", in -> list(in, "renewal", "Uid_Num", "Name", "uid_Num", "Name", RENEWAL, STATUS_ONLY));
        calls.put(t + "GetRenewelData", in -> detail(in, "renewal", "Uid_Num"));
        calls.put(t + "GetRejectedList", in -> list(in, "rejected", "Uid_Num", "Name", "Uid_Num", "Name", REJECTED));
        calls.put(t + "GetCaste", this::castes);
        calls.put(t + "GetCasteCategory", this::categories);
        calls.put(t + "GetSubCaste", this::subCastes);
        calls.put(t + "GetReligions", in -> ok("Success", data.getJSONArray("religions")));
        calls.put(t + "GetActivity", in -> ok("Success", data.getJSONArray("activities")));
        calls.put(t + "GetLoanType", in -> ok("Success", data.getJSONArray("loanTypes")));
        calls.put(t + "GetLoanStatusReasons", in -> ok("Success", data.getJSONArray("loanStatusReasons")));
        calls.put(t + NEW, in -> save(in, NEW, null, null, true, NEW));
        calls.put(t + RENEWAL, in -> save(in, RENEWAL, "renewal", "Uid_Num", true, RENEWAL, STATUS_ONLY));
        calls.put(t + STATUS_ONLY, in -> save(in, STATUS_ONLY, "renewal", "Uid_Num", false, RENEWAL, STATUS_ONLY));
        calls.put(t + REJECTED, in -> save(in, REJECTED, "rejected", "Uid_Num", false, REJECTED));
        calls.put(t + ACK, in -> save(in, ACK, "kyc", "UID_NUM", false, ACK));
        calls.put(AADHAAR + "GetAadhaarResponse", in -> detail(in, "aadhaarHolders", "uid"));
        calls.put(BANKS + "GetBankDetails", this::banks);
        calls.put(BANKS + "GetBranchDetails", this::branches);
        calls.put(BANKS + "GetIfsc", this::ifsc);
        for (String method : new String[] {NEW, RENEWAL, STATUS_ONLY, REJECTED, ACK}) {
            saves.put(method, new HashMap<String, JSONObject>());
        }
    }

    /** Binds 127.0.0.1 on the port of the system property configurl.server (default 18080) and starts serving. */
    public static WebServiceStandIn start() throws IOException {
        WebServiceStandIn standIn;
        try (InputStream in = WebServiceStandIn.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) {
                throw new IOException("/standin/data.json is not on the classpath");
            }
            standIn = new WebServiceStandIn(new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("/standin/data.json: " + e.getMessage(), e);
        }
        int port = URI.create(System.getProperty("configurl.server", "http://127.0.0.1:18080")).getPort();
        standIn.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port == -1 ? 18080 : port), 0);
        standIn.server.createContext("/", standIn::handle);
        standIn.executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in");
            thread.setDaemon(true);
            return thread;
        });
        standIn.server.setExecutor(standIn.executor);
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last OTP issued for that mobile number, or null. */
    public String otpFor(String mobile) {
        synchronized (data) {
            return otps.get(mobile);
        }
    }

    /** The last body kept by that save method for that plain Aadhaar number, encrypted fields decrypted, or null. */
    public JSONObject saved(String method, String uid) {
        synchronized (data) {
            Map<String, JSONObject> kept = saves.get(method);
            JSONObject body = kept == null ? null : kept.get(uid);
            try {
                return body == null ? null : new JSONObject(body.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The file bytes uploaded for that Doc_Id, or null. */
    public byte[] upload(String docId) {
        synchronized (data) {
            return uploads.get(docId);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject answer;
            if (path.equals(THODU)) {
                answer = upload(exchange);
            } else {
                Call call = calls.get(path);
                if (call == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                JSONObject in;
                try {
                    in = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    in = null;
                }
                // One lock for all handlers keeps the shared maps and nextImageId consistent
                // across the cached pool's threads.
                synchronized (data) {
                    if (in == null) {
                        answer = fail("Invalid request");
                    } else if (!ConfigUrl.Key.equals(in.optString("Key"))) {
                        answer = fail("Invalid Key");
                    } else {
                        answer = call.answer(in);
                    }
                }
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    // Sign-in

    private JSONObject getOtp(JSONObject in) throws JSONException {
        String mobile = in.optString("Mobile");
        if (find(data.getJSONArray("users"), "Mobile", mobile) == null) {
            return fail("Mobile number not registered");
        }
        // Six digits with leading zeros kept, so 42 becomes 000042. A new request replaces that
        // mobile's last OTP, which is printed here rather than sent.
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        return ok("OTP sent", null);
    }

    private JSONObject verifyOtp(JSONObject in) throws JSONException {
        String mobile = in.optString("Mobile");
        String otp = otps.get(mobile);
        if (otp == null || !otp.equals(in.optString("Otp"))) {
            return fail("Invalid OTP");
        }
        return ok("Success", new JSONArray().put(copy(find(data.getJSONArray("users"), "Mobile", mobile))));
    }

    // Beneficiary lists and detail reads

    /** Rows of a pool for the request's Secretariat, less the UIDs the given save methods have taken off. */
    private JSONObject list(JSONObject in, String pool, String uidKey, String nameKey,
                            String uidOut, String nameOut, String... takenBy) throws JSONException {
        String secretariat = in.optString("Secretariat");
        JSONArray records = data.getJSONArray(pool);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            String uid = record.getString(uidKey);
            // A UID drops off the list once any takenBy method has saved it, so a renewal or
            // status-only save removes it from GetRenewelList.
            if (record.getString("Secretariat").equals(secretariat) && !taken(uid, takenBy)) {
                rows.put(new JSONObject().put(uidOut, uid).put(nameOut, record.getString(nameKey)));
            }
        }
        return ok("Success", rows);
    }

    /** The record of a pool for the request's Uid_Num (plain or encrypted). */
    private JSONObject detail(JSONObject in, String pool, String uidKey) throws JSONException {
        String uid = decrypt(in.optString("Uid_Num"));
        // A Uid_Num that does not decrypt is looked up as plain, trimmed text.
        JSONObject record = find(data.getJSONArray(pool), uidKey, uid == null ? in.optString("Uid_Num").trim() : uid);
        if (record == null) {
            return fail("No record found for this Aadhaar number");
        }
        JSONObject row = copy(record);
        row.remove("Secretariat");
        return ok("Success", new JSONArray().put(row));
    }

    // Look-ups

    private JSONObject castes(JSONObject in) throws JSONException {
        JSONArray castes = data.getJSONArray("castes");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < castes.length(); i++) {
            rows.put(new JSONObject().put("Caste", castes.getJSONObject(i).getString("Caste")));
        }
        return ok("Success", rows);
    }

    private JSONObject categories(JSONObject in) throws JSONException {
        JSONObject caste = find(data.getJSONArray("castes"), "Caste", in.optString("Caste"));
        JSONArray rows = new JSONArray();
        if (caste != null) {
            JSONArray categories = caste.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                rows.put(new JSONObject().put("Category", categories.getJSONObject(i).getString("Category")));
            }
        }
        return found(rows);
    }

    private JSONObject subCastes(JSONObject in) throws JSONException {
        JSONObject caste = find(data.getJSONArray("castes"), "Caste", in.optString("Caste"));
        JSONObject category = caste == null ? null
                : find(caste.getJSONArray("categories"), "Category", in.optString("CasteCategory"));
        JSONArray rows = new JSONArray();
        if (category != null) {
            JSONArray subCastes = category.getJSONArray("subCastes");
            for (int i = 0; i < subCastes.length(); i++) {
                rows.put(new JSONObject().put("SubCaste", subCastes.getString(i)));
            }
        }
        return found(rows);
    }

    private JSONObject banks(JSONObject in) throws JSONException {
        JSONArray banks = data.getJSONArray("banks");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < banks.length(); i++) {
            JSONObject bank = banks.getJSONObject(i);
            if (bank.getString("District").equals(in.optString("District"))) {
                rows.put(new JSONObject().put("bankcode", bank.getString("bankcode")).put("bank_name", bank.getString("bank_name")));
            }
        }
        return found(rows);
    }

    private JSONObject branches(JSONObject in) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject bank = bank(in);
        if (bank != null) {
            JSONArray branches = bank.getJSONArray("branches");
            for (int i = 0; i < branches.length(); i++) {
                JSONObject branch = branches.getJSONObject(i);
                rows.put(new JSONObject().put("id", branch.getString("id")).put("branch_name", branch.getString("branch_name")));
            }
        }
        return found(rows);
    }

    private JSONObject ifsc(JSONObject in) throws JSONException {
        JSONObject bank = bank(in);
        JSONObject branch = bank == null ? null : find(bank.getJSONArray("branches"), "id", in.optString("Branch"));
        JSONArray rows = new JSONArray();
        if (branch != null) {
            rows.put(new JSONObject().put("ifsc", branch.getString("ifsc")));
        }
        return found(rows);
    }

    private JSONObject bank(JSONObject in) throws JSONException {
        JSONObject bank = find(data.getJSONArray("banks"), "bankcode", in.optString("Bank"));
        return bank != null && bank.getString("District").equals(in.optString("District")) ? bank : null;
    }

    // Saves and the upload

    /**
     * Keeps the body, Uid_Num and Entry_User decrypted, against the plain UID. A UID that one of the takenBy
     * methods already saved is refused; with a pool (renewal, rejected, kyc) the UID must be one of its records.
     */
    private JSONObject save(JSONObject in, String method, String pool, String uidKey, boolean withImage,
                            String... takenBy) throws JSONException {
        String uid = decrypt(in.optString("Uid_Num"));
        String entryUser = decrypt(in.optString("Entry_User"));
        // Uid_Num and Entry_User must both decrypt to non-blank text, so plain values are refused
        // here, unlike in detail().
        if (uid == null || uid.trim().isEmpty()) {
            return fail("Invalid Uid_Num");
        }
        if (entryUser == null || entryUser.trim().isEmpty()) {
            return fail("Invalid Entry_User");
        }
        uid = uid.trim();
        if (taken(uid, takenBy)) {
            return fail("Already submitted");
        }
        if (pool != null && find(data.getJSONArray(pool), uidKey, uid) == null) {
            return fail("No record found for this Aadhaar number");
        }
        // The kept body is a copy with the two fields replaced by their plain values, so saved()
        // returns readable data.
        JSONObject body = copy(in).put("Uid_Num", uid).put("Entry_User", entryUser);
        JSONObject answer = ok("Saved Successfully", null);
        if (withImage) {
            String imageId = String.valueOf(nextImageId++);
            imageIds.add(imageId);
            body.put("ImageId", imageId);
            answer.put("ImageId", imageId);
        }
        saves.get(method).put(uid, body);
        return answer;
    }

    private boolean taken(String uid, String... methods) {
        for (String method : methods) {
            if (saves.get(method).containsKey(uid)) {
                return true;
            }
        }
        return false;
    }

    /** The multipart upload: parts Image (file), Key, Doc_Id, Doc_Type, Doc_User. */
    private JSONObject upload(final HttpExchange exchange) throws Exception {
        final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        final String length = exchange.getRequestHeaders().getFirst("Content-Length");
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return fail("Invalid request");
        }
        RequestContext context = new RequestContext() {
            public String getCharacterEncoding() {
                return null;
            }

            public String getContentType() {
                return contentType;
            }

            public int getContentLength() {
                return length == null ? -1 : Integer.parseInt(length);
            }

            public InputStream getInputStream() {
                return exchange.getRequestBody();
            }
        };
        Map<String, String> fields = new HashMap<>();
        byte[] image = null;
        FileItemIterator items = new FileUpload().getItemIterator(context);
        while (items.hasNext()) {
            FileItemStream item = items.next();
            try (InputStream in = item.openStream()) {
                if (item.isFormField()) {
                    fields.put(item.getFieldName(), Streams.asString(in, "UTF-8"));
                } else if (item.getFieldName().equals("Image")) {
                    image = readAll(in);
                }
            }
        }
        synchronized (data) {
            String docId = fields.get("Doc_Id");
            if (!ConfigUrl.Key.equals(fields.get("Key"))) {
                return fail("Invalid Key");
            }
            // Doc_Id must be an image id that a save issued, and a repeat upload for it replaces
            // the earlier bytes.
            if (docId == null || !imageIds.contains(docId)) {
                return fail("Unknown Doc_Id");
            }
            if (image == null) {
                return fail("No Image");
            }
            uploads.put(docId, image);
            return ok("Uploaded Successfully", null);
        }
    }

    // Helpers

    /** The app's AES helper reversed: AES/CBC/PKCS5Padding, key and IV the first 16 bytes of DEFALUT_KEY1. Null if it fails. */
    static String decrypt(String text) {
        try {
            byte[] key = new byte[16];
            byte[] given = ConfigUrl.DEFALUT_KEY1.getBytes(ConfigUrl.characterEncoding);
            // Key bytes shorter than 16 leave the rest zero, and longer ones are cut at 16.
            System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
            Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm), new IvParameterSpec(key));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(text.replaceAll("\\s", "")));
            return new String(plain, ConfigUrl.characterEncoding);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject find(JSONArray records, String key, String value) throws JSONException {
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (record.optString(key).equals(value)) {
                return record;
            }
        }
        return null;
    }

    private static JSONObject copy(JSONObject object) throws JSONException {
        return new JSONObject(object.toString());
    }

    private static JSONObject ok(String msg, JSONArray rows) throws JSONException {
        return new JSONObject().put("status", true).put("Msg", msg).put("Data", rows == null ? new JSONArray() : rows);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("status", false).put("Msg", msg).put("Data", new JSONArray());
    }

    private static JSONObject found(JSONArray rows) throws JSONException {
        return rows.length() > 0 ? ok("Success", rows) : fail("No data found");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Streams.copy(in, out, true);
        return out.toByteArray();
    }
}
