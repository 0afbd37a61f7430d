package com.tencent.game.rhythmmaster.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageLoader {
	public static Map pendingLoads = new HashMap();
	public static List loadingUrls = new ArrayList();
}
