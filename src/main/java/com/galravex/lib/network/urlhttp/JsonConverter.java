/*
 * Provides the public entry points for turning objects into JSON text and JSON text back into
 * typed objects, handing the work to ObjectToJson and JsonToObject. It also holds protected
 * reflection helpers that the converter subclasses share. Both entry points catch any exception,
 * print its stack trace and return a fallback value, so callers get an empty string or null
 * instead of an exception. The helpers resolve a reflective Type to a Class and decide whether a
 * class counts as a scalar value. They also map a parameterized type's declared type variables to
 * its actual arguments, so nested generic fields can be resolved.
 */
package com.galravex.lib.network.urlhttp;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * http请求json和对象相互转换工具类
 */
@SuppressWarnings("unused")
public class JsonConverter {

    /**
     * 将对象解析成json
     *
     * @param obj
     * @return
     */
    public static String objectToJson(Object obj) {
        // An object with no serialised members comes back as an empty string, the same value
        // returned on failure, so an empty result covers both cases.
        try {
            String jsonStr = ObjectToJson.toJson(obj);
            //如果是空的Json，那么将不会要
            if ("{}".equals(jsonStr)) {
                return "";
            }
            return jsonStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将json解析成对象
     *
     * @param jsonStr       需要解析的json源字符串
     * @param typeReference 构建json转换的类型引用
     * @param <T>
     * @return
     */
    public static <T> T jsonToObject(String jsonStr, TypeReference<T> typeReference) {
        // Any parsing or reflection failure is swallowed here, so a null result can mean a failure
        // as well as a conversion that produced null.
        try {
            return JsonToObject.toObject(jsonStr, typeReference);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把一个字符串的第一个字母大写(内部)
     *
     * @param fildeName 源字符串
     * @return String
     */
    protected static String captureName(String fildeName) {
        // Inputs that HttpUtil.isEmpty accepts are returned unchanged. Otherwise only the first
        // character is upper-cased, e.g. "name" becomes "Name".
        if (HttpUtil.isEmpty(fildeName)) {
            return fildeName;
        }
        char[] cs = fildeName.toCharArray();
        cs[0] = Character.toUpperCase(cs[0]);
        return String.valueOf(cs);
    }

    /**
     * 获取到Class的类型(内部)
     *
     * @param type
     * @return
     */
    protected static Class<?> getClazz(Type type) {
        // A plain Class is returned as is. A generic array such as List<String>[] resolves its
        // component recursively and yields List[]. A parameterized type such as Map<String,
        // Integer> yields its raw type Map. Anything else, such as a type variable T or a
        // wildcard, yields Class.class.
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            Class<?> componentClass = getClazz(componentType);
            if (componentClass != null) {
                // A zero-length array is created only to obtain its runtime array class.
                return Array.newInstance(componentClass, 0).getClass();
            } else {
                return null;
            }
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) getClazz(((ParameterizedType) type).getRawType());
        } else {
            return Class.class;
        }

    }

    /**
     * Scalars are primitives, String and the eight wrapper types. Other Number subclasses, arrays
     * such as int[] and null all give false.
     */
    protected static boolean isBaseType(Class<?> clazz) {
        return clazz != null && (clazz.isPrimitive()
                || String.class.isAssignableFrom(clazz) ||
                Integer.class.isAssignableFrom(clazz)
                || Boolean.class.isAssignableFrom(clazz)
                || Double.class.isAssignableFrom(clazz)
                || Float.class.isAssignableFrom(clazz)
                || Character.class.isAssignableFrom(clazz)
                || Short.class.isAssignableFrom(clazz)
                || Long.class.isAssignableFrom(clazz)
                || Byte.class.isAssignableFrom(clazz));
    }

    /**
     * 找出类的泛型里面的类型(内部)
     *
     * @param type
     * @return
     */
    protected static Map<String, Type> getGenericType(Type type) {
        // Maps each type-variable name to its actual argument. E.g. for Result<String>, declared
        // as class Result<T>, the map is {"T" -> String}. Null comes back for null input, for
        // plain classes and when the argument counts differ, and a generic array defers to its
        // component type.
        if (type == null) {
            return null;
        }
        Type[] paramsTypeParameters = null;
        TypeVariable<?>[] typeParameters = null;
        //这里找出他们子类父类的泛型
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            paramsTypeParameters = parameterizedType.getActualTypeArguments();
            typeParameters = getClazz(parameterizedType).getTypeParameters();
        } else if (type instanceof GenericArrayType) {
            return getGenericType(((GenericArrayType) type).getGenericComponentType());
        }
        Map<String, Type> map = null;
        //找出他们的泛型然后保持住最后创建的类型是泛型的类型
        if (paramsTypeParameters != null && typeParameters != null && paramsTypeParameters.length == typeParameters.length) {
            map = new HashMap<>();
            for (int i = 0, length = paramsTypeParameters.length; i < length; i++) {
                //对应的泛型列表(T、NN)和类型(String、int)
                map.put(typeParameters[i].toString(), paramsTypeParameters[i]);
            }
        }
        return map;
    }

}
