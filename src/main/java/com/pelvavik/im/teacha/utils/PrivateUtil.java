/*
 * Calls a method by name through reflection, private ones declared in a superclass included.
 * getMethod finds the method along the class chain; the invoke overloads make it accessible and
 * call it. main shows a private method of A being called on a B instance.
 */
package com.pelvavik.im.teacha.utils;

import java.lang.reflect.Method;

public class PrivateUtil {


    /**
     * Parameter types must match exactly. Returns null only when no class up to the root declares
     * or inherits the method.
     */
    public static Method getMethod(Class clazz, String name, Class[] pare) throws Exception{
        Method method = null;
        try {
            // 本类声明的
            method = clazz.getDeclaredMethod(name, pare);
        } catch (NoSuchMethodException e) {
            try {
                // 继承的
                method = clazz.getMethod(name, pare);
            } catch (NoSuchMethodException ex) {
                if (clazz.getSuperclass() == null) {
                    return method;
                } else {
                    method = getMethod(clazz.getSuperclass(), name, pare); // 递归向上查找
                }
            }
        }
        return method;
    }

    public static Object invoke(Object t, String name, Class[] pare, Object[] bject){
        try {
            Method method = getMethod(t.getClass(), name, pare);
            // Needed for private methods. A null result from getMethod fails here, and like any
            // reflective exception it is rethrown wrapped in RuntimeException.
            method.setAccessible(true);
            return method.invoke(t, bject);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object invoke(Object t, String name, Class[] pare){
        return invoke(t, name, pare, new Object[]{});
    }

    public static Object invoke(Object t, String name){
        return invoke(t, name, new Class[]{}, new Object[]{});
    }


    public static class A {
        private void printlnA(String a) {
            System.out.println(a);
        }
    }

    public static class B extends A {
        private void printlnB(){
            System.out.println("B");
        }
    }

    public static void main(String[] args) {
        invoke(new B(), "printlnA", new Class[]{String.class}, new Object[]{"test"});
        invoke(new B(), "printlnB");
    }

}
