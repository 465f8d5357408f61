/*
 * Builds Java objects from JSON text by reflection, reversing the object-to-JSON path. toObject
 * parses the text with org.json into a JSONObject or JSONArray, resolves the target Type to a
 * Class and dispatches on that class. createObject, createArray, createList, createSet and
 * createMap then call each other recursively, passing the generic Type down so element and value
 * types can be resolved at each level. For beans, assignField walks the declared fields of the
 * class and each superclass, reading each value by its JsonKey name or field name. setterObject
 * then coerces org.json's numbers, booleans and strings to the field's type before writing them.
 */
package com.galravex.lib.network.urlhttp;

import com.galravex.lib.network.urlhttp.annotation.JsonKey;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据json生产object
 */

class JsonToObject extends JsonConverter {

    /**
     * 将Json转成Object的逆向过程和ObjectToJson是相反的(内部)
     *
     * @param jsonStr       源josn字符串
     * @param typeReference 类型引用
     * @param <T>           类型
     * @return
     */
    @SuppressWarnings("unchecked")
    protected static <T> T toObject(String jsonStr, TypeReference<T> typeReference) throws Exception {
        // The generic parameter captured by the TypeReference, e.g. List<User>, drives every later
        // conversion step.
        HttpUtil.checkThrowNullPointException(jsonStr, "Json is null or is empty");
        Type type = typeReference.genericParamType();
        return toObject(jsonStr, type);
    }

    /**
     * json转对象, 判断json是对象还是数组, 然后进行转换. typeInfo是这个对象的数据类型信息
     *
     * @param jsonStr
     * @param type
     * @param <T>
     * @return
     */
    @SuppressWarnings({"unchecked"})
    private static <T> T toObject(String jsonStr, Type type) throws Exception {
        Class<?> clazz = getClazz(type);
        //基础类型不能序列化
        if (isBaseType(clazz) && !clazz.isArray()) {
            // Scalar targets such as String or Integer are rejected, since only JSON objects and
            // arrays are mapped here.
            HttpUtil.throwRuntimeException("The base type cannot be deserialized");
        }
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        // Only the first character decides the shape, so text with leading whitespace falls to the
        // format-error branch.
        boolean isJsonObject = jsonStr.startsWith("{");
        boolean isJsonArray = jsonStr.startsWith("[");
        //判断json格式，是JsonObject还是JsonArray
        if (isJsonObject) {
            jsonObject = new JSONObject(jsonStr);
        } else if (isJsonArray) {
            jsonArray = new JSONArray(jsonStr);
        } else {
            HttpUtil.throwRuntimeException("The json format is incorrect");
        }
        // Raw JSONObject or JSONArray targets get the parsed value back unchanged. Arrays, lists,
        // maps and sets go to their builders, and any other class is treated as a bean. If the
        // shape and the target differ, e.g. an array target with object text, the builder gets a
        // null input: the array, list, map and set builders return null, and createObject returns
        // a default-constructed instance.
        if (JSONObject.class.isAssignableFrom(clazz)) {
            return (T) jsonObject;
        } else if (JSONArray.class.isAssignableFrom(clazz)) {
            return (T) jsonArray;
        } else if (clazz.isArray()) {
            return (T) createArray(type, clazz, jsonArray);
        } else if (List.class.isAssignableFrom(clazz)) {
            return (T) createList(type, clazz, jsonArray);
        } else if (Map.class.isAssignableFrom(clazz)) {
            return (T) createMap(type, clazz, jsonObject);
        } else if (Set.class.isAssignableFrom(clazz)) {
            return (T) createSet(type, clazz, jsonArray);
        } else {
            return (T) createObject(type, clazz, jsonObject);
        }
    }

    /**
     * 将JsonObject转换成Object，关键方法(内部)
     *
     * @param type
     * @param clazz
     * @param jsonObject
     * @param <T>
     * @return
     */
    private static <T> T createObject(Type type, Class<T> clazz, JSONObject jsonObject) throws Exception {
        // The instance is created first with its defaults and then filled. The type-variable map
        // lets fields declared as T take the concrete argument, e.g. T becomes String for
        // Result<String>.
        T object = newInstance(clazz);
        Map<String, Type> classTypeMap = getGenericType(type);
        assignField(jsonObject, clazz, object, classTypeMap);
        return object;
    }

