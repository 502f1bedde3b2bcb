package com.pelvavik.im.teacha.entities;

/**
 * Answer of findPwd, updateProfile; the app reads no field of it yet.
 */
public class UpdateProfileEntivity {
}
