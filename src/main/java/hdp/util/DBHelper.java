/*
 * Defines the table, view and column names of the SQLite database hdptv.db and manages its schema
 * through one shared SQLiteOpenHelper. getInstance creates that helper on first use;
 * SQLiteOpenHelper then calls onCreate on a new database and onUpgrade when the stored version is
 * below VERSION. onUpgrade does not migrate rows: it drops the view and every table and rebuilds
 * them through onCreate, so each version bump erases all stored data. The CREATE strings are built
 * from the column constants, so renaming a constant changes the schema.
 */
package hdp.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.fixHelper;

/**
 * Opens the one "hdptv.db" database. Table creation and upgrades run in onCreate and
 * onUpgrade.
 */
public class DBHelper extends SQLiteOpenHelper {
	static {
		fixHelper.fixfunc(new int[] { 8038, 8039, 8040 });
	}

	public static final String DBNAME = "hdptv.db";
	/**
	 * Raising this number makes the next open run onUpgrade, which wipes every table.
	 */
	public static final int VERSION = 36;

	public static final String SHARE = "share";
	public static final String SOURCETEXT = "sourcetext";
	public static final String Hide = "hide";
	public static final String HideMARK = "hidemark";
	public static final String SHARE_TNAME = "网友分享";
	public static final String TNAME_TYPE_INFO = "type_info";

	public static final String TNAME_CHANNEL_INFO = "channels_info";
	public static final String TNAME_LIVE_RECODE = "live_recode";

	public static final String VNAME_CHANNEL_INFO = "channel_info_view";

	public static final String CHANNEL_INFO = "channel_info";

	public static final String PLUGIN = "plugin_lib";

	/**
	 * These instance fields use constants declared further down; that works because static final
	 * String constants are compile-time constants inlined into the string. Every column defaults
	 * to 0, text columns included, so unset columns read back as 0 rather than null.
	 */
	public String CREATE_CHANNEL_INFO = "CREATE TABLE IF NOT EXISTS " + CHANNEL_INFO + " (" + CID + " integer DEFAULT 0,"
			+ TID + " text DEFAULT 0," + TNAME + " text DEFAULT 0," + CNAME + " text DEFAULT 0," + PINYIN + " text DEFAULT 0," + AREA
			+ " text DEFAULT 0," + AREA_TNAME + " text DEFAULT 0," + NUM + " integer DEFAULT 0," + LAST + " integer DEFAULT 0," + MORE
			+ " integer DEFAULT 0," + EPGID + " text DEFAULT 0," + HUIBO + " integer DEFAULT 0," + HideMARK + " integer DEFAULT 0,"
			+ Hide + " integer DEFAULT 0)";
	public String DROP_CHANNEL_INFO = "DROP TABLE IF EXISTS " + CHANNEL_INFO;

	/**
	 * No defaults here, so any column left out of an insert stays null.
	 */
	public String CREATE_TYPE_INFO = "CREATE TABLE IF NOT EXISTS " + TNAME_TYPE_INFO + " (" + TID + " text ," + NUM + " integer ,"
			+ TNAME + " text)";
	public String DROP_TYPE_INFO = "DROP TABLE IF EXISTS " + TNAME_TYPE_INFO;

	private static final String DROP_LIVE_RECODE = "DROP TABLE IF EXISTS " + TNAME_LIVE_RECODE;

	/**
	 * The columns cid and version are written as literals rather than constants, so renaming a
	 * constant will not change them.
	 */
	public String CREATE_PLUGIN = "CREATE TABLE IF NOT EXISTS " + PLUGIN + " (" + _ID + " integer PRIMARY KEY AUTOINCREMENT ,cid text,"
			+ P_NAME + " text ," + P_URL + " text ," + P_ID + " text ,version integer ," + P_TIME + " text)";
	public String DROP_PLUGIN = "DROP TABLE IF EXISTS " + PLUGIN;

	/**
	 * The view exposes only rows whose hide is 0, so setting hide to 1 on a channel_info row
	 * removes it from view queries without deleting it. The area columns and hidemark are not
	 * carried into the view.
	 */
	public String CREATE_VIEW_CHANNEL_INFO = "CREATE VIEW   IF NOT EXISTS " + VNAME_CHANNEL_INFO + " AS SELECT "
			+ CHANNEL_INFO + "." + TID + ' ' + ',' + CHANNEL_INFO + ".tname ," + CHANNEL_INFO + "." + CNAME + "," + CHANNEL_INFO + "."
			+ PINYIN + " ," + CHANNEL_INFO + "." + LAST + " ," + CHANNEL_INFO + "." + MORE + " ,"
			+ CHANNEL_INFO + "." + CID + " ," + CHANNEL_INFO + "." + NUM + " ," + CHANNEL_INFO + "." + EPGID + " ," + CHANNEL_INFO
			+ "." + HUIBO + " ," + CHANNEL_INFO + "." + Hide + " FROM " + CHANNEL_INFO + " WHERE " + CHANNEL_INFO + "." + Hide + "=0";
	public String DROP_VIEW_CHANNEL_INFO = "DROP VIEW IF EXISTS " + VNAME_CHANNEL_INFO;

