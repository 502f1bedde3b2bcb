package com.pelvavik.im.teacha.entities;

/**
 * Answer of queryGroup; the app reads no field of it yet.
 */
public class SearchGroupEntity {
}
