/*
 * Keeps the channel catalogue in SQLite through DBHelper. channel_info holds each channel under
 * its number (cid) with its type, EPG id, area and hide flag; channels_info holds its source text;
 * type_info holds the server's type order; live_recode holds per-channel viewing data; and
 * plugin_lib holds plugin addresses. Every channel read appends a WHERE clause to one shared
 * joined SELECT, so all lists return LiveChannelInfo filled the same way. Server reloads replace
 * only the server's rows, while the app's own lists draw numbers from separate ranges through
 * nextNum. getInstance hands out one lazily made instance, which also carries diyNum between
 * calls.
 */
package hdp.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ali.fixHelper;

import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveDataInfo;
import hdp.javabean.LiveTypeInfo;
import hdp.javabean.UpdateInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class LiveDataHelper {

	/**
	 * Made on the first getInstance call with that call's context; contexts passed to later calls
	 * are ignored.
	 */
	private static LiveDataHelper mInstance = null;

	private DBHelper dbHelper;

	/** The types of the app's own channels, which a reload of the server's list keeps. */
	private static final String[] OWN_TIDS = { DBHelper.CUSTOM_TID01, DBHelper.CUSTOM_TID02, DBHelper.CUSTOM_TID03,
			DBHelper.DPPLAY_TXT_CUSTOM_CHANNEL, DBHelper.DPPLAY_TXT_WIFI_CHANNEL, DBHelper.DPPLAY_TXT_MY_CHANNEL, DBHelper.OTHER };
	/** The custom lists 01-03: their tids and names (the screens that import into them offer these). */
	public static final String[] CUSTOM_TIDS = { DBHelper.CUSTOM_TID01, DBHelper.CUSTOM_TID02, DBHelper.CUSTOM_TID03 };
	/**
	 * Index i of CUSTOM_TIDS, CUSTOM_TNAMES and CUSTOM_NUMS describes the same list, so the three
	 * arrays must keep one order and one length.
	 */
	public static final String[] CUSTOM_TNAMES = { DBHelper.CUSTOM_TNAME01, DBHelper.CUSTOM_TNAME02, DBHelper.CUSTOM_TNAME03 };
	private static final int[] CUSTOM_NUMS = { DBHelper.CUSTOM_NUM01, DBHelper.CUSTOM_NUM02, DBHelper.CUSTOM_NUM03 };
	/** The channels that came by DiyService are numbered from here. */
	private static final int DIY_NUM = DBHelper.CUSTOM_NUM03 + 10000;
	/** The number getDiyChannels gave last: its channel may not be stored yet. */
	private int diyNum;
	/** tid, tname of the types getTypeList shows after the server's, in this order. */
	private static final String[] LISTED_TYPES = { DBHelper.AREA_TNAME, DBHelper.AREA_TNAME, DBHelper.FAVORITE_TID,
			DBHelper.FAVORITE_TNAME, DBHelper.LAST_TNAME, DBHelper.LAST_TNAME, DBHelper.CUSTOM_TID01, DBHelper.CUSTOM_TNAME01,
			DBHelper.CUSTOM_TID02, DBHelper.CUSTOM_TNAME02, DBHelper.CUSTOM_TID03, DBHelper.CUSTOM_TNAME03,
			DBHelper.DPPLAY_TXT_CUSTOM_CHANNEL, DBHelper.DPPLAY_TXT_CUSTOM_CHANNEL, DBHelper.DPPLAY_TXT_WIFI_CHANNEL,
			DBHelper.DPPLAY_TXT_WIFI_CHANNEL, DBHelper.DPPLAY_TXT_MY_CHANNEL, DBHelper.DPPLAY_TXT_MY_CHANNEL, DBHelper.OTHER,
			DBHelper.OTHER_TNAME };
	/** A channel with its sources and its record (favourite, last source); a WHERE clause follows. */
	private static final String SELECT = "SELECT c.cid, c.cname, c.tid, c.tname, c.epgid, c.huibo, c.area, s.sourcetext, c.hide,"
			+ " r.favorit, r.lastsource FROM channel_info c LEFT JOIN channels_info s ON s.cid = c.cid"
			+ " LEFT JOIN live_recode r ON r.cid = c.cid WHERE ";

	static {
		fixHelper.fixfunc(new int[]{7309, 7310, 7311, 7312, 7313, 7314, 7315, 7316, 7317, 7318, 7319, 7320, 7321, 7322,
				7323, 7324, 7325, 7326, 7327, 7328, 7329, 7330, 7331, 7332, 7333, 7334, 7335, 7336, 7337});
	}

	public LiveDataHelper(Context context) {
		dbHelper = DBHelper.getInstance(context);
	}


	public static synchronized LiveDataHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LiveDataHelper(context);
		}
		return mInstance;
	}


	/** Empties the database: every table is dropped and made anew. */
	public void DropDB() {
		dbHelper.onUpgrade(dbHelper.getWritableDatabase(), DBHelper.VERSION, DBHelper.VERSION);
	}

	/** Deletes the bound user's channels (type DPPLAY_TXT_MY_CHANNEL). */
	public void deleteLiveDB_Uid() {
		deleteChannels(DBHelper.DPPLAY_TXT_MY_CHANNEL);
	}

	/**
	 * Replaces the server's types and channels with liveinfo's (hidden numbers stay hidden; the app's own types,
	 * favourites and records stay); false, with nothing changed, when it fails. Call LookOther(province) after it.
	 */
	public boolean initLiveDB(LiveDataInfo liveinfo) {
		// Hidden numbers are read before the transaction and matched by number against the new
		// list. A channel therefore stays hidden only when the server sends it again under the
		// same number.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList<Integer> hidden = new ArrayList<Integer>();
		Cursor c = db.rawQuery("SELECT cid FROM channel_info WHERE hide = 1", null);
		while (c.moveToNext()) {
			hidden.add(c.getInt(0));
		}
		c.close();
		db.beginTransaction();
		try {
			db.delete(DBHelper.TNAME_TYPE_INFO, null, null);
			// The seven placeholders match the seven entries of OWN_TIDS, so adding a type there
			// needs one more ?. After that, sources are removed for every cid no longer in
			// channel_info.
			db.delete(DBHelper.CHANNEL_INFO, "tid NOT IN (?,?,?,?,?,?,?)", OWN_TIDS);
			db.delete(DBHelper.TNAME_CHANNEL_INFO, "cid NOT IN (SELECT cid FROM channel_info)", null);
			// insertChannels opens a transaction nested in this one. An exception from it reaches
			// the catch below, and endTransaction then rolls back the deletes as well.
			insertTypes(liveinfo.type);
			for (LiveChannelInfo li : liveinfo.live) {
				if (hidden.contains(li.num)) {
					li.hide = 1;
				}
			}
			insertChannels(liveinfo.live);
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			db.endTransaction();
		}
	}

	/** Closes the database; the next call opens it again. */
	public void CloseDB() {
		dbHelper.close();
	}

	/** Deletes the channels of type tid with their sources. */
	public void deleteChannels(String tid) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Sources are deleted first, while the subquery can still find the type's cids in
		// channel_info.
		db.delete(DBHelper.TNAME_CHANNEL_INFO, "cid IN (SELECT cid FROM channel_info WHERE tid = ?)", new String[] { tid });
		db.delete(DBHelper.CHANNEL_INFO, "tid = ?", new String[] { tid });
	}

	/**
	 * Stores li under its num, tid and tname with its hide state and its sources (urllist), replacing a channel of
	 * the same number.
	 */
	public void insertChannel(LiveChannelInfo li) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String[] cid = { "" + li.num };
		// Deleting by cid before inserting turns this into a replace: a later channel with the
		// same number overwrites the earlier one, whatever type either has.
		db.delete(DBHelper.CHANNEL_INFO, "cid = ?", cid);
		db.delete(DBHelper.TNAME_CHANNEL_INFO, "cid = ?", cid);
		ContentValues v = new ContentValues();
		v.put(DBHelper.CID, li.num);
		v.put(DBHelper.TID, li.tid);
		v.put(DBHelper.TNAME, li.tname);
		v.put(DBHelper.CNAME, li.name);
		v.put(DBHelper.AREA, li.area);
		v.put(DBHelper.EPGID, li.epgid);
		v.put(DBHelper.HUIBO, li.huibo);
		v.put(DBHelper.Hide, li.hide);
		db.insert(DBHelper.CHANNEL_INFO, null, v);
		v = new ContentValues();
		v.put(DBHelper.CID, li.num);
		// The whole urllist is stored as one sourcetext row, so the joined SELECT meets one source
		// row per channel.
		v.put(DBHelper.SOURCETEXT, li.urllist);
		db.insert(DBHelper.TNAME_CHANNEL_INFO, null, v);
	}

	/** Records li as watched now (first of the LAST_TNAME list); saveSource true also stores li.lastsource as its last source. */
	public void updateChannelLast(LiveChannelInfo li, boolean saveSource) {
		updateLastPlay(li.num, li.lastsource, true, saveSource);
	}

	/**
	 * Sets hide to cState ("1" hidden, "0" shown) on the channels named nname, or when ifurl on those whose sources
	 * hold the address nname.
	 */
	public void updateChannelHide(String cState,String nname, boolean ifurl) {
		// Both the state and the name or address are bound as arguments. With ifurl, instr matches
		// every channel whose source text contains nname anywhere, so a short address can hit
		// several channels.
		dbHelper.getWritableDatabase().execSQL("UPDATE channel_info SET hide = ? WHERE "
				+ (ifurl ? "cid IN (SELECT cid FROM channels_info WHERE instr(sourcetext, ?) > 0)" : "cname = ?"), new Object[] { cState, nname });
	}

	/** Toggles li as a favourite: flips li.favorit and stores it (1 lists it under FAVORITE_TID). */
	public void updateChannelFav(LiveChannelInfo li) {
		// The value is flipped in memory before it is stored, so li matches the stored state
		// afterwards.
		li.favorit = 1 - li.favorit;
		recode(li.num, DBHelper.FAVORIT, li.favorit);
	}

	/** Adds the types in data, numbered in their order (getTypeList shows them in it). */
	public void insertTypes(ArrayList<LiveTypeInfo> data) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int i = 0; i < data.size(); i++) {
			ContentValues v = new ContentValues();
			v.put(DBHelper.TID, data.get(i).tid);
			// The list position becomes num, the key getTypeList orders type_info by.
			v.put(DBHelper.NUM, i);
			v.put(DBHelper.TNAME, data.get(i).tname);
			db.insert(DBHelper.TNAME_TYPE_INFO, null, v);
		}
	}

	/** Stores every channel of data as insertChannel does, in one transaction. */
	public void insertChannels(ArrayList<LiveChannelInfo> data) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (LiveChannelInfo li : data) {
				insertChannel(li);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Hides type `type` (a tid, or LAST_TNAME) when it shows any channel, else shows it again: all its channels (for
	 * LAST_TNAME the records) get hide 1, or 0. A hidden type leaves getTypeList; ManageByTid(tid) still lists its
	 * channels, and calling this again with that tid shows it (updateChannelHide shows single channels).
	 * For FAVORITE_TID and AREA_TNAME it does nothing.
	 */
	public void updateTypeinfo(String type) {
		int hide = getChannelListByTid(type).isEmpty() ? 0 : 1;
		if (DBHelper.LAST_TNAME.equals(type)) {
			// For the recent type the flag lives on every live_recode row rather than on
			// channel_info, so those channels stay visible in their own types.
			dbHelper.getWritableDatabase().execSQL("UPDATE live_recode SET hide = ?", new Object[] { hide });
		} else {
			dbHelper.getWritableDatabase().execSQL("UPDATE channel_info SET hide = ? WHERE tid = ?", new Object[] { hide, type });
		}
	}

	/**
	 * Stores the channels of data in the custom list their tid names (CUSTOM_TID01..03, else 01), each under the
	 * next free number of that list (getCnum).
	 */
	public void insertCustomForUp(ArrayList<LiveChannelInfo> data) {
		for (LiveChannelInfo li : data) {
			// indexOf gives -1 for a tid outside CUSTOM_TIDS, which max turns into 0 (list 01),
			// and getCnum takes the 1-based list number. Each insertChannel stores its channel
			// before the next getCnum, so consecutive channels get consecutive numbers.
			int t = Math.max(0, Arrays.asList(CUSTOM_TIDS).indexOf(li.tid));
			li.tid = CUSTOM_TIDS[t];
			li.tname = CUSTOM_TNAMES[t];
			li.num = Integer.parseInt(getCnum(t + 1));
			insertChannel(li);
		}
	}

	/**
	 * The types to show, in order: the server's, 省内频道, favourites, recent, custom 01-03, the DPPLAY types, 即时频道;
	 * without those that show no channel (hidden or empty).
	 */
	public ArrayList<LiveTypeInfo> getTypeList() {
		return getTypeList(false);
	}

	/** As getTypeList(); withHidden also keeps the types whose channels are all hidden, so ManChannel can show them again. */
	public ArrayList<LiveTypeInfo> getTypeList(boolean withHidden) {
		ArrayList<LiveTypeInfo> list = new ArrayList<LiveTypeInfo>();
		// Server types come first in their stored order. addType then skips any fixed LISTED_TYPES
		// entry whose tid is already listed, so a server type sharing that tid keeps its own name
		// and place.
		Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT tid, tname FROM type_info ORDER BY num", null);
		while (c.moveToNext()) {
			addType(list, c.getString(0), c.getString(1), withHidden);
		}
		c.close();
		// LISTED_TYPES is read in pairs, tid then tname, so its length must stay even.
		for (int i = 0; i < LISTED_TYPES.length; i += 2) {
			addType(list, LISTED_TYPES[i], LISTED_TYPES[i + 1], withHidden);
		}
		return list;
	}

	/**
	 * The visible channels of type inputTid (a tid, FAVORITE_TID, LAST_TNAME newest first, AREA_TNAME), by number,
	 * with sources, last source and favourite state.
	 */
	public ArrayList<LiveChannelInfo> getChannelListByTid(String inputTid) {
		// For the recent list the record's own hide flag must also be 0; that is the flag
		// updateTypeinfo(LAST_TNAME) toggles.
		return list(inputTid, DBHelper.LAST_TNAME.equals(inputTid) ? "c.hide = 0 AND r.hide = 0 AND " : "c.hide = 0 AND ");
	}

	/** All channels of the custom lists 01-03, hidden ones too, by number. */
	public ArrayList<LiveChannelInfo> GetCustomList() {
		return query("c.tid IN (?,?,?) ORDER BY c.cid", CUSTOM_TIDS);
	}

	/** The visible channel numbered num, or null. */
	public LiveChannelInfo getChannelInfoByNum(int num) {
		ArrayList<LiveChannelInfo> list = query("c.hide = 0 AND c.cid = ?", "" + num);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * For the channel numbered id: play true records it as watched now; saveSource true stores source as the index of its
	 * last source.
	 */
	public void updateLastPlay(int id, int source, boolean play, boolean saveSource) {
		if (play) {
			// Watch time is stored in milliseconds. The recent list keeps only records whose
			// watchtime is above 0 and sorts by it.
			recode(id, DBHelper.WATCHTIME, System.currentTimeMillis());
		}
		if (saveSource) {
			recode(id, DBHelper.LASTSOURCE, source);
		}
	}

	/** Every channel of type `type` as getChannelListByTid lists it, hidden ones too (hide = 1). */
	public ArrayList<LiveChannelInfo> ManageByTid(String type) {
		return list(type, "");
	}

	/** The next free channel number of custom list `type` (1..3, from CUSTOM_NUM01..03), as text. */
	public String getCnum(int type) {
		// A type outside 1..3 indexes past CUSTOM_NUMS and throws ArrayIndexOutOfBoundsException.
		return "" + nextNum(CUSTOM_NUMS[type - 1]);
	}

	/** Stores source as the index of li's last played source. */
	public void updateLastSoure(LiveChannelInfo li,int source) {
		updateLastPlay(li.num, source, false, true);
	}

	/** Stores info.lastsource as the last source of the channel numbered info.num. */
	public void updateLastSoure_Num(LiveChannelInfo info) {
		updateLastPlay(info.num, info.lastsource, false, true);
	}

	/** Stores duration as how long the channel numbered id was played last. */
	public void updatePlayDuration(int id, long duration) {
		recode(id, DBHelper.DURATION, duration);
	}

	/** The stored plugin named name, or null. */
	public UpdateInfo.Plugin getPlugin(String name) {
		UpdateInfo.Plugin p = null;
		Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT p_url, p_time FROM plugin_lib WHERE p_name = ?", new String[] { name });
		if (c.moveToFirst()) {
			p = new UpdateInfo.Plugin();
			p.name = name;
			p.url = c.getString(0);
			p.time = c.getString(1);
		}
		c.close();
		return p;
	}

	/** The url of the stored plugin named name, or null. */
	public String getPluginUrl(String name) {
		UpdateInfo.Plugin p = getPlugin(name);
		return p == null ? null : p.url;
	}

	/** Stores each plugin (name, url, time), replacing a stored one of the same name. */
	public void insertPlugins(ArrayList<UpdateInfo.Plugin> plugins) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (UpdateInfo.Plugin p : plugins) {
			// Deleting by name before inserting keeps one row per plugin name. The loop runs
			// outside any transaction, so each statement commits on its own.
			db.delete(DBHelper.PLUGIN, "p_name = ?", new String[] { p.name });
			ContentValues v = new ContentValues();
			v.put(DBHelper.P_NAME, p.name);
			v.put(DBHelper.P_URL, p.url);
			v.put(DBHelper.P_TIME, p.time);
			db.insert(DBHelper.PLUGIN, null, v);
		}
	}

	/** Hides the channel numbered num from every list (its type, 省内频道, favourites, recent); updateChannelHide shows it again. */
	public void hideChannelMore(int num) {
		dbHelper.getWritableDatabase().execSQL("UPDATE channel_info SET hide = 1 WHERE cid = ?", new Object[] { num });
	}

	/**
	 * Makes the channels whose area is the province tname the 省内频道 type (AREA_TNAME); StartActivity calls it with
	 * province.txt's text after each initLiveDB.
	 */
	public void LookOther(String tname) {
		// The comparison area = ? yields 1 or 0, and every channel is rewritten, so channels of a
		// province set by an earlier call lose the flag.
		dbHelper.getWritableDatabase().execSQL("UPDATE channel_info SET " + DBHelper.AREA_TNAME + " = (area = ?)", new Object[] { tname });
	}

	/**
	 * The channel another app sends by DiyService (name n, address u), under type DPPLAY_TXT_CUSTOM_CHANNEL with the
	 * next free number from 50001 (DIY_NUM), as a list; null when u is empty.
	 */
	public synchronized ArrayList<LiveChannelInfo> getDiyChannels(String n, String u) {
		if (TextUtils.isEmpty(u)) {
			return null;
		}
		LiveChannelInfo li = new LiveChannelInfo();
		// nextNum only sees stored channels, so two calls before the first channel is saved could
		// both get N from it. Keeping the larger of that value and diyNum + 1 gives the second
		// call N + 1.
		li.num = diyNum = Math.max(nextNum(DIY_NUM), diyNum + 1);
		li.name = n;
		li.tid = li.tname = DBHelper.DPPLAY_TXT_CUSTOM_CHANNEL;
		li.urllist = u;
		return new ArrayList<LiveChannelInfo>(Arrays.asList(li));
	}

	/** The next channel number from base on, below base + 10000 (the own lists number their channels so). */
	public int nextNum(int base) {
		// The range covers one list's 10000 numbers, and only the maximum counts, so a gap left by
		// a deleted channel is never reused. With 100, 101 and 105 stored and a base of 100 the
		// result is 106; with none stored, max is null and the result is base itself.
		Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT max(cid) FROM channel_info WHERE cid >= ? AND cid < ?",
				new String[] { "" + base, "" + (base + 10000) });
		c.moveToFirst();
		int num = c.isNull(0) ? base : c.getInt(0) + 1;
		c.close();
		return num;
	}

	/**
	 * Sets column to value in the record (live_recode) of the channel numbered cid, which is made when missing and
	 * then takes the recent type's hide state.
	 */
	private void recode(int cid, String column, long value) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put(column, value);
		String[] args = { "" + cid };
		// update returns the number of rows changed. A 0 means no record exists yet, so one is
		// inserted and the update is repeated.
		if (db.update(DBHelper.TNAME_LIVE_RECODE, v, "cid = ?", args) == 0) {
			// ifnull(max(hide), 0) copies the recent list's current hide flag, which
			// updateTypeinfo sets alike on all rows, and gives 0 when the table is empty.
			db.execSQL("INSERT INTO live_recode (cid, hide) SELECT ?, ifnull(max(hide), 0) FROM live_recode", new Object[] { cid });
			db.update(DBHelper.TNAME_LIVE_RECODE, v, "cid = ?", args);
		}
	}

	/** Adds the type to list unless it is there already or shows no channel (withHidden: has no channel). */
	private void addType(ArrayList<LiveTypeInfo> list, String tid, String tname, boolean withHidden) {
		for (LiveTypeInfo t : list) {
			if (t.tid.equals(tid)) {
				return;
			}
		}
		// Each candidate type costs a full channel query here, so getTypeList runs one query per
		// type it considers.
		if (!(withHidden ? ManageByTid(tid) : getChannelListByTid(tid)).isEmpty()) {
			LiveTypeInfo t = new LiveTypeInfo();
			t.tid = tid;
			t.tname = tname;
			list.add(t);
		}
	}

	/** The channels of type tid that match where (which ends in AND or is empty), in that type's order. */
	private ArrayList<LiveChannelInfo> list(String tid, String where) {
		// Favourites and recent both test live_recode columns, so a channel never starred or
		// played has null there from the LEFT JOIN and drops out.
		if (DBHelper.FAVORITE_TID.equals(tid)) {
			return query(where + "r.favorit = 1 ORDER BY c.cid");
		}
		if (DBHelper.LAST_TNAME.equals(tid)) {
			return query(where + "r.watchtime > 0 ORDER BY r.watchtime DESC");
		}
		if (DBHelper.AREA_TNAME.equals(tid)) {
			return query(where + "c." + DBHelper.AREA_TNAME + " = '1' ORDER BY c.cid");
		}
		return query(where + "c.tid = ? ORDER BY c.cid", tid);
	}

	private ArrayList<LiveChannelInfo> query(String where, String... args) {
		ArrayList<LiveChannelInfo> list = new ArrayList<LiveChannelInfo>();
		// Only a plain type binds an argument (its tid); the other lists carry their conditions as
		// literal SQL.
		Cursor c = dbHelper.getReadableDatabase().rawQuery(SELECT + where, args);
		while (c.moveToNext()) {
			LiveChannelInfo li = new LiveChannelInfo();
			li.num = c.getInt(0);
			li.name = c.getString(1);
			li.tid = c.getString(2);
			li.tname = c.getString(3);
			li.epgid = c.getString(4);
			li.huibo = c.getInt(5);
			li.area = c.getString(6);
			li.urllist = c.getString(7);
			li.hide = c.getInt(8);
			// Columns 9 and 10 come from the LEFT JOIN and are null for a channel that has no
			// record.
			li.favorit = c.getInt(9);
			li.lastsource = c.getInt(10);
			list.add(li);
		}
		c.close();
		return list;
	}
}
