/*
 * Builds the now-and-next guide for a live channel. getLiveEPG picks a source from the form of the
 * EPG id and fetches that source's schedule through one of the get*EPG methods. It then walks the
 * entries in order to find the last one already started and the first one still to come, and
 * returns both with a percent-played value. Each fetcher keeps its raw download in the app cache,
 * under a name built from the MD5 of the id, and reuses it only on the day it was written. When
 * MyApp.LiveEpg and MyApp.LiveNextEpg are both set, nothing is fetched and those values are
 * returned as they are.
 */
package hdp.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ali.fixHelper;

import hdp.http.MD5Util;
import hdp.http.MyApp;
import hdp.http.NetWorkHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class LiveBiz {

	static {
		fixHelper.fixfunc(new int[]{4061, 1});
	}

	/**
	 * Returns a Bundle with "dqjm" (the current entry), "xgjm" (the next entry) and "progress" (0
	 * to 100, or 45 when it cannot be worked out). It returns null when the id is null or shorter
	 * than 2, or when parsing throws. It throws only when a fetch is needed and there is no
	 * network.
	 */
	public static Bundle getLiveEPG(Context context, String EpgID) throws Exception
	{
		Bundle retn = null;
		// The stored pair is used only when neither value holds "-"; a single "-" sends the call
		// to the network.
		if(MyApp.LiveEpg == "-" || MyApp.LiveNextEpg == "-" ){
	    	if(!NetWorkHelper.isNetworkAvailable(context)) {
	    		throw new Exception("not net");
	    	}
	    	if(EpgID!=null && EpgID.length()>=2){
	    		try{
	    			retn = new Bundle();
	    			String dqjm_Name = null;
	    			String xgjm_Name = null;
	    			// system_date is the moment entries are compared against; system_riqi is the
	    			// date prefix joined to each fetched time of day, so that Date.parse can
	    			// compare the two.
	    			String system_date = TimeUtils.getDate(0);
	    			String system_riqi = "";
	    			String playtime = "";
	    			String PN = "";
	    			String PT = "";
	    			// The id's form chooses the source, tested in this order: "letv-", then
	    			// "mgtv-", then any other id with "-", then an id with "@". An id that matches
	    			// none leaves both names null, and both then get the fallback text below.
	    			if(EpgID!=null && EpgID.length()>5 && EpgID.contains("letv-")) {
	    				system_riqi = TimeUtils.getDate(4);
	    				String html = LiveBiz.getLeTvEPG(context, EpgID);
	    				// Splitting on {"id":" leaves the text before the first record in slot 0,
	    				// so the loop starts at 1. Within a record the fields are cut at ",".
	    				// Field 1 holds the start time and field 4 the name, each taken as the
	    				// value after ":".
	    				String epglist[] = html.split("\\{\"id\":\"");
	    				for (int i = 1; i < epglist.length; i++)
	    				{
	    					String firtree = epglist[i].trim();
	    					String sectree[] = firtree.split("\",\"");
	    					playtime = sectree[1].trim().split("\":\"", 2)[1].trim();
	    					PT = system_riqi +" " + playtime.trim();
	    					PN = sectree[4].trim().split("\":\"", 2)[1].trim();
	    					// Entries are read in their given order. Each one already started
	    					// overwrites the current name, and the first one still to come becomes
	    					// the next name and ends the loop.
	    					if(Date.parse(PT) > Date.parse(system_date)){
	    						xgjm_Name = getEPGName(PT,PN);
	    						break;
	    					} else {
	    						dqjm_Name = getEPGName(PT,PN);
	    					}
	    				}
	    			} else if(EpgID!=null && EpgID.length()>5 && EpgID.contains("mgtv-")) {
	    				system_riqi = TimeUtils.getDate(4);
	    				String html = LiveBiz.getMgTvEPG(context, EpgID);
	    				// Each item is split at double quotes, so the attribute values land in odd
	    				// slots: slot 1 is the name and slot 3 a six-digit start such as 193000,
	    				// which becomes 19:30:00.
	    				String epglist[] = html.split("<item");
	    				for (int i = 1; i < epglist.length; i++)
	    				{
	    					String firtree = epglist[i].trim();
	    					String sectree[] = firtree.split("\"");
	    					String playtime_h = sectree[3].substring(0,2);
	    					String playtime_m = sectree[3].substring(2,4);
	    					String playtime_s = sectree[3].substring(4,6);
	    					playtime = playtime_h + ":" + playtime_m + ":" + playtime_s;
	    					PT = system_riqi +" " + playtime.trim();
	    					PN = sectree[1].trim();
	    					if(Date.parse(PT) > (Date.parse(system_date) - 360)){
	    						// Here the plain programme name is stored, not the "HH:mm name"
	    						// that getEPGName builds for the other sources.
	    						xgjm_Name = PN;
	    						break;
	    					} else {
	    						dqjm_Name = PN;
	    					}
	    				}
	    			} else if(EpgID!=null && EpgID.length()>5 && EpgID.contains("-") && !EpgID.contains("letv-") && !EpgID.contains("mgtv-")) {
	    				system_riqi = TimeUtils.getDate(4);
	    				String html = LiveBiz.getHdpEPG(context, EpgID);
	    				// The page text holds one entry per <br/>, each written as "time name".
	    				// Fragments of 6 characters or fewer, or lacking a colon or a space, are
	    				// skipped. The time is the text before the first space.
	    				String epglist[] = html.split("<br/>");
	    				for (int i = 0; i < epglist.length; i++)
	    				{
	    					String eid = epglist[i].trim();
	    					if(eid.length()>6 && eid.contains(":")&&eid.contains(" ")){
	    						String EPGS[] = eid.split(" ",2);
	    						PT = system_riqi +" " + EPGS[0].trim();
	    						PN = EPGS[1].trim();
	    						if(PT.contains(":")){
	    							if(Date.parse(PT) > Date.parse(system_date)){
	    								xgjm_Name = getEPGName(PT,PN);
	    								break;
	    							} else {
	    								dqjm_Name = getEPGName(PT,PN);
	    							}
	    						}
	    					}
	    				}
	    			} else if(EpgID!=null && EpgID.length()>2 && EpgID.contains("@")) {
	    				String xml = LiveBiz.getTvSouEPG(context, EpgID);
	    				SAXReader reader = new SAXReader();
	    				// The schedule is XML whose P elements each carry PN (the name) and PT
	    				// (the full start date and time). PT's dashes become slashes before
	    				// Date.parse reads it, and system_riqi is not used on this path.
	    				Document document = reader.read(new ByteArrayInputStream(xml.getBytes("utf-8")));
	    				Element root = document.getRootElement();
	    				for (@SuppressWarnings("unchecked")
	    				Iterator<Element> P = root.elementIterator("P"); P.hasNext();) {
	    					Element e = P.next();
	    					PN = e.elementTextTrim("PN");
	    					PT = e.elementTextTrim("PT").replace("-","/");
	    					if(Date.parse(PT) > Date.parse(system_date)){
	    						xgjm_Name = getEPGName(PT,PN);
	    						break;
	    					} else {
	    						dqjm_Name = getEPGName(PT,PN);
	    					}
	    				}
	    			}
	    			//如果dqjm_Name为空 或 长度小于6则使用默认提示
	    			if(dqjm_Name == null || dqjm_Name.length() < 6){
	    				dqjm_Name = TimeUtils.getDate(1) + " 节目以实时播出为准";
	    			}
	    			//如果xgjm_Name为空 或 长度小于6则使用默认提示
	    			if(xgjm_Name == null || xgjm_Name.length() < 6){
	    				xgjm_Name = TimeUtils.getDate(1) + " 节目以实时播出为准";
	    			}
	    			// Progress is worked out from the two texts as finally chosen, so a fallback
	    			// current text always gives 45.
	    			retn.putInt("progress", LiveBiz.getLiveProgress(dqjm_Name, xgjm_Name));
	    			retn.putString("dqjm", dqjm_Name);
	    			retn.putString("xgjm", xgjm_Name);
	    		} catch (Exception e) {
	    			Log.e("error", Log.getStackTraceString(e));
	    			retn = null;
	    		}
	    	}
		} else {
			retn = new Bundle();
			// getLiveProgress reads the first five characters of each stored string as an HH:mm
			// time.
			retn.putInt("progress", LiveBiz.getLiveProgress(MyApp.LiveEpg, MyApp.LiveNextEpg));
			retn.putString("dqjm", MyApp.LiveEpg);
			retn.putString("xgjm", MyApp.LiveNextEpg);
		}
		return retn;
	}

	/**
	 * Turns a start stamp and a name into "HH:mm name": it takes the text after PT's first space
	 * and keeps its first five characters. For a PT whose time part is 19:30:00 and a PN of
	 * "News", the result is "19:30 News". When the checks on PT fail, the result is an empty
	 * string.
	 */
	static String getEPGName(String PT,String PN){
		String epgName = "";
		if(PT!=null && PT.length()>8 && MyApp.is_str(PT," ") && MyApp.is_str(PT,":")){
			epgName = PT.split(" ",2)[1].substring(0,5)+" "+PN;
		}
		return epgName;
	}

	/**
	 * Fetches the schedule text for an id of the form "prefix-channel", using the part after the
	 * first dash as the page's channel parameter. A cache file written today is returned as read;
	 * an older one is deleted and the page is fetched again. Only the part of the content block
	 * after the first 周日 marker is cached and returned. A page without the block or the marker
	 * gives null.
	 */
	public static String getHdpEPG(Context context, String epgID) {
	 	//TVMAO
        if(epgID!=null && epgID.length()>2 && MyApp.is_str(epgID,"-")){
        	String ID[] = epgID.split("-",2);

        	Date date = new Date();
        	getWeekOfDate(date);
        	String tDate =  new SimpleDateFormat("yyyyMMdd").format(date);
        	String filePath = context.getCacheDir() + "/TVMAO_" + MD5Util.getMD5String(epgID) + ".txt";
	 		File file = new File(filePath);
	 		if(file.exists()){
	 			// Freshness is judged by calendar day in the device's time zone, so a file written
	 			// at 23:59 is discarded one minute later.
	 			String fDate = new SimpleDateFormat("yyyyMMdd").format(new Date(file.lastModified()));
	 			if(tDate.equals(fDate)){
	 				return LiveBiz.readFileByLines(file);
	 			} else {
	 				file.delete();
	 			}
	 		}

            String EpgURL = "http://wap.tvmao.com/program.jsp?c=" + ID[1].trim();
            String Html = MyApp.curl(EpgURL);
            if (Html != null && Html.contains("<div class=\"c\">") && Html.contains("周日")) {
                String s = MyApp.vst_jq(Html, "<div class=\"c\">", "<script").split("周日", 2)[1].trim();
                LiveBiz.SetEPGDataFile(file, s);
                return s;
            }
        }
		return null;
	}

	/**
	 * Uses the same day-based cache as getHdpEPG, for "letv-" ids: the text after the first dash
	 * names a JSON playlist, which is cached and returned exactly as fetched. An IOException from
	 * the request is logged and gives null, and nothing is cached then.
	 */
	public static String getLeTvEPG(Context context, String epgID) {
		//letv
		if(epgID!=null && epgID.length()>2 && MyApp.is_str(epgID,"-")){
			String ID[] = epgID.split("-",2);

			Date date = new Date();
			getWeekOfDate(date);
			String tDate =  new SimpleDateFormat("yyyyMMdd").format(date);
			String filePath = context.getCacheDir() + "/letv-" + MD5Util.getMD5String(epgID) + ".txt";
			File file = new File(filePath);
			if(file.exists()){
				String fDate = new SimpleDateFormat("yyyyMMdd").format(new Date(file.lastModified()));
				if(tDate.equals(fDate)){
					return LiveBiz.readFileByLines(file);
				} else {
					file.delete();
				}
			}

			String s = "http://st.live.letv.com/live/playlist/" + ID[1].trim() + ".json";
			try{
				s = MyApp.executeHttpGet(s, true);
				LiveBiz.SetEPGDataFile(file, s);
				return s;
			} catch (IOException e) {
				Log.e("error", Log.getStackTraceString(e));
			}
		}
		return null;
	}

	/**
	 * Uses the same day-based cache for "mgtv-" ids, placing the text after the first dash as the
	 * channel id in the playbill request. A failed request is logged and gives null.
	 */
	public static String getMgTvEPG(Context context, String epgID) {
		//mgtv
		if(epgID!=null && epgID.length()>2 && MyApp.is_str(epgID,"-")){
			String ID[] = epgID.split("-",2);

			Date date = new Date();
			getWeekOfDate(date);
			String tDate =  new SimpleDateFormat("yyyyMMdd").format(date);
			String filePath = context.getCacheDir() + "/mgtv-" + MD5Util.getMD5String(epgID) + ".txt";
			File file = new File(filePath);
			if(file.exists()){
				String fDate = new SimpleDateFormat("yyyyMMdd").format(new Date(file.lastModified()));
				if(tDate.equals(fDate)){
					return LiveBiz.readFileByLines(file);
				} else {
					file.delete();
				}
			}
			String s = "http://interface.hifuntv.com/mgtv/BasicIndex/GetPlaybill?Tag=26&BussId=1000000&VideoId="+ID[1].trim()+"&VideoType=1&TimeZone=8&Mode=relative&BeforeDay=0&AfterDay=1&MediaAssetsId=channel&CategoryId=1000&VideoIndex=0&Version=3.0.11.1.2.MG00_Release";
			try{
				s = MyApp.executeHttpGet(s, true);
				LiveBiz.SetEPGDataFile(file, s);
				return s;
			} catch (IOException e) {
				Log.e("error", Log.getStackTraceString(e));
			}
		}
		return null;
	}

	/**
	 * Handles ids of the form "a@b": a and b fill two path segments of the weekly XML address, and
	 * getWeekOfDate's day digit picks the file for today. Only a reply that contains both <PN> and
	 * </PN> is cached and returned; anything else gives null. Its cache file sits directly in the
	 * cache directory with an .xml ending.
	 */
	public static String getTvSouEPG(Context context, String epgID) {
		//tvsou
		if(epgID!=null && epgID.length()>2 && MyApp.is_str(epgID,"@")){
			String ID[] = epgID.split("@",2);
			Date date = new Date();
			String Dt = getWeekOfDate(date);

			String tDate =  new SimpleDateFormat("yyyyMMdd").format(date);
			String filePath = context.getCacheDir() + "/" + MD5Util.getMD5String(epgID) + ".xml";
			File file = new File(filePath);
			if(file.exists()){
				String fDate = new SimpleDateFormat("yyyyMMdd").format(new Date(file.lastModified()));
				if(tDate.equals(fDate)){
					return LiveBiz.readFileByLines(file);
				} else {
					file.delete();
				}
			}
			String EpgURL = "http://hunantv.tvsou.com/pst/tv_" + ID[0].trim() + "/ch_" + ID[1].trim() + "/W" + Dt + ".xml";
			String s = MyApp.curl(EpgURL);
			if (s != null && MyApp.is_str(s, "<PN>") && MyApp.is_str(s, "</PN>")) {
				LiveBiz.SetEPGDataFile(file, s);
				return s;
			}
		}
		return null;
	}



	/**
	 * Writes the text as the file's whole content, replacing any earlier copy, in the platform's
	 * default charset. Failures are only logged and no exception reaches the caller, so the
	 * fetchers return their text whether or not it was cached.
	 */
	static void SetEPGDataFile(File file, String Xml){
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(Xml.getBytes());
		} catch (FileNotFoundException e) {
			Log.e("error", Log.getStackTraceString(e));
		} catch (IOException e) {
			Log.e("error", Log.getStackTraceString(e));
		} finally {
			if (fos != null) {
				try {fos.close();} catch (IOException e) {Log.e("error", Log.getStackTraceString(e));}
			}
		}
	}
	/**
	 * Reads the file back as one string with the line breaks removed, so a cached copy differs
	 * from the text first returned by exactly those breaks. On a read error it returns whatever
	 * was read before the error, which may be empty.
	 */
	public static String readFileByLines(File file) {
		BufferedReader reader = null;
		String RetnString = "";
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString;
			while ((tempString = reader.readLine()) != null) {
				RetnString = RetnString + tempString;
			}
			reader.close();
		} catch (IOException e) {
			Log.e("error", Log.getStackTraceString(e));
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return RetnString;
	}


	/**
	 * Gives the weekday as a digit with Monday as "1" and Sunday as "7". Calendar numbers Sunday
	 * as 1 through Saturday as 7, so subtracting 1 indexes weekDays with Sunday at 0. For example,
	 * a Wednesday (4) becomes index 3, which gives "3".
	 */
	public static String getWeekOfDate(Date dt) {
		String[] weekDays = {"7", "1", "2", "3", "4", "5", "6"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}

	/**
	 * Computes the percent of the current programme already played, using the HH:mm at the start
	 * of each text. Z_Time is the programme's length in minutes and X_Time the minutes left until
	 * the next start. For 20:00 to 21:00 with the clock at 20:45, Z is 60 and X is 15, so the
	 * result is (60 - 15) * 100 / 60 = 75. The result stays 45 when either text is "-" or 10
	 * characters or shorter, when the current text is the fallback, or when the times are
	 * unreadable.
	 */
	public static int getLiveProgress(String startEpg,String endEpg){
		//初始化
		long BF_Time = 45;
		if(startEpg != "-" && endEpg != "-" && startEpg.length()>10 && endEpg.length()>10 && !startEpg.contains("实时播出为准")){
			String End_Time = endEpg.substring(0,5).trim();
			String Start_Time = startEpg.substring(0,5).trim();
			if (Start_Time.length() == 5 && End_Time.length() == 5 && Start_Time.contains(":") && End_Time.contains(":")) {
				long Z_Time = minDiff(Start_Time, End_Time);
				long X_Time = minDiff(TimeUtils.getDate(1), End_Time);
				// Returns 100 once the next start has passed. Times carry no date, so a programme
				// running past midnight, such as 23:30 to 00:30, has a negative span and also
				// shows 100.
				if(X_Time <= 0 || Z_Time <= 0){
					BF_Time = 100;
				} else {
					BF_Time = ((Z_Time-X_Time) * 100) / Z_Time;
				}
			}
		}
		return (int)BF_Time;
	}

	/**
	 * Returns whole minutes from startTime to endTime, negative when endTime is earlier in the
	 * day; integer division drops any leftover seconds.
	 */
	public static long minDiff(String startTime, String endTime) {
		return (strtotime(endTime) - strtotime(startTime)) / 60;
	}

	/**
	 * Parses "HH:mm" as that time on the epoch day in the default time zone and returns it in
	 * seconds, so only differences between two such values carry meaning. The parse ignores text
	 * after the minutes, so 20:45:10 reads as 20:45. Text that does not parse gives 0.
	 */
	public static long strtotime(String time) {
		long unixTimestamp = 0;
		try {
			Date date = new SimpleDateFormat("HH:mm").parse(time);
			unixTimestamp = date.getTime() / 1000;
		} catch (ParseException e) {
			Log.e("error", Log.getStackTraceString(e));
		}
		return unixTimestamp;
	}
}
