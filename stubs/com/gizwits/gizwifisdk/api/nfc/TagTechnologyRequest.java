// Stand-in for the Gizwits SDK class TagTechnologyRequest: connects the first requested tag technology
// (simple names of android.nfc.tech classes, e.g. "NfcA") that the tag offers.
package com.gizwits.gizwifisdk.api.nfc;

import android.nfc.Tag;
import android.nfc.tech.TagTechnology;

import java.util.ArrayList;
import java.util.Arrays;

class TagTechnologyRequest {
	private final ArrayList<String> techs;
	private String techType;
	private TagTechnology techHandle;

	TagTechnologyRequest(ArrayList<String> techs) {
		this.techs = techs;
	}

	boolean connect(Tag tag) {
		for (String tech : techs) {
			if (Arrays.asList(tag.getTechList()).contains("android.nfc.tech." + tech)) {
				try {
					TagTechnology handle = (TagTechnology) Class.forName("android.nfc.tech." + tech)
							.getMethod("get", Tag.class).invoke(null, tag);
					handle.connect();
					techType = tech;
					techHandle = handle;
					return true;
				} catch (Exception e) {
					return false;
				}
			}
		}
		return false;
	}

	String getTechType() {
		return techType;
	}

	TagTechnology getTechHandle() {
		return techHandle;
	}
}