    /**
     * 关键方法(内部)
     *
     * @param clazz
     * @param <T>
     * @return
     * @throws Exception
     */
    private static <T> T newInstance(Class<T> clazz) throws Exception {
        // A non-static inner class needs an enclosing instance as a hidden constructor argument,
        // so one is built recursively first, repeating for each non-static level. Every other
        // class needs an accessible no-argument constructor for Class.newInstance.
        boolean isMemberClass = clazz.isMemberClass();
        boolean isStatic = Modifier.isStatic(clazz.getModifiers());
        Class<?> enclosingClass = clazz.getEnclosingClass();
        T result;
        if (isMemberClass && !isStatic && enclosingClass != null) {
            Constructor<T> constructor = clazz.getDeclaredConstructor(enclosingClass);
            constructor.setAccessible(true);
            result = constructor.newInstance(newInstance(enclosingClass));
        } else {
            result = clazz.newInstance();
        }
        return result;
    }

    /**
     * Recurses up the class hierarchy and stops when getSuperclass returns null above Object. A
     * null JSON object leaves the target untouched. Superclass fields are visited with a null type
     * map, so type variables declared on a superclass are not replaced.
     */
    private static <T> void assignField(JSONObject jsonObject, Class<?> clazz, T object, Map<String, Type> classTypeMap) throws Exception {
        if (clazz == null || jsonObject == null) {
            return;
        }
        //先把自己的属性(基础类型: String, int, float等)进行赋值
        Field[] fieldArray = clazz.getDeclaredFields();
        // Only fields declared by this exact class are visited here, private ones included;
        // inherited fields are handled by the recursive call at the end.
        for (Field field : fieldArray) {
            //得到完整的key
            JsonKey jsonKeyAnnotation = field.getAnnotation(JsonKey.class);
            String key;
            // A JsonKey annotation overrides the field name as the JSON key.
            if (jsonKeyAnnotation != null) {
                key = jsonKeyAnnotation.value();
            } else {
                key = field.getName();
            }
            //过滤没有key值的字段
            if (jsonObject.isNull(key)) {
                // isNull is true for an absent key and for an explicit JSON null, so such fields
                // keep the value the constructor gave them.
                continue;
            }
            Class<?> fieldTypeClazz = field.getType();
            Type fieldTypeTp = field.getGenericType();
            // A field declared as a type variable has a generic type whose toString is the
            // variable name, e.g. "T", which matches the keys built by getGenericType. The
            // concrete argument then replaces both the type and the class used below.
            if (classTypeMap != null && classTypeMap.containsKey(fieldTypeTp.toString())) {
                fieldTypeTp = classTypeMap.get(fieldTypeTp.toString());
                Class<?> clazzTemp = getClazz(fieldTypeTp);
                if (clazzTemp != null) {
                    fieldTypeClazz = clazzTemp;
                }
            }
            Object valueObject = jsonObject.opt(key);
            // Scalars and raw org.json values are written directly, after setterObject's coercion.
            if (isBaseType(fieldTypeClazz) || JSONObject.class.isAssignableFrom(fieldTypeClazz) || JSONArray.class.isAssignableFrom(fieldTypeClazz)) {
                setterObject(object, field, fieldTypeClazz, valueObject);
                continue;
            }
            // Array, collection and map fields are converted only when the JSON value has the
            // matching shape; otherwise the field is left unchanged.
            if (fieldTypeClazz.isArray()) {
                if (valueObject instanceof JSONArray) {
                    setterObject(object, field, fieldTypeClazz, createArray(fieldTypeTp, fieldTypeClazz, (JSONArray) valueObject));
                }
            } else if (List.class.isAssignableFrom(fieldTypeClazz)) {
                if (valueObject instanceof JSONArray) {
                    setterObject(object, field, fieldTypeClazz, createList(fieldTypeTp, fieldTypeClazz, (JSONArray) valueObject));
                }
            } else if (Set.class.isAssignableFrom(fieldTypeClazz)) {
                if (valueObject instanceof JSONArray) {
                    setterObject(object, field, fieldTypeClazz, createSet(fieldTypeTp, fieldTypeClazz, (JSONArray) valueObject));
                }
            } else if (Map.class.isAssignableFrom(fieldTypeClazz)) {
                if (valueObject instanceof JSONObject) {
                    setterObject(object, field, fieldTypeClazz, createMap(fieldTypeTp, fieldTypeClazz, (JSONObject) valueObject));
                }
            } else {
                // For a bean-typed field whose JSON value is not an object, the raw value is still
                // written. If Field.set cannot accept it, the resulting exception propagates.
                if (valueObject instanceof JSONObject) {
                    setterObject(object, field, fieldTypeClazz, createObject(fieldTypeTp, fieldTypeClazz, (JSONObject) valueObject));
                } else {
                    //防止响应json有差异
                    setterObject(object, field, fieldTypeClazz, valueObject);
                }
            }
        }
        //把自己父类的基础字段进行赋值
        assignField(jsonObject, clazz.getSuperclass(), object, null);
    }

