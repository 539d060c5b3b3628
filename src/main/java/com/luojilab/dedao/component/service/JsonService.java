package com.luojilab.dedao.component.service;

import com.google.gson.Gson;

/**
 * Turns route parameters carried as JSON text into objects and back; the generated
 * {@code $$Router$$Autowired} injectors take it for @Autowired fields of object types.
 */
public interface JsonService {

    /**
     * The object the JSON text describes, or null for null text.
     */
    <T> T parseObject(String text, Class<T> clazz);

    /**
     * Gson writes a null instance as the text "null".
     */
    String toJsonString(Object instance);

    class Factory {
        private static final Factory INSTANCE = new Factory();

        private final JsonService service = new GsonJsonService();

        public static Factory getInstance() {
            return INSTANCE;
        }

        public JsonService create() {
            return service;
        }
    }

    class GsonJsonService implements JsonService {
        /**
         * Gson instances are thread-safe, so this one serves every caller of the shared factory.
         */
        private final Gson gson = new Gson();

        @Override
        public <T> T parseObject(String text, Class<T> clazz) {
            if (text == null) {
                return null;
            }
            // Malformed text throws Gson's JsonSyntaxException, which is not caught here.
            return gson.fromJson(text, clazz);
        }

        @Override
        public String toJsonString(Object instance) {
            return gson.toJson(instance);
        }
    }
}
