package com.tencent.game.rhythmmaster.data2;

/**
 * One app-wall entry.
 */
public class ServerConfig {
	public String code;
	public String key;
	public String name;
	public String subtitle;
	public String imageUrl;
	public String packageName;
	public int folderName;
	public int type;
	public int id;
}