    /**
     * Array的value转成其他类型(内部)
     *
     * @param arrayType       数组的类型
     * @param objectTmp       json对象中array类型的value
     * @param componentType   数组元素的类
     * @param arrayComponentT new一个新的数组object
     * @param i               元素下标
     * @throws Exception
     */
    private static void arrayValueToObject(Type arrayType, Object objectTmp, Class<?> componentType, Object arrayComponentT, int i) throws Exception {
        // Scalar elements are stored without setterObject's coercion, so Array.set must accept
        // them as they are; e.g. an Integer fits an int[] or a long[] slot. Objects become beans
        // of the component class and nested arrays recurse. Other elements, such as
        // JSONObject.NULL, leave the slot at its default.
        Class<?> objectTypeTmp = objectTmp.getClass();
        if (isBaseType(objectTypeTmp) && !objectTypeTmp.isArray()) {
            Array.set(arrayComponentT, i, objectTmp);
        } else if (objectTmp instanceof JSONObject) {
            Array.set(arrayComponentT, i, createObject(arrayType, componentType, (JSONObject) objectTmp));
        } else if (objectTmp instanceof JSONArray) {
            Array.set(arrayComponentT, i, createArray(arrayType, componentType, (JSONArray) objectTmp));
        }
    }

    /**
     * Array数组类型进行转换(内部)
     *
     * @param arrayType
     * @param arrayClazz
     * @param jsonArray
     * @return
     */
    private static <T> T createArray(Type arrayType, Class<?> arrayClazz, JSONArray jsonArray) throws Exception {
        // The length comes from the JSON and the element class from arrayClazz, e.g. three
        // elements for a User[] target give a User[3] that is filled index by index.
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        //得到数组的元素类型
        Class<?> componentType = arrayClazz.getComponentType();
        //生成一个新的数组对象
        Object arrayComponentT = Array.newInstance(componentType, length);
        //循环转换
        for (int i = 0; i < length; i++) {
            Object objectTmp = jsonArray.get(i);
            arrayValueToObject(arrayType, objectTmp, componentType, arrayComponentT, i);
        }
        return (T) arrayComponentT;
    }

