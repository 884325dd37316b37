/*
 * Holds three private string routines and a main that only creates a Gson instance. doCryptograph
 * reverses the text, XORs each char with a random key from 1 to 100 taken mod 32, and appends the
 * key as the last char; reCryptograph reads that last char back and undoes both steps. Md5 returns
 * the lowercase hex MD5 of the string's bytes in the platform default charset.
 */
package hdp.player;

import com.ali.fixHelper;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Test {
	private String args;
	private static boolean Stop = false;
	private static String Outres = "";
	private static String pWangzhi = "";

	static {
		fixHelper.fixfunc(new int[]{5429, 1});
	}

	private static String doCryptograph(String strOriginal)
	{             
	  String strReturn = new String();           
	  // Only key % 32 (0 to 31) changes characters, so a key of 32, 64 or 96 leaves the text
	  // merely reversed. Example: "ab" with key 33 reverses to "ba", XORs with 1 to "c`", then
	  // appends char 33, giving "c`!".
	  int intRnd = (int) (100 * Math.random() + 1);                     
	  StringBuffer strOriToB = new StringBuffer(strOriginal);           
	  strOriToB = strOriToB.reverse();                     
	  for(int i = 0; i < strOriToB.length(); i++)           
	  {                
	  char charTemp = strOriToB.charAt(i);                      
	  int intCryption = (int) charTemp;                     
	  intCryption = intCryption ^ (intRnd % 32);                      
	  strReturn += (char)intCryption;           
	  }             
	  strReturn += (char) intRnd;             
	  return strReturn;
	}
	
	
	
	
	private static String reCryptograph(String strCryptograph)
	{
		String strReturn = new String();           
		String strTemp = "";;                 
		int intTemp;                  
		strTemp = new String();                 
		// The last char holds the key; the rest is XORed back first and then reversed, the reverse
		// order of doCryptograph. Empty input throws StringIndexOutOfBoundsException at charAt.
		intTemp = (int) strCryptograph.charAt(strCryptograph.length() - 1);
		strTemp = strCryptograph.substring(0, strCryptograph.length() - 1);               
		for(int i = 0; i < strTemp.length(); i++)           
		{                
		int intCrypt = (int) strTemp.charAt(i);                     
		intCrypt = intCrypt ^ (intTemp % 32);                     
		strReturn += (char) intCrypt; 
		}                
		StringBuffer strRe = new StringBuffer(strReturn); 
		strRe = strRe.reverse();
		strReturn = new String(strRe);
		return strReturn; 
		}
	
	
	private static String Md5(String str){
		MessageDigest md;
		String md5="";//这里我们把它声明字符串变量  
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			byte bt[]=md.digest();  
			StringBuffer hex=new StringBuffer("");  
			for(int i=0;i<bt.length;i++){  
				int t=bt[i];  
				// Bytes are signed, so negatives get 256 added and values below 16 get a leading
				// zero, giving two hex digits per byte: -1 gives ff and 10 gives 0a.
				if(t<0) t+=256;  
				if(t<16) hex.append("0");  
				hex.append(Integer.toHexString(t));  
				}  
			md5=hex.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();  
		}  
		return md5;//返回得到的md5  
	}
	
	private static String type = "";
	
	private static String pUa = "";
	
	private static String pKey2 = "";
	
	private String key1;
	
	public static void main(String[] args) {
		Gson gson = new Gson();
	}
	
	
	
	public Test() {
	}
}
