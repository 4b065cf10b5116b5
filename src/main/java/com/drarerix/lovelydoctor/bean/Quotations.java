/*
 * Holds one quotation's title and picture URL, parsed by Gson from the keys "title" and "pic_url".
 */
package com.drarerix.lovelydoctor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Quotations implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("pic_url")
    public String pic;
}
