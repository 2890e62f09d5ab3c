/*
 * Declares operations on order validation codes: a paged search, an unpaged list for download, and
 * a batch update driven by a content string.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.common.ValidationCodeJdStatusResult;

import java.util.List;
import java.util.Map;

public interface ValidationCodeService {

	/**
	 * 1.根据条件查询验证码
	 * 2.返回验证码结果
	 */
	Pages<OmsOrderValidationCode> selectByValidationCode(OmsOrderValidationCode omsOrderValidationCode, Map<String, Object> map);

	/**
	 * Takes only the condition map and returns a plain list rather than a page.
	 */
	List<OmsOrderValidationCode> selectByValidationCodeDownload(Map<String, Object> map);

	ValidationCodeJdStatusResult batchUpdateValidationCode(String content);
}
