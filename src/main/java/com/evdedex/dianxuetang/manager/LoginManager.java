/*
 * Stores the signed-in user's data in the private "user_info" SharedPreferences file through one
 * lazily created shared instance. User info, pernr, password and phone number are encrypted with
 * AESUtil when saved and decrypted when read; the ID card number, user name, token, class data and
 * flags are stored as they are. The token decides login state: setToken stores it, isLogin checks
 * that it is non-empty, and quitAccount clears it along with the saved credentials. If decryption
 * throws in the password, pernr or phone getters, they return null; if encryption throws in a
 * saver, nothing is written and the old value stays.
 */
package com.evdedex.dianxuetang.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.bean.ClassDetailApplybean;
import com.evdedex.dianxuetang.bean.UserBean;
import com.evdedex.dianxuetang.bean.UserFileInfoBean;
import com.evdedex.dianxuetang.tools.AESUtil;
import com.ly.quickdev.library.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 登录
 */
public class LoginManager {
    /**
     * Created on the first getInstance call and reused afterwards, so every accessor works on the
     * one preferences file opened in the constructor.
     */
    static LoginManager sLoginManager;
    private SharedPreferences mSharedPreferences;

    private LoginManager(Context context) {
        mSharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * The context argument is not used: the instance is always built from AppContext.getContext(),
     * whichever caller comes first.
     */
    public static final LoginManager getInstance(Context context) {
        if (sLoginManager == null) {
            sLoginManager = new LoginManager(AppContext.getContext());
        }
        return sLoginManager;
    }

    /**
     * 保存用户信息到本地
     *
     * @param userInfoJson
     */
    public void saveUserInfo(String userInfoJson) {
        String encrypt = null;
        try {
            // Only the encrypted form is stored under user_info_str; if encryption throws, the put
            // is skipped and any earlier value remains.
            encrypt = AESUtil.encrypt(userInfoJson, "REPLACE_ME_KEY16");
            mSharedPreferences.edit().putString("user_info_str", encrypt).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserBean getUserBean() {
        String encrypt = mSharedPreferences.getString("user_info_str", null);
        try {
            encrypt = AESUtil.decrypt(encrypt, "REPLACE_ME_KEY16");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An absent or empty result yields a new, unfilled UserBean rather than null, so callers
        // can read its fields without a null check.
        if (encrypt == null || encrypt.length() == 0) {
            return new UserBean();
        }
        return JsonUtils.parse(encrypt, UserBean.class);
    }

    /**
     * 最后一次登录的日期
     *
     * @return
     */
    public String getLoginDate() {
        return mSharedPreferences.getString("loginDate", "");
    }

    public void setLoginDate(String date) {
        mSharedPreferences.edit().putString("loginDate", date).apply();
    }

    public void saveNum(String num) {
        mSharedPreferences.edit().putString("num", num).apply();
    }

    public String getNum() {
        return mSharedPreferences.getString("num", "");
    }

    public String getDate() {
        return mSharedPreferences.getString("Date", "");
    }

    public void setDate(String date) {
        mSharedPreferences.edit().putString("Date", date).apply();
    }

    public String getUserInfoJson() {
        // Returns the value exactly as saveUserInfo wrote it, which is the encrypted form, not the
        // plain JSON that getUserBean parses.
        return mSharedPreferences.getString("user_info_str", null);
    }

    /**
     * 保存用户Pernr
     *
     * @param pernr
     */
    public void saveUserPernr(String pernr) {
        try {
            // Unlike the other savers, an encryption failure here is dropped without printing
            // anything, and the previous pernr stays stored.
            String encrypt = AESUtil.encrypt(pernr, "REPLACE_ME_KEY16");
            mSharedPreferences.edit().putString("user_pernr", encrypt).apply();
        } catch (Exception e) {
        }
    }

    /**
     * 保存用户身份证号码
     *
     * @param id
     */
    public void saveIdCardNo(String id) {
        // commit writes to disk synchronously before returning, while apply, used by some other
        // setters, writes in the background; both update the in-memory values at once.
        mSharedPreferences.edit().putString("id_card_no", id).commit();
    }

    /**
     * 获取用户身份证号码
     *
     * @return
     */
    public String getIdCardNo() {
       return mSharedPreferences.getString("id_card_no", "");
    }

    /**
     * 保存用户名
     *
     * @param username
     */
    public void saveUserName(String username) {
        mSharedPreferences.edit().putString("user_name", username).commit();
    }

    /**
     * 获取已经保存的用户名
     *
     * @return
     */
    public String getSavedUsername() {
        return mSharedPreferences.getString("user_name", "");
    }

    /**
     * 保存用户密码
     *
     * @param pass
     */
    public void saveUserPassword(String pass) {
        try {
            String encrypt = AESUtil.encrypt(pass, "REPLACE_ME_KEY16");
            mSharedPreferences.edit().putString("user_password", encrypt).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已经保存的用户密码
     *
     * @return
     */
    public String getSavedUserpassword() {
        String decrypt = null;
        try {
            // An unset password is read as the empty string before decryption; if decryption
            // throws, the method returns null.
            decrypt = AESUtil.decrypt(mSharedPreferences.getString("user_password", ""), "REPLACE_ME_KEY16");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }

    /**
     * 获得用户的Pernr
     *
     * @return
     */
    public String getUserPernr() {
        String decrypt = null;
        try {
            // Passes null to decrypt when no pernr was ever saved; any exception leaves the result
            // null.
            decrypt = AESUtil.decrypt(mSharedPreferences.getString("user_pernr", null), "REPLACE_ME_KEY16");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }


    /**
     * 保存用户档案信息
     *
     * @param userFileInfoJson
     */
    public void saveUserFileInfo(String userFileInfoJson) {
        mSharedPreferences.edit().putString("user_file_info", userFileInfoJson).commit();
    }

    /**
     * 获取用户档案信息
     *
     * @return
     */
    public UserFileInfoBean getUserFileInfoBean() {
        UserFileInfoBean userFileInfoBean = null;
        try {
            // Parse exceptions are swallowed, so a stored value that cannot be parsed gives null
            // and callers must check for it.
            userFileInfoBean = JsonUtils.parse(mSharedPreferences.getString("user_file_info", null), UserFileInfoBean.class);
        } catch (Exception e) {
        }
        return userFileInfoBean;
    }

    /**
     * 保存当前的班级LOGO
     */
    public void saveCurrentClassLogo(String logo) {
        mSharedPreferences.edit().putString("current_class_logo", logo).apply();
    }

    /**
     * 获取当前班级的logo
     *
     * @return
     */
    public String getCurrentClassLogo() {
        return mSharedPreferences.getString("current_class_logo", null);
    }

    /**
     * 保存当前班级信息
     */
    public void saveCurrentClassInfo(String classInfoBeanJson) {
        mSharedPreferences.edit().putString("current_class_info", classInfoBeanJson).commit();
    }

    /**
     * 获取已经保存的班级信息
     */
    public String getCurrentClassInfo() {
        return mSharedPreferences.getString("current_class_info", null);

    }

    public ClassDetailApplybean getCurrentClassBean() {
        String currentClassJson = getCurrentClassInfo();
        ClassDetailApplybean bean = new ClassDetailApplybean();
        // With no class info saved, an empty ClassDetailApplybean is returned instead of null.
        if (currentClassJson == null) {
            return bean;
        }
        try {
            // 校验JSON格式
            new JSONObject(currentClassJson);
            bean = JsonUtils.parse(currentClassJson, ClassDetailApplybean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * 获取当前已经签到的班级的id
     *
     * @return
     */
    public String getCurrentCheckedInClassId() {
        return mSharedPreferences.getString("current_checked_class_id", null);

    }

    /**
     * 保存当前已经签到了的班级的id
     *
     * @param classId
     */
    public void saveCurrentCheckedInClassId(String classId) {
        mSharedPreferences.edit().putString("current_checked_class_id", classId).commit();
    }

    /**
     * 设置鉴权令牌
     */
    public void setToken(String token) {
        // getToken and isLogin read this key, and quitAccount removes it.
        mSharedPreferences.edit().putString("token", token).commit();
    }

    /**
     * 保存手机号码
     *
     * @param phoneNo
     */
    public void savePhoneNo(String phoneNo) {
        String encrypt = null;
        try {
            encrypt = AESUtil.encrypt(phoneNo, "REPLACE_ME_KEY16");
            mSharedPreferences.edit().putString("user_phone_no", encrypt).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已经保存的手机号码
     *
     * @return
     */
    public String getPhoneNo() {
        String decrypt = null;
        try {
            // quitAccount sets this key to "", the same value used as the default here, so after
            // logout the getter decrypts an empty string; any exception yields null.
            decrypt = AESUtil.decrypt(mSharedPreferences.getString("user_phone_no", ""), "REPLACE_ME_KEY16");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }

    /**
     * 是否已经签到过班级
     *
     * @param hasCheckIn
     */
    public void setHasCheckedInClass(boolean hasCheckIn) {
        mSharedPreferences.edit().putBoolean("has_checked_in_class", hasCheckIn).commit();
    }

    public void setMsgPushOn(boolean msgPush) {
        mSharedPreferences.edit().putBoolean("msg_push_on", msgPush).commit();
    }

    /**
     * 是否已经开启消息推送
     *
     * @return
     */
    public boolean isMsgPushOn() {
        // Push counts as on until setMsgPushOn(false) has been stored.
        return mSharedPreferences.getBoolean("msg_push_on", true);
    }

    /**
     * 是否已经签到过班级
     *
     * @return
     */
    public boolean hasCheckInClass() {
        // Stays false until setHasCheckedInClass records a value.
        return mSharedPreferences.getBoolean("has_checked_in_class", false);
    }

    /**
     * 判断是否已登录
     *
     * @return
     */
    public boolean isLogin() {
        // A token that is null (never set, or removed by quitAccount) or empty both count as
        // logged out.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 退出登录帐号
     */
    public void quitAccount() {
        // Putting null removes a key, so getToken returns null and isLogin false straight after
        // this line. The ID card number, user info, class data, zylb and push settings are left in
        // place.
        mSharedPreferences.edit().putString("token", null).commit();
        mSharedPreferences.edit().putString("user_phone_no", "").apply();
        mSharedPreferences.edit().putString("user_name", "").commit();
        mSharedPreferences.edit().putString("user_pernr", null).commit();
        mSharedPreferences.edit().putString("user_password", null).commit();
    }

    /**
     * 获取已经保存的token
     *
     */
    public String getToken() {
        return mSharedPreferences.getString("token", null);
    }

    /**
     * 保存职业类别
     *
     * @param zylb
     */
    public void saveZylb(String zylb) {
        mSharedPreferences.edit().putString("zylb", zylb).apply();
    }

    /**
     * 获取已保存的职业类别
     *
     * @return
     */
    public String getZylb() {
        return mSharedPreferences.getString("zylb", null);
    }

}
