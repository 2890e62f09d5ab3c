/*
 * Spring MVC controller that manages order validation codes (核销码). It handles a manual single-unit
 * return, viewing and editing one code's Jd settlement price, invoice status and remark, a paged
 * search, and an Excel export guarded by a row-count pre-check. It also runs two Excel imports,
 * one for Jd settlement rows and one for invoice status. The JSON endpoints put isOk (0 for
 * success, 1 for failure) and msg into a map and write it through AjaxUtil, while the imports
 * answer through toResponseFunction. Most handlers take the user from UserStore and fall back to
 * the LOGIN_USER_NAME session attribute. Both imports check every row against validation-code and
 * settlement rows fetched in batches of 500 order numbers; one bad row rejects the whole file and
 * produces an annotated error workbook, otherwise the rows go to OmsOrderValidationCodeThread.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.biz.service.ServiceOrderJdService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.biz.service.ServiceOrderSettleJdService;
import com.telrivia.qw.store.biz.service.SettleOrgService;
import com.telrivia.qw.store.biz.service.ValidationCodeService;
import com.telrivia.qw.store.biz.service.impl.OmsOrderValidationCodeThread;
import com.telrivia.qw.store.biz.service.impl.SettlementLocalMonthJdJob;
import com.telrivia.qw.store.dao.org.SiteAttributeSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderValidationCodeSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderSettleJdSynMapper;
import com.telrivia.qw.store.dao.ssp.SettleBeanSynMapper;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;
import com.telrivia.qw.store.po.SettleOrg;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.org.SiteAttribute;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtil;
import com.telrivia.qw.store.po.util.ExcelUtils;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;
import com.telrivia.qw.store.pojo.para.MailParamBean;
import com.telrivia.qw.store.pojo.util.EmailUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

/** 
* @ClassName: OmsOrderValidationCodeController 
* @Description: 核销码管理
*
*/
@Controller
public class OmsOrderValidationCodeController extends BaseController{

	/**
	 * Supplies the paged search (selectByValidationCode) and the unpaged export query
	 * (selectByValidationCodeDownload); both take the same filter map built from request
	 * parameters.
	 */
	@Autowired
	private ValidationCodeService validationCodeService;
	@Autowired
	OmsOrderValidationCodeSynMapper omsOrderValidationCodeSynMapper;
	@Autowired
	private SettleOrgService settleOrgService;
	@Autowired
	private ServiceOrderSettleJdService serviceOrderSettleJdService;
	/**
	 * Takes the fully validated import batches: run for settlement rows and runInvoice for invoice
	 * rows. The import handlers tell the user the work continues in the background once these
	 * calls return.
	 */
	@Autowired
	private OmsOrderValidationCodeThread omsOrderValidationCodeThread;
	@Autowired
	private ServiceOrderSettleJdSynMapper serviceOrderSettleJdSynMapper;
	@Autowired
	private ServiceOrderService serviceOrderService;
	@Autowired
	private ServiceOrderJdService serviceOrderJdService;
	@Autowired
    ActionLogService actionLogService;
	@Resource
	OmsOrderBeanSynMapper omsOrderBeanSynMapper;
	@Resource
	private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;
	@Resource
	private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;
	/**
	 * Its work method recomputes the monthly Jd settlement for one order. operateReturn calls it
	 * only while the store's monthly statement is still unconfirmed.
	 */
	@Autowired
	SettlementLocalMonthJdJob settlementLocalMonthJdJob;
	@Autowired
	private OrderMarsWebService orderMarsWebService;
	@Autowired
	SettleBeanSynMapper settleBeanSynMapper;
	/**
	 * Supplies the SMTP server, sender, password, environment tag and default recipient
	 * (getSendToOrderCancel) for the mail operateReturn sends when a return hits a statement that
	 * is already confirmed.
	 */
	@Autowired
	CommonConfig config;
	/**
	 * Read only by operateReturn, so that a site attribute can override the configured mail
	 * recipient.
	 */
	@Autowired
	SiteAttributeSynMapper siteAttributeSynMapper;
	@Autowired
	private AccountService accountService;
	public static final int PER_PAGE = 10000;
	
	
	
	/**
	 * Returns one unit of an order identified by one validation code, by hand. It checks the goods
	 * line and the code and refuses whole-order returns. It then raises one of the goods line's
	 * two return counters, marks the code returned, and either recomputes the service amount or
	 * records a hedge amount, depending on whether the store's monthly statement is confirmed.
	 * Remarks and an action log entry are written next. When every code of an eligible order is
	 * now verified or returned, it pushes the order to MARS and advances its allot status.
	 */
	@RequestMapping(value = "/page/operateReturn.do")
	public void operateReturn(HttpServletRequest request,HttpServletResponse response) throws Exception{
		Map<String,Object> resultBean = new HashMap<String,Object>();
		// UserStore is tried first and the session attribute second; later steps call getUserName
		// on the result with no further check, so one of the two must yield a user.
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		String omsOrderSn = request.getParameter("omsOrderSn");
		String serviceOrderSn = request.getParameter("serviceOrderSn");
		String validationCode = request.getParameter("validationCode");
		String customCode = request.getParameter("customCode");
		// This bean keys the goods line by service order number and SKU (customCode). It is reused
		// at the update step, where only one of the two return counters is filled in.
		ServiceOrderGoodsBean param = new ServiceOrderGoodsBean();
		param.setServiceOrderSn(serviceOrderSn);
		param.setCustomCode(customCode);
		
		/**
		 * 回退前对数据进行必要的校验
		 */
		ServiceOrderGoodsBean serviceOrderGoodsBean = serviceOrderGoodsBeanMapper.selectServiceOrderGoodsByCustomCode(param);
		// A missing goods line ends the call before anything is written.
		if(serviceOrderGoodsBean==null){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "订单商品不能为空");
			AjaxUtil.writeString2Front(response, resultBean);  
			return;
		}
		//未退货的商品数量
		Integer tempGoodsNumber = serviceOrderGoodsBean.getGoodsNumber().shortValue()-serviceOrderGoodsBean.getSettleBeforeReturnNumber().intValue()-serviceOrderGoodsBean.getSettleAfterReturnNumber().intValue();
		