    /**
     * 将一个Map转换成对象的Map，关键方法(内部)
     *
     * @param mapType
     * @param mapClazz
     * @param jsonObject
     * @return
     */
    private static Map<?, ?> createMap(Type mapType, Class<?> mapClazz, JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return null;
        }
        //生成一个Map集合的对象，接口或抽象类时使用LinkedHashMap
        int temMapClazzModifiers = mapClazz.getModifiers();
        // A concrete map class needs a public no-argument constructor. Interfaces such as Map and
        // abstract classes fall back to LinkedHashMap, which keeps insertion order.
        Map<Object, Object> map = Modifier.isInterface(temMapClazzModifiers) || Modifier.isAbstract(temMapClazzModifiers)
                ? new LinkedHashMap<>()
                : (Map<Object, Object>) mapClazz.newInstance();
        Type paramsMapTypeParameter = null;
        Class<?> paramsMapClazz = null;
        //找出参数类型，假如是Map<?,?>或是Map<?,?>，或是Map<T,NN>,得到NN
        if (mapType instanceof ParameterizedType) {
            //Map的key-value只需要对应到Value上就行了，因为key想不出怎么才会是一个对象更不可能是集合
            paramsMapTypeParameter = ((ParameterizedType) mapType).getActualTypeArguments()[1];
            paramsMapClazz = getClazz(paramsMapTypeParameter);
        }
        //保存map集合的key和value进行遍历
        Iterator<String> keyIterator = jsonObject.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object object = jsonObject.opt(key);
            //0.添加自己本身的基本类型(假如是Map<?,Map<?,?>>,里面的Map<?,?>就属于自己本身的基本类型)
            if (object != null && isBaseType(object.getClass())) {
                map.put(key, object);
            }
            //假如能找到参数类型
            if (paramsMapTypeParameter != null && paramsMapClazz != null) {
                //1.添加一个JsonObject,继续创建自己的类型对应的Java对象
                if (object instanceof JSONObject) {
                    // An object value is kept raw when the value type is JSONObject and is built
                    // as a bean otherwise. An array value is dispatched on the value class and is
                    // dropped when that class is not JSONArray, an array, a List or a Set.
                    if (JSONObject.class.isAssignableFrom(paramsMapClazz)) {
                        map.put(key, object);
                    } else {
                        map.put(key, createObject(paramsMapTypeParameter, paramsMapClazz, (JSONObject) object));
                    }
                } else if (object instanceof JSONArray) {
                    if (JSONArray.class.isAssignableFrom(paramsMapClazz)) {
                        map.put(key, object);
                    } else if (paramsMapClazz.isArray()) {
                        map.put(key, createArray(paramsMapTypeParameter, paramsMapClazz, (JSONArray) object));
                    } else if (List.class.isAssignableFrom(paramsMapClazz)) {
                        map.put(key, createList(paramsMapTypeParameter, paramsMapClazz, (JSONArray) object));
                    } else if (Set.class.isAssignableFrom(paramsMapClazz)) {
                        map.put(key, createSet(paramsMapTypeParameter, paramsMapClazz, (JSONArray) object));
                    }
                }
            }
        }
        return map;
    }

    /**
     * 将JsonArray转换成对象的List，关键方法(内部)
     *
     * @param listType
     * @param listClazz
     * @param jsonArray
     * @return
     */
    private static List<?> createList(Type listType, Class<?> listClazz, JSONArray jsonArray) throws Exception {
        if (jsonArray == null) {
            return null;
        }
        //生成一个列表集合的对象，接口或抽象类时使用ArrayList
        int temListClazzModifiers = listClazz.getModifiers();
        // The same construction rule as createMap, with ArrayList as the fallback for List and for
        // abstract list classes.
        List<Object> list = Modifier.isInterface(temListClazzModifiers) || Modifier.isAbstract(temListClazzModifiers)
                ? new ArrayList<>()
                : (List<Object>) listClazz.newInstance();
        Type paramsListTypeParameter = null;
        Class<?> paramsListClazz = null;
        //找出参数类型，假如是List<?>或是List<?>，或是List<T>,得到NN
        if (listType instanceof ParameterizedType) {
            //找到后就可以进行数据的赋值保存到这个对象的属性中
            paramsListTypeParameter = ((ParameterizedType) listType).getActualTypeArguments()[0];
            paramsListClazz = getClazz(paramsListTypeParameter);
        }
        //保存List集合的值进行遍历
        for (int i = 0, lengthTemp = jsonArray.length(); i < lengthTemp; i++) {
            Object object = jsonArray.get(i);
            //0.添加自己本身的基本类型(假如是List<List<?>>,里面的List<?>就属于自己本身的基本类型)
            if (object != null && isBaseType(object.getClass())) {
                list.add(object);
            }
            //假如能找到参数类型
            if (paramsListTypeParameter != null && paramsListClazz != null) {
                //1.添加一个JsonObject,继续创建自己的类型对应的Java对象
                if (object instanceof JSONObject) {
                    if (JSONObject.class.isAssignableFrom(paramsListClazz)) {
                        list.add(object);
                    } else {
                        list.add(createObject(paramsListTypeParameter, paramsListClazz, (JSONObject) object));
                    }
                } else if (object instanceof JSONArray) {
                    if (JSONArray.class.isAssignableFrom(paramsListClazz)) {
                        list.add(object);
                    } else if (paramsListClazz.isArray()) {
                        list.add((createArray(paramsListTypeParameter, paramsListClazz, (JSONArray) object)));
                    } else if (List.class.isAssignableFrom(paramsListClazz)) {
                        list.add(createList(paramsListTypeParameter, paramsListClazz, (JSONArray) object));
                    } else if (Set.class.isAssignableFrom(paramsListClazz)) {
                        list.add(createSet(paramsListTypeParameter, paramsListClazz, (JSONArray) object));
                    }
                }
            }
        }
        return list;
    }

    /**
     * 将JsonArray转换成对象的Set，关键方法(内部)
     *
     * @param setType
     * @param setClazz
     * @param jsonArray
     * @return
     */
    private static Set<?> createSet(Type setType, Class<?> setClazz, JSONArray jsonArray) throws Exception {
        if (jsonArray == null) {
            return null;
        }
        //生成一个Set集合的对象，接口或抽象类时使用LinkedHashSet
        int temSetClazzModifiers = setClazz.getModifiers();
        // LinkedHashSet is the fallback and keeps first-seen order. Duplicate scalars collapse,
        // e.g. [1, 1, 2] gives {1, 2}, while built beans collapse only when their equals says so.
        Set<Object> set = Modifier.isInterface(temSetClazzModifiers) || Modifier.isAbstract(temSetClazzModifiers)
                ? new LinkedHashSet<>()
                : (Set<Object>) setClazz.newInstance();
        Type paramsCollectionTypeParameter = null;
        Class<?> paramsSetClazz = null;
        //找出参数类型，假如是Set<?>或是Set<?>，或是Set<T>,得到NN
        if (setType instanceof ParameterizedType) {
            //找到后就可以进行数据的赋值保存到这个对象的属性中
            paramsCollectionTypeParameter = ((ParameterizedType) setType).getActualTypeArguments()[0];
            // As in createList, the element argument drives nested conversion and a raw Set keeps
            // only scalars.
            paramsSetClazz = getClazz(paramsCollectionTypeParameter);
        }
        //保存Set集合的值进行遍历
        for (int i = 0, lengthTemp = jsonArray.length(); i < lengthTemp; i++) {
            Object object = jsonArray.get(i);
            //0.添加自己本身的基本类型(假如是Set<Set<?>>,里面的Set<?>就属于自己本身的基本类型)
            if (object != null && isBaseType(object.getClass())) {
                set.add(object);
            }
            //假如能找到参数类型
            if (paramsCollectionTypeParameter != null && paramsSetClazz != null) {
                //1.添加一个JsonObject,继续创建自己的类型对应的Java对象
                if (object instanceof JSONObject) {
                    if (JSONObject.class.isAssignableFrom(paramsSetClazz)) {
                        set.add(object);
                    } else {
                        set.add(createObject(paramsCollectionTypeParameter, paramsSetClazz, (JSONObject) object));
                    }
                } else if (object instanceof JSONArray) {
                    if (JSONArray.class.isAssignableFrom(paramsSetClazz)) {
                        set.add(object);
                    } else if (paramsSetClazz.isArray()) {
                        set.add(createArray(paramsCollectionTypeParameter, paramsSetClazz, (JSONArray) object));
                    } else if (List.class.isAssignableFrom(paramsSetClazz)) {
                        set.add(createList(paramsCollectionTypeParameter, paramsSetClazz, (JSONArray) object));
                    } else if (Set.class.isAssignableFrom(paramsSetClazz)) {
                        set.add(createSet(paramsCollectionTypeParameter, paramsSetClazz, (JSONArray) object));
                    }
                }
            }
        }
        return set;
    }

    /**
     * 对obj进行成员变量赋值操作，内部
     *
     * @param obj       源目标实体
     * @param field     成员变量
     * @param typeClass 成员变量的类型
     * @param value     成员变量的值
     * @param <T>       泛型
     */
    private static <T> void setterObject(T obj, Field field, Class<?> typeClass, Object value) throws Exception {

        // The coercions are tried in order and at most one applies. E.g. JSON 12 (an Integer) for
        // a long field becomes 12L, 1.5 (a Double) for a float field becomes 1.5f, and true for a
        // String field becomes "true". Values that match no case pass through unchanged.
        if ((value instanceof Boolean || value instanceof Number) && String.class.isAssignableFrom(typeClass)) {
            value = String.valueOf(value);
        } else if (value instanceof Integer && (byte.class.isAssignableFrom(typeClass) || Byte.class.isAssignableFrom(typeClass))) {
            value = ((Integer) value).byteValue();
        } else if (value instanceof String && (char.class.isAssignableFrom(typeClass) || Character.class.isAssignableFrom(typeClass))) {
            // An empty string cannot give a char, so the field keeps its current value and nothing
            // is written.
            if (((String) value).isEmpty()) {
                return;
            }
            value = ((String) value).charAt(0);
        } else if (value instanceof Number && (float.class.isAssignableFrom(typeClass) || Float.class.isAssignableFrom(typeClass))) {
            value = ((Number) value).floatValue();
        } else if (value instanceof Number && (double.class.isAssignableFrom(typeClass) || Double.class.isAssignableFrom(typeClass))) {
            value = ((Number) value).doubleValue();
        } else if (value instanceof Integer && (short.class.isAssignableFrom(typeClass) || Short.class.isAssignableFrom(typeClass))) {
            // Only Integer values are narrowed or widened for short, long and byte fields; a Long
            // or Double reaches Field.set unchanged.
            value = ((Integer) value).shortValue();
        } else if (value instanceof Integer && (long.class.isAssignableFrom(typeClass) || Long.class.isAssignableFrom(typeClass))) {
            value = ((Integer) value).longValue();
        }

        // setAccessible lets private fields be written. Field.set unboxes wrappers into primitive
        // fields and throws IllegalArgumentException for types it cannot convert, and that
        // exception propagates to the caller.
        field.setAccessible(true);
        field.set(obj, value);
    }
}
