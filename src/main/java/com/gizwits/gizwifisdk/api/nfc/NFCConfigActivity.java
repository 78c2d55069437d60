/*
 * Shows a small centred screen that waits for an NFC tag and writes Wi-Fi onboarding data to it as
 * a series of 4-byte page writes. onCreate reads the SSID, password, IP, BSSID, sequence number
 * and timeout from the launching intent, builds the foreground-dispatch filters and schedules a
 * close after the timeout. Each tag that arrives in onNewIntent is connected through techRequest
 * and handed to startConfig, which frames the fields into one buffer, splits it into commandList
 * and lets transceive send the commands in order. Results reach the SDK as JSON messages through
 * callBack: not supported from onCreate, stopped from onDestroy when no write completed.
 */
package com.gizwits.gizwifisdk.api.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.MessageHandler;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.log.SDKLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class NFCConfigActivity extends Activity {
	/**
	 * Nibble-to-digit table for bytesToHex, indexed by a value from 0 to 15.
	 */
	protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();
	IntentFilter[] mIntentFilter;
	PendingIntent mPendingIntent;
	NfcAdapter adapter;
	LinearLayout linearLayout;
	TextView tv_tip;
	String ssid;
	String pwd;
	String ip;
	String bssid;
	/**
	 * Echoed back as "sn" in every callBack message.
	 */
	int configSN;
	long timeout;
	/**
	 * Created in onCreate before dispatch is enabled in onResume, so it exists before any tag can
	 * arrive; transceive sends every command through its handle.
	 */
	private TagTechnologyRequest techRequest = null;
	/**
	 * Rebuilt from scratch by startConfig for each tag and read by index in transceive.
	 */
	private List<byte[]> commandList = new ArrayList<byte[]>();

	private static final String Iso15693IOS = "iso15693";
	private static final String MifareIOS = "mifare";
	private static final String FelicaIOS = "felica";

	/**
	 * These names are compared with techRequest.getTechType() in transceive to pick the
	 * android.nfc.tech class the handle is cast to.
	 */
	private static final String NfcV = "NfcV";// Iso15693
	private static final String NfcA = "NfcA";// MifareIOS MifareUltralight
	private static final String NfcF = "NfcF";// FelicaIOS
	private static final String NfcB = "NfcB";
	private static final String IsoDep = "IsoDep";
	private static final String NdefType = "Ndef";
	private static final String MifareClassic = "MifareClassic";
	private static final String MifareUltralight = "MifareUltralight";
	
	/**
	 * Set true only after the last command is sent; onDestroy reads it to decide whether to report
	 * that onboarding stopped.
	 */
	boolean isWriteSuccess = false;
	
	/**
	 * Every message closes the activity, whatever its what value; onCreate posts 101 after the
	 * timeout and onDestroy removes it.
	 */
	Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		adapter = NfcAdapter.getDefaultAdapter(this);
		ssid = getIntent().getStringExtra("ssid");
		pwd = getIntent().getStringExtra("pwd");
		ip = getIntent().getStringExtra("ip");
		bssid = getIntent().getStringExtra("bssid");
		configSN = getIntent().getIntExtra("sn", 0);
		timeout = getIntent().getLongExtra("timeout", 0);
		SDKLog.e("nfcconfig:" + ssid + " " + ip + " " + bssid);
		// 检查设备是否存在
		if (adapter == null){
			callBack(GizWifiErrorCode.GIZ_SDK_NOT_SUPPORT_NFC);
			finish();
		}
		else if (!adapter.isEnabled()){
			// With NFC switched off the system NFC settings screen is opened, and this activity
			// stays behind it, waiting for a tag.
			Intent nfcSettings = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
	        startActivity(nfcSettings);
		}
		// SINGLE_TOP makes a discovered tag come back to this running instance through onNewIntent
		// instead of starting a new copy.
		mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).
				addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
		IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
		IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
		try {
			ndef.addDataType("*/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			e.printStackTrace();
		}
		mIntentFilter = new IntentFilter[] { ndef, tag, tech };
		ArrayList<String> list = new ArrayList<String>();
		list.add(MifareIOS);
		list.add(NfcA);
		list.add(NdefType);
		techRequest = new TagTechnologyRequest(list);
		// sendEmptyMessageDelayed takes milliseconds, so the "timeout" extra is in milliseconds.
		handler.sendEmptyMessageDelayed(101, timeout);
	}
	
	
	public void initView(){
		linearLayout = new LinearLayout(this);
		linearLayout.setPadding(200,200,200,200);
		linearLayout.setGravity(Gravity.CENTER);
		setContentView(linearLayout);
		tv_tip = new TextView(this);
		tv_tip.setText("请靠近NFC");
		tv_tip.setGravity(Gravity.CENTER);
		linearLayout.addView(tv_tip);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passing null tech lists leaves the three intent filters alone to decide which tags are
		// dispatched here.
		adapter.enableForegroundDispatch(this, mPendingIntent, mIntentFilter,
				null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		adapter.disableForegroundDispatch(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The parsed text is only logged; the write below goes ahead whatever the tag holds.
		String result = readNfcTag(intent);
		String action = intent.getAction();
		if (!TextUtils.isEmpty(result)) {
			Log.e("getTag", result + " " + action);
		} else {
			Log.e("getTag", "error " + action);
		}
		Tag ndefTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		// Each of the three actions ends the same way: connect techRequest to the tag, then write
		// the configuration.
		if (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
			Ndef ndef = Ndef.get(ndefTag);
			Parcelable[] rawMsgs = intent
					.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
			techRequest.connect(ndefTag);
			startConfig(ssid, pwd, ip, bssid);
		} else if (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
			if (Arrays.asList(ndefTag.getTechList()).contains(
					Ndef.class.getName())) {
				Ndef ndef = Ndef.get(ndefTag);
			}
			techRequest.connect(ndefTag);
			startConfig(ssid, pwd, ip, bssid);
		} else if (action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {

			for (int i = 0; i < ndefTag.getTechList().length; i++) {
				Log.e("getTag",
						"getTag " + ndefTag.getTechList()[i]);
			}
			boolean connectResult = techRequest.connect(ndefTag);
			Log.e("getTag", "connectResult:" + connectResult);
			startConfig(ssid, pwd, ip, bssid);
		}
	}

	/**
	 * A char from 128 to 2047 becomes two bytes, e.g. 'é' U+00E9 gives C3 A9, and every char
	 * above becomes three, e.g. '中' U+4E2D gives E4 B8 AD. The buffer is sized 3 per char and
	 * trimmed to what was used.
	 */
	public static byte[] getUTF8BytesFromGBKString(String gbkStr) {
		int n = gbkStr.length();
		byte[] utfBytes = new byte[3 * n];
		int k = 0;
		for (int i = 0; i < n; i++) {
			int m = gbkStr.charAt(i);
			if (m < 128 && m >= 0) {
				utfBytes[k++] = (byte) m;
				continue;
			}
			if (m < 0x800) {
				utfBytes[k++] = (byte) (0xc0 | (m >> 6));
				utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
				continue;
			}
			utfBytes[k++] = (byte) (0xe0 | (m >> 12));
			utfBytes[k++] = (byte) (0x80 | ((m >> 6) & 0x3f));
			utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
		}
		if (k < utfBytes.length) {
			byte[] tmp = new byte[k];
			System.arraycopy(utfBytes, 0, tmp, 0, k);
			return tmp;
		}
		return utfBytes;
	}

	public void startConfig(String ssid, String pwd, String ip, String bssid) {
		byte[] ssidBytes = new byte[0];
		byte[] pwdBytes = new byte[0];
		byte[] ipBytes = new byte[0];
		byte[] bssidBytes = new byte[0];
		try {
			// Stays false when the SSID is empty; it sets the encoding flag in byte 1 and gates
			// the BSSID field.
			boolean hasChinese = false;
			if (!TextUtils.isEmpty(ssid)) {
				hasChinese = isContainChinese(ssid);
				// An SSID with Chinese characters is sent as its GBK percent-escaped ASCII text,
				// e.g. "中" becomes "%D6%D0"; other SSIDs are sent as plain UTF-8.
				String gbkEscapedSsid = URLEncoder.encode(ssid, "GBK");
				if (hasChinese) {
					ssidBytes = gbkEscapedSsid.getBytes("UTF-8");
				} else {
					ssidBytes = ssid.getBytes("UTF-8");
				}
			}
			if (!TextUtils.isEmpty(pwd)) {
				pwdBytes = pwd.getBytes("UTF-8");
			}
			if (!TextUtils.isEmpty(ip)) {
				ipBytes = ip.getBytes("UTF-8");
			}
			// Each colon-separated part is read as two upper-case hex digits, e.g. "a4:5e" gives
			// 0xA4 0x5E; charToByte turns any non-hex character into -1.
			if (!TextUtils.isEmpty(bssid) && bssid.contains(":") && hasChinese) {
				String[] bssidStrings = bssid.toUpperCase().split(":");
				bssidBytes = new byte[bssidStrings.length];
				for (int i = 0; i < bssidStrings.length; i++) {
					bssidBytes[i] = (byte) ((charToByte(bssidStrings[i]
							.charAt(0)) << 4) | charToByte(bssidStrings[i]
							.charAt(1)));
				}
			}

			// The layout below fills len minus 2 bytes, so the last two bytes stay zero; e.g. SSID
			// "ab", password "1234", no IP or BSSID gives len 20, with 18 bytes written.
			int len = 6;
			len += ssidBytes.length + 2;
			len += pwdBytes.length + 2;
			len += ipBytes.length + 2;
			len += bssidBytes.length + 2;
			byte[] commond = new byte[len];
			// The header is byte 0 = 1, byte 1 = the Chinese flag, then marker bytes 0x55 0xAA;
			// after it each field is a tag letter, a one-byte length and the data.
			commond[0] = 0x1;
			if (hasChinese) {
				commond[1] = 0x1;
			} else {
				commond[1] = 0x0;
			}
			commond[2] = 0x55;
			commond[3] = (byte) 0xAA;
			commond[4] = "s".getBytes("UTF-8")[0];
			// Only the low 8 bits of each length are kept, so the length field holds one byte.
			commond[5] = (byte) (ssidBytes.length & 0xFF);
			int position = 6;
			System.arraycopy(ssidBytes, 0, commond, position, ssidBytes.length);
			position += ssidBytes.length;
			commond[position++] = "p".getBytes("UTF-8")[0];
			commond[position++] = (byte) (pwdBytes.length & 0xFF);
			System.arraycopy(pwdBytes, 0, commond, position, pwdBytes.length);
			position += pwdBytes.length;
			commond[position++] = "i".getBytes("UTF-8")[0];
			commond[position++] = (byte) (ipBytes.length & 0xFF);
			System.arraycopy(ipBytes, 0, commond, position, ipBytes.length);
			position += ipBytes.length;
			commond[position++] = "b".getBytes("UTF-8")[0];
			commond[position++] = (byte) (bssidBytes.length & 0xFF);
			System.arraycopy(bssidBytes, 0, commond, position,
					bssidBytes.length);
			Log.e("commond:", "length " + commond.length);

			// Drops the commands built for any earlier tag.
			commandList.clear();
			// 每条写入命令带4字节数据，不足4字节的末尾补0
			int pageSize = 4;
			// Each command is 0xA2, the Ultralight-style WRITE, followed by a page number counting
			// up from 0x30 and 4 data bytes; for len 22 this gives pages 0x30 to 0x34, then page
			// 0x35 with 2 data bytes and 2 zero bytes.
			for (int i = 0; i < len / pageSize; i++) {
				byte[] cmd = new byte[pageSize + 2];
				cmd[0] = (byte) 0xA2;
				cmd[1] = (byte) (0x30 + i);
				System.arraycopy(commond, i * pageSize, cmd, 2, pageSize);
				commandList.add(cmd);
			}
			if (len % pageSize != 0) {
				byte[] cmd = new byte[pageSize + 2];
				cmd[0] = (byte) 0xA2;
				cmd[1] = (byte) (0x30 + len / pageSize);
				System.arraycopy(commond, (len / pageSize) * pageSize, cmd, 2, len % pageSize);
				commandList.add(cmd);
			}
			transceive(0);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Sends commandList[index], and after a reply it recurses to index+1, so a full write nests
	 * one call per command.
	 */
	public void transceive(int index) {
		// Past the last command the write counts as done, so onDestroy stays silent after the
		// one-second close; no success callback is sent here.
		if (index >= commandList.size()) {
			isWriteSuccess = true;
			tv_tip.setText("写入成功");
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					finish();
				}
			}, 1000);
			return ;
		}
		byte[] cmd = commandList.get(index);
		byte[] payload = new byte[] {};
		// If techRequest is null nothing is sent, and the chain stops without a message.
		synchronized (this) {
			if (techRequest != null) {
				try {
					String Techtype = techRequest.getTechType();
					TagTechnology techHandle = techRequest.getTechHandle();
					// A technology type not in this chain leaves payload empty, and the chain
					// still moves on to the next command.
					if (Techtype.equals(NfcA)) {
						NfcA TagNfcA = (NfcA) techHandle;
						payload = TagNfcA.transceive(cmd);
					} else if (Techtype.equals(NfcB)) {
						NfcB TagNfcB = (NfcB) techHandle;
						payload = TagNfcB.transceive(cmd);
					} else if (Techtype.equals(NfcF)) {
						NfcF TagNfcF = (NfcF) techHandle;
						payload = TagNfcF.transceive(cmd);
					} else if (Techtype.equals(NfcV)) {
						NfcV TagNfcV = (NfcV) techHandle;
						payload = TagNfcV.transceive(cmd);
					} else if (Techtype.equals(IsoDep)) {
						IsoDep TagIsoDep = (IsoDep) techHandle;
						payload = TagIsoDep.transceive(cmd);
					} else if (Techtype.equals(MifareClassic)) {
						MifareClassic TagMifareClassic = (MifareClassic) techHandle;
						payload = TagMifareClassic.transceive(cmd);
					} else if (Techtype.equals(MifareUltralight)) {
						MifareUltralight TagMifareUltralight = (MifareUltralight) techHandle;
						payload = TagMifareUltralight.transceive(cmd);
					}
					// The tag's reply is logged as hex but not checked.
					Log.e("getTag", bytesToHex(payload));
					transceive(index+1);
				} catch (Exception e) {
					isWriteSuccess = false;
					tv_tip.setText("写入失败,请重新靠近NFC");
				}
			}
		}
	}

	/**
	 * True if any character lies in U+4E00 to U+9FA5, e.g. "Home中" is true and "Café" is false.
	 */
	public static boolean isContainChinese(String str) {

		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}

	/**
	 * Each byte becomes two upper-case digits, high nibble first, e.g. {0x0A, (byte) 0xFF} gives
	 * "0AFF"; & 0xFF stops negative bytes from indexing with a sign-extended value.
	 */
	public static String bytesToHex(byte[] bytes) {

		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	/**
	 * Only upper-case digits are found, which is why startConfig upper-cases the BSSID before
	 * calling this.
	 */
	private static byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * Returns the text of the first record of the first NDEF message for NDEF_DISCOVERED intents,
	 * and null for other actions, missing messages or a record that fails to parse.
	 */
	public static String readNfcTag(Intent intent) {
		String action = intent.getAction();
		String info = null;
		boolean ndef = NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action);
		if (ndef) {
			Parcelable[] rawMsgs = intent
					.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
			NdefMessage[] msgs = null;
			if (rawMsgs != null) {
				msgs = new NdefMessage[rawMsgs.length];
				for (int i = 0; i < rawMsgs.length; i++) {
					msgs[i] = (NdefMessage) rawMsgs[i];
					int size = msgs[i].toByteArray().length;
				}
			}
			if (msgs != null) {
				try {
					info = parseTextRecord(msgs[0].getRecords()[0]);
				} catch (Exception e) {
				}
			}
		}
		return info;
	}

	/**
	 * Example: payload 02 'e' 'n' 'H' 'i' has status byte 0x02, so bit 7 is clear (UTF-8), the
	 * language code is 2 bytes ("en") and the text is "Hi".
	 */
	private static String parseTextRecord(NdefRecord ndefRecord) {
		/**
		 * 判断数据是否为NDEF格式
		 */
		// 判断TNF
		if (ndefRecord.getTnf() != NdefRecord.TNF_WELL_KNOWN) {
			return null;
		}
		// 判断可变的长度的类型
		if (!Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT)) {
			return null;
		}
		try {
			// 获得字节数组，然后进行分析
			byte[] payload = ndefRecord.getPayload();
			// 下面开始NDEF文本数据第一个字节，状态字节
			// 判断文本是基于UTF-8还是UTF-16的，取第一个字节"位与"上16进制的80，16进制的80也就是最高位是1，
			// 其他位都是0，所以进行"位与"运算后就会保留最高位
			String textEncoding = ((payload[0] & 0200) == 0) ? "UTF-8"
					: "UTF-16";
			// 3f最高两位是0，低六位是1，所以进行"位与"运算后获得低六位，即语言编码长度
			int languageCodeLength = payload[0] & 0077;
			// 下面开始NDEF文本数据第二个字节，语言编码
			// 获得语言编码
			String languageCode = new String(payload, 1, languageCodeLength,
					"US-ASCII");
			// 下面开始NDEF文本数据后面的字节，解析出文本
			String textRecord = new String(payload,
					languageCodeLength + 1,
					payload.length - languageCodeLength - 1, textEncoding);
			return textRecord;
		} catch (Exception e) {
			// Any decoding or range failure, such as a language length past the end of the
			// payload, surfaces as IllegalArgumentException, which readNfcTag swallows.
			throw new IllegalArgumentException();
		}
	}

	/**
	 * The pending timeout is cancelled and "stopped" is reported whenever the write did not
	 * finish, including a user back-out, on a phone with NFC (without it, onCreate has reported
	 * not supported).
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!isWriteSuccess && adapter != null) {
			handler.removeMessages(101);
			callBack(GizWifiErrorCode.GIZ_SDK_ONBOARDING_STOPPED);
		}
	}
	
	/**
	 * Sends {"errorCode", "sn", "cmd": 1012} as a string in msg.obj with what 5 to the SDK's
	 * shared handler; if that handler is null the result is dropped.
	 */
	public void callBack(GizWifiErrorCode result){
		JSONObject data = new JSONObject();
		try {
			data.put("errorCode", result.getResult());
			data.put("sn", configSN);
			data.put("cmd", 1012);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 5;
		msg.obj = data.toString();
		Handler mainHandler = MessageHandler.getSingleInstance().getHandler();
		if (mainHandler != null) {
			mainHandler.sendMessage(msg);
		}
	}
	
}
