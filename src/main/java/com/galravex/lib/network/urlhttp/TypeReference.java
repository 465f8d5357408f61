/*
 * Recovers the type argument of a subclass such as new TypeReference<List<String>>(){} by reading
 * its generic superclass at runtime.
 */
package com.galravex.lib.network.urlhttp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Java 泛型擦除，只能保存在字节码中，这样的话扩展增加一个 genericParamType 方法来获取 T 的真实类型
 */
public abstract class TypeReference<T> {
    public TypeReference() {

    }

    public Type genericParamType() {
        //带泛型 T 的父类
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass has a plain Class superclass, so Object is returned.
        if (superclass instanceof Class) {
            return Object.class;
        }
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        return parameterizedType.getActualTypeArguments()[0];
    }
}
