/*
 * Models a live room's state together with the room id and password needed to join it.
 */
package com.pelvavik.im.teacha.uis.beans;

/**
 * State of a live room (the info string of live_State):
 * {"status":"1","liveData":{"roomid":..,"pass":..}}.
 */
public class LiveAllData {
    /**
     * Held as text; "1" is the value shown in the class example.
     */
    private String status;
    private LiveDataBean liveData;

    public String getStatus() {
        return status;
    }

    public LiveDataBean getLiveData() {
        return liveData;
    }

    /**
     * Also used by FollowBean and HomeDataAllBean.TopData for their room data.
     */
    public static class LiveDataBean {
        private String roomid;
        private String pass;

        public String getRoomid() {
            return roomid;
        }

        public String getPass() {
            return pass;
        }
    }
}