		//按照回退的商品数量来进行退货
		if(1>tempGoodsNumber){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "退货数量不能大于未退货商品数量");
			AjaxUtil.writeString2Front(response, resultBean);  
			return;
		}
		// Read before any write; its qty is the order's unit count that the whole-order check
		// compares against.
		OmsOrderBean omsOrderBean = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(omsOrderSn);
		
		// totalQty counts this order's codes whose returnQty is exactly 1, plus the code being
		// returned now. The loop also stops the call when that code already has a positive
		// returnQty.
		Integer totalQty = 0;
		OmsOrderValidationCode tempParamBean = new OmsOrderValidationCode();
		tempParamBean.setOmsOrderSn(omsOrderSn);
		//根据订单号去核销表中去抓取数据
		List<OmsOrderValidationCode> tempValidationCodeList = omsOrderValidationCodeSynMapper.selectByOmsOrderSn(tempParamBean);
		for(OmsOrderValidationCode temp:tempValidationCodeList){
			if(temp.getReturnQty().intValue()==1){
				totalQty++;
			}
			//加上本次的回退数量
			if(validationCode.equals(temp.getValidationCode())){
				if(temp.getReturnQty().intValue()>0){
					resultBean.put("isOk", 1);
					resultBean.put("msg", "该核销码已退货");
					AjaxUtil.writeString2Front(response, resultBean);  
					return;
				}
				totalQty++;
			}
		}
		//如果整单回退，不做回退的任何操作，提示在OMS中去弄
		if(omsOrderBean.getQty().intValue()==totalQty){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "整单回退，请在OMS操作");
			AjaxUtil.writeString2Front(response, resultBean);  
			return;
		}
		// One formatter stamps all the remark, description and log texts written below.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String settleDescription = "";
		String settleStatusStr = "未确认";
		
		/**
		 * boolean flag = true:表示已经确认结算单<br>
		 * boolean flag = false:表示未确认结算单<br>
		 */
		boolean flag = false;
		// The service order supplies the shop code, installation time, remark, allot status and
		// wms status used through the rest of the method.
		ServiceOrderBean tempServiceOrderBean = serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
		//安装门店
		String shopCode = tempServiceOrderBean.getShopCode();
		//安装时间
		String installationTime = tempServiceOrderBean.getInstallationTime();
		//结算状态
		String settleStatus = "";
		double tempHedgeAmount = 0D;
		// The statement is looked up only when an installation time exists, keyed by shop code and
		// the yyyy-MM prefix of that time, which is its first seven characters. Because flag is
		// set only inside this block, a confirmed path always has a non-empty installation time.
		if(StringUtils.isNotEmpty(installationTime)){
			SettleDownloadBean settleDownloadBean = new SettleDownloadBean();
			settleDownloadBean.setStoreCode(shopCode);
			settleDownloadBean.setSettlementDateStr(installationTime.substring(0, 7));
			List<SettleDownloadBean> settleList = settleBeanSynMapper.selectSettleInfoByBeanParamJd(settleDownloadBean);
			// Only the first statement row counts. Status "1" (paid) and "0" (awaiting payment)
			// both mean confirmed. Any other status leaves flag false, but that row's description
			// and hedge amount are still carried forward.
			if(settleList!=null&&settleList.size()>0){
				//确认了结算单，flag = true
				if("1".equals(settleList.get(0).getStatus())){
					flag = true;
					settleStatus = "已付款";
					settleStatusStr = "已确认";
				}
				else if("0".equals(settleList.get(0).getStatus())){
					flag = true;
					settleStatus = "待付款";
					settleStatusStr = "已确认";
				}
				settleDescription = settleList.get(0).getDescription();
				tempHedgeAmount = settleList.get(0).getHedgeAmount();
			}
		}
		
		/**
		 * 结算后退货，结算前退货数量不变化
		 */
		if(!flag){
			// An unconfirmed statement raises settleBeforeReturnNumber and a confirmed one raises
			// settleAfterReturnNumber. For example, a before-count of 1 becomes 2.
			Integer returnNumber = serviceOrderGoodsBean.getSettleBeforeReturnNumber().intValue()+1;
			param.setSettleBeforeReturnNumber(returnNumber);
		}
		else{
			Integer returnNumber = serviceOrderGoodsBean.getSettleAfterReturnNumber().intValue()+1;
			param.setSettleAfterReturnNumber(returnNumber);
		}
		//更新退货数量
		serviceOrderGoodsBeanMapper.updateReturnNumberByServiceOrderGoodsBean(param);
		// The code's row is fetched again by order and code. Its status picks the update variant,
		// its serviceAmount is the amount this return deducts, and its remark is extended.
		OmsOrderValidationCode  omsOrderValidationCodeParamBean = new OmsOrderValidationCode();
		omsOrderValidationCodeParamBean.setOmsOrderSn(omsOrderSn);
		omsOrderValidationCodeParamBean.setValidationCode(validationCode);
		List<OmsOrderValidationCode>  omsOrderValidationCodeList=omsOrderValidationCodeSynMapper.selectByBean(omsOrderValidationCodeParamBean);
		// get(0) relies on the row existing; the earlier loop over the order's codes already
		// matched this code.
		Byte status = omsOrderValidationCodeList.get(0).getStatus();
		//本次退货的服务费
		BigDecimal returnAmount =omsOrderValidationCodeList.get(0).getServiceAmount();
		String codeRemark = omsOrderValidationCodeList.get(0).getRemark();
		// Each return appends "<timestamp>手工回退" to the code's remark, separated by ";" when a
		// remark already exists.
		String newCodeRemark = sdf.format(new Date())+"手工回退";
		if(StringUtils.isNotEmpty(codeRemark)){
			codeRemark += ";"+newCodeRemark;
		}else{
			codeRemark = newCodeRemark;
		}
		// Status 1 (already verified) goes to updateReturnByBeanNoAmount and every other status to
		// updateReturnByBean. Both receive the same fields; only the mapper statement differs.
		if(status.byteValue()==1){
			OmsOrderValidationCode omsOrderValidationCodeParam = new OmsOrderValidationCode();
			omsOrderValidationCodeParam.setOmsOrderSn(omsOrderSn);
			omsOrderValidationCodeParam.setValidationCode(validationCode);
			omsOrderValidationCodeParam.setRemark(codeRemark);
			omsOrderValidationCodeParam.setLastUpdateName(user_data.getUserName());
			omsOrderValidationCodeSynMapper.updateReturnByBeanNoAmount(omsOrderValidationCodeParam);
		}
		else{
			OmsOrderValidationCode omsOrderValidationCodeParam = new OmsOrderValidationCode();
			omsOrderValidationCodeParam.setOmsOrderSn(omsOrderSn);
			omsOrderValidationCodeParam.setValidationCode(validationCode);
			omsOrderValidationCodeParam.setRemark(codeRemark);
			omsOrderValidationCodeParam.setLastUpdateName(user_data.getUserName());
			omsOrderValidationCodeSynMapper.updateReturnByBean(omsOrderValidationCodeParam);
		}
		
		//修改服务订单信息
		List<ServiceOrderGoodsBean> serviceOrderList = serviceOrderGoodsBeanMapper.selectServiceOrderGoodsByServiceOrderSn(serviceOrderSn);
		
		
		// New service amount = sum over lines of (goodsNumber − settleBeforeReturnNumber) ×
		// servicePrice. For example, one line of 3 units at 50.00 with 1 pre-settlement return
		// gives 100.00. Returns made after settlement are not subtracted.
		BigDecimal servicePrice = new BigDecimal(0);
		for(ServiceOrderGoodsBean tempServiceOrderGoodsBean:serviceOrderList){
			//减去结算前已退货的商品数量
			int cnt = tempServiceOrderGoodsBean.getGoodsNumber().shortValue()-tempServiceOrderGoodsBean.getSettleBeforeReturnNumber().intValue();
			BigDecimal tempServicePrice = new BigDecimal(cnt).multiply(tempServiceOrderGoodsBean.getServicePrice());
			servicePrice = servicePrice.add(tempServicePrice);
		}
		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
		serviceOrderBean.setOmsOrderSn(omsOrderSn);
		
		// Only an unconfirmed statement gets the new amount. A confirmed one keeps its amount, and
		// the difference is tracked as a hedge amount further down.
		if(!flag){
			serviceOrderBean.setServiceAmount(servicePrice);
		}
		String remark = tempServiceOrderBean.getRemark();
		// The remark records the order, the service order and whether the statement was confirmed,
		// and is appended to any existing remark with ";".
		String newRemark = sdf.format(new Date())+"订单 "+omsOrderSn+"（服务单 "+serviceOrderSn+"）手工操作部分退货，结算单"+settleStatusStr;
		if(StringUtils.isNotEmpty(remark)){
			remark += ";"+newRemark;
		}else{
			remark = newRemark;
		}
		serviceOrderBean.setRemark(remark);
		serviceOrderBean.setLastUpdateName(user_data.getUserName());
		serviceOrderBean.setLastUpdateTime(new Date());
		
		//修改C005
		serviceOrderJdService.updateByServiceOrderBeanJd(serviceOrderBean);
		
		// The order and its codes are read again after the update calls, so the count below sees
		// whatever those calls wrote.
		OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(omsOrderSn);
		//重新查找一次数据
		OmsOrderValidationCode omsOrderValidationCode = new OmsOrderValidationCode();
		omsOrderValidationCode.setOmsOrderSn(omsOrderSn);
		List<OmsOrderValidationCode> list = omsOrderValidationCodeSynMapper.selectByOmsOrderSn(omsOrderValidationCode);
		// cnt counts codes that are verified and not returned, plus codes with any return. It is
		// later compared with the order qty. For example, with qty 3, code A verified, code B
		// returned and code C unverified, cnt is 2 and no push happens.
		int cnt = 0;
		for(OmsOrderValidationCode tempOmsOrderValidationCode:list){
			if(tempOmsOrderValidationCode.getStatus().byteValue()==1&&tempOmsOrderValidationCode.getReturnQty().intValue()==0){
				cnt++;
			}
			if(tempOmsOrderValidationCode.getReturnQty().intValue()>0){
				cnt++;
			}
		}
		// platformQty drops by one only when the returned code was unverified (status 0) and the
		// service order's allot status is below 4.
		if(status.byteValue()==0&&tempServiceOrderBean.getAllotStatus().byteValue()<4){
			omsOrder.setPlatformQty(omsOrder.getPlatformQty()-1);
			omsOrderBeanSynMapper.updatePlatformQty(omsOrder);
		}
		// The returned amount is rounded HALF_UP to 2 decimals, for example 12.345 becomes 12.35.
		// This value is used in the texts and in the hedge arithmetic.
		double returnServiceAmount = returnAmount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if(!flag){
			
			/**
			 * 重新统计JD结算单
			 */
			settlementLocalMonthJdJob.work(omsOrderSn,tempServiceOrderBean.getInstallationTime(),"OMS");
			
			// The new description line is appended to the statement's existing description with
			// ";".
			String newSettleDescription = sdf.format(new Date())+"订单 "+omsOrderSn+"（服务单 "+serviceOrderSn+"），已做部分退货处理，已扣减部分服务费"+returnServiceAmount+"元，门店未确认";
			if(StringUtils.isNotEmpty(settleDescription)){
				settleDescription += ";"+newSettleDescription;
			}else{
				settleDescription = newSettleDescription;
			}

			// Writing the description needs the statement month, so it is skipped when no
			// installation time exists.
			if(StringUtils.isNotEmpty(installationTime)){
				Map<String, Object> settleParamMap = new HashMap<String, Object>();
				settleParamMap.put("lastUpdateName", "OMS");
				settleParamMap.put("shopCode", shopCode);
				settleParamMap.put("description", settleDescription);
				settleParamMap.put("installationTime", installationTime.substring(0, 7));
				settleBeanSynMapper.updateRemark(settleParamMap);
			}
			
		}
		else{
			/**
			 * 结算单已确认：不改服务费，记录冲减金额并发邮件通知
			 */
			String storeNo = omsOrder.getStoreNo();
			// The store number picks a display name for the mail. Store numbers not listed leave
			// the name empty.
			String storeName = "";
			if("JD001".equals(storeNo)){
				storeName = "示例官方旗舰店-京东";
			}else if("JD002".equals(storeNo)){
				storeName = "示例连锁旗舰店-京东";
			}else if("JD003".equals(storeNo)){
				storeName = "京东自营店";
			}else if("TM001".equals(storeNo)){
				storeName = "示例官方旗舰店-天猫";
			}else if("TM002".equals(storeNo)){
				storeName = "示例连锁旗舰店-天猫";
			}
			
			// For a confirmed statement, the text says the amount will be deducted from a later
			// payment instead of changing the statement.
			String newSettleDescription = sdf.format(new Date())+"订单 "+omsOrderSn+"（服务单 "+serviceOrderSn+"），已做部分退货处理，发生的服务费"+returnServiceAmount+"元，门店已确认，待后续付款中冲减";
			if(StringUtils.isNotEmpty(settleDescription)){
				settleDescription += ";"+newSettleDescription;
			}else{
				settleDescription = newSettleDescription;
			}
			// The hedge amount is the previous hedge minus this return's amount, rounded to 2
			// decimals. For example, 100.00 − 35.50 = 64.50. Each further confirmed return lowers
			// it again. The subtraction happens in double before it is wrapped in BigDecimal.
			BigDecimal hedgeAmount = new BigDecimal(tempHedgeAmount-returnServiceAmount).setScale(2, BigDecimal.ROUND_HALF_UP);;
			Map<String, Object> settleParamMap = new HashMap<String, Object>();
			settleParamMap.put("lastUpdateName", "OMS");
			settleParamMap.put("shopCode", shopCode);
			settleParamMap.put("description", settleDescription);
			settleParamMap.put("installationTime", installationTime.substring(0, 7));
			settleParamMap.put("hedgeAmount", hedgeAmount);
			settleBeanSynMapper.updateRemark(settleParamMap);
			
			
			//发邮件
			EmailUtils emailUtils = new EmailUtils();
			MailParamBean bean = new MailParamBean();
			Map<String,String> mapParam = new HashMap<>();
			//初始化map文件加载邮件配置
			mapParam.put("smtpServer",config.getSmtpServer());
            mapParam.put("sendFrom",config.getSendFrom());
            mapParam.put("password",config.getPassword());
            //初始化邮件内容
            String environmentStr = "";
            String environment  = config.getEnvironment();
            // When an environment name is configured, it is put in brackets at the start of the
            // subject.
            if(StringUtils.isNotEmpty(environment)){
            	environmentStr = "【"+environment+"】";
            }
			String sendTo = config.getSendToOrderCancel();
			
			/**
			 * 收件人优先取站点属性中的配置
			 */
			SiteAttribute attrParam = new SiteAttribute();
			attrParam.setSiteCode("tyreplus");
			attrParam.setAttrKeyCode("sendTo");
			List<SiteAttribute> siteAttributeList = siteAttributeSynMapper.selectBySiteAttribute(attrParam);
			if(siteAttributeList!=null&&siteAttributeList.size()>0){
				sendTo = siteAttributeList.get(0).getAttrValue();
			}
			
			String title = environmentStr+"订单"+omsOrderSn+"部分退货，结算单已确认";
            bean.setTitle(title);
            String content = "您好，<br><br>";
            // The content is HTML joined with <br>, so order numbers, shop values and the user
            // name are escaped before being inserted.
            content+="订单 "+StringEscapeUtils.escapeHtml4(omsOrderSn)+"（服务单 "+StringEscapeUtils.escapeHtml4(serviceOrderSn)+"） 部分退货操作，结算单已确认，故未更改结算单金额；<br><br>";
            content+="店铺名称："+storeName+"，门店编码："+StringEscapeUtils.escapeHtml4(shopCode)+"，门店名称："+StringEscapeUtils.escapeHtml4(omsOrder.getShopName())+"，结算年月："+StringEscapeUtils.escapeHtml4(installationTime.substring(0, 7))+"，状态："+settleStatus+"，退货数量: 1，扣减金额："+returnServiceAmount+"；<br><br>";
            content += ("操作人："+StringEscapeUtils.escapeHtml4(user_data.getUserName())+"，操作时间："+sdf.format(new Date()));
            bean.setContent(content);
            bean.setSendTo(sendTo);
            emailUtils.send(bean, mapParam);
		}
		
		
		String date = sdf.format(new Date());
		String actionNote = "订单号:"+omsOrderSn+",核销码:"+validationCode+",修改日期:"+date+",修改人:"+user_data.getUserName();
		 
		// Logged as a partial return of this order, with a note giving the order, the code, the
		// time and the operator.
		actionLogService.insertLog(user_data.getUserName(), omsOrderSn, "部分退货", "部分退货成功", "1", "", actionNote, "1", "0","0");
		/**
		 * 已收货或待安装，且核销码全部已核销或已退货时，回传MARS
		 */
		if(((tempServiceOrderBean.getAllotStatus().byteValue()==2&&tempServiceOrderBean.getWmsStatus().byteValue()==5)
					||tempServiceOrderBean.getAllotStatus().byteValue()==3)
				&&omsOrder.getQty().shortValue()==cnt){
			ActionLogBean actionLogBean = new ActionLogBean();
			actionLogBean.setMasterOrderSn(omsOrderSn);
			actionLogBean.setActionName("核销成功回传给MARS");
			// Looks for an earlier log entry named "核销成功回传给MARS" for this order.
			ActionLogBean actionResult = actionLogService.selectByActionLogBean(actionLogBean);
			//如果表中找不到核销成功回传给MARS的记录，或者找到记录为失败，则推送到MARS
			if(actionResult==null||actionResult.getStatus().byteValue()==0){
				ServiceOrderBean tempServiceOrderParamBean = serviceOrderService.selectOmsOrderSnBySn(omsOrderSn);
				boolean result = orderMarsWebService.invokeMarsByOrder(tempServiceOrderParamBean.getShopCode(), omsOrderSn);
				/**
				 * 通知失败，不改状态
				 */
				if(result){
					serviceOrderService.updateAllotStatusByOmsOrderSnJd(omsOrderSn);
					resultBean.put("isOk", 0); 
					resultBean.put("msg", "退货成功，订单状态已核销");  
					AjaxUtil.writeString2Front(response, resultBean);  
					return;
				}
				else{
					resultBean.put("isOk", 1); 
					resultBean.put("msg", "调用MARS接口失败");  
					AjaxUtil.writeString2Front(response, resultBean);  
					return;
				}
			}
			else{
				/**
				 * 已成功回传过MARS，直接更新订单状态
				 */
				serviceOrderService.updateAllotStatusByOmsOrderSnJd(omsOrderSn);
				resultBean.put("isOk", 0); 
				resultBean.put("msg", "退货成功，订单状态已核销");  
				AjaxUtil.writeString2Front(response, resultBean);  
			}  
			
		}
		else{
			// Orders not eligible for the push end here with a plain success.
			resultBean.put("isOk", 0); 
			resultBean.put("msg", "退货成功");  
			AjaxUtil.writeString2Front(response, resultBean);  
		}
				
	}
	
	/**
	 * 编辑核销码
	 */
	@RequestMapping(value = "/page/editValidationCode.do") 
	public ModelAndView editValidationCode(HttpServletRequest request,HttpServletResponse response){
		// Builds the edit form for one code. The record is looked up by trimmed order number and
		// code, and the first match is used, so it must exist. The form gets invoice status, the
		// invoice date as yyyy-MM-dd or empty, the remark as HTML, and the Jd settlement price.
		ModelAndView returnView = new ModelAndView();
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		String validationCode = StringUtils.trim(request.getParameter("validationCode"));
		OmsOrderValidationCode omsOrderValidationCode = new OmsOrderValidationCode();
		omsOrderValidationCode.setOmsOrderSn(omsOrderSn);
		omsOrderValidationCode.setValidationCode(validationCode);
		List<OmsOrderValidationCode>  list = omsOrderValidationCodeSynMapper.selectByBean(omsOrderValidationCode);
		OmsOrderValidationCode temp = list.get(0);
		returnView.addObject("omsOrderSn",temp.getOmsOrderSn());
		returnView.addObject("validationCode",temp.getValidationCode());
		returnView.addObject("isInvoice",temp.getInvoiceStatus());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String invoiceDate = "";
		if(temp.getInvoiceDate()!=null){
			invoiceDate = sdf.format(temp.getInvoiceDate());
		}
		returnView.addObject("invoiceDate",invoiceDate);
		String remark = temp.getRemark();
		/**
		 * 将换行替换为br标签
		 */
		if(StringUtils.isNotEmpty(remark)){
			// Escaping comes before the line-break replacement, so the inserted <br/> tags survive
			// while markup in the remark stays inert. "\r\n" is tried first, so a CRLF pair
			// becomes a single <br/>.
			remark = StringEscapeUtils.escapeHtml4(remark);
			String str = "(\r\n|\r|\n|\n\r)"; 
			Pattern pn = Pattern.compile(str);
			Matcher m = pn.matcher(remark);
			if (m.find()) { 
			        remark = m.replaceAll("<br/>");
			}
		}
		returnView.addObject("remark",remark);

		ServiceOrderSettleJd serviceOrderSettleJdParamBean = new ServiceOrderSettleJd();
		serviceOrderSettleJdParamBean.setOmsOrderSn(omsOrderSn);
		serviceOrderSettleJdParamBean.setValidationCode(validationCode);
		// The price is shown with 2 decimals, for example 12.3 becomes 12.30. It is an empty
		// string when the code has no settlement row.
		ServiceOrderSettleJd serviceOrderSettleJd = serviceOrderSettleJdSynMapper.selectServiceOrderSettleJd(serviceOrderSettleJdParamBean);
		if(serviceOrderSettleJd!=null){
			returnView.addObject("settlePrice",serviceOrderSettleJd.getSettlePrice().setScale(2, BigDecimal.ROUND_HALF_UP));
		}
		else{
			returnView.addObject("settlePrice","");
		}
		// The view name is resolved through getValidationCodeView from the base controller.
		returnView.setViewName(getValidationCodeView("editValidationCode"));
		return returnView;
	}
	
	/**
	 * Saves the edit form. Remark, invoice status and invoice date are always written. When a
	 * settlement price is submitted, an existing settlement row is updated if its price differs,
	 * and the code's isConsistent flag is recomputed. The before and after values go to the action
	 * log.
	 */
	@RequestMapping(value = "/page/updateValidationCode.do") 
    public void updateValidationCode(HttpServletRequest request,HttpServletResponse response){
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		Map<String,Object> resultBean = new HashMap<String,Object>();
		
		String omsOrderSn = request.getParameter("omsOrderSn");
		String validationCode = request.getParameter("validationCode");
		String settlePrice = request.getParameter("settlePrice");
		String isInvoice = request.getParameter("isInvoice");
		String invoiceDateStr = request.getParameter("invoiceDate");
		String remark = request.getParameter("remark");
		
		OmsOrderValidationCode tempValidationCodeParamBean = new OmsOrderValidationCode();
		tempValidationCodeParamBean.setOmsOrderSn(omsOrderSn);
		tempValidationCodeParamBean.setValidationCode(validationCode);
		List<OmsOrderValidationCode>  tempList = omsOrderValidationCodeSynMapper.selectByBean(tempValidationCodeParamBean);
		// temp is the snapshot taken before the update; the consistency rule and the "before" log
		// values both use it.
		OmsOrderValidationCode temp = tempList.get(0);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		/**
		 * 调整开票
		 */
		Date newInvoiceDate = null;
		// A missing or unparseable date leaves newInvoiceDate null, and that null is passed to
		// updateRemark as is.
		try{
			if(StringUtils.isNotEmpty(invoiceDateStr)){
				newInvoiceDate = sdf.parse(invoiceDateStr);
			}
		}catch(Exception e){
			//日期格式不正确时忽略
		}
		OmsOrderValidationCode paramBean = new OmsOrderValidationCode();
		paramBean.setOmsOrderSn(omsOrderSn);
		paramBean.setValidationCode(validationCode);
		paramBean.setRemark(remark);
		paramBean.setInvoiceDate(newInvoiceDate);
		// isInvoice must parse as a byte, for example "1" or "0".
		paramBean.setInvoiceStatus(Byte.valueOf(isInvoice));
		paramBean.setLastUpdateName(user_data.getUserName());
		omsOrderValidationCodeSynMapper.updateRemark(paramBean);
		
		ServiceOrderSettleJd dbServiceOrderSettleJd = null;
		if(StringUtils.isNotEmpty(settlePrice)){
			//调整结算单
			ServiceOrderSettleJd serviceOrderSettleJdParamBean = new ServiceOrderSettleJd();
			serviceOrderSettleJdParamBean.setOmsOrderSn(omsOrderSn);
			serviceOrderSettleJdParamBean.setValidationCode(validationCode);
			dbServiceOrderSettleJd = serviceOrderSettleJdSynMapper.selectServiceOrderSettleJd(serviceOrderSettleJdParamBean);
			
			//如果结算价格发生变化
			if(dbServiceOrderSettleJd!=null&&dbServiceOrderSettleJd.getSettlePrice().doubleValue()!=new BigDecimal(settlePrice).doubleValue()){
				serviceOrderSettleJdParamBean.setSettlePrice(new BigDecimal(settlePrice));
				serviceOrderSettleJdSynMapper.updateServiceOrderSettleJd(serviceOrderSettleJdParamBean);
			}
			
			/**
			 *  更新核销表中的是否一致
			 *  是否一致： 1：是；2：否；0： 未做处理
			 */
			List<OmsOrderValidationCode> list = new ArrayList<OmsOrderValidationCode>();
			OmsOrderValidationCode tempValidationCode = new OmsOrderValidationCode();
			tempValidationCode.setOmsOrderSn(omsOrderSn);
			tempValidationCode.setValidationCode(validationCode);
			
			/**
			 * status 判断是否已经核销，1 表示已核销，-1 表示作废
			 */
			if(temp.getStatus().byteValue()==1&&temp.getServiceAmount().doubleValue()==new BigDecimal(settlePrice).doubleValue()){
				tempValidationCode.setIsConsistent((byte)1);
			}
			else if(temp.getStatus().byteValue()==1&&temp.getServiceAmount().doubleValue()!=new BigDecimal(settlePrice).doubleValue()){
				tempValidationCode.setIsConsistent((byte)2);
			}
			else if(temp.getStatus().byteValue()==0){
				tempValidationCode.setIsConsistent((byte)2);
			}
			else{
				tempValidationCode.setIsConsistent((byte)0);
			}
			tempValidationCode.setLastUpdateTime(new Date());
			tempValidationCode.setLastUpdateName(user_data.getUserName());
			list.add(tempValidationCode);
			
			// The batch update receives a one-element list holding the new flag and update user
			// and time.
			omsOrderValidationCodeSynMapper.updateBatchByBean(list);
			
		}
		
		// Before and after prices are empty strings when no settlement row exists. After that, the
		// submitted price rounded to 2 decimals is used, for example "75.5" becomes 75.50, even
		// when no row was changed.
		String beforeSettlePrice = "";
		String afterSettlePrice = "";
		
		if(dbServiceOrderSettleJd!=null){
			beforeSettlePrice = dbServiceOrderSettleJd.getSettlePrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			afterSettlePrice  = beforeSettlePrice;
		}
		
		if(StringUtils.isNotEmpty(settlePrice)){
			afterSettlePrice = new BigDecimal(settlePrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
		
		String beforeInvoiceStatus = "";
		String afterInvoiceStatus  = "";
		//是否开票  1是 0否
		if(temp.getInvoiceStatus().byteValue()==1){
			beforeInvoiceStatus = "是";
		}
		else{
			beforeInvoiceStatus = "否";
		}
		
		if("1".equals(isInvoice)){
			afterInvoiceStatus = "是";
		}
		else{
			afterInvoiceStatus = "否";
		}
		
		
		String beforeInvoiceDate = "";
		if(temp.getInvoiceDate()!=null){
			beforeInvoiceDate = sdf.format(temp.getInvoiceDate());
		}
		// The after values for invoice date and remark fall back to the before values when the
		// form left them empty.
		String afterInvoiceDate = beforeInvoiceDate;
		if(StringUtils.isNotEmpty(invoiceDateStr)){
			afterInvoiceDate = invoiceDateStr;
		}
		
		String beforeRemark = temp.getRemark()==null?"":temp.getRemark();
		String afterRemark = beforeRemark;
		if(StringUtils.isNotEmpty(remark)){
			afterRemark = remark;
		}
		
		
		String beforeLog = "修改前JD结算价格:"+beforeSettlePrice+",是否开票:"+beforeInvoiceStatus+",开票日期:"+beforeInvoiceDate+",备注:"+beforeRemark;
		String afterLog = "修改后JD结算价格:"+afterSettlePrice+",是否开票:"+afterInvoiceStatus+",开票日期:"+afterInvoiceDate+",备注:"+afterRemark;
		// The log detail holds the before line and the after line separated by CRLF.
		actionLogService.insertLog(user_data.getUserName(), omsOrderSn, "修改JD结算价格与备注", "修改JD结算价格与备注成功", "1", "updateValidationCode", beforeLog+"\r\n"+afterLog, "1", "0","0");
		resultBean.put("isOk", 0);   
		resultBean.put("msg", "修改成功");  
		AjaxUtil.writeString2Front(response, resultBean);              
	
	}
	
	
	/**
	 *  核销码管理页面
	 */
	@RequestMapping(value = "/page/toValidationCodePage.do") 
	public ModelAndView toServiceOrderPage(HttpServletRequest request,HttpServletResponse response){
		// Opens the search page. Without an order number it prefills a window from 30 days ago to
		// today in yyyy-MM-dd; with one it passes only the order number and no date window.
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getValidationCodeView("validationcode"));
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date();
		String endDate = sdf.format(today);
		
		Calendar theCa = Calendar.getInstance();
		theCa.setTime(today);
		theCa.add(Calendar.DATE, -30);// 默认查询最近30天
		Date start = theCa.getTime();
		String startDate = sdf.format(start);
		
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		if(StringUtils.isEmpty(omsOrderSn)){
			returnView.addObject("startDate",startDate);
			returnView.addObject("endDate",endDate);
		}
		else{
			returnView.addObject("omsOrderSn",omsOrderSn);
		}
		
		// The user comes from UserStore alone here, with no session fallback.
		AuthUserBean user_data = UserStore.get(request);
		// Button permissions are keyed by user name and exposed to the view as DATA_BTN.
		Map<String,Object> result = accountService.getBtnPermissionList(user_data.getUserName());
		returnView.addObject("DATA_BTN",result);
		
		return returnView;
	}
	
	/**
	 * 分页查询核销码信息
	 */
	@RequestMapping(value = "/page/doSearchValidationCode.do") 
	public void doSearchValidationCode( HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		// Paged search. Paging values go on the bean, each filter that is present goes into
		// paramMap, and the Pages result is returned; a null result replies isOk 1. Dates in the
		// reply are formatted as yyyy-MM-dd HH:mm:ss.
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null){
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		Map<String, Object> resultBean = new HashMap<String, Object>();  //返回结果集
		Map<String, Object> paramMap = new HashMap<String, Object>(); //参数集合
		OmsOrderValidationCode serviceOrderBean =  new OmsOrderValidationCode();
		
		/**
		 *  提取参数
		 */
		String curPage = StringUtils.trim(request.getParameter("cur_page"));  //当前页数
	    String pageSize = StringUtils.trim(request.getParameter("page_size")); //页面条数
	    
	    String validationCode = StringUtils.trim(request.getParameter("validationCode")); //核销码
	    String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn")); //订单编号
	    String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn")); //服务单编号
	    String shopCode = StringUtils.trim(request.getParameter("shopCode")); //门店编号
	    String shopName = StringUtils.trim(request.getParameter("shopName")); //门店名称
	    
	    String orgCode = StringUtils.trim(request.getParameter("orgCode")); //结算机构编码
	    String orgName = StringUtils.trim(request.getParameter("orgName")); //结算机构名称
	    
	    String status = StringUtils.trim(request.getParameter("status"));   //核销状态
	    String isConsistent = StringUtils.trim(request.getParameter("isConsistent"));   //是否一致
	    String isInvoice = StringUtils.trim(request.getParameter("isInvoice"));   //是否开票
	    String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom")); //下单时间从
	    String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo")); //下单时间到

	    String verificationTimeFrom = StringUtils.trim(request.getParameter("verificationTimeFrom")); //核销时间从
	    String verificationTimeTo = StringUtils.trim(request.getParameter("verificationTimeTo")); //核销时间到
	    
	    String invoiceTimeFrom = StringUtils.trim(request.getParameter("invoiceTimeFrom")); //开票时间从
	    String invoiceTimeTo = StringUtils.trim(request.getParameter("invoiceTimeTo")); //开票时间到
	    
	    String settleTimeFrom = StringUtils.trim(request.getParameter("settleTimeFrom")); //结算时间从
	    String settleTimeTo = StringUtils.trim(request.getParameter("settleTimeTo")); //结算时间到
	    
	    String jdStatus = StringUtils.trim(request.getParameter("jdStatus")); //JD核销状态
	    
	    // NumberUtils.toInt yields 0 for a missing or non-numeric page number or page size.
	    serviceOrderBean.setCurrent_page(NumberUtils.toInt(curPage));
	    serviceOrderBean.setPage_size(NumberUtils.toInt(pageSize));
	 
	    // Values are trimmed first, and filters left empty are simply absent from paramMap.
	    if(StringUtils.isNotBlank(validationCode)){
	    	paramMap.put("validationCode", validationCode);
	    }
	    if(StringUtils.isNotBlank(omsOrderSn)){
	    	paramMap.put("omsOrderSn", omsOrderSn);
	    }
	    if(StringUtils.isNotBlank(serviceOrderSn)){
	    	paramMap.put("serviceOrderSn", serviceOrderSn);
	    }
	    if(StringUtils.isNotBlank(shopCode)){
	    	paramMap.put("shopCode", shopCode);
	    }
	    if(StringUtils.isNotBlank(shopName)){
	    	paramMap.put("shopName", shopName);
	    }
	    if(StringUtils.isNotEmpty(orgCode)){
	    	paramMap.put("orgCode", orgCode);
	    }
	    if(StringUtils.isNotEmpty(orgName)){
	    	paramMap.put("orgName", orgName);
	    }
	    
	    if(StringUtils.isNotBlank(status)){
	    	paramMap.put("status", status);
	    }
	    if(StringUtils.isNotBlank(isInvoice)){
	    	paramMap.put("isInvoice", isInvoice);
	    }
	    if(StringUtils.isNotBlank(isConsistent)){
	    	paramMap.put("isConsistent", isConsistent);
	    }
	    if(StringUtils.isNotBlank(orderTimeFrom)){
	    	paramMap.put("orderTimeFrom", orderTimeFrom);
	    }
	    // Each upper bound, for order, verification, invoice and settlement time, gets " 23:59:59"
	    // so the whole last day is covered. Lower bounds stay as a bare day.
	    if(StringUtils.isNotBlank(orderTimeTo)){
	    	orderTimeTo = orderTimeTo + " 23:59:59";
	    	paramMap.put("orderTimeTo", orderTimeTo);
	    }
	    
	    if(StringUtils.isNotEmpty(verificationTimeFrom)){
	    	paramMap.put("verificationTimeFrom", verificationTimeFrom);
	    }
	    if(StringUtils.isNotEmpty(verificationTimeTo)){
	    	
	    	verificationTimeTo = verificationTimeTo +" 23:59:59";
	    	paramMap.put("verificationTimeTo", verificationTimeTo);
	    }
	    
	    
	    if(StringUtils.isNotEmpty(invoiceTimeFrom)){
	    	paramMap.put("invoiceTimeFrom", invoiceTimeFrom);
	    }
	    
	    if(StringUtils.isNotEmpty(invoiceTimeTo)){
	    	invoiceTimeTo = invoiceTimeTo +" 23:59:59";
	    	paramMap.put("invoiceTimeTo", invoiceTimeTo);
	    }
	    
	    if(StringUtils.isNotEmpty(settleTimeFrom)){
	    	paramMap.put("settleTimeFrom", settleTimeFrom);
	    }
	    
	    if(StringUtils.isNotEmpty(settleTimeTo)){
	    	settleTimeTo = settleTimeTo +" 23:59:59";
	    	paramMap.put("settleTimeTo", settleTimeTo);
	    }
	    
	    if(StringUtils.isNotEmpty(jdStatus)){
	    	paramMap.put("jdStatus", jdStatus);
	    }
	    
	    // The bean carries paging and paramMap carries the filters; the service combines both.
	    Pages<OmsOrderValidationCode> result = validationCodeService.selectByValidationCode(serviceOrderBean,paramMap);
	    if(result != null){
	    	resultBean.put("isOk", 0); 
            resultBean.put("msg", "查询信息成功");  
            resultBean.put("result", result);
            resultBean.put("userId", user_data.getUserName());  
	    }
	    else{
            resultBean.put("isOk", 1); 
            resultBean.put("msg", "查询信息为空");  
            resultBean.put("userId", user_data.getUserName());  
	    }
		
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss"); 
	}
	
	
	/**
	 * 下载数量超过50000条提示
	 */

	@RequestMapping(value = "/page/downloadValidationCodeCnt.do") 
	public void downloadValidationCodeCnt( HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		// Pre-check for the export. It builds the same filter map as the search and the export and
		// counts matching rows with selectPageCntByParam. The filter parsing here has to match
		// downloadValidationCode's, or the count will not describe what the export returns.
		Map<String, Object> resultBean = new HashMap<String, Object>();  //返回结果集
		Map<String, Object> paramMap = new HashMap<String, Object>(); //参数集合
		OmsOrderValidationCode serviceOrderBean =  new OmsOrderValidationCode();
		
		String curPage = StringUtils.trim(request.getParameter("cur_page"));  //当前页数
	    String pageSize = StringUtils.trim(request.getParameter("page_size")); //页面条数
	    
	    String validationCode = StringUtils.trim(request.getParameter("validationCode")); //核销码
	    String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn")); //订单编号
	    String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn")); //服务单编号
	    String shopCode = StringUtils.trim(request.getParameter("shopCode")); //门店编号
	    String shopName = StringUtils.trim(request.getParameter("shopName")); //门店名称
	    
	    String orgCode = StringUtils.trim(request.getParameter("orgCode")); //结算机构编码
	    String orgName = StringUtils.trim(request.getParameter("orgName")); //结算机构名称
	    
	    String status = StringUtils.trim(request.getParameter("status"));   //核销状态
	    String isConsistent = StringUtils.trim(request.getParameter("isConsistent"));   //是否一致
	    String isInvoice = StringUtils.trim(request.getParameter("isInvoice"));   //是否开票
	    String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom")); //下单时间从
	    String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo")); //下单时间到

	    String verificationTimeFrom = StringUtils.trim(request.getParameter("verificationTimeFrom")); //核销时间从
	    String verificationTimeTo = StringUtils.trim(request.getParameter("verificationTimeTo")); //核销时间到
	    
	    String invoiceTimeFrom = StringUtils.trim(request.getParameter("invoiceTimeFrom")); //开票时间从
	    String invoiceTimeTo = StringUtils.trim(request.getParameter("invoiceTimeTo")); //开票时间到
	    
	    String settleTimeFrom = StringUtils.trim(request.getParameter("settleTimeFrom")); //结算时间从
	    String settleTimeTo = StringUtils.trim(request.getParameter("settleTimeTo")); //结算时间到
	    
	    String jdStatus = StringUtils.trim(request.getParameter("jdStatus")); //JD核销状态
	    
	    // The paging values are set but never used; the count uses paramMap alone.
	    serviceOrderBean.setCurrent_page(NumberUtils.toInt(curPage));
	    serviceOrderBean.setPage_size(NumberUtils.toInt(pageSize));
	 
	    if(StringUtils.isNotBlank(validationCode)){
	    	paramMap.put("validationCode", validationCode);
	    }
	    if(StringUtils.isNotBlank(omsOrderSn)){
	    	paramMap.put("omsOrderSn", omsOrderSn);
	    }
	    if(StringUtils.isNotBlank(serviceOrderSn)){
	    	paramMap.put("serviceOrderSn", serviceOrderSn);
	    }
	    if(StringUtils.isNotBlank(shopCode)){
	    	paramMap.put("shopCode", shopCode);
	    }
	    if(StringUtils.isNotBlank(shopName)){
	    	paramMap.put("shopName", shopName);
	    }
	    if(StringUtils.isNotEmpty(orgCode)){
	    	paramMap.put("orgCode", orgCode);
	    }
	    if(StringUtils.isNotEmpty(orgName)){
	    	paramMap.put("orgName", orgName);
	    }
	    
	    if(StringUtils.isNotBlank(status)){
	    	paramMap.put("status", status);
	    }
	    if(StringUtils.isNotBlank(isInvoice)){
	    	paramMap.put("isInvoice", isInvoice);
	    }
	    if(StringUtils.isNotBlank(isConsistent)){
	    	paramMap.put("isConsistent", isConsistent);
	    }
	    if(StringUtils.isNotBlank(orderTimeFrom)){
	    	paramMap.put("orderTimeFrom", orderTimeFrom);
	    }
	    if(StringUtils.isNotBlank(orderTimeTo)){
	    	orderTimeTo = orderTimeTo + " 23:59:59";
	    	paramMap.put("orderTimeTo", orderTimeTo);
	    }
	    
	    if(StringUtils.isNotEmpty(verificationTimeFrom)){
	    	paramMap.put("verificationTimeFrom", verificationTimeFrom);
	    }
	    if(StringUtils.isNotEmpty(verificationTimeTo)){
	    	
	    	verificationTimeTo = verificationTimeTo +" 23:59:59";
	    	paramMap.put("verificationTimeTo", verificationTimeTo);
	    }
	    
	    
	    if(StringUtils.isNotEmpty(invoiceTimeFrom)){
	    	paramMap.put("invoiceTimeFrom", invoiceTimeFrom);
	    }
	    
	    if(StringUtils.isNotEmpty(invoiceTimeTo)){
	    	invoiceTimeTo = invoiceTimeTo +" 23:59:59";
	    	paramMap.put("invoiceTimeTo", invoiceTimeTo);
	    }
	    
	    if(StringUtils.isNotEmpty(settleTimeFrom)){
	    	paramMap.put("settleTimeFrom", settleTimeFrom);
	    }
	    
	    if(StringUtils.isNotEmpty(settleTimeTo)){
	    	settleTimeTo = settleTimeTo +" 23:59:59";
	    	paramMap.put("settleTimeTo", settleTimeTo);
	    }
	    
	    if(StringUtils.isNotEmpty(jdStatus)){
	    	paramMap.put("jdStatus", jdStatus);
	    }
	    
	    int  totalRecord = omsOrderValidationCodeSynMapper.selectPageCntByParam(paramMap);
	    
	    // Up to 50000 rows passes. At 50001 or more the user is told the count and asked to export
	    // by shorter time ranges; the export endpoint itself applies no limit.
	    if(totalRecord<=50000){
	    	resultBean.put("isOk", 0); 
            resultBean.put("msg", "查询信息成功");  
            resultBean.put("result", "");  
	    }
	    else{
	    	resultBean.put("isOk", 1); 
            resultBean.put("msg", "导出数量为"+totalRecord+"条，超过50000条，请分时间段导出");  
	    }
	    
	    
	   
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss"); 
	}
	
	
	
	@RequestMapping("/page/downloadValidationCode.do")
	public String downloadValidationCode(HttpServletRequest request,HttpServletResponse response){
		 // Exports every matching code to Excel. It logs the export, builds the shared filter map,
		 // fetches all rows, turns each into 24 strings in header order and writes the workbook to
		 // the response through ExcelUtils. Any exception is only printed, and the method returns
		 // null.
		 try{
			 
			 Map<String, Object> paramMap = new HashMap<String, Object>(); //参数集合
			 
			 AuthUserBean user_data = UserStore.get(request);
			 if (user_data == null){
				user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
			 }
			 
			 // The log entry is written before the query, so it exists even when the export later
			 // fails.
			 actionLogService.insertLog(user_data.getUserName(), "", "核销码导出", "核销码导出成功", "1", "", "", "1", "0","0");
			/**
			 *  提取参数
			 */
			String validationCode = StringUtils.trim(request.getParameter("validationCode")); //核销码
		    String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn")); //订单编号
		    String serviceOrderSn = StringUtils.trim(request.getParameter("serviceOrderSn")); //服务单编号
		    String shopCode = StringUtils.trim(request.getParameter("shopCode")); //门店编号
		    String shopName = StringUtils.trim(request.getParameter("shopName")); //门店名称
		    
		    String orgCode = StringUtils.trim(request.getParameter("orgCode")); //结算机构编码
		    String orgName = StringUtils.trim(request.getParameter("orgName")); //结算机构名称
		    
		    String status = StringUtils.trim(request.getParameter("status"));   //核销状态
		    String isConsistent = StringUtils.trim(request.getParameter("isConsistent"));   //是否一致
		    String isInvoice = StringUtils.trim(request.getParameter("isInvoice"));   //是否开票
		    String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom")); //下单时间从
		    String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo")); //下单时间到

		    String verificationTimeFrom = StringUtils.trim(request.getParameter("verificationTimeFrom")); //核销时间从
		    String verificationTimeTo = StringUtils.trim(request.getParameter("verificationTimeTo")); //核销时间到
		    
		    String invoiceTimeFrom = StringUtils.trim(request.getParameter("invoiceTimeFrom")); //开票时间从
		    String invoiceTimeTo = StringUtils.trim(request.getParameter("invoiceTimeTo")); //开票时间到
		    
		    String settleTimeFrom = StringUtils.trim(request.getParameter("settleTimeFrom")); //结算时间从
		    String settleTimeTo = StringUtils.trim(request.getParameter("settleTimeTo")); //结算时间到
		   
		    String jdStatus = StringUtils.trim(request.getParameter("jdStatus")); //JD核销状态
		    
		    if(StringUtils.isNotBlank(validationCode)){
		    	paramMap.put("validationCode", validationCode);
		    }
		    if(StringUtils.isNotBlank(omsOrderSn)){
		    	paramMap.put("omsOrderSn", omsOrderSn);
		    }
		    if(StringUtils.isNotBlank(serviceOrderSn)){
		    	paramMap.put("serviceOrderSn", serviceOrderSn);
		    }
		    if(StringUtils.isNotBlank(shopCode)){
		    	paramMap.put("shopCode", shopCode);
		    }
		    if(StringUtils.isNotBlank(shopName)){
		    	paramMap.put("shopName", shopName);
		    }
		    if(StringUtils.isNotEmpty(orgCode)){
		    	paramMap.put("orgCode", orgCode);
		    }
		    if(StringUtils.isNotEmpty(orgName)){
		    	paramMap.put("orgName", orgName);
		    }
		    
		    if(StringUtils.isNotBlank(status)){
		    	paramMap.put("status", status);
		    }
		    if(StringUtils.isNotBlank(isInvoice)){
		    	paramMap.put("isInvoice", isInvoice);
		    }
		    if(StringUtils.isNotBlank(isConsistent)){
		    	paramMap.put("isConsistent", isConsistent);
		    }
		    if(StringUtils.isNotBlank(orderTimeFrom)){
		    	paramMap.put("orderTimeFrom", orderTimeFrom);
		    }
		    if(StringUtils.isNotBlank(orderTimeTo)){
		    	orderTimeTo = orderTimeTo + " 23:59:59";
		    	paramMap.put("orderTimeTo", orderTimeTo);
		    }
		    
		    if(StringUtils.isNotEmpty(verificationTimeFrom)){
		    	paramMap.put("verificationTimeFrom", verificationTimeFrom);
		    }
		    if(StringUtils.isNotEmpty(verificationTimeTo)){
		    	
		    	verificationTimeTo = verificationTimeTo +" 23:59:59";
		    	paramMap.put("verificationTimeTo", verificationTimeTo);
		    }
		    
		    
		    if(StringUtils.isNotEmpty(invoiceTimeFrom)){
		    	paramMap.put("invoiceTimeFrom", invoiceTimeFrom);
		    }
		    
		    if(StringUtils.isNotEmpty(invoiceTimeTo)){
		    	invoiceTimeTo = invoiceTimeTo +" 23:59:59";
		    	paramMap.put("invoiceTimeTo", invoiceTimeTo);
		    }
		    
		    if(StringUtils.isNotEmpty(settleTimeFrom)){
		    	paramMap.put("settleTimeFrom", settleTimeFrom);
		    }
		    
		    if(StringUtils.isNotEmpty(settleTimeTo)){
		    	settleTimeTo = settleTimeTo +" 23:59:59";
		    	paramMap.put("settleTimeTo", settleTimeTo);
		    }
		    
		    if(StringUtils.isNotEmpty(jdStatus)){
		    	paramMap.put("jdStatus", jdStatus);
		    }
		    
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		    // This header order must match the order of the row adds below. It is also the
		    // 24-column order, indices 0 to 23, that the invoice import reads.
		    String[] headers = {"核销码","订单号","服务单号","服务单状态","门店编码","门店名称","SKU","商品名称","订单生成时间","核销时间","核销状态","JD核销状态","产品数量","核销数量","回退数量","结算价格","JD结算机构","JD核销数量","JD结算价格","JD上载日期","是否一致","是否开票","开票日期","备注"};
			List<List<String>> data0 = new ArrayList<List<String>>();
			List<OmsOrderValidationCode> resultStores = validationCodeService.selectByValidationCodeDownload(paramMap);
			if(resultStores != null && resultStores.size() > 0){
				for(OmsOrderValidationCode bean : resultStores){
					List<String> rowData = new ArrayList<String>();
					rowData.add(bean.getValidationCode());
					rowData.add(bean.getOmsOrderSn());
					rowData.add(bean.getServiceOrderSn());
					
					Byte allotStatus=	bean.getAllotStatus();
					Byte wmsStatus = bean.getWmsStatus();
					Byte cancelStatus = bean.getCancelStatus();
					
					// Status text: with cancel 0, allot 2 with wms 0 or 4 is 待收货, allot 2 with wms
					// 5 is 已收货, allot 7 is 已核销, 3 is 待安装, and 4, 5, 6 are 待结算, 待付款, 已完成. Cancel
					// values 1 to 4 map to their own texts. Any other combination, for example
					// allot 2 with wms 3, leaves the cell empty. The three status fields must be
					// non-null.
					String statusStr = "";
					//待收货0：待收货
					if(allotStatus.byteValue()==2&&wmsStatus.byteValue()==0&&cancelStatus.byteValue()==0){
						statusStr = "待收货";
					}	 
					else if(allotStatus.byteValue()==2&&wmsStatus.byteValue()==4&&cancelStatus.byteValue()==0){
						statusStr = "待收货";
					}
					else if(allotStatus.byteValue()==2&&wmsStatus.byteValue()==5&&cancelStatus.byteValue()==0){
						statusStr = "已收货";
					}
					else if(allotStatus.byteValue()==7&&cancelStatus.byteValue()==0){
						statusStr = "已核销";
					}
					else if(allotStatus.byteValue()==3&&cancelStatus.byteValue()==0){
						statusStr = "待安装";
					}
					else if(cancelStatus.byteValue()==1){
						statusStr = "已取消";
					}
//					2-待退货
					else if(cancelStatus.byteValue()==2){
						statusStr = "待退货";
					}
//					3-已退货
					else if(cancelStatus.byteValue()==3){
						statusStr = "已退货";
					}
					else if(cancelStatus.byteValue()==4){
						statusStr = "退货申请";
					}
					else if(allotStatus.byteValue()==4&&cancelStatus.byteValue()==0){
						statusStr = "待结算";
					}
					else if(allotStatus.byteValue()==5&&cancelStatus.byteValue()==0){
						statusStr = "待付款";
					}
					else if(allotStatus.byteValue()==6&&cancelStatus.byteValue()==0){
						statusStr = "已完成";
					}
					rowData.add(statusStr);
					rowData.add(bean.getShopCode());
					rowData.add(bean.getShopName());
					rowData.add(bean.getCustomCode());
					rowData.add(bean.getGoodsName());
					// Null values become empty cells so every row keeps exactly 24 columns.
					if (bean.getOrderCreateTime() != null)rowData.add(sdf.format(bean.getOrderCreateTime()));
					else rowData.add("");
					if (bean.getValidationTime() != null)rowData.add(sdf.format(bean.getValidationTime()));
					else rowData.add("");
					/**
					 * status =1,已核销;status=-1,已作废;其他,未核销
					 */
					if(bean.getStatus().byteValue()==1){
						rowData.add("已核销");
					}
					else if(bean.getStatus().byteValue()==-1){
						rowData.add("已作废");
					}
					else{
						rowData.add("未核销");
					}
					
					rowData.add(bean.getJdStatus());
					
					
					if (bean.getQty() != null)rowData.add(bean.getQty().toString());
					else rowData.add("");
					if (bean.getValidationQty() != null)rowData.add(bean.getValidationQty().toString());
					else rowData.add("");
					if (bean.getReturnQty() != null)rowData.add(bean.getReturnQty().toString());
					else rowData.add("");
					
					
					if (bean.getServiceAmount() != null)rowData.add(bean.getServiceAmount().toString());
					else rowData.add("");
					rowData.add(bean.getOrgName());
					
					
					if (bean.getSettleQty() != null)rowData.add(bean.getSettleQty().toString());
					else rowData.add("");
					if (bean.getSettlePrice() != null)rowData.add(bean.getSettlePrice().toString());
					else rowData.add("");
					if (bean.getSettleCreateTime() != null)rowData.add(sdf.format(bean.getSettleCreateTime()));
					else rowData.add("");
					
					/**
					 * --是否一致： 1：是；2：否；0 或空： 未做处理
					 */
		    		if(bean.getIsConsistent()!=null&&bean.getIsConsistent().byteValue()==1){
		    			rowData.add("是");
		    		}
		    		else if(bean.getIsConsistent()!=null&&bean.getIsConsistent().byteValue()==2){
		    			rowData.add("否");
		    		}
		    		else{
		    			rowData.add("");
		    		}
					
					
					/**
					 * -- 开票状态 1是  0 否
					 */
		    		if(bean.getInvoiceStatus().byteValue()==1){
		    			rowData.add("是");
		    		}
		    		else{
		    			rowData.add("否");
		    		}
					
					if (bean.getInvoiceDate() != null)rowData.add(format.format(bean.getInvoiceDate()));
					else rowData.add("");
					
					rowData.add(bean.getRemark());
					data0.add(rowData);
				}
				
				// A non-empty result uses downloadExcelfileValidationCode. An empty one uses
				// downloadExcelfileNew with headers only. Both share the file prefix and the
				// title.
				ExcelUtils.downloadExcelfileValidationCode("jd-validation-code-detail-","京东自营核销码明细", data0, headers, request, response);
			} 
			else ExcelUtils.downloadExcelfileNew("jd-validation-code-detail-","京东自营核销码明细", data0, headers, request, response);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		 
		 return null;
	}
	
	
	/**
	 *  导入开票状态页面
	 */
	@RequestMapping(value = "/page/importOrderSettleJdInvoice.do") 
	public ModelAndView importOrderSettleJdInvoice(HttpServletRequest request,HttpServletResponse response){
		// Only selects the upload view for the invoice import.
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getValidationCodeView("importOrderInvoice"));
		
		return returnView;
	}
	
	
	/**
	 * 导入表格：批量导入
	 */
	@SuppressWarnings("unused")
	@RequestMapping(value = "/page/doImportQuickStarOrderExcelOrderSettleJdInvoice.do")  
	public void doImportQuickStarOrderExcelOrderSettleJdInvoice(HttpServletRequest request, HttpServletResponse response) {
		// The request must be multipart. Any exception, including a failed cast or a failure
		// inside the child, gives the failure reply "Excel没有需要导入内容".
		Map<String, String> errorMap = new HashMap<String, String>();
		try {
			MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
			doMultipartHttpServletRequest(multipartRequest, errorMap, request, response);
			MultipartFile file = multipartRequest.getFile("infoExcel");
			// The multipart request is passed as the HttpServletRequest so the child can read the
			// user and the session from it.
			doImportQuickStarOrderExcelOrderSettleJdInvoiceChild(errorMap, file, multipartRequest, response);
		} catch (Exception e) {
			e.printStackTrace();
			toResponseFunction(1, "Excel没有需要导入内容", errorMap, response);
			return;
		}
	}

	/**
	 * Invoice-status import. It parses the upload into rows, caps their number, fetches the stored
	 * codes for every order in the file in batches of 500, and checks each row. If all rows pass,
	 * they go to runInvoice; otherwise an error workbook listing every row with its reasons is
	 * written.
	 */
	public void doImportQuickStarOrderExcelOrderSettleJdInvoiceChild(Map<String, String> errorMap, MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		long start = System.currentTimeMillis();
		//声明核销表
		OmsOrderValidationCode omsOrderValidationCode = null;
		List<Object[]> modelsList = new ArrayList<Object[]>();
		modelsList = ExcelUtils.resolveExcelFile(file);
		
		//一次性导入不超过50000条记录
		if(modelsList!=null&&modelsList.size()>50001){
			toResponseFunction(1, "一次性导入不超过50000条记录", errorMap, response);
			return;
		}
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
	
		List<OmsOrderValidationCode> resultList = new ArrayList<OmsOrderValidationCode>();
		List<OmsOrderValidationCode> errorOmsOrderValidationCodeResultList = new ArrayList<OmsOrderValidationCode>();
		Object[] models = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		/**
		 * 结算机构名称与编码对照
		 */
		Map<String,String> orgMap=new HashMap<String,String>();
		SettleOrg paraBean = new SettleOrg();
		List<SettleOrg> settleOrgList = settleOrgService.selectByList(paraBean);
		for(SettleOrg settleOrg:settleOrgList){
			orgMap.put(settleOrg.getOrgName(), settleOrg.getOrgCode());
		}
		
		
		// 待校验核销表集合map，提高检验速度:key为omsOrderSn_validationCode
		Map<String, OmsOrderValidationCode> codeMap = new HashMap<String, OmsOrderValidationCode>();
		
		/**
		 * 收集导入数据中的所有订单号
		 */
		List<String> orderList = new ArrayList<String>();
		
		// First pass: collects the distinct order numbers from column 1 in file order, skipping
		// empty ones.
		for (int i = 0; i < modelsList.size(); i++) {
			models = modelsList.get(i);
			
			String validationCode = models[0]==null?"":models[0].toString().trim();
			String omsOrderSn = models[1]==null?"":models[1].toString().trim();
			if(StringUtils.isNotEmpty(omsOrderSn)&&!orderList.contains(omsOrderSn)){
				orderList.add(omsOrderSn);
			}
		}
		
		List<OmsOrderValidationCode> omsOrderValidationCodeResultList = new ArrayList<OmsOrderValidationCode>();
		
		// Batching: 1234 orders give part = 2, so two calls of 500 and then one call for the
		// remaining 234. Exactly 1000 gives two calls and no remainder, and 500 or fewer take the
		// single-call branch.
		if (null!=orderList&&orderList.size() >0) {
			/**
			 * 每次只取500个数
			 */
			int pointsDataLimit = 500;
			Integer size = orderList.size();
			if (pointsDataLimit < size) {
				// 判断是否有必要分批
				int part = size / pointsDataLimit;// count 有多少条数据，每 pointsDataLimit 条数据一批
				System.out.println("共有 ： " + size + "条，！ 分为 ：" + part + "批");
				for (int i = 0; i < part; i++) {
					// 分批取list
					List<String> listPage = orderList.subList(0, pointsDataLimit);
					// 获取该批次的结果List
					List<OmsOrderValidationCode> tempResultList = omsOrderValidationCodeSynMapper.selectOmsOrderValidationCodeListByList(listPage);
					omsOrderValidationCodeResultList.addAll(tempResultList);
					// Clearing the subList view removes those entries from orderList itself, so
					// each round takes the first 500 again and orderList is consumed by the loop.
					orderList.subList(0, pointsDataLimit).clear(); // 删除已经读过的500条数据
				}
				if (!orderList.isEmpty()) { // 判断是否还有数据，有的话读取数据(小于500的)
					// 将最后不足 pointsDataLimit 条的也读取出来
					List<OmsOrderValidationCode> tempResultList = omsOrderValidationCodeSynMapper.selectOmsOrderValidationCodeListByList(orderList);
					omsOrderValidationCodeResultList.addAll(tempResultList);
				}
			} else {
				List<OmsOrderValidationCode> tempResultList = omsOrderValidationCodeSynMapper.selectOmsOrderValidationCodeListByList(orderList);
				omsOrderValidationCodeResultList.addAll(tempResultList);
			}
		}
		
		/**
		 * 转成字典
		 */
		if(omsOrderValidationCodeResultList!=null&&omsOrderValidationCodeResultList.size()>0){
			for(OmsOrderValidationCode tempOmsOrderValidationCode:omsOrderValidationCodeResultList){
				// Keyed "orderSn_code". If the query returns the same pair twice, the later row
				// wins.
				codeMap.put(tempOmsOrderValidationCode.getOmsOrderSn()+"_"+tempOmsOrderValidationCode.getValidationCode(), tempOmsOrderValidationCode);
			}
		}
		
		
		
		
		// One flag is shared by all rows; a single failing row makes the whole file fail.
		boolean flag = true;
		
		/**
		 * 订单编号 + 核销码唯一，用于检查上传数据重复
		 */
		Map<String,String> settleDetailMap = new HashMap<String,String>();
		
		// Second pass: reads columns 0 to 23 in the export's order, so every parsed row must have
		// at least 24 cells. Each check adds its reason to failReason, joined with ";".
		for (int i = 0; i < modelsList.size(); i++) {
			models = modelsList.get(i);
			
			
			String validationCode = models[0]==null?"":models[0].toString().trim();
			String omsOrderSn = models[1]==null?"":models[1].toString().trim();
			String serviceOrderSn = models[2]==null?"":models[2].toString().trim();
			String allotStatus = models[3]==null?"":models[3].toString().trim();
			String shopCode = models[4]==null?"":models[4].toString().trim();
			String shopName = models[5]==null?"":models[5].toString().trim();
			String customCode = models[6]==null?"":models[6].toString().trim();
			String goodsName = models[7]==null?"":models[7].toString().trim();
			String orderCreateTime = models[8]==null?"":models[8].toString().trim(); 
			String validationTime = models[9]==null?"":models[9].toString().trim(); 
			String status = models[10]==null?"":models[10].toString().trim(); 
			String jdStatus = models[11]==null?"":models[11].toString().trim(); 
			String qty = models[12]==null?"":models[12].toString().trim(); 
			String validationQty = models[13]==null?"":models[13].toString().trim(); 
			String returnQty = models[14]==null?"":models[14].toString().trim(); 
			String serviceAmount = models[15]==null?"":models[15].toString().trim(); 
			String orgName = models[16]==null?"":models[16].toString().trim(); 
			
			String settleQty = models[17]==null?"":models[17].toString().trim(); 
			String settlePrice = models[18]==null?"":models[18].toString().trim(); 
			String settleCreateTime = models[19]==null?"":models[19].toString().trim(); 
			String isConsistent = models[20]==null?"":models[20].toString().trim(); 
			String invoiceStatus = models[21]==null?"":models[21].toString().trim(); 
			String invoiceDate = models[22]==null?"":models[22].toString().trim(); 
			
			String remark = models[23]==null?"":models[23].toString().trim(); 
			StringBuffer failReason = new StringBuffer();
		
			
			/**
			 * 校验订单号
			 */
			if(StringUtils.isEmpty(omsOrderSn)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("缺失订单号信息");
			}
			
			/**
			 * 校验核销码
			 */
			if(StringUtils.isEmpty(validationCode)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("缺失JD核销码信息");
			}
			

			// The duplicate check runs before the key is recorded, so the first occurrence passes
			// and later ones fail. Rows missing an order or a code skip this check and the
			// existence check, since they have already failed.
			if(settleDetailMap.containsKey(omsOrderSn+"_"+validationCode)&&StringUtils.isNotEmpty(omsOrderSn)&&StringUtils.isNotEmpty(validationCode)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("上传数据重复");
			}
			
			
			if(!codeMap.containsKey(omsOrderSn+"_"+validationCode)&&StringUtils.isNotEmpty(omsOrderSn)&&StringUtils.isNotEmpty(validationCode)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("该核销码不存在");
			}
			
			
			settleDetailMap.put(omsOrderSn+"_"+validationCode, omsOrderSn+"_"+validationCode );
			
			/**
			 *  在数据库中查找，是否已开票
			 */
			OmsOrderValidationCode tempValidationCode = codeMap.get(omsOrderSn+"_"+validationCode);
			// A code that already has an invoice date in the database is rejected, so an import
			// cannot change an invoice that has been dated.
			if(tempValidationCode!=null&&tempValidationCode.getInvoiceDate()!=null){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("已开票");
			}	


			// The row's cells are kept as raw strings so the error file can echo them back
			// unchanged.
			omsOrderValidationCode = new OmsOrderValidationCode();
			omsOrderValidationCode.setValidationCode(validationCode);
			omsOrderValidationCode.setOmsOrderSn(omsOrderSn);
			omsOrderValidationCode.setServiceOrderSn(serviceOrderSn);
			omsOrderValidationCode.setShopCode(shopCode);
			omsOrderValidationCode.setShopName(shopName);
			omsOrderValidationCode.setCustomCode(customCode);
			omsOrderValidationCode.setGoodsName(goodsName);
			omsOrderValidationCode.setOrderCreateTimeStr(orderCreateTime);
			omsOrderValidationCode.setValidationTimeStr(validationTime);
			omsOrderValidationCode.setStatusStr(status);
			omsOrderValidationCode.setJdStatus(jdStatus);
			
			omsOrderValidationCode.setQtyStr(qty);
			omsOrderValidationCode.setValidationQtyStr(validationQty);
			omsOrderValidationCode.setReturnQtyStr(returnQty);
			omsOrderValidationCode.setServiceAmountStr(serviceAmount);
			omsOrderValidationCode.setOrgName(orgName);
			
			omsOrderValidationCode.setSettleQtyStr(settleQty);
			omsOrderValidationCode.setSettlePriceStr(settlePrice);
			omsOrderValidationCode.setSettleCreateTimeStr(settleCreateTime);
			omsOrderValidationCode.setIsConsistentStr(isConsistent);
			omsOrderValidationCode.setInvoiceStatusStr(invoiceStatus);
			
			
			
			omsOrderValidationCode.setRemark(remark);
			omsOrderValidationCode.setLastUpdateDate(new Date());
			omsOrderValidationCode.setLastUpdateName(user_data.getUserName());
			
			Date date = null;
			omsOrderValidationCode.setInvoiceDateStr(invoiceDate);
			// An empty invoice date becomes today's date. An unparseable one fails the row and
			// stores null.
			if(StringUtils.isNotEmpty(invoiceDate)){
				try {
					date = sdf.parse(invoiceDate);
				} catch (Exception e) {
					flag = false;
					if (failReason.length() > 0) {
						failReason.append(";");
					}
					failReason.append("开票日期格式不正确，正确格式为yyyy-MM-dd");
				}
				omsOrderValidationCode.setInvoiceDate(date);
			}
			else{
				omsOrderValidationCode.setInvoiceDate(new Date());
			}
				omsOrderValidationCode.setAllotStatusStr(allotStatus);
				
			omsOrderValidationCode.setError(failReason.toString());
				
			// The same bean goes into both lists. The error file therefore lists every row, with
			// an empty error cell for rows that passed.
			resultList.add(omsOrderValidationCode);
			errorOmsOrderValidationCodeResultList.add(omsOrderValidationCode);
		}

		long end = System.currentTimeMillis();
		System.out.println("start time:" + start + "; end time:" + end + "; Run Time:" + (end - start) / 1000 + "(s)");
		
		// On success the rows go to runInvoice with the user name, and the reply says processing
		// continues in the background.
		if (flag == true) {
			actionLogService.insertLog(user_data.getUserName(), "", "上载开票状态导入", "上载开票状态导入成功", "1", "", "", "1", "0","0");
			omsOrderValidationCodeThread.runInvoice(resultList,user_data.getUserName());
		} else {
			actionLogService.insertLog(user_data.getUserName(), "", "上载开票状态导入", "上载开票状态导入失败", "1", "", "", "0", "0","0");
			if (modelsList != null && modelsList.size() > 0) {
				// The error file is named "error" plus yyyyMMddHHmmss plus ".xls" and written
				// under retailReturnTemp/ in the web application's real path; the name goes back
				// in errorMap.
				SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				String fileName = "error" + sFormat.format(new Date())+".xls";
				List<Map<String, Object>> details = invoiceListToMap(errorOmsOrderValidationCodeResultList);
				String[] columnNames = { "核销码","订单号","服务单号","服务单状态","门店编码","门店名称","SKU","商品名称","订单生成时间","核销时间","核销状态","JD核销状态","产品数量","核销数量","回退数量","结算价格","JD结算机构","JD核销数量","JD结算价格","JD上载日期","是否一致","是否开票","开票日期","备注","错误信息"};
				String[] keys = {"validationCode","omsOrderSn","serviceOrderSn","allotStatus","shopCode","shopName","customCode","goodsName","orderCreateTime","validationTime","status","jdStatus","qty","validationQty","returnQty","serviceAmount","orgName","settleQty","settlePrice","settleCreateTime","isConsistent","invoiceStatus","invoiceDate","remark","error"};
				String filePath = request.getSession().getServletContext().getRealPath("/");
				filePath = filePath + "retailReturnTemp/";
				File f = new File(filePath);
				if (!f.exists()) {
					f.mkdirs();
				}
				// The stream is closed in finally. An IOException from writing is only printed,
				// and the file name is still returned.
				FileOutputStream os = new FileOutputStream(filePath + fileName);
				try {
					ExcelUtil.createWorkBook(details, keys, columnNames).write(os);
				} 
				catch (IOException e) {
					e.printStackTrace();
				}
				finally {
					os.close();
				}
				errorMap.put("fileName", fileName);
			}
			errorMap.put("success", "false");
			errorMap.put("msg", "导入失败!");
			toResponseFunction(1,"导入失败!", errorMap, response);
			return;
		}
		toResponseFunction(0, "导入成功，后台正在处理，15分钟后查看!", errorMap, response);
	}
	

	/**
	 * Shapes rows for ExcelUtil.createWorkBook. The first map holds only the sheet name, and each
	 * later map holds one row under the same keys as the keys array, using the uploaded raw
	 * strings.
	 */
	private List<Map<String, Object>> invoiceListToMap(List<OmsOrderValidationCode> details) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sheetName", "核销码明细");
		listmap.add(map);
		for (OmsOrderValidationCode detail : details) {
			Map<String, Object> mapValue = new HashMap<String, Object>();
			
			/**
			 * 导入流水列表
			 */
			mapValue.put("validationCode", detail.getValidationCode());
			mapValue.put("omsOrderSn", detail.getOmsOrderSn());
			mapValue.put("serviceOrderSn", detail.getServiceOrderSn());
			mapValue.put("allotStatus", detail.getAllotStatusStr());
			mapValue.put("shopCode", detail.getShopCode());
			mapValue.put("shopName", detail.getShopName());
			mapValue.put("customCode", detail.getCustomCode());
			mapValue.put("goodsName", detail.getGoodsName());
			
			mapValue.put("orderCreateTime",detail.getOrderCreateTimeStr());
			mapValue.put("validationTime", detail.getValidationTimeStr());
			
			mapValue.put("status", detail.getStatusStr());
			mapValue.put("jdStatus", detail.getJdStatus());
			
			mapValue.put("qty", detail.getQtyStr());
			mapValue.put("validationQty", detail.getValidationQtyStr());
			mapValue.put("returnQty", detail.getReturnQtyStr());
			mapValue.put("serviceAmount", detail.getServiceAmountStr());
			mapValue.put("orgName", detail.getOrgName());
			
			mapValue.put("settleQty", detail.getSettleQtyStr());
			mapValue.put("settlePrice", detail.getSettlePriceStr());
			
			mapValue.put("settleCreateTime",detail.getSettleCreateTimeStr());
			mapValue.put("isConsistent", detail.getIsConsistentStr());
			mapValue.put("invoiceStatus", detail.getInvoiceStatusStr());
			
			mapValue.put("invoiceDate", detail.getInvoiceDateStr());
			mapValue.put("remark", detail.getRemark());

			mapValue.put("error", detail.getError());

			listmap.add(mapValue);
		}
		return listmap;
	}
	
	
	/**
	 *  导入JD结算表格页面
	 */

	@RequestMapping(value = "/page/importOrderSettleJd.do") 
	public ModelAndView importCommonLib(HttpServletRequest request,HttpServletResponse response){
		// Only selects the upload view for the Jd settlement import.
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getValidationCodeView("importOrder"));
		
		return returnView;
	}
	
	/**
	 * 导入表格：批量导入
	 * @param request
	 * @param response
	 */
	@SuppressWarnings("unused")
	@RequestMapping(value = "/page/doImportQuickStarOrderExcelOrderSettleJd.do")  
	public void doImportQuickStarOrderExcelOrderJd(HttpServletRequest request, HttpServletResponse response) {
		// Same wrapper as the invoice import: a non-multipart request or any failure below gives
		// the "Excel没有需要导入内容" reply.
		Map<String, String> errorMap = new HashMap<String, String>();
		try {
			MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
			doMultipartHttpServletRequest(multipartRequest, errorMap, request, response);
			MultipartFile file = multipartRequest.getFile("infoExcel");
			
			doImportQuickStarOrderExcelOrderJdChild(errorMap, file, multipartRequest, response);

		} catch (Exception e) {
			e.printStackTrace();
			toResponseFunction(1, "Excel没有需要导入内容", errorMap, response);
			return;
		}
	}

	/**
	 * Jd settlement import of 10 columns. It checks each row for a required order, settlement org,
	 * code and price, for an org that exists, for duplicates in the file, for a code that exists
	 * and for the absence of a stored settlement row, and for a numeric price. If every row
	 * passes, the rows go to run; otherwise an error workbook is written.
	 */
	public void doImportQuickStarOrderExcelOrderJdChild(Map<String, String> errorMap, MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		//声明结算表
		ServiceOrderSettleJd serviceOrderSettleJd = null;
		List<Object[]> modelsList = new ArrayList<Object[]>();
		modelsList = ExcelUtils.resolveExcelFile(file);
		
		/**
		 * 一次性导入不超过50000条记录
		 */
		if(modelsList!=null&&modelsList.size()>50001){
			toResponseFunction(1, "一次性导入不超过50000条记录", errorMap, response);
			return;
		}
		
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			user_data = (AuthUserBean) request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		List<ServiceOrderSettleJd> serviceOrderSettleJdList = new ArrayList<ServiceOrderSettleJd>();
		Object[] models = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		/**
		 * 结算机构名称与编码对照
		 */
		Map<String,String> orgMap=new HashMap<String,String>();
		SettleOrg paraBean = new SettleOrg();
		List<SettleOrg> settleOrgList = settleOrgService.selectByList(paraBean);
		for(SettleOrg settleOrg:settleOrgList){
			orgMap.put(settleOrg.getOrgName(), settleOrg.getOrgCode());
		}
		
		Map<String,String> codeMap = new HashMap<String,String>();
		Map<String,String> settleMap = new HashMap<String,String>();
		
		/**
		 * 收集导入数据中的所有订单号
		 */
		List<String> orderList = new ArrayList<String>();
		// jdOrderList duplicates orderList because the batching loop below clears orderList as it
		// goes; the settlement lookup needs its own copy.
		List<String> jdOrderList = new ArrayList<String>();
		
		for (int i = 0; i < modelsList.size(); i++) {
			models = modelsList.get(i);
			
			String validationCode = models[0]==null?"":models[0].toString().trim();
			String omsOrderSn = models[1]==null?"":models[1].toString().trim();
			if(StringUtils.isNotEmpty(omsOrderSn)&&!orderList.contains(omsOrderSn)){
				orderList.add(omsOrderSn);
			}
			if(StringUtils.isNotEmpty(omsOrderSn)&&!jdOrderList.contains(omsOrderSn)){
				jdOrderList.add(omsOrderSn);
			}
		}
			
		List<OmsOrderValidationCode>  resultList = new ArrayList<OmsOrderValidationCode>();
		List<ServiceOrderSettleJd> serviceOrderSettleJdListP = new ArrayList<ServiceOrderSettleJd>();
		
		if (null!=orderList&&orderList.size() >0) {
			/**
			 * 每次只取500个数
			 */
			int pointsDataLimit = 500;
			Integer size = orderList.size();
			if (pointsDataLimit < size) {
				// 判断是否有必要分批
				int part = size / pointsDataLimit;// count 有多少条数据，每 pointsDataLimit 条数据一批
				System.out.println("共有 ： " + size + "条，！ 分为 ：" + part + "批");
				for (int i = 0; i < part; i++) {
					// 分批取list
					List<String> listPage = orderList.subList(0, pointsDataLimit);
					// 获取该批次的结果List
					List<OmsOrderValidationCode> tempResultList = omsOrderValidationCodeSynMapper.selectOmsOrderValidationCodeListByList(listPage);
					resultList.addAll(tempResultList);
					orderList.subList(0, pointsDataLimit).clear(); // 删除已经读过的500条数据
				}
				if (!orderList.isEmpty()) { // 判断是否还有数据，有的话读取数据(小于500的)
					// 将最后不足 pointsDataLimit 条的也读取出来
					List<OmsOrderValidationCode> tempResultList = omsOrderValidationCodeSynMapper.selectOmsOrderValidationCodeListByList(orderList);
					resultList.addAll(tempResultList);
				}
			} else {
				// count 小于 pointsDataLimit 时
				List<OmsOrderValidationCode> tempResultList = omsOrderValidationCodeSynMapper.selectOmsOrderValidationCodeListByList(orderList);
				resultList.addAll(tempResultList);
			}
			
		}
			
		
		
		/**
		 * 转成字典
		 */
		if(null!=resultList&&resultList.size()>0){
			for(OmsOrderValidationCode omsOrderValidationCode:resultList){
				// Only key presence matters here; the value repeats the key.
				codeMap.put(omsOrderValidationCode.getOmsOrderSn()+"_"+omsOrderValidationCode.getValidationCode(), omsOrderValidationCode.getOmsOrderSn()+"_"+omsOrderValidationCode.getValidationCode());
			}
		}
		
		
		if (null!=jdOrderList&&jdOrderList.size() >0) {
			/**
			 * 每次只取500个数
			 */
			int pointsDataLimit = 500;
			Integer size = jdOrderList.size();
			if (pointsDataLimit < size) {
				// 判断是否有必要分批
				int part = size / pointsDataLimit;// count 有多少条数据，每 pointsDataLimit 条数据一批
				System.out.println("共有 ： " + size + "条，！ 分为 ：" + part + "批");
				for (int i = 0; i < part; i++) {
					// 分批取list
					List<String> listPage = jdOrderList.subList(0, pointsDataLimit);
					// 获取该批次的结果List
					List<ServiceOrderSettleJd> tempResultList = serviceOrderSettleJdSynMapper.selectServiceOrderSettleJdListByListParams(listPage);
					serviceOrderSettleJdListP.addAll(tempResultList);
					jdOrderList.subList(0, pointsDataLimit).clear(); // 删除已经读过的500条数据
				}
				if (!jdOrderList.isEmpty()) { // 判断是否还有数据，有的话读取数据(小于500的)
					// 将最后不足 pointsDataLimit 条的也读取出来
					List<ServiceOrderSettleJd> tempResultList = serviceOrderSettleJdSynMapper.selectServiceOrderSettleJdListByListParams(jdOrderList);
					serviceOrderSettleJdListP.addAll(tempResultList);
				}
			} else {
				// count 小于 pointsDataLimit 时
				List<ServiceOrderSettleJd> tempResultList = serviceOrderSettleJdSynMapper.selectServiceOrderSettleJdListByListParams(jdOrderList);
				serviceOrderSettleJdListP.addAll(tempResultList);
			}
			
		}
		
		/**
		 * 转成字典
		 */
		if(null!=serviceOrderSettleJdListP&&serviceOrderSettleJdListP.size()>0){
			for(ServiceOrderSettleJd tempServiceOrderSettleJd:serviceOrderSettleJdListP){
				// settleMap holds the order and code pairs that already have a settlement row; any
				// row matching one is rejected as 数据库已存在.
				settleMap.put(tempServiceOrderSettleJd.getOmsOrderSn()+"_"+tempServiceOrderSettleJd.getValidationCode(), tempServiceOrderSettleJd.getOmsOrderSn()+"_"+tempServiceOrderSettleJd.getValidationCode());
			}
		}
		
		
		
		boolean flag = true;
		
		/**
		 * 订单编号 + 核销码唯一，用于检查上传数据重复
		 */
		Map<String,String> settleDetailMap = new HashMap<String,String>();
		
		for (int i = 0; i < modelsList.size(); i++) {
			models = modelsList.get(i);
			
			String validationCode = models[0]==null?"":models[0].toString().trim();
			String omsOrderSn = models[1]==null?"":models[1].toString().trim();  
			String sku = models[2]==null?"":models[2].toString().trim();  
			String serviceItem = models[3]==null?"":models[3].toString().trim(); 
			String settlePrice = models[4]==null?"":models[4].toString().trim();        
			String storeName = models[5]==null?"":models[5].toString().trim(); 
			String addTime = models[6]==null?"":models[6].toString().trim();  
			String validationTime = models[7]==null?"":models[7].toString().trim(); 
			String provider = models[8]==null?"":models[8].toString().trim(); 
			String orgName = models[9]==null?"":models[9].toString().trim(); 
			
			StringBuffer failReason = new StringBuffer();
		
			/**
			 * 校验订单号
			 */
			if(StringUtils.isEmpty(omsOrderSn)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("缺失订单号信息");
			}
			
			if(StringUtils.isEmpty(orgName)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("缺失JD结算机构信息");
			}
			
			/**
			 * 校验核销码
			 */
			if(StringUtils.isEmpty(validationCode)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("缺失JD核销码信息");
			}
			
			if(StringUtils.isEmpty(settlePrice)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("缺失JD结算价格信息");
			}
			
			
			// The org name must match a SettleOrg name exactly after trimming.
			if(!orgMap.containsKey(orgName)&&StringUtils.isNotEmpty(orgName)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("该结算机构不存在");
			}
			

			if(settleDetailMap.containsKey(omsOrderSn+"_"+validationCode)&&StringUtils.isNotEmpty(omsOrderSn)&&StringUtils.isNotEmpty(validationCode)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("上传数据重复");
			}
			
			if(!codeMap.containsKey(omsOrderSn+"_"+validationCode)&&StringUtils.isNotEmpty(omsOrderSn)&&StringUtils.isNotEmpty(validationCode)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("该核销码不存在");
			}
			
			
			// Unlike the checks above, this one has no non-empty guard on order or code.
			if(settleMap.containsKey(omsOrderSn+"_"+validationCode)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("数据库已存在");
			}
			
			
			// Uses isNumber: "12.50" and "-3" pass, while "12.", "1,200" and "1e3" fail.
			if(!isNumber(settlePrice)&&StringUtils.isNotEmpty(settlePrice)){
				flag = false;
				if (failReason.length() > 0) {
					failReason.append(";");
				}
				failReason.append("结算价格式错误，必须是数字");
			}
			
			
			settleDetailMap.put(omsOrderSn+"_"+validationCode, omsOrderSn+"_"+validationCode );

			serviceOrderSettleJd = new ServiceOrderSettleJd();
			serviceOrderSettleJd.setValidationCode(validationCode);
			serviceOrderSettleJd.setOmsOrderSn(omsOrderSn);
			serviceOrderSettleJd.setSku(sku);
			serviceOrderSettleJd.setServiceItem(serviceItem);
			// A price that fails to parse is left unset. Such a row has already failed through the
			// empty check or isNumber, so it never reaches run.
			try  
			{  
				serviceOrderSettleJd.setSettlePrice(new BigDecimal(settlePrice));  
			}  
			catch(Exception e)  
			{  
			} 
			serviceOrderSettleJd.setSettlePriceStr(settlePrice);
			
			serviceOrderSettleJd.setStoreName(storeName);
			
			// A time that fails to parse with yyyy-MM-dd HH:mm:ss is left unset without failing
			// the row; the raw text is kept for the error file.
			if(StringUtils.isNotEmpty(addTime)){
				Date d = null;
				try  
				{  
				    d = sdf.parse(addTime);
				    serviceOrderSettleJd.setAddTime(d);
				}  
				catch(Exception e)  
				{  
				}
			}
			serviceOrderSettleJd.setAddTimeStr(addTime);
			if(StringUtils.isNotEmpty(validationTime)){
				Date vd = null;
				try  
				{
					vd = sdf.parse(validationTime);
					serviceOrderSettleJd.setValidationTime(vd);
				}  
				catch(Exception e)  
				{  
				}
			}
			serviceOrderSettleJd.setValidationTimeStr(validationTime);
			
			serviceOrderSettleJd.setProvider(provider);
			serviceOrderSettleJd.setOrgName(orgName);
			serviceOrderSettleJd.setCreateDate(new Date());
			serviceOrderSettleJd.setCreateName(user_data.getUserName());
			serviceOrderSettleJd.setLastUpdateDate(new Date());
			serviceOrderSettleJd.setLastUpdateName(user_data.getUserName());
			// The remark carries the failure reasons and is written to the error file's last
			// column, 错误信息.
			serviceOrderSettleJd.setRemark(failReason.toString());
			
			
			
			serviceOrderSettleJdList.add(serviceOrderSettleJd);
		}

		// On success run receives the stored validation-code rows for every order in the file, the
		// parsed settlement rows and the user name.
		if (flag == true) {
			actionLogService.insertLog(user_data.getUserName(), "", "上载自营结算导入", "上载自营结算导入成功", "1", "", "", "1", "0","0");
			omsOrderValidationCodeThread.run(resultList,serviceOrderSettleJdList,user_data.getUserName());
		} else {
			actionLogService.insertLog(user_data.getUserName(), "", "上载自营结算导入", "上载自营结算导入失败", "1", "", "", "0", "0","0");
			if (modelsList != null && modelsList.size() > 0) {
				SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				// Same error-file location as the invoice import, with this prefix and a
				// yyyyMMddHHmmss stamp.
				String fileName = "A.Otemplate" + sFormat.format(new Date())+".xls";
				List<Map<String, Object>> details = listToMap(serviceOrderSettleJdList);
				String[] columnNames = { "核销单号","订单编码","实物SKU","服务项目","结算价格","核销门店","下单时间","核销时间","服务商","订单机构","错误信息"};
				String[] keys = {"validationCode","omsOrderSn","sku","serviceItem","settlePrice","storeName","addTime","validationTime","provider","orgName","remark"};
				String filePath = request.getSession().getServletContext().getRealPath("/");
				filePath = filePath + "retailReturnTemp/";
				File f = new File(filePath);
				if (!f.exists()) {
					f.mkdirs();
				}
				FileOutputStream os = new FileOutputStream(filePath + fileName);
				try {
					ExcelUtil.createWorkBook(details, keys, columnNames).write(os);
				} 
				catch (IOException e) {
					e.printStackTrace();
				}
				finally {
					os.close();
				}
				errorMap.put("fileName", fileName);
			}
			errorMap.put("success", "false");
			errorMap.put("msg", "导入失败!");
			toResponseFunction(1,"导入失败!", errorMap, response);
			return;
		}
		toResponseFunction(0, "导入成功，后台正在处理，15分钟后查看!", errorMap, response);
	}
	
	/**
	 * Accepts an optional minus, one or more digits, and an optional fraction with at least one
	 * digit. For example, "-12.5" is true, while "+5", ".5", "12." and "" are false. Null is
	 * false.
	 */
	public static boolean isNumber(String string) {
        //正负数的正则表达式
        String reg = "^-?\\d+(\\.\\d+)?$";
 
        if (string == null){
            return false;
        }
        else{
            return Pattern.matches(reg, string);
        }
 
    }
	
	 /**
	  * Prints false, true, false, false for the four sample inputs.
	  */
	 public static void main(String[] args) {
	        
	        System.out.println(isNumber("aaa"));

	        System.out.println(isNumber("11.1"));
	        
	        System.out.println(isNumber(""));
	        
	        System.out.println(isNumber("11a"));
	        
	    }
	
	 
	
	/**
	 *  结算单导入明细转成导出错误文件的数据
	 * @param details
	 * @return
	 */
	private List<Map<String, Object>> listToMap(List<ServiceOrderSettleJd> details) {
		// Same shape as invoiceListToMap: a sheet-name map first, then one map per settlement row,
		// with the price taken from settlePriceStr and times from their raw strings.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sheetName", "结算单明细");
		listmap.add(map);
		for (ServiceOrderSettleJd detail : details) {
			Map<String, Object> mapValue = new HashMap<String, Object>();
			
			/**
			 * 导入流水列表
			 */
			mapValue.put("validationCode", detail.getValidationCode());
			mapValue.put("omsOrderSn", detail.getOmsOrderSn());
			mapValue.put("sku", detail.getSku());
			mapValue.put("serviceItem", detail.getServiceItem());
			mapValue.put("settlePrice", detail.getSettlePriceStr());
			mapValue.put("storeName", detail.getStoreName());
			mapValue.put("addTime",detail.getAddTimeStr());
			mapValue.put("validationTime", detail.getValidationTimeStr());
			mapValue.put("provider", detail.getProvider());
			mapValue.put("orgName", detail.getOrgName());
			mapValue.put("remark", detail.getRemark());

			listmap.add(mapValue);
		}
		return listmap;
	}
	
	
}
