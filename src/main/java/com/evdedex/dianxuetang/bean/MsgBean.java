package com.evdedex.dianxuetang.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of the message centre (getAllMsg). It travels to MsgDetailActivity as the
 * "msg_detail" extra. msgType "01" is a sign-up message and "03" a check-in message; pxbid is the
 * class the message is about, createDate the time in milliseconds as text.
 */
public class MsgBean implements Parcelable {

    private String msgId;
    private String msgType;
    private String content;
    private String pxbid;
    /**
     * Milliseconds held as text. Parse it with Long.parseLong before building a date from it.
     */
    private String createDate;
    /**
     * read crosses the parcel too, so MsgDetailActivity gets a copy with the list's state. setRead
     * on that copy does not change the list's object.
     */
    private boolean read;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getPxbid() {
        return pxbid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by MsgBean(Parcel).
        dest.writeString(msgId);
        dest.writeString(msgType);
        dest.writeString(content);
        dest.writeString(pxbid);
        dest.writeString(createDate);
        // Parcel has no writeBoolean below API 29, so the flag goes as one byte, 1 or 0.
        dest.writeByte(read ? (byte) 1 : (byte) 0);
    }

    private MsgBean(Parcel in) {
        msgId = in.readString();
        msgType = in.readString();
        content = in.readString();
        pxbid = in.readString();
        createDate = in.readString();
        // Any nonzero byte reads as true.
        read = in.readByte() != 0;
    }

    public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
        @Override
        public MsgBean createFromParcel(Parcel source) {
            return new MsgBean(source);
        }

        @Override
        public MsgBean[] newArray(int size) {
            return new MsgBean[size];
        }
    };
}
