/*
 * Looks up number series in SQLite. The first writable open, through createDatabase, triggers
 * onCreate, which builds the table and bulk-loads the CSV. open then stores a readable handle, and
 * get_details queries that handle by series and country code. Because get_details uses the handle
 * set in open, open must be called first.
 */
package com.teldaren.network.calldetails.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Number series database: series.csv from the assets (country code, 4-digit series, operator,
 * circle) is loaded into the series table when the database is first created.
 */
public class DatabaseSearch extends SQLiteOpenHelper {

    private static final String DB_NAME = "series.db";
    private static final String TABLE = "series";

    private Context context;
    private SQLiteDatabase database;

    public DatabaseSearch(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns 3 and 4 are the operator and the circle.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, country_code TEXT, series TEXT, operator TEXT, circle TEXT)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("series.csv"), "UTF-8"));
            // Reads past the header line so it is not inserted as data.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // A plain comma split with no quote handling; only lines with exactly four fields
                // are inserted. For example, "91,9876,X," splits into three parts, because split
                // drops trailing empty strings, and is skipped.
                String[] row = line.split(",");
                if (row.length == 4) {
                    // The row values are passed as bound arguments rather than being joined into
                    // the SQL string.
                    db.execSQL("INSERT INTO " + TABLE + " (country_code, series, operator, circle) VALUES (?, ?, ?, ?)", row);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDatabase() {
        getWritableDatabase();
    }

    public void open() throws SQLException {
        database = getReadableDatabase();
    }

    public Cursor get_details(String series, String countryCode) {
        // Returns all columns of the matching rows; the caller owns the Cursor and closes it.
        return database.query(TABLE, null, "series = ? AND country_code = ?", new String[]{series, countryCode}, null, null, null);
    }
}
