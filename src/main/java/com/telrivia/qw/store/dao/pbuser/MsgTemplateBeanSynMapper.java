/*
 * Fetches one MsgTemplateBean by its message code string, tagged @ReadOnly.
 */
package com.telrivia.qw.store.dao.pbuser;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.user.MsgTemplateBean;

public interface MsgTemplateBeanSynMapper {

	@ReadOnly
	MsgTemplateBean selectByMsgCode(String msgCode);
}
