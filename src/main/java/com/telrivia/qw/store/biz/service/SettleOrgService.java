/*
 * Declares lookups and writes on SettleOrg records: a paged query by example, single lookups by
 * org code or org name, a filtered list query, and insert and update calls that return success as
 * a boolean.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.SettleOrg;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;

public interface SettleOrgService {
    /**
     * @Description: (按条件分页查询列表)
     */
    public Pages<SettleOrg> getSettleOrgByPara(SettleOrg settleOrg);
    /**
     * @Description: (按条件，根据orgCode查询数据)
     */
    public SettleOrg selectByOrgCode(String orgCode);

    /**
     * @Description: (按条件，根据orgName查询数据 ：判断是否有重复数据)
     */
    public SettleOrg selectByOrgName(String orgName);

    /**
     * @Description: (按条件，添加选择行字段数据)
     */
    boolean insertSelective(SettleOrg settleOrg);
    /**
     * @Description: (按条件，修改对象数据)
     */
    boolean updateOrg(SettleOrg org);
    /**
     * @Description: (按条件，查询列表)
     */
    public List<SettleOrg> selectByList(SettleOrg org);
}
