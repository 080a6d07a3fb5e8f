package com.fenvevo.merchant.reader.util;

import com.fenvevo.android.logging.Log;

import java.lang.reflect.Method;
import java.util.Map;

public class BeanUtils {

    /**
     * Calls bean.setXxx(value) for every entry "xxx" (or "x_y" as setXY) whose value type fits a
     * one-argument setter; other entries are skipped.
     */
    public static void populate(Object bean, Map<String, ?> properties) {
        if (properties == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : properties.entrySet()) {
            String setter = "set" + camelCase(entry.getKey());
            Object value = entry.getValue();
            for (Method method : bean.getClass().getMethods()) {
                if (method.getName().equals(setter) && method.getParameterTypes().length == 1
                        && (value == null || wrap(method.getParameterTypes()[0]).isInstance(value))) {
                    try {
                        method.invoke(bean, value);
                    } catch (Exception e) {
                        Log.w("Can not set " + entry.getKey(), e);
                    }
                    break;
                }
            }
        }
    }

    private static Class<?> wrap(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static String camelCase(String key) {
        StringBuilder builder = new StringBuilder();
        for (String part : key.split("_")) {
            if (!part.isEmpty()) {
                builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return builder.toString();
    }
}
