// Stand-in for the Gizwits SDK class Constant: where product files are kept when SDKLog.isSDCard.
package com.gizwits.gizwifisdk.api;

class Constant {
	static String productFilePath;
}
