package com.pelvavik.im.teacha.entities;

/**
 * Answer of yaoyiyao; the app reads no field of it yet.
 */
public class YaoyiYao {
}
