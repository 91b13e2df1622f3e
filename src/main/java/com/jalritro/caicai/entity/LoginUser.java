/*
 * Keeps one current logged-in user for the whole app and mirrors it to preferences as a single
 * JSON string under "last.login.user.info". getLoginUser loads that string on first use;
 * setLoginUser replaces the current user and writes it back through saveToFile and
 * setLastLoginUserInfo. Setters on an instance change only memory, so a caller that edits the
 * current user must call saveToFile for the change to survive a restart. The KEY_ constants are
 * the field names shared by writer and reader; nested LoginData and PersonInfo go through fastjson
 * while the outer object uses org.json.
 */
package com.jalritro.caicai.entity;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.utils.JsonUtil;
import com.valratro.bigapple.lib.utils.Validators;
import com.valratro.bigapple.lib.utils.log.LogUtils;
import com.valratro.bigapple.lib.utils.sharepreference.BPPreferences;

import org.json.JSONObject;

/**
 * 登录用户
 */
public class LoginUser {
    /**
     * Null until the first getLoginUser or setLoginUser call; preferences are read again only
     * while it is null.
     */
    private static LoginUser loginUser;//单例

    public static LoginUser getLoginUser(){
        // getLastLoginedUserInfo never returns null, so the result is non-null after this branch;
        // with nothing stored, the default "{}" yields a user filled from an empty JSON object.
        if(loginUser==null){
            loginUser=getLastLoginedUserInfo();
        }
        return loginUser;
    }
    public static void setLoginUser(LoginUser user){
        // Assigned before saving so saveToFile writes the new user. Passing null makes the write
        // throw inside its catch, leaving the old JSON stored, so the next getLoginUser loads that
        // earlier user again.
        loginUser=user;
        saveToFile();//保存
    }
    /**
     * Each call rewrites the whole stored object from the current singleton.
     */
    public static void saveToFile(){
        setLastLoginUserInfo(loginUser);
    }
    public static LoginUser getLastLoginedUserInfo(){
        BPPreferences preferences=BPPreferences.instance();
        // The "{}" default means a first run or cleared preferences produces a new LoginUser
        // rather than an error.
        String userInfoJson=preferences.getString("last.login.user.info","{}");
        LoginUser loginUser=new LoginUser();
        // Any exception, such as malformed stored JSON, is only logged; fields set before the
        // failure keep their values, the rest stay at their defaults, and the partly filled user
        // is still returned.
        try{
            JSONObject obj=new JSONObject(userInfoJson);

            loginUser.setLogin(JsonUtil.getBoolean(obj,KEY_ISLOGINED));
            loginUser.setLoginName(JsonUtil.getString(obj,KEY_LOGINNAME));
            // setLastLoginUserInfo never writes KEY_PASSWORD, so this reads a key that is absent
            // from JSON it produced.
            loginUser.setPassword(JsonUtil.getString(obj,KEY_PASSWORD));
            loginUser.setUserId(JsonUtil.getString(obj,KEY_USERID));
            loginUser.setPassportId(JsonUtil.getString(obj,KEY_PASSPORTID));
            loginUser.setToken(JsonUtil.getString(obj,KEY_TOKEN));
            loginUser.setName(JsonUtil.getString(obj,KEY_NAME));
            loginUser.setMessage1(JsonUtil.getString(obj,KEY_MESSAGE_1));
            loginUser.setMessage2(JsonUtil.getString(obj, KEY_MESSAGE_2));
            loginUser.setMessage3(JsonUtil.getString(obj, KEY_MESSAGE_3));
            loginUser.setChannelId(JsonUtil.getString(obj,KEY_CHANNEL_ID));
            loginUser.setIs_can_buy(JsonUtil.getBoolean(obj,KEY_IS_CAN_BUY));
            loginUser.setIs_show_price(JsonUtil.getBoolean(obj,KEY_IS_SHOW_PRICE));
            loginUser.setIs_can_history(JsonUtil.getBoolean(obj,KEY_IS_CAN_HISTORY));
            loginUser.setIs_can_inventory(JsonUtil.getBoolean(obj,KEY_IS_CAN_INVENTORY));
            loginUser.setIs_visit_detail(JsonUtil.getBoolean(obj,KEY_IS_VISIT_DETAIL));

            // The nested objects are read back as text and parsed only when non-empty, so a user
            // saved without LoginData or PersonInfo keeps those fields null.
            String loginDataStr=JsonUtil.getString(obj,KEY_LOGINDATA);
            if(!Validators.isEmpty(loginDataStr)){
                loginUser.setLoginData(JSON.parseObject(loginDataStr, LoginData.class));//使用fastjson解析
            }
            String personInfoStr=JsonUtil.getString(obj,KEY_PERSONINFO);
            if(!Validators.isEmpty(personInfoStr)){
                loginUser.setPersonInfoData(JSON.parseObject(personInfoStr,PersonInfo.class));//使用fastjson解析
            }



        }catch(Exception e){
            LogUtils.e(e.getMessage(),e);
        }
        return loginUser;
    }
    /**
     * Writes every field but the password under one preference key. The argument becomes the
     * current user even if the write fails, because the assignment comes after the catch.
     */
    public static void setLastLoginUserInfo(LoginUser loginUser) {
        BPPreferences preferences=BPPreferences.instance();
        JSONObject obj=new JSONObject();
        try{
            // Each put can throw JSONException; the first failure skips every later put and the
            // putString below, so nothing is written.
            obj.put(KEY_ISLOGINED, loginUser.isLogin());
            obj.put(KEY_LOGINNAME, loginUser.getLoginName());
            obj.put(KEY_USERID, loginUser.getUserId());
            obj.put(KEY_PASSPORTID, loginUser.getPassportId());
            obj.put(KEY_TOKEN, loginUser.getToken());
            obj.put(KEY_NAME,loginUser.getName());

            obj.put(KEY_MESSAGE_1,loginUser.getMessage1());
            obj.put(KEY_MESSAGE_2,loginUser.getMessage2());
            obj.put(KEY_MESSAGE_3,loginUser.getMessage3());

            obj.put(KEY_CHANNEL_ID,loginUser.getChannelId());

            obj.put(KEY_IS_CAN_BUY,loginUser.is_can_buy());
            obj.put(KEY_IS_CAN_INVENTORY,loginUser.is_can_inventory());
            obj.put(KEY_IS_CAN_HISTORY,loginUser.is_can_history());
            obj.put(KEY_IS_SHOW_PRICE,loginUser.is_show_price());
            obj.put(KEY_IS_VISIT_DETAIL,loginUser.is_visit_detail());

            // JSON.toJSON turns the bean into a fastjson structure nested in this object; a null
            // bean gives null, and org.json drops a key put with null, which the reader's isEmpty
            // check then skips.
            obj.put(KEY_LOGINDATA, JSON.toJSON(loginUser.getLoginData()));
            obj.put(KEY_PERSONINFO, JSON.toJSON(loginUser.getPersonInfoData()));
            // The whole user is one string, so every save replaces the previous one completely.
            preferences.putString("last.login.user.info",obj.toString());
        }catch (Exception e){
            LogUtils.e(e.getMessage(),e);
        }
        LoginUser.loginUser = loginUser;
    }

