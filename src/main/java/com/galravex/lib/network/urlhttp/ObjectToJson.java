/*
 * Converts an arbitrary Java value into org.json form by recursive dispatch. JSON values and
 * non-array base types pass through, maps become JSONObject, and lists, sets and arrays become
 * JSONArray. Any other object is read field by field through reflection, up its whole superclass
 * chain. toJson rejects a null root and returns the string form of the result.
 */
package com.galravex.lib.network.urlhttp;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class ObjectToJson extends JsonConverter {

    /**
     * 自定义 Json 转换器，在不借助第三方 json 转换库下，简单实现对对象 Object、JSONObject、JSONArray、List、Set、Map、基本类型、数组转换成 JSONObject 或 JSONArray。
     */
    protected static String toJson(Object object) throws Exception {
        // Only the root must be non-null; nested null values are passed to put as null.
        HttpUtil.checkThrowNullPointException(object, "Object is null");
        // The result may be a plain value, so e.g. toJson(5) returns "5" rather than a JSON
        // object.
        return objectToJSONObject(object).toString();
    }

    private static Object objectToJSONObject(Object object) throws Exception {
        if (object == null)
            return null;

        // Already-built JSON is returned as it is, before the reflection branch could read its
        // internal fields.
        if (object instanceof JSONObject || object instanceof JSONArray)
            return object;

        // Arrays are excluded here so they reach the JSONArray branch element by element.
        if (isBaseType(object.getClass()) && !object.getClass().isArray())
            return object;

        if (object instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) object;
            JSONObject jsonObject = new JSONObject();
            for (Object o : map.keySet()) {
                Object value = map.get(o);
                // Keys are turned into text with String.valueOf, so keys such as 1 and "1" collide
                // and the one seen later in iteration wins.
                jsonObject.put(String.valueOf(o), objectToJSONObject(value));
            }
            return jsonObject;
        }

        if (object instanceof List) {
            List<?> list = (List<?>) object;
            JSONArray jsonArray = new JSONArray();
            for (Object o : list) {
                jsonArray.put(objectToJSONObject(o));
            }
            return jsonArray;
        }

        if (object instanceof Set) {
            Set<?> set = (Set<?>) object;
            JSONArray jsonArray = new JSONArray();
            for (Object o : set) {
                jsonArray.put(objectToJSONObject(o));
            }
            return jsonArray;
        }

        // Array.get boxes primitive elements, so int[] and Object[] take the same path.
        if (object.getClass().isArray()) {
            JSONArray jsonArray = new JSONArray();
            int length = Array.getLength(object);
            for (int i = 0; i < length; i++) {
                Object value = Array.get(object, i);
                jsonArray.put(objectToJSONObject(value));
            }
            return jsonArray;
        }

        JSONObject jsonObject = new JSONObject();
        parseObject(object.getClass(), jsonObject, object);
        return jsonObject;
    }

    private static void parseObject(Class<?> clazz, JSONObject jsonObject, Object object) throws Exception {
        if (clazz == null)
            return;
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isTransient(field.getModifiers()) || Modifier.isStatic(field.getModifiers()))
                continue;
            String fieldName = field.getName();
            // Skips the synthetic reference an inner class keeps to its outer instance, and the
            // serialization version field.
            if (fieldName.startsWith("this$") || "serialVersionUID".equals(fieldName))
                continue;
            field.setAccessible(true);
            Object value = field.get(object);
            jsonObject.put(fieldName, objectToJSONObject(value));
        }
        // Superclass fields are put after the subclass's, so a superclass field of the same name
        // replaces the subclass value; recursion stops when getSuperclass returns null.
        parseObject(clazz.getSuperclass(), jsonObject, object);
    }
}
