/*
 * Keeps a local SQLite store of the user's favourite products and shopping cart and turns rows
 * back into Products objects or a JSON string. Favourites hold a full copy of each product's
 * descriptive text, while cart rows hold only id, name, image, sub-category, abbreviation,
 * quantity, owning user id and a status flag. Every public method opens the database through the
 * helper, runs its statements and closes it again before returning, so calls don't share an open
 * connection. Cart reads that count, list or serialise keep only rows whose status is 0, which is
 * the value addToCart writes.
 */
package com.pelteren.tosohindia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelteren.tosohindia.model.Products;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both tables live in one database file; the two list fields are rebuilt on each read call rather
 * than kept in sync with the tables.
 */
public class CartFavouritesDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes the platform call onUpgrade on the next open, which drops and
     * recreates both tables, so all stored favourites and cart rows are lost.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "tosoh_india_db";

    /**
     * Replaced by a new list on every getCart call; a list returned earlier is not changed by
     * later calls.
     */
    private ArrayList<Products> cart;
    /**
     * Replaced by a new list on every getFavourites call, so it only reflects the table at the
     * time of the last call.
     */
    private ArrayList<Products> favourites;


    private static final String TABLE_CART = "my_cart";
    private static final String TABLE_FAVOURITES = "my_favourites";

    /**
     * Autoincrement keys, so a larger favId means a row inserted later; getFavourites relies on
     * this to list newest first.
     */
    private static final String FAV_TABLE_ID = "favId";
    private static final String CART_TABLE_ID = "my_cart_id";

    private static final String PRODUCT_ID = "productId";
    private static final String PRODUCT_NAME = "productName";
    private static final String USER_ID = "userId";
    private static final String PRODUCT_IMAGE = "productImage";

    private static final String CHILD_SUB_CAT_ID = "childSubCatId";
    private static final String CHILD_SUB_CAT_NAME = "childSubCatName";

    private static final String INTENT_USE = "intentUse";
    private static final String OVERVIEW_INTRO = "overviewIntroduction";
    private static final String CONSUMABLES = "consumables";
    private static final String FEATURES = "features";
    /**
     * The column is named "ideaFor" and must match the getter/setter pair used for it.
     */
    private static final String IDEAL_FOR = "ideaFor";
    private static final String DIMENSION = "dimensions";
    private static final String METHOD = "method";
    private static final String PRINCIPLE = "principle";
    private static final String CALIBRATORS = "calibrators";
    private static final String SAMPLE_TYPE = "sampleType";
    private static final String SAMPLE_VOLUME = "sampleVolume";
    private static final String MEASURING_RANGE = "measuringRange";
    private static final String READING = "reading";

    private static final String TOTAL_TIME = "totalTime";
    private static final String STORAGE = "storage";
    private static final String KIT_CONTENTS = "kitContents";
    private static final String PRODUCT_TYPE = "productType";
    private static final String IS_FEATURED_PRODUCT = "isFeaturedProduct";
    private static final String ABBREVIATION = "abbreviation";
    private static final String ANALYTE_NAME = "analyteName";
    private static final String REACTION_TIME = "reactionTime";
    private static final String ASSAY_RANGE = "assayRange";
    private static final String ASSAY_PRINCIPLE = "assayPrinciple";
    private static final String ASSAY_SAMPLE = "assaySample";

    private static final String CALIBRATION_STABILITY = "calibrationStability";
    private static final String KIT_STORAGE = "kitStorage";
    private static final String RELATED_COMPONENTS = "relatedComponents";

    /**
     * Column name also serves as a JSON key in getCartJson, as does the product id column name.
     */
    private static final String PRODUCT_QUANTITY = "quantity";

    /**
     * Holds System.currentTimeMillis() at insert time; only the favourites table has this column.
     */
    private static final String CREATED_AT = "created_at";

    /**
     * Integer flag; addToCart writes 0, and getCartCount, getCart and getCartJson filter on 0.
     */
    private static final String CART_STATUS = "status";



    public CartFavouritesDbHelper(Context context) {
        // The database file is not created or opened here; onCreate runs on the first
        // getWritableDatabase or getReadableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every product attribute is stored as TEXT, so getFavourites reads all of them back with
        // getString; created_at uses a datetime type name.
        String CREATE_FAV_TABLE = "CREATE TABLE " + TABLE_FAVOURITES
                + "( " + FAV_TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + PRODUCT_ID+ " TEXT, " + PRODUCT_NAME + " TEXT, " + PRODUCT_IMAGE + " TEXT, " + CHILD_SUB_CAT_ID + " TEXT, " + CHILD_SUB_CAT_NAME + " TEXT, " + INTENT_USE + " TEXT, " + OVERVIEW_INTRO + " TEXT, "  + CONSUMABLES + " TEXT, " + FEATURES + " TEXT, " + IDEAL_FOR + " TEXT, " + METHOD + " TEXT, " + PRINCIPLE + " TEXT, " + CALIBRATORS + " TEXT, " + SAMPLE_TYPE + " TEXT, " + SAMPLE_VOLUME + " TEXT, " + MEASURING_RANGE + " TEXT, " + READING + " TEXT, " + TOTAL_TIME + " TEXT, " + STORAGE + " TEXT, " + KIT_CONTENTS + " TEXT, " + PRODUCT_TYPE + " TEXT, " + IS_FEATURED_PRODUCT + " TEXT, " + DIMENSION + " TEXT, " + ABBREVIATION + " TEXT, " + ANALYTE_NAME + " TEXT, " + REACTION_TIME +" TEXT, " + ASSAY_RANGE + " TEXT, " + ASSAY_PRINCIPLE + " TEXT, " + ASSAY_SAMPLE + " TEXT, " + CALIBRATION_STABILITY + " TEXT, " + KIT_STORAGE + " TEXT," + RELATED_COMPONENTS + " TEXT, " + CREATED_AT + " datetime)";
        db.execSQL(CREATE_FAV_TABLE);

        // Product id is TEXT here too, so lookups by productId compare strings; quantity and
        // status are INTEGER.
        String CREATE_CART_TABLE = "CREATE TABLE " + TABLE_CART + "( " + CART_TABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+USER_ID + " TEXT, " + PRODUCT_NAME + " TEXT, " + PRODUCT_IMAGE + " TEXT, " + PRODUCT_ID + " TEXT, " + CHILD_SUB_CAT_ID + " TEXT, " + CHILD_SUB_CAT_NAME + " TEXT, "
                + PRODUCT_QUANTITY + " INTEGER," + ABBREVIATION + " TEXT, " + CART_STATUS + " INTEGER)";
        db.execSQL(CREATE_CART_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate rebuilds them, since CREATE TABLE would fail if
        // a table already existed.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
        onCreate(db);
    }

    /**
     * Passing a null where-clause to delete removes every row from each table; both tables stay,
     * only their contents go.
     */
    public void clearAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVOURITES,null,null);
        db.delete(TABLE_CART,null,null);
        db.close();
    }

    /**
     * Empties only the cart table for every user; favourites are kept.
     */
    public void clearCart() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_CART);
        db.close();
    }

    /**
     * Each call inserts a new row without checking for an existing one, so adding the same product
     * twice yields two favourite rows.
     */
    public void addFavourite(Products product){
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put(PRODUCT_ID, product.getProductId());
            values.put(PRODUCT_NAME, product.getName());
            values.put(PRODUCT_IMAGE, product.getProductImage());
            values.put(CHILD_SUB_CAT_ID, product.getChildSubCatId());
            values.put(CHILD_SUB_CAT_NAME, product.getChildSubCatName());
            values.put(INTENT_USE, product.getIntentUse());
            values.put(OVERVIEW_INTRO,product.getOverviewIntroduction());
            values.put(CONSUMABLES,product.getConsumables());
            values.put(FEATURES,product.getFeatures());
            values.put(IDEAL_FOR,product.getIdeaFor());
            values.put(METHOD,product.getMethod());
            values.put(PRINCIPLE,product.getPrinciple());
            values.put(CALIBRATORS,product.getCalibrators());
            values.put(SAMPLE_TYPE,product.getSampleType());
            values.put(SAMPLE_VOLUME,product.getSampleVolume());
            values.put(MEASURING_RANGE,product.getMeasuringRange());
            values.put(READING,product.getReading());
            values.put(TOTAL_TIME,product.getTotalTime());
            values.put(STORAGE,product.getStorage());
            values.put(KIT_CONTENTS,product.getKitContents());
            values.put(PRODUCT_TYPE,product.getProductType());
            values.put(IS_FEATURED_PRODUCT,product.getIsFeaturedProduct());
            values.put(DIMENSION,product.getDimension());
            values.put(ABBREVIATION,product.getAbbreviation());
            values.put(ANALYTE_NAME,product.getAnalyteName());
            values.put(REACTION_TIME,product.getReactionTime());
            values.put(ASSAY_RANGE,product.getAssayRange());
            values.put(ASSAY_PRINCIPLE,product.getAssayPrinciple());
            values.put(ASSAY_SAMPLE,product.getAssaySample());
            values.put(CALIBRATION_STABILITY,product.getCalibrationStability());
            values.put(KIT_STORAGE,product.getKitStorage());
            values.put(RELATED_COMPONENTS,product.getRelatedComponents());
            // Stamps the row with the current time in milliseconds since the epoch.
            values.put(CREATED_AT, System.currentTimeMillis());

            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
            // and that value is not checked here.
            db.insert(TABLE_FAVOURITES, null, values);
            db.close();
        }catch (Exception e){
            // Logs the cause of the exception, which prints "null" when the exception has no
            // cause.
            Log.d("add fav",e.getCause()+"");
        }
    }

    /**
     * Returns how many rows have status 0, for all users together, not the sum of their
     * quantities.
     */
    public Integer getCartCount(){
        Integer count = 0;
        String countQuery = "SELECT COUNT(*) FROM "+ TABLE_CART +" Where "+CART_STATUS+" = 0 ";

        Log.d("query", countQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // COUNT(*) always yields one row, so count is set from it; the 0 default stays only if the
        // cursor is empty.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();

        Log.d("count",count+"");
        return count;
    }

    public void addToCart(Products product,String userId){
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(PRODUCT_ID, product.getProductId());
            values.put(PRODUCT_NAME, product.getName());
            values.put(PRODUCT_IMAGE, product.getProductImage());
            values.put(CHILD_SUB_CAT_ID, product.getChildSubCatId());
            values.put(CHILD_SUB_CAT_NAME, product.getChildSubCatName());
            values.put(PRODUCT_QUANTITY, product.getProductQuantity());
            values.put(USER_ID,userId);
            values.put(ABBREVIATION,product.getAbbreviation());
            values.put(CART_STATUS,0);

            db.insert(TABLE_CART, null, values);
            db.close();
        }catch (Exception e){
            Log.d("add to cart",e.getCause()+"");
        }
    }

    /**
     * Returns the quantity of the first cart row matching both product and user, whatever its
     * status, or 0 when none matches.
     */
    public Integer getCartQuantity(String productId, String userId){
        Integer qty = 0;
        Log.d("code",productId);
        String query = "SELECT " + PRODUCT_QUANTITY + " FROM "+ TABLE_CART +" WHERE "+ PRODUCT_ID+"  = ? AND "+ USER_ID+" = ?";

        Log.d("query",query);
        SQLiteDatabase db = this.getReadableDatabase();
        // Both values are bound as parameters, so they are compared as text against the TEXT
        // columns.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(productId), String.valueOf(userId)});

        if (cursor.moveToFirst()) {
            qty = cursor.getInt(0);
        }

        cursor.close();
        db.close();

        Log.d("qty",""+qty);
        return qty;
    }

    /**
     * Deletes every cart row with this product id, for any user and any status; returns true when
     * at least one row went.
     */
    public boolean removeFromCart(String productId){
        boolean deleted = false;
        SQLiteDatabase db = this.getWritableDatabase();

        int rowDeleted = db.delete(TABLE_CART, PRODUCT_ID + " = ?", new String[]{String.valueOf(productId)});
        if ( rowDeleted > 0 ){
            deleted =  true;
        }
        db.close();
        return  deleted;
    }

    /**
     * Deletes every favourite row with this product id, including duplicates from repeated
     * addFavourite calls.
     */
    public boolean removeFavourite(String productId){
        boolean deleted = false;
        SQLiteDatabase db = this.getWritableDatabase();

        int rowDeleted = db.delete(TABLE_FAVOURITES, PRODUCT_ID + " = ?", new String[]{String.valueOf(productId)});
        if ( rowDeleted > 0 ){
            deleted =  true;
        }
        db.close();
        return  deleted;
    }

    /**
     * Builds the list in two passes on one open database: first the favId keys, then one query per
     * key to load that row's fields.
     */
    public ArrayList<Products> getFavourites() {
        try {
            favourites = new ArrayList<>();
            ArrayList<Integer> ids = new ArrayList<>();

            SQLiteDatabase db = this.getReadableDatabase();

            // Descending order of the autoincrement key puts the most recently added favourite
            // first; for example keys 1, 2, 3 become 3, 2, 1.
            String getFavIdQuery = "SELECT " + FAV_TABLE_ID + " FROM " + TABLE_FAVOURITES + " order by " + FAV_TABLE_ID + " DESC ";
            Cursor initCursor = db.rawQuery(getFavIdQuery, null);
            if (initCursor.moveToFirst()) {
                do {
                    ids.add(initCursor.getInt(0));
                } while (initCursor.moveToNext());
            }
            initCursor.close();

            if (!ids.isEmpty()) {
                for (int i = 0; i < ids.size(); i++) {
                    Products fav = new Products();

                    // The column order here sets the cursor indexes used below, which differs from
                    // the table's creation order; a column added here shifts every later index.
                    String query = "SELECT " + PRODUCT_ID + "," + PRODUCT_NAME + "," + PRODUCT_IMAGE + "," + CHILD_SUB_CAT_ID + ", " + CHILD_SUB_CAT_NAME + "," + INTENT_USE + "," +
                            "" + OVERVIEW_INTRO+"," + CONSUMABLES + "," + FEATURES + "," + IDEAL_FOR + "," + DIMENSION + "," + METHOD + "," + PRINCIPLE + "," + CALIBRATORS + "," +
                            "" +SAMPLE_TYPE + "," + SAMPLE_VOLUME + "," + MEASURING_RANGE + "," + READING + "," + TOTAL_TIME + "," + STORAGE + "," + KIT_CONTENTS + "," + PRODUCT_TYPE+ ","+
                            "" + IS_FEATURED_PRODUCT+ "," + ABBREVIATION+ "," + ANALYTE_NAME + "," + REACTION_TIME + "," + ASSAY_RANGE + "," + ASSAY_PRINCIPLE + "," + ASSAY_SAMPLE + ","
                            +CALIBRATION_STABILITY + "," + KIT_STORAGE + "," + RELATED_COMPONENTS + " FROM " + TABLE_FAVOURITES + " where " + FAV_TABLE_ID +
                            " = " + ids.get(i);

                    Log.d("query", query);

                    Cursor cursor = db.rawQuery(query, null);

                    // favId is the primary key, so this loop runs at most once per query.
                    if (cursor.moveToFirst()) {
                        do {
                            fav.setProductId(cursor.getString(0));
                            fav.setName(cursor.getString(1));
                            fav.setProductImage(cursor.getString(2));
                            fav.setChildSubCatId(cursor.getString(3));
                            fav.setChildSubCatName(cursor.getString(4));
                            fav.setIntentUse(cursor.getString(5));

                            fav.setOverviewIntroduction(cursor.getString(6));
                            fav.setConsumables(cursor.getString(7));
                            fav.setFeatures(cursor.getString(8));
                            fav.setIdeaFor(cursor.getString(9));
                            // Index 10 is dimensions because this SELECT lists it right after
                            // ideaFor, unlike the CREATE TABLE order.
                            fav.setDimension(cursor.getString(10));
                            fav.setMethod(cursor.getString(11));
                            fav.setPrinciple(cursor.getString(12));
                            fav.setCalibrators(cursor.getString(13));
                            fav.setSampleType(cursor.getString(14));
                            fav.setSampleVolume(cursor.getString(15));
                            fav.setMeasuringRange(cursor.getString(16));
                            fav.setReading(cursor.getString(17));
                            fav.setTotalTime(cursor.getString(18));
                            fav.setStorage(cursor.getString(19));
                            fav.setKitContents(cursor.getString(20));
                            fav.setProductType(cursor.getString(21));
                            fav.setIsFeaturedProduct(cursor.getString(22));
                            fav.setAbbreviation(cursor.getString(23));
                            fav.setAnalyteName(cursor.getString(24));
                            fav.setReactionTime(cursor.getString(25));
                            fav.setAssayRange(cursor.getString(26));
                            fav.setAssayPrinciple(cursor.getString(27));
                            fav.setAssaySample(cursor.getString(28));
                            fav.setCalibrationStability(cursor.getString(29));
                            fav.setKitStorage(cursor.getString(30));
                            fav.setRelatedComponents(cursor.getString(31));

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // Added even when the row was not found, in which case the Products object
                    // keeps its default field values.
                    favourites.add(fav);
                }
            }
            db.close();
        }catch (Exception e){

        }
        return favourites;
    }

    /**
     * Counts favourite rows with this product id; 0 means it is not stored, and a value above 1
     * comes from duplicate inserts.
     */
    public int getFavouriteCount(String productId){
        String countQuery = "SELECT  * FROM " + TABLE_FAVOURITES + " where "+PRODUCT_ID+" = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(productId)});
        int count = cursor.getCount();
        db.close();
        cursor.close();
        return count;
    }

    // get cart
    public ArrayList<Products> getCart(String userId) {
        try {
            Log.d("Data","getCart");
            cart = new ArrayList<>();
            String query = "SELECT " + PRODUCT_NAME + "," + PRODUCT_IMAGE + "," + PRODUCT_ID + "," + CHILD_SUB_CAT_ID + "," + CHILD_SUB_CAT_NAME + "," + PRODUCT_QUANTITY + "," + ABBREVIATION + " FROM " + TABLE_CART + " " +
                    "WHERE " + USER_ID + " = ? AND "+ CART_STATUS +" = 0 ";

            Log.d("Data",query);

            // A writable handle is opened though the query only reads.
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userId)});
            if (cursor.moveToFirst()) {
                do {
                    Products products = new Products();
                    products.setName(cursor.getString(0));
                    products.setProductImage(cursor.getString(1));
                    products.setProductId(cursor.getString(2));
                    products.setChildSubCatId(cursor.getString(3));
                    products.setChildSubCatName(cursor.getString(4));
                    // Quantity is read as an int because the column is INTEGER; a NULL quantity
                    // would read as 0.
                    products.setProductQuantity(cursor.getInt(5));
                    products.setAbbreviation(cursor.getString(6));
                    cart.add(products);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        }catch (Exception e){
            // On failure the list returned holds the rows read before the error.
            Log.d("Cart Error:",e+"");
        }
        return cart;
    }

    /**
     * Serialises the user's status-0 cart rows as a JSON array of objects keyed by the column
     * names, e.g. [{"productId":"12","quantity":"3"}].
     */
    public String getCartJson(String userId){
        ArrayList<HashMap<String,String>> arr = new ArrayList<>();
        String query = "SELECT  "+PRODUCT_ID+","+PRODUCT_QUANTITY+" FROM " + TABLE_CART + " where "+USER_ID+" = ? AND "+ CART_STATUS +" = 0 ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userId)});
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put(PRODUCT_ID,cursor.getString(0));
                // getString on the INTEGER column gives its text form, so quantities come out as
                // JSON strings rather than numbers.
                map.put(PRODUCT_QUANTITY, cursor.getString(1));
                arr.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // An empty cart produces "[]"; key order inside each object follows HashMap iteration and
        // is not guaranteed.
        return new GsonBuilder().create().toJson(arr);
    }

    /**
     * Sets the quantity on every cart row with this product id, for any user and any status.
     */
    public void updateCartQuantity(String productId,int qty){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PRODUCT_QUANTITY,qty);

        // The row count returned by update is discarded, so an unknown productId changes nothing
        // without signalling it.
        db.update(TABLE_CART, values, PRODUCT_ID + " = ?", new String[]{String.valueOf(productId)});
        db.close();
    }
}