    /**
     * These are the stored JSON field names; renaming one makes data saved under the old name
     * unreadable by getLastLoginedUserInfo.
     */
    private static final String KEY_ISLOGINED = "isLogin";
    private static final String KEY_LOGINNAME = "loginName";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USERID = "userId";
    private static final String KEY_PASSPORTID = "passportId";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_NAME = "name";
    private static final String KEY_MESSAGE_1 = "message1";
    private static final String KEY_MESSAGE_2 = "message2";
    private static final String KEY_MESSAGE_3 = "message3";
    private static final String KEY_CHANNEL_ID = "channelId";

    private static final String KEY_IS_CAN_INVENTORY = "is_can_inventory";
    private static final String KEY_IS_CAN_HISTORY = "is_can_history";
    private static final String KEY_IS_CAN_BUY = "is_can_buy";
    private static final String KEY_IS_SHOW_PRICE = "is_show_price";
    private static final String KEY_IS_VISIT_DETAIL = "is_visit_detail";

    private static final String KEY_LOGINDATA="loginData";
    private static final String KEY_PERSONINFO="personInfo";


    private LoginData loginData;
    private boolean isLogin;//是否已登录过
    private String loginName;// 登录名
    /**
     * A value set here is lost on restart because it is not persisted.
     */
    private String password;// 密码

    private PersonInfo personInfoData;//个人信息数据
    private String userId;// 登录成功返回的userId
    private String passportId;
    private String token;// 登录成功返回的token
    private String name;// 登录用户名
    private String message1;
    private String message2;
    private String message3;
    private String channelId;//渠道标识


    private boolean is_can_inventory;//是否可以查看库存
    private boolean is_can_history;//是否可以采购记录
    private boolean is_can_buy;//是否可以采购
    private boolean is_show_price;//是否可见价格
    /**
     * Starts true, unlike the other permission flags, so a LoginUser built in code allows detail
     * access until told otherwise; a loaded user takes whatever getBoolean returns for the stored
     * key.
     */
    private boolean is_visit_detail = true;//是否可以查看采购记录详情



    public LoginData getLoginData() {
        return loginData;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public PersonInfo getPersonInfoData() {
        return personInfoData;
    }

    public void setPersonInfoData(PersonInfo personInfoData) {
        this.personInfoData = personInfoData;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public String getMessage3() {
        return message3;
    }

    public void setMessage3(String message3) {
        this.message3 = message3;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean is_can_inventory() {
        return is_can_inventory;
    }

    public void setIs_can_inventory(boolean is_can_inventory) {
        this.is_can_inventory = is_can_inventory;
    }

    public boolean is_can_history() {
        return is_can_history;
    }

    public void setIs_can_history(boolean is_can_history) {
        this.is_can_history = is_can_history;
    }

    public boolean is_can_buy() {
        return is_can_buy;
    }

    public void setIs_can_buy(boolean is_can_buy) {
        this.is_can_buy = is_can_buy;
    }

    public boolean is_show_price() {
        return is_show_price;
    }

    public void setIs_show_price(boolean is_show_price) {
        this.is_show_price = is_show_price;
    }

    public boolean is_visit_detail() {
        return is_visit_detail;
    }

    public void setIs_visit_detail(boolean is_visit_detail) {
        this.is_visit_detail = is_visit_detail;
    }
}
