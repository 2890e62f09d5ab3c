package com.telrivia.qw.store.po.dcp;

import java.io.Serializable;

/**
 * The signed-in DCP user kept in the session: loginName, and organizations, the store codes the
 * user may act for, each followed by a comma ("168168,168169,"), as AuthHelper splits it.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String loginName;

    private String organizations;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOrganizations() {
        return organizations;
    }

    public void setOrganizations(String organizations) {
        this.organizations = organizations;
    }
}
