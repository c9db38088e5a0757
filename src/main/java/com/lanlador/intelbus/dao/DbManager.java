/*
 * Keeps one SQLiteOpenHelper and one connection in static fields, so every DbManager instance
 * works on the same database. The constructor binds the helper to the application context, and
 * database() opens the writable connection lazily, opening it again after close(). Queries are
 * static and the writes and transaction calls are instance methods, but all of them go through
 * database(). The tables are made from CREATE_TABLES once, when the file is first created.
 */
package com.lanlador.intelbus.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database. One helper and one connection serve every LocalRecordDao, so the
 * queries are static. Each table's columns are created in the order LocalRecordDao reads them by
 * index.
 */
public final class DbManager {
	/**
	 * The helper runs onCreate only when no database file of this name exists yet, so an existing
	 * file keeps its tables as they are.
	 */
	private static final String DB_NAME = "intelbus.db";
	private static final int DB_VERSION = 1;

	/**
	 * Ends with a comma and space so each table string can append its own columns; id is column 0,
	 * so in a cursor over all columns the listed columns start at index 1.
	 */
	private static final String ID = "id INTEGER PRIMARY KEY AUTOINCREMENT, ";

	/**
	 * OpenHelper.onCreate runs these one by one in this order; renaming or reordering a column
	 * shifts the indexes the readers use.
	 */
	private static final String[] CREATE_TABLES = new String[] {
		"CREATE TABLE " + TableName.CARE_STATION_CAR.getName() + " (" + ID
			+ "lineId TEXT, lineName TEXT, stationId TEXT, stationName TEXT, stationLon TEXT, stationLat TEXT, "
			+ "weekCareDay TEXT, dayCareStime TEXT, startServiceTime TEXT, endServiceTime TEXT, createTime TEXT, "
			+ "arriveTime TEXT, updateTime TEXT, onoff INTEGER, nextBussiteName TEXT, nextBussiteId TEXT)",
		"CREATE TABLE " + TableName.UPDOWN_STATION_CARE.getName() + " (" + ID
			+ "lineId TEXT, lineName TEXT, stationId TEXT, stationName TEXT, weekCareDay TEXT, dayCareStime TEXT, "
			+ "alarmWay INTEGER, distance TEXT, arriveTime TEXT, updateTime TEXT, onoff INTEGER, "
			+ "nextBussiteName TEXT, nextBussiteId TEXT, alarmVolum INTEGER, upOrDown INTEGER, createTime TEXT, "
			+ "stationLon TEXT, stationLat TEXT)",
		"CREATE TABLE " + TableName.DIRECT_SEARCH_HISTORY.getName() + " (" + ID
			+ "lineOrSiteId TEXT, lineName TEXT, stationName TEXT, type INTEGER, stationLat TEXT, stationLon TEXT, "
			+ "createTime TEXT, startServiceTime TEXT, endServiceTime TEXT)",
		"CREATE TABLE " + TableName.TRANSFER_FILTER_HISTORY.getName() + " (" + ID
			+ "startLon REAL, startLat REAL, startName TEXT, endLon REAL, endLat REAL, endName TEXT)",
		"CREATE TABLE " + TableName.TOTAL_FILTER_HISTORY.getName() + " (" + ID
			+ "busiId TEXT, busiType INTEGER, busiName TEXT, busiRemark TEXT, lon REAL, lat REAL)",
		"CREATE TABLE " + TableName.USER.getName() + " (" + ID
			+ "memberId TEXT, phone TEXT, nickname TEXT, memberType INTEGER, name TEXT, uid TEXT, sex INTEGER, "
			+ "age INTEGER, birthday TEXT, address TEXT, time TEXT, expires_in TEXT, cityId TEXT, cityName TEXT, "
			+ "token TEXT, headPicUrl TEXT, signNum INTEGER, integralNum INTEGER, email TEXT, remark TEXT, "
			+ "isSave INTEGER)",
		"CREATE TABLE " + TableName.CHAT_MSG.getName() + " (" + ID
			+ "msgId TEXT, fromMemberId TEXT, fromMemberNickName TEXT, fromMemberPicUrl TEXT, toMemberId TEXT, "
			+ "toMemberNickName TEXT, message TEXT, date TEXT)",
		"CREATE TABLE " + TableName.CHAT_SESSION.getName() + " (" + ID
			+ "msgId TEXT, busiId TEXT, busiTitle TEXT, picUrl TEXT, sessionType INTEGER, extJson TEXT, date TEXT)"
	};

	/**
	 * Shared by all instances and guarded by the DbManager.class lock, the same lock the static
	 * synchronized database() takes.
	 */
	private static SQLiteOpenHelper helper;
	private static SQLiteDatabase db;
	private static Context owner;

	/** The shared connection belongs to the application: a new application opens its own. */
	public DbManager(Context context) {
		synchronized (DbManager.class) {
			// Rebuilds only on first use or when a different application context arrives; an
			// Activity and its Application give the same application context, so they share one
			// helper. Clearing db makes the next call open through the new helper.
			if (helper == null || owner != context.getApplicationContext()) {
				owner = context.getApplicationContext();
				helper = new OpenHelper(owner);
				db = null;
			}
		}
	}

	/**
	 * The shared connection, opened again if a close left none.
	 */
	private static synchronized SQLiteDatabase database() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		return db;
	}

	/**
	 * Optional: every operation below calls database() itself, so this only moves the opening cost
	 * earlier.
	 */
	public final void open() {
		database();
	}

	/**
	 * Closes the connection for every instance, not only this one; the next call on any instance
	 * opens it again.
	 */
	public final void close() {
		synchronized (DbManager.class) {
			helper.close();
			db = null;
		}
	}

	/**
	 * Null columns selects all columns, and grouping is always left out; the caller owns the
	 * returned cursor and must close it.
	 */
	public static Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
		return database().query(table, columns, selection, selectionArgs, null, null, orderBy);
	}

	public static Cursor query(String table, String selection, String[] selectionArgs, String orderBy) {
		return query(table, null, selection, selectionArgs, orderBy);
	}

	public final long insert(String table, ContentValues values) {
		return database().insert(table, null, values);
	}

	public final int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return database().update(table, values, whereClause, whereArgs);
	}

	public final int delete(String table, String whereClause, String[] whereArgs) {
		return database().delete(table, whereClause, whereArgs);
	}

	/**
	 * Call begin, do the work, call setTransactionSuccessful, then endTransaction in a finally
	 * block; ending without setTransactionSuccessful rolls every change back.
	 */
	public final void beginTransaction() {
		database().beginTransaction();
	}

	public final void setTransactionSuccessful() {
		database().setTransactionSuccessful();
	}

	public final void endTransaction() {
		database().endTransaction();
	}

	private static final class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			for (String sql : CREATE_TABLES) {
				database.execSQL(sql);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		}
	}
}
