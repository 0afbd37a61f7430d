package com.tencent.game.rhythmmaster.net.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.game.rhythmmaster.strings.EncodedStrings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelParserTest {
	// Keys are the models' own (hidden, so "") strings; only the first field of each is set.
	private static String wrap(String key, Object value) throws Exception {
		return new JSONObject().put(key, value).toString();
	}

	private static JSONObject first(Object value) throws Exception {
		return new JSONObject().put(EncodedStrings.encodedString002, value);
	}

	@Test
	public void buildsModelsFromJson() throws Exception {
		ResultModel result = (ResultModel) ModelParser.parseObject(ResultModel.class,
				wrap(new ResultModel().getKey(), first(7)));
		assertEquals(7, result.resultCode);

		DeviceInfo device = (DeviceInfo) ModelParser.parseObject(DeviceInfo.class,
				wrap(new DeviceInfo().getKey(), first("35")));
		assertEquals("35", device.osVersion);

		JsonModel[] notices = ModelParser.parseArray(NoticeModel.class,
				wrap(new NoticeModel().getKey(), new JSONArray().put(first("a")).put(first("b"))));
		// The array takes the type of the class passed in, not plain JsonModel[].
		assertTrue(notices instanceof NoticeModel[]);
		assertEquals(2, notices.length);
		assertEquals("b", ((NoticeModel) notices[1]).title);
	}

	@Test
	public void rejectedInputGivesNull() throws Exception {
		String key = new NoticeModel().getKey();
		// Null input, broken JSON, a missing key, or a number where an object belongs all give
		// null.
		assertNull(ModelParser.parseObject(NoticeModel.class, null));
		assertNull(ModelParser.parseObject(NoticeModel.class, "{"));
		assertNull(ModelParser.parseObject(NoticeModel.class, "not json"));
		assertNull(ModelParser.parseObject(NoticeModel.class, "{}"));
		assertNull(ModelParser.parseObject(NoticeModel.class, wrap(key, 1)));
		// An object where an array is expected gives null, and so does a non-object element.
		assertNull(ModelParser.parseArray(NoticeModel.class, wrap(key, first("a"))));
		assertNull(ModelParser.parseArray(NoticeModel.class, wrap(key, new JSONArray().put(1))));
		// An empty array is not rejected: it gives a zero-length array.
		assertEquals(0, ModelParser.parseArray(NoticeModel.class, wrap(key, new JSONArray())).length);
	}
}
