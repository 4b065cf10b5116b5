/*
 * Stores the user's nickname and the index of the chosen avatar. New instances default to a fixed
 * nickname and avatar 0.
 */
package com.drarerix.lovelydoctor.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("nickName")
    public String nickName = "SweetLovelyDoctor";
    @SerializedName("headNum")
    public int headNum = 0;
}
