package com.melvetix.helper;

import java.lang.reflect.Method;

public final class JavaReflectHelper {
    private JavaReflectHelper() {
    }

    /**
     * Calls the no-argument method of that name, searching superclasses too; false when it can't be called.
     */
    public static boolean callRefMethod(Object target, String methodName) {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Method method = type.getDeclaredMethod(methodName);
                method.setAccessible(true);
                method.invoke(target);
                return true;
            } catch (NoSuchMethodException e) {
                type = type.getSuperclass();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
