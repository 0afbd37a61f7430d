package com.tencent.game.rhythmmaster.data2;

import com.tencent.game.rhythmmaster.net.model.JsonModel;

import org.json.JSONObject;

/**
 * One app-wall entry, read from an object of the server's list (an array under "apps").
 */
public class ServerConfig implements JsonModel {
	public String code;
	/** The download key: the URL of the app's file (for type 2, of its page). */
	public String key;
	public String name;
	/** The icon's URL. */
	public String iconUrl;
	/** The label shown instead of the name when not empty. */
	public String label;
	public String packageName;
	/** The icon cache folder. */
	public int iconFolder;
	public int type;
	public int id;

	public String getKey() {
		return "apps";
	}

	public void parse(JSONObject obj) {
		if (obj == null)
			return;
		code = obj.optString("code", null);
		key = obj.optString("key", null);
		name = obj.optString("name", null);
		iconUrl = obj.optString("icon", null);
		label = obj.optString("label", null);
		packageName = obj.optString("packageName", null);
		iconFolder = obj.optInt("folder");
		type = obj.optInt("type");
		id = obj.optInt("id");
	}
}
