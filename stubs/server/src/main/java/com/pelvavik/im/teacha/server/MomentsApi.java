package com.pelvavik.im.teacha.server;

class MomentsApi {
    static void register(Server s) {
    }
}
