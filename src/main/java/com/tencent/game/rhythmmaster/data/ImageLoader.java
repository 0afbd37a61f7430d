package com.tencent.game.rhythmmaster.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wall download queue: at most three urls load at once; the rest wait in arrival order.
 */
public class ImageLoader {
    /** url -> {url, name, level as text, group}, the layout MessageHandler what=4 takes. */
    public static Map pendingLoads = Collections.synchronizedMap(new LinkedHashMap());
    public static List loadingUrls = Collections.synchronizedList(new ArrayList());
}
