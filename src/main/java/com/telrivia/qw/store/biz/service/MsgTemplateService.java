/*
 * Declares lookup, paged search, add, update and delete of MsgTemplateBean records, each taking a
 * MsgTemplateBean as filter or payload.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.user.MsgTemplateBean;

import java.util.List;

public interface MsgTemplateService {

	List<MsgTemplateBean> getMsgTemplateListByPara(
			MsgTemplateBean msgTemplateBean) throws Exception;

	MsgTemplateBean getMsgTemplateBeanByPara(MsgTemplateBean msgTemplateBean)
			throws Exception;

	Pages<MsgTemplateBean> getMsgTemplateByPara(MsgTemplateBean msgTemplate)
			throws Exception;

	boolean updateMsgTemplateByPara(MsgTemplateBean msgTemplate)
			throws Exception;

	boolean addMsgTemplate(MsgTemplateBean msgTemplate) throws Exception;

	boolean delMsgTemplate(MsgTemplateBean msgTemplate) throws Exception;

	/**
	 * The only lookup keyed by a bare code string, and the only method here that declares no
	 * checked exception.
	 */
	MsgTemplateBean selectByMsgCode(String megCode);
	
	/**
	 * Takes an int id; declares Exception like the bean-based methods.
	 */
	MsgTemplateBean getMsgTemplateBeanByPrimaryKey(int msgTemplateBeanId) throws Exception;
}
