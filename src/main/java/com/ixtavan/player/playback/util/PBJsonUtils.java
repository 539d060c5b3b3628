/*
 * Builds one shared Gson whose adapters read the SDK's enums from integer codes, dates from Unix
 * seconds, booleans from numbers or text, short results from code/msg/data objects, and CDN info
 * from an encoded URL. The static block registers one instance of each nested adapter, and
 * parseString deserializes through that Gson, so every model parsed there applies these rules to
 * its fields. Each enum adapter writes the enum's getType value back out as a JSON number,
 * matching what it reads. The nested adapters have private constructors, so only this class's
 * static block can create them.
 */
package com.ixtavan.player.playback.util;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPShortResult;
import com.baijiahulian.player.bean.CDNInfo;
import com.baijiahulian.player.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class PBJsonUtils {

	private static final String TAG = "PBJsonUtils";

	/**
	 * Public and shared: parseString uses this instance, and because it is public other code can
	 * use it directly. It is configured once in the static block below.
	 */
	public static Gson gson;
	public static final JsonParser jsonParser;

	static {
		GsonBuilder builder = new GsonBuilder();
		// Registered for both the primitive and the boxed type because Gson matches adapters by
		// exact type, so boolean fields would otherwise skip this deserializer.
		builder.registerTypeAdapter(boolean.class, new LPBooleanDeserializer());
		builder.registerTypeAdapter(Boolean.class, new LPBooleanDeserializer());
		builder.registerTypeAdapter(LPConstants.LPEndType.class, new LPEndTypeDeserializer());
		builder.registerTypeAdapter(LPConstants.LPSpeakState.class, new LPSpeakStateDeserializer());
		builder.registerTypeAdapter(LPConstants.LPUserState.class, new LPUserStateDeserializer());
		builder.registerTypeAdapter(LPConstants.LPUserType.class, new LPUserTypeDeserializer());
		// The room-type enum is handled by the adapter named LPClassTypeDeserializer.
		builder.registerTypeAdapter(LPConstants.LPRoomType.class, new LPClassTypeDeserializer());
		builder.registerTypeAdapter(LPConstants.LPMediaType.class, new LPMediaTypeDeserializer());
		builder.registerTypeAdapter(LPConstants.LPLinkType.class, new LPLinkTypeDeserializer());
		builder.registerTypeAdapter(LPShortResult.class, new LPShortResultDeserializer());
		builder.registerTypeAdapter(Date.class, new LPDateDeserializer());
		builder.registerTypeAdapter(LPConstants.LPGiftType.class, new LPGiftSerializer());
		// CDNInfo objects pass through CDNEncUrlDeserializer, so whenever enc_url is present their
		// url field holds the decoded enc_url.
		builder.registerTypeAdapter(CDNInfo.class, new CDNEncUrlDeserializer());
		builder.registerTypeAdapter(java.io.File.class, new FilePathTypeAdapter());
		gson = builder.create();

		jsonParser = new JsonParser();
	}

	/**
	 * A null jsonString yields null, and malformed JSON makes Gson throw JsonSyntaxException.
	 */
	public static <T> T parseString(String jsonString, Class<T> clz) {
		return gson.fromJson(jsonString, clz);
	}

	/**
	 * Reads a CDNInfo, first replacing url with the decoded enc_url when the object carries one.
	 */
	public static class CDNEncUrlDeserializer implements JsonDeserializer {
		private CDNEncUrlDeserializer() {}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return parseCdnInfo(jsonElement, type, jsonDeserializationContext);
		}

		public CDNInfo parseCdnInfo(JsonElement element, Type type, JsonDeserializationContext context) {
			// getAsJsonObject throws if the element is not a JSON object. The object is edited in
			// place, so the caller's JSON tree also ends up holding the decoded url.
			JsonObject jObject = element.getAsJsonObject();
			if (jObject.has("enc_url")) {
				if (jObject.has("url")) {
					jObject.remove("url");
				}
				jObject.addProperty("url", Utils.decodeUrl(jObject.get("enc_url").getAsString()));
			}
			// A plain new Gson is used instead of the context, because deserializing CDNInfo
			// through the context would land in this adapter again and recurse. The plain Gson has
			// none of the adapters above, so CDNInfo's own fields get Gson's default handling
			// rather than the number-as-boolean and enum-code rules.
			return new Gson().fromJson(jObject, type);
		}
	}

	/**
	 * Maps LPMediaType to and from its integer code. The link, room, user, user-state, speak-state
	 * and gift adapters below follow the same pattern.
	 */
	public static class LPMediaTypeDeserializer implements JsonDeserializer, JsonSerializer {
		private LPMediaTypeDeserializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeMediaType(jsonElement, type, jsonDeserializationContext);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			return serializeMediaType((LPConstants.LPMediaType) o, type, jsonSerializationContext);
		}

		public LPConstants.LPMediaType deserializeMediaType(JsonElement element, Type type, JsonDeserializationContext context) {
			// Linear scan that compares the JSON number with each constant's getType; if two
			// constants shared a code, the first one would win. An unknown code yields null, and
			// an element that cannot be read as an int makes getAsInt throw. JSON null never
			// reaches this method, because Gson returns null before calling the adapter.
			for (LPConstants.LPMediaType mediaType : LPConstants.LPMediaType.values()) {
				if (element.getAsInt() == mediaType.getType()) {
					return mediaType;
				}
			}
			return null;
		}

		public JsonElement serializeMediaType(LPConstants.LPMediaType src, Type type, JsonSerializationContext context) {
			// Writes the code as a JSON number, so reading it back through the scan above returns
			// the same constant.
			return new JsonPrimitive(src.getType());
		}
	}

	public static class LPLinkTypeDeserializer implements JsonDeserializer, JsonSerializer {
		private LPLinkTypeDeserializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeLinkType(jsonElement, type, jsonDeserializationContext);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			return serializeLinkType((LPConstants.LPLinkType) o, type, jsonSerializationContext);
		}

		public LPConstants.LPLinkType deserializeLinkType(JsonElement element, Type type, JsonDeserializationContext context) {
			for (LPConstants.LPLinkType linkType : LPConstants.LPLinkType.values()) {
				if (element.getAsInt() == linkType.getType()) {
					return linkType;
				}
			}
			return null;
		}

		public JsonElement serializeLinkType(LPConstants.LPLinkType src, Type type, JsonSerializationContext context) {
			return new JsonPrimitive(src.getType());
		}
	}

	/**
	 * Reads and writes LPRoomType codes. Unknown codes give null, so room-type fields can end up
	 * null.
	 */
	public static class LPClassTypeDeserializer implements JsonDeserializer, JsonSerializer {
		private LPClassTypeDeserializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeRoomType(jsonElement, type, jsonDeserializationContext);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			return serializeRoomType((LPConstants.LPRoomType) o, type, jsonSerializationContext);
		}

		public LPConstants.LPRoomType deserializeRoomType(JsonElement element, Type type, JsonDeserializationContext context) {
			for (LPConstants.LPRoomType roomType : LPConstants.LPRoomType.values()) {
				if (element.getAsInt() == roomType.getType()) {
					return roomType;
				}
			}
			return null;
		}

		public JsonElement serializeRoomType(LPConstants.LPRoomType src, Type type, JsonSerializationContext context) {
			return new JsonPrimitive(src.getType());
		}
	}

	public static class LPUserTypeDeserializer implements JsonDeserializer, JsonSerializer {
		private LPUserTypeDeserializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeUserType(jsonElement, type, jsonDeserializationContext);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			return serializeUserType((LPConstants.LPUserType) o, type, jsonSerializationContext);
		}

		public LPConstants.LPUserType deserializeUserType(JsonElement element, Type type, JsonDeserializationContext context) {
			for (LPConstants.LPUserType userType : LPConstants.LPUserType.values()) {
				if (element.getAsInt() == userType.getType()) {
					return userType;
				}
			}
			return null;
		}

		public JsonElement serializeUserType(LPConstants.LPUserType src, Type type, JsonSerializationContext context) {
			return new JsonPrimitive(src.getType());
		}
	}

	public static class LPUserStateDeserializer implements JsonDeserializer, JsonSerializer {
		private LPUserStateDeserializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeUserState(jsonElement, type, jsonDeserializationContext);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			return serializeUserState((LPConstants.LPUserState) o, type, jsonSerializationContext);
		}

		/**
		 * Unknown state codes deserialize to null rather than failing, so fields of this enum type
		 * can be null after parsing.
		 */
		public LPConstants.LPUserState deserializeUserState(JsonElement element, Type type, JsonDeserializationContext context) {
			for (LPConstants.LPUserState userState : LPConstants.LPUserState.values()) {
				if (element.getAsInt() == userState.getType()) {
					return userState;
				}
			}
			return null;
		}

		public JsonElement serializeUserState(LPConstants.LPUserState src, Type type, JsonSerializationContext context) {
			return new JsonPrimitive(src.getType());
		}
	}

	public static class LPSpeakStateDeserializer implements JsonDeserializer, JsonSerializer {
		private LPSpeakStateDeserializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeSpeakState(jsonElement, type, jsonDeserializationContext);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			return serializeSpeakState((LPConstants.LPSpeakState) o, type, jsonSerializationContext);
		}

		public LPConstants.LPSpeakState deserializeSpeakState(JsonElement element, Type type, JsonDeserializationContext context) {
			for (LPConstants.LPSpeakState speakState : LPConstants.LPSpeakState.values()) {
				if (element.getAsInt() == speakState.getType()) {
					return speakState;
				}
			}
			return null;
		}

		public JsonElement serializeSpeakState(LPConstants.LPSpeakState src, Type type, JsonSerializationContext context) {
			return new JsonPrimitive(src.getType());
		}
	}

	/**
	 * Converts between Date and whole Unix seconds in both directions.
	 */
	public static class LPDateDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date> {
		private LPDateDeserializer() {
		}

		@Override
		public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			// The multiplication by 1000 is done on a long, so 1700 seconds becomes 1,700,000 ms.
			// getAsLong also parses numeric strings, so "1700" reads the same way.
			return new Date(jsonElement.getAsLong() * 1000);
		}

		@Override
		public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
			// Integer division drops the milliseconds: a Date at 1,999 ms is written as 1, which
			// reads back as 1,000 ms.
			return new JsonPrimitive(date.getTime() / 1000);
		}
	}

	/**
	 * Unlike the other enum adapters, lookup is delegated to LPEndType.from instead of a scan
	 * here.
	 */
	public static class LPEndTypeDeserializer implements JsonDeserializer, JsonSerializer {
		private LPEndTypeDeserializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeEndType(jsonElement, type, jsonDeserializationContext);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			return serializeEndType((LPConstants.LPEndType) o, type, jsonSerializationContext);
		}

		public LPConstants.LPEndType deserializeEndType(JsonElement element, Type type, JsonDeserializationContext context) {
			return LPConstants.LPEndType.from(element.getAsInt());
		}

		public JsonElement serializeEndType(LPConstants.LPEndType src, Type type, JsonSerializationContext context) {
			return new JsonPrimitive(src.getType());
		}
	}

	public static class LPGiftSerializer implements JsonDeserializer, JsonSerializer {
		private LPGiftSerializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeGiftType(jsonElement, type, jsonDeserializationContext);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			return serializeGiftType((LPConstants.LPGiftType) o, type, jsonSerializationContext);
		}

		/**
		 * Scans the LPGiftType constants by code, and unknown codes give null.
		 */
		public LPConstants.LPGiftType deserializeGiftType(JsonElement element, Type type, JsonDeserializationContext context) {
			for (LPConstants.LPGiftType endType : LPConstants.LPGiftType.values()) {
				if (element.getAsInt() == endType.getType()) {
					return endType;
				}
			}
			return null;
		}

		public JsonElement serializeGiftType(LPConstants.LPGiftType src, Type type, JsonSerializationContext context) {
			return new JsonPrimitive(src.getType());
		}
	}

	/**
	 * Builds LPShortResult by hand from the keys code, msg and data instead of relying on
	 * field-name mapping.
	 */
	public static class LPShortResultDeserializer implements JsonDeserializer {
		private LPShortResultDeserializer() {
		}

		@Override
		public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return deserializeShortResult(jsonElement, type, jsonDeserializationContext);
		}

		public LPShortResult deserializeShortResult(JsonElement element, Type type, JsonDeserializationContext context) {
			JsonObject jsonObject = element.getAsJsonObject();
			LPShortResult shortResult = new LPShortResult();
			// The key names differ from the field names (code to errNo, msg to message), which is
			// why the mapping is manual. A missing code or msg key makes get return null and the
			// following call throw, and a JSON null msg makes getAsString throw.
			shortResult.errNo = jsonObject.get("code").getAsInt();
			shortResult.message = jsonObject.get("msg").getAsString();
			// data is kept as an unparsed JSON element for the caller to read later, and it is
			// null when the key is absent.
			shortResult.data = jsonObject.get("data");
			return shortResult;
		}
	}

	public static class LPBooleanDeserializer implements JsonDeserializer<Boolean> {
		private LPBooleanDeserializer() {
		}

		@Override
		public Boolean deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			// A JSON number is true when non-zero; anything else is read by getAsBoolean. getAsInt
			// runs only if getAsBoolean throws, and then any non-zero value means true. If both
			// throw, the trace is printed and false is returned, so this deserializer never throws.
			boolean ret = false;
			try {
				// getAsDouble is used rather than getAsInt so that fractions count: 0.5 gives
				// true, where an int read would truncate it to 0 and give false. Text such as "1"
				// gives false, because getAsBoolean parses strings without throwing, so the int
				// fallback never runs.
				if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isNumber()) {
					ret = jsonElement.getAsDouble() != 0;
				} else {
					ret = jsonElement.getAsBoolean();
				}
			}
			catch (Exception e) {
				try {
					if (jsonElement.getAsInt() != 0) {
						ret = true;
					}
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
			return ret;
		}
	}
}
