/*
 * Parcelable holder of a URL prefix and a list of label and id pairs.
 */
package hdp.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HuiboDataInfo implements android.os.Parcelable {
	public String preurl;
	public ArrayList<Lable_id> list;
	public static final Parcelable.Creator<HuiboDataInfo> CREATOR = new Parcelable.Creator<HuiboDataInfo>() {

		@Override
		public HuiboDataInfo createFromParcel(Parcel parcel) {
			HuiboDataInfo rm = new HuiboDataInfo();
			rm.preurl = parcel.readString();
			rm.list = new ArrayList<Lable_id>();
			// Reads in the same order writeToParcel writes: preurl, then the list. The result
			// always gets a newly created list to fill.
			parcel.readList(rm.list, HuiboDataInfo.Lable_id.class.getClassLoader());
			return rm;
		}

		@Override
		public HuiboDataInfo[] newArray(int size) {
			return new HuiboDataInfo[size];
		}
	};

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		parcel.writeString(preurl);
		// writeList can carry Lable_id entries because they are Serializable.
		parcel.writeList(list);

	}

	public static class Lable_id implements java.io.Serializable {
		public String label;
		public String id;
	}

}
