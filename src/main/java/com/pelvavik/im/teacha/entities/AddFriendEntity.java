package com.pelvavik.im.teacha.entities;

/**
 * Answer of requestFriend; the app reads no field of it yet.
 */
public class AddFriendEntity {
}
