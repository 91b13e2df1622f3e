/*
 * Login reply holding one LoginDataBean per identity of the account; it and its nested classes are
 * Serializable, so the whole object can travel as the "loginData" extra that ChoseUserActivity
 * reads back with getSerializableExtra.
 */
package com.jalritro.caicai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 登录请求结果实体，list 为账户的各个身份
 */
public class LoginData extends BaseData<LoginData> implements Serializable {
    /**
     * Null if the reply has no list; ChoseUserActivity passes it straight to its adapter.
     */
    private List<LoginDataBean> list;

    public List<LoginDataBean> getList() {
        return list;
    }

    public void setList(List<LoginDataBean> list) {
        this.list = list;
    }

    /**
     * 登录身份
     */
    public static class LoginDataBean implements Serializable {
        /**
         * Each identity carries its own userId, passportId and token, so choosing one entry of the
         * list chooses all three together.
         */
        private String userId;
        private String passportId;
        private String token;
        private ExtBean ext;//身份信息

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

        public ExtBean getExt() {
            return ext;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }

        /**
         * 身份信息
         */
        public static class ExtBean implements Serializable {
            private String name;//身份名称

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
