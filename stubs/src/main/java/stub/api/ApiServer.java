/*
 * Stand-in for the app's API server, which cannot be had. Own code, written from
 * com.pelteren.tosohindia.api.ApiService (paths, query and form fields) and the model classes
 * (the JSON names Gson reads into User, Category, SubCategoryResponse, Product and their items).
 * The catalogue comes from stub/api/catalogue.json; users, OTPs, push tokens, enquiries and orders
 * live in memory while it runs. OTPs and reset passwords go to System.out, the stand-in for SMS
 * and mail.
 *
 * Start: java -cp <classes>:<gson jar> stub.api.ApiServer [port]   (default 8080)
 * The app's base URL is then http://127.0.0.1:PORT/api/ (see baseUrl()).
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class ApiServer {

    /** A registered user; password, OTP and token are never sent back. */
    private static final class Account {
        int id;
        String name, email, mobile, password, otp, token, image = "";
        boolean verified;
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The size units ProductDetailActivity sends, and the item field each one filters on. */
    private static final String[][] UNITS = {
            {"product_size_mm", "productSizeInMM", "sizeInMm"},
            {"product_length", "productLength", "sizeInMtr"},
            {"product_size_Ltrs", "productSizeInLtrs", "sizeInLtr"}};

    private final String baseUrl;
    private final JsonObject catalogue;
    private final Map<String, String> brandNames = new HashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> orders = new HashMap<>();
    private final List<Map<String, String>> enquiries = new ArrayList<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private int orderCount;

    private ApiServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        try (InputStream in = ApiServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = (JsonObject) absoluteImages(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
        }
        for (JsonElement b : catalogue.getAsJsonArray("brands"))
            brandNames.put(str(b, "brandId"), str(b, "brandName"));
        // Each product carries the names of its child sub-category and sub-category, as listed.
        Map<String, String[]> children = new HashMap<>();
        for (JsonElement s : catalogue.getAsJsonArray("subCategories"))
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("childSubCategory")) {
                c.getAsJsonObject().addProperty("subCatId", str(s, "subCatId"));
                children.put(str(c, "childSubCatId"), new String[]{str(s, "subCatId"), str(s, "subCatName"), str(c, "childSubCatName")});
            }
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String[] c = children.get(str(p, "childSubCatId"));
            p.addProperty("subCatId", c[0]);
            p.addProperty("subCatName", c[1]);
            p.addProperty("childSubCatName", c[2]);
            for (String key : new String[]{"productImage", "description", "isFeaturedProduct", "newArrivalStatus"})
                if (!p.has(key)) p.addProperty(key, key.startsWith("is") || key.startsWith("new") ? "0" : "");
            products.put(str(p, "productId"), p);
        }
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The base URL the app's Retrofit takes: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last OTP made for the user with this email (what the log shows), or null. */
    public synchronized String otpFor(String email) {
        Account a = byEmail(email);
        return a == null ? null : a.otp;
    }

    /** The push token stored by userToken for the user with this email, or null. */
    public synchronized String tokenFor(String email) {
        Account a = byEmail(email);
        return a == null ? null : a.token;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[api] stand-in API server listening at " + s.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        try {
            if (path.startsWith("images/")) {
                byte[] image = image(path.substring("images/".length()));
                reply(ex, image == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image == null ? new byte[0] : image);
                return;
            }
            Map<String, String> p = new HashMap<>();
            fields(ex.getRequestURI().getRawQuery(), p);
            try (InputStream in = ex.getRequestBody()) {
                fields(new String(readAll(in), StandardCharsets.UTF_8), p);
            }
            JsonObject r = answer(path, p);
            reply(ex, r == null ? 404 : 200, "application/json; charset=utf-8",
                    GSON.toJson(r == null ? fail("No such endpoint: " + path) : r).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(ex, 400, "application/json; charset=utf-8", GSON.toJson(fail("Bad request: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> p) {
        Account a;
        JsonObject r;
        switch (path) {
            case "getBannerImages":
                r = ok(null);
                r.add("images", catalogue.get("banners"));
                return r;
            case "getCategory":
                r = ok(null);
                r.add("category", catalogue.get("categories"));
                return r;
            case "getSubCategory": {
                JsonArray list = new JsonArray();
                for (JsonElement s : catalogue.getAsJsonArray("subCategories"))
                    if (str(s, "categoryId").equals(p.get("categoryId"))) {
                        JsonObject sub = new JsonObject();
                        for (String key : new String[]{"subCatId", "subCatName", "childSubCategory"})
                            sub.add(key, s.getAsJsonObject().get(key));
                        list.add(sub);
                    }
                if (list.size() == 0) return fail("No sub-categories for this category");
                r = ok(null);
                r.add("subCategory", list);
                return r;
            }
            case "getFeaturedProducts": {
                // The home row asks with limit "0" and gets the first five; "1" asks for them all.
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : products.values())
                    if ("1".equals(str(o, "isFeaturedProduct"))) list.add(o);
                return productList("1".equals(p.get("limit")) ? list : list.subList(0, Math.min(5, list.size())), "No featured products");
            }
            case "getProducts": {
                // limit is the offset of a page of ten, as ProductListingActivity counts it.
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : products.values())
                    if (str(o, "childSubCatId").equals(p.get("childSubCategoryId"))) list.add(o);
                int from = Math.min(p.get("limit") == null ? 0 : Integer.parseInt(p.get("limit").trim()), list.size());
                return productList(list.subList(from, Math.min(from + 10, list.size())), "No more products");
            }
            case "getSearchProducts": {
                String q = p.get("query") == null ? "" : p.get("query").trim().toLowerCase();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : products.values())
                    if (!q.isEmpty() && (str(o, "productName").toLowerCase().contains(q)
                            || String.valueOf(brandNames.get(str(o, "brandId"))).toLowerCase().contains(q))) list.add(o);
                return productList(list, "No products found");
            }
            case "getProductByItemCode": {
                String q = p.get("itemCode") == null ? "" : p.get("itemCode").trim().toLowerCase();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : products.values())
                    for (JsonElement i : items(o))
                        if (!q.isEmpty() && str(i, "productItemCode").toLowerCase().contains(q) && !list.contains(o)) list.add(o);
                return productList(list, "No products found");
            }
            case "getProductSize": {
                JsonObject o = products.get(p.get("productId"));
                if (o == null) return fail("No such product");
                // The first unit the product's items are measured in gives the size list.
                for (String[] unit : UNITS) {
                    Set<String> sizes = new LinkedHashSet<>();
                    for (JsonElement i : items(o))
                        if (!str(i, unit[1]).isEmpty()) sizes.add(str(i, unit[1]));
                    if (!sizes.isEmpty()) {
                        r = ok(null);
                        r.add(unit[2], GSON.toJsonTree(sizes));
                        return r;
                    }
                }
                return fail("No sizes for this product");
            }
            case "getProductDetails": {
                JsonObject o = products.get(p.get("productId"));
                if (o == null) return fail("No such product");
                String field = null;
                for (String[] unit : UNITS)
                    if (unit[0].equals(p.get("productSizeUnit"))) field = unit[1];
                String size = p.get("selectedSize");
                JsonArray list = new JsonArray();
                for (JsonElement i : items(o))
                    if ("All".equals(size) || field == null || str(i, field).equals(size)) list.add(i);
                if (list.size() == 0) return fail("No items for this size");
                r = ok(null);
                r.add("productItemDetails", list);
                r.add("productInfo", o.get("productInfo"));
                r.addProperty("brandName", brandNames.get(str(o, "brandId")));
                return r;
            }
            case "sendEnquiry": {
                String productId = p.get("productId");
                if (productId != null && !productId.isEmpty() && !products.containsKey(productId)) return fail("No such product");
                enquiries.add(new HashMap<>(p));
                System.out.println("[api] enquiry " + enquiries.size() + " from " + p.get("emailId") + ": " + p);
                return ok("Enquiry submitted");
            }
            case "register": {
                if (byEmail(p.get("emailId")) != null) return fail("This email is already registered");
                a = new Account();
                a.id = accounts.size() + 1;
                a.name = p.get("name");
                a.mobile = p.get("mobile");
                a.email = p.get("emailId");
                a.password = p.get("password");
                accounts.put(a.id, a);
                newOtp(a);
                return user(a, "Registered. An OTP has been sent to " + a.mobile);
            }
            case "userLogin":
                a = byEmail(p.get("emailId"));
                if (a == null || !a.password.equals(p.get("password"))) return fail("Invalid email or password");
                return user(a, "Logged in");
            case "generateOtp":
                if ((a = account(p)) == null) return fail("No such user");
                newOtp(a);
                return user(a, "An OTP has been sent to " + a.mobile);
            case "verifyOtp":
                if ((a = account(p)) == null) return fail("No such user");
                if (a.otp == null || !a.otp.equals(p.get("otp"))) return fail("Invalid OTP");
                a.otp = null;
                a.verified = true;
                return user(a, "Mobile number verified");
            case "userToken":
                if ((a = account(p)) == null) return fail("No such user");
                if (p.get("token") == null || p.get("token").isEmpty()) return fail("No token");
                a.token = p.get("token");
                return ok("Token saved");
            case "changePassword":
                if ((a = account(p)) == null) return fail("No such user");
                if (!a.password.equals(p.get("oldPassword"))) return fail("Old password is wrong");
                a.password = p.get("newPassword");
                return ok("Password changed");
            case "forgotPassword":
                a = byEmail(p.get("emailId"));
                if (a == null) return fail("This email is not registered");
                a.password = String.valueOf(10000000 + RANDOM.nextInt(90000000));
                System.out.println("[api] new password for " + a.email + ": " + a.password);
                return ok("A new password has been sent to " + a.email);
            case "editProfile":
                if ((a = account(p)) == null) return fail("No such user");
                if (p.get("userName") != null && !p.get("userName").isEmpty()) a.name = p.get("userName");
                if (p.get("base64String") != null && !p.get("base64String").isEmpty()) {
                    String name = "user-" + a.id + "-" + (photos.size() + 1) + ".jpg";
                    photos.put(name, Base64.getMimeDecoder().decode(p.get("base64String")));
                    a.image = baseUrl + "images/" + name;
                }
                return user(a, "Profile updated");
            case "placeOrder": {
                if ((a = account(p)) == null) return fail("No such user");
                JsonArray cart = GSON.fromJson(p.get("orderData"), JsonArray.class);
                if (cart == null || cart.size() == 0) return fail("The cart is empty");
                JsonArray lines = new JsonArray();
                for (JsonElement line : cart) {
                    JsonObject o = products.get(str(line, "productId"));
                    if (o == null) return fail("No such product: " + str(line, "productId"));
                    JsonObject l = copy(o);
                    l.addProperty("productQuantity", Integer.parseInt(str(line, "quantity")));
                    lines.add(l);
                }
                JsonObject order = new JsonObject();
                order.addProperty("orderNumber", "ORD" + (1001 + orderCount++));
                order.addProperty("orderDate", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
                order.addProperty("totalItems", String.valueOf(lines.size()));
                order.addProperty("status", "0");
                order.add("order_detail_list", lines);
                orders.computeIfAbsent(a.id, k -> new ArrayList<>()).add(0, order);
                return ok("Order " + str(order, "orderNumber") + " placed");
            }
            case "getUserOrders": {
                List<JsonObject> list = (a = account(p)) == null ? null : orders.get(a.id);
                if (list == null) return fail("No orders yet");
                r = ok(null);
                r.add("orderDetails", GSON.toJsonTree(list));
                return r;
            }
            default:
                return null;
        }
    }

    private JsonObject productList(List<JsonObject> list, String none) {
        if (list.isEmpty()) return fail(none);
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(copy(o));
        JsonObject r = ok(null);
        r.add("products", out);
        return r;
    }

    /** A product as Products reads it: without its items and info, which have their own calls. */
    private static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (!e.getKey().equals("items") && !e.getKey().equals("productInfo")) c.add(e.getKey(), e.getValue());
        return c;
    }

    private static JsonArray items(JsonObject product) {
        return product.has("items") ? product.getAsJsonArray("items") : new JsonArray();
    }

    private JsonObject user(Account a, String message) {
        JsonObject r = ok(message);
        r.addProperty("userId", a.id);
        r.addProperty("userName", a.name);
        r.addProperty("userEmailId", a.email);
        r.addProperty("userMobile", a.mobile);
        r.addProperty("userDob", "");
        r.addProperty("userImage", a.image);
        r.addProperty("numberVerified", a.verified ? "1" : "0");
        return r;
    }

    private void newOtp(Account a) {
        a.otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        System.out.println("[api] OTP for " + a.email + " (mobile " + a.mobile + "): " + a.otp);
    }

    private Account account(Map<String, String> p) {
        try {
            return accounts.get(Integer.valueOf(p.get("userId").trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values())
            if (a.email != null && a.email.equalsIgnoreCase(email == null ? "" : email.trim())) return a;
        return null;
    }

    private static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error", false);
        if (message != null) r.addProperty("message", message);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error", true);
        r.addProperty("message", message);
        return r;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** Catalogue strings "images/..." become URLs of this server. */
    private JsonElement absoluteImages(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("images/"))
            return new JsonPrimitive(baseUrl + e.getAsString());
        if (e.isJsonArray())
            for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, absoluteImages(e.getAsJsonArray().get(i)));
        if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(absoluteImages(entry.getValue()));
        return e;
    }

    /** An uploaded profile photo, or a plain coloured picture for a catalogue image name. */
    private byte[] image(String name) throws IOException {
        if (photos.containsKey(name)) return photos.get(name);
        if (!name.endsWith(".png")) return null;
        BufferedImage img = new BufferedImage(480, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(0x2060A0 ^ (name.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, 480, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void fields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
