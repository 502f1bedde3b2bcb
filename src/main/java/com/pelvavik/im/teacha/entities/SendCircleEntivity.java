package com.pelvavik.im.teacha.entities;

/**
 * Answer of addArticle, postcircle; the app reads no field of it yet.
 */
public class SendCircleEntivity {
}