	public static final String MORE = "more";
	public static final String LAST = "last";
	public static final String PINYIN = "pinyin";
	public static final String HUIBO = "huibo";
	public static final String TID = "tid";
	public static final String TNAME = "tname";
	public static final String CID = "cid";
	public static final String CNAME = "cname";
	public static final String QUALITY = "quality";
	public static final String EPGID = "epgid";
	public static final String NUM = "num";
	public static final String UPDATETIME = "updatetime";
	public static final String AREA = "area";
	/**
	 * Unlike its neighbours, this value is a Chinese phrase, and CREATE_CHANNEL_INFO uses it as a
	 * column name.
	 */
	public static final String AREA_TNAME = "省内频道";

	public static final String _ID = "_id";

	public static final String P_NAME = "p_name";
	public static final String P_ID = "p_id";
	public static final String P_URL = "p_url";
	public static final String P_TIME = "p_time";

	/**
	 * live_recode
	 */
	public static final String RETID = "retid";
	public static final String RECODENAME = "rename";
	public static final String DURATION = "duration";
	public static final String LASTSOURCE = "lastsource";
	public static final String WATCHTIME = "watchtime";
	public static final String FAVORIT = "favorit";

	/**
	 * The watchtime type "long" contains none of SQLite's affinity keywords, so that column gets
	 * NUMERIC affinity.
	 */
	private static final String CREATE_LIVE_RECODE = "CREATE TABLE IF NOT EXISTS " + TNAME_LIVE_RECODE + "( " + CID + " integer , "
			+ RETID + " text , " + RECODENAME + " text, " + DURATION + " integer ," + LASTSOURCE + "  integer DEFAULT 0 ," + WATCHTIME
			+ " long ," + FAVORIT + " integer DEFAULT 0 ," + Hide + " integer DEFAULT 0 ," + HideMARK + " integer DEFAULT 0)";

	public static final String LAST_TNAME = "最近观看";
	public static final String OTHER_TNAME = "即时频道";
	public static final String OTHER = "other";
	public static final String MORE_TNAME = "更多节目";

	public static final int CUSTOM_NUM01 = 20001;
	public static final int CUSTOM_NUM02 = 30001;
	public static final int CUSTOM_NUM03 = 40001;

	//我的收藏
	public static final String FAVORITE_TID = "favorite";
	public static final String FAVORITE_TNAME = "我的收藏";

	public static final String CUSTOM_TID = "custom";
	public static final String CUSTOM_TNAME01 = "自定义01";
	public static final String CUSTOM_TNAME02 = "自定义02";
	public static final String CUSTOM_TNAME03 = "自定义03";
	public static final String CUSTOM_TID01 = "custom01";
	public static final String CUSTOM_TID02 = "custom02";
	public static final String CUSTOM_TID03 = "custom03";

	public static final String DPPLAY_TXT_CUSTOM_CHANNEL = "自定义频道";
	public static final String DPPLAY_TXT_WIFI_CHANNEL = "WIFI传源";
	public static final String DPPLAY_TXT_MY_CHANNEL = "我的频道";

	private static DBHelper mInstance = null;

	/**
	 * synchronized keeps two threads from building two helpers. Only the first caller's context is
	 * used; contexts passed on later calls are ignored.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DBHelper(context);
		}
		return mInstance;
	}

	/**
	 * Private, so getInstance is the only way to get a helper.
	 */
	private DBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come before the view because the view selects from channel_info.
		db.execSQL(CREATE_CHANNEL_INFO);
		db.execSQL(CREATE_TYPE_INFO);
		db.execSQL(CREATE_LIVE_RECODE);
		db.execSQL(CREATE_PLUGIN);
		db.execSQL(CREATE_VIEW_CHANNEL_INFO);
		// channels_info is defined only inline; the drop in onUpgrade must use the same name.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TNAME_CHANNEL_INFO + " (" + CID + " integer, " + SOURCETEXT + " text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The view is dropped first because it depends on channel_info. oldVersion and newVersion
		// are not read, so every version step takes this same full reset.
		db.execSQL(DROP_VIEW_CHANNEL_INFO);
		db.execSQL(DROP_CHANNEL_INFO);
		db.execSQL(DROP_TYPE_INFO);
		db.execSQL(DROP_LIVE_RECODE);
		db.execSQL(DROP_PLUGIN);
		db.execSQL("DROP TABLE IF EXISTS " + TNAME_CHANNEL_INFO);
		// Rebuilds the empty schema by the same path a fresh install takes.
		onCreate(db);
	}

}
